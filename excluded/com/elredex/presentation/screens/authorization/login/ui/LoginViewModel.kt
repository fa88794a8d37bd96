// Java-style getters of LoginViewModel; the class overrides BaseViewModel's properties instead.
    override fun getActionFlow(): MutableSharedFlow<LoginAction> = actionFlow
    override fun getNewsFlow(): MutableSharedFlow<LoginNews> = newsFlow
    override fun getStateFlow(): MutableStateFlow<LoginState> = stateFlow
    override fun getStore(): LoginStore = store
