// Java-style getter of CreatePinViewModel; the class overrides BaseViewModel's property instead.
    override fun getStore(): CreatePinStore = store
