package com.elredex.presentation.screens.createaccount.chooseaccounttype.middleware

import data.SignedInTrader
import accountmapper.AccountMapper
import accountmapper.AccountsTypesMapper
import accountmapper.CreateWelcomeAccountMapper
import accountremote.AccountRemoteSourceImpl
import accounts.GetAccountReferencesUseCase
import accounts.GetAllAccountsTypesUseCase
import analytics.AnalyticsUseCase
import analytics.dispatch.AnalyticsHandler
import android.content.Context
import app.data.analytics.UserPreferences
import app.data.payments.SharedUpdatesHolder
import app.data.payments.SocketEventBus
import app.data.security.VerificationBannerResolver
import app.data.settings.UserModelMapper
import app.data.trading.UserRepositoryImpl
import app.graphql.RegistrationTraderMutation
import app.graphql.type.RegistrationTraderInput
import app.userdata.GetUserUseCase
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import data.repository.account.AccountRepository
import datetime.DateTimeHelper
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import userremote.UserRemoteDataSourceImpl

/** Choosing an account type: a welcome type asks a user without personal data to verify first; others go to the form. */
@RunWith(RobolectricTestRunner::class)
class ChooseAccountTypeMiddlewareTest {

    private val trader = SignedInTrader()
    private val backend = trader.backend
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = trader.preferences
    private val accounts = trader.accountRepository()
    private val users = trader.userRepository()
    private val middleware = ChooseAccountTypeMiddleware(
        context, LabelHelper { it }, GetAllAccountsTypesUseCase(accounts), GetAccountReferencesUseCase(accounts), GetUserUseCase(users),
        AnalyticsUseCase(object : AnalyticsHandler {
            override fun dispatch(event: AnalyticsEvent) = Result.Success(Unit)
        }),
        DateTimeHelper(),
    )

    @After
    fun tearDown() = trader.stop()

    @Test
    fun aWelcomeTypeForAUserWithoutPersonalDataOpensTheVerificationStub() = runBlocking {
        users.updateUserData()
        val types = middleware.effect(ChooseAccountTypeAction.OnScreenOpened(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO))
            as ChooseAccountTypeAction.GetAccountsTypesSuccess
        val type = types.listOfMt5AccountsTypes.first()
        assertTrue(types.listOfMt5AccountsTypes.all { it.platform == "mt5" && !it.isRealAccount })

        val welcome = middleware.effect(ChooseAccountTypeAction.OnAccountTypeClicked(type.accountTypeId, "mt5", "demo", true))
            as ChooseAccountTypeAction.OpenVerificationStubScreen
        assertEquals(VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB, welcome.verificationStubScreenType)
        assertEquals("demo", welcome.createAccountArgument.accountType)

        val regular = middleware.effect(ChooseAccountTypeAction.OnAccountTypeClicked(type.accountTypeId, "mt5", "demo", false))
            as ChooseAccountTypeAction.GetAccountReferencesSuccessWithPossibleError
        assertEquals(listOf("100", "500", "1000"), regular.openAccountReferencesModel.leveragesByCurrency!!.first().leveragesWithThreshold!!.map { it.value })
    }
}
