package data.repository.account

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.AccountsTypesModel
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.domain.model.account.PartnershipStatisticsModel
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.account.UpdateAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountAnswerModel

/** The accounts as Koin binds them ([AccountRepository]): the active account, its trading token and instruments. */
interface AccountRepository2 {

    fun getCurrentAccount(): Account?

    fun getTradeToken(): TradeTokenModel?

    fun setAccountInstruments(list: List<AccountInstrumentsModel>)

    fun getAccountInstruments(): Result<List<AccountInstrumentsModel>?>

    suspend fun downloadTradeTokenForAccount()

    fun getActiveAccountResult(): Result<Account>

    suspend fun getActiveAccount(): Result<Account>

    suspend fun setNewActiveAccount(accountId: String): Result<Unit>

    suspend fun getAllAccounts(): Result<AccountModel>

    fun getAccountModel(): Result<AccountModel>

    suspend fun getAccountById(accountId: String): Result<Account>

    suspend fun updateAccountById(accountId: String): Result<Unit>

    fun updateAccountFromModel(model: UpdateAccountModel): Result<Unit>

    suspend fun changeLeverageForAccount(model: ChangeLeverageModel): Result<Unit>

    suspend fun getAccountReferences(model: AccountReferenceModel): Result<OpenAccountReferencesModel>

    suspend fun getAllAccountsTypes(): Result<AccountsTypesModel>

    suspend fun createNewDemoAccount(model: CreateDemoAccountModel): Result<CreateAccountAnswerModel>

    suspend fun createNewRealAccount(model: CreateRealAccountModel): Result<CreateAccountAnswerModel>

    suspend fun generateCreateWelcomeAccountCode(phoneNumber: String): Result<GenerateConfirmationCodeAnswerModel>

    suspend fun getPartnershipStatistics(): Result<PartnershipStatisticsModel>

    fun clearAccounts()
}
