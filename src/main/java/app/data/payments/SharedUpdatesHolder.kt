package app.data.payments

import com.elredex.domain.model.account.AccountObserverModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The active account as last loaded, for the screens' observers. */
class SharedUpdatesHolder {
    val accountFlow = MutableStateFlow<AccountObserverModel?>(null)
}
