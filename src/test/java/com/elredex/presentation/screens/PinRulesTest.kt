package com.elredex.presentation.screens

import additionalscreen.GetAdditionalScreenUseCase
import analytics.AnalyticsUseCase
import analytics.dispatch.AnalyticsHandler
import android.content.Context
import app.authorization.AuthorizationRepository
import app.data.analytics.DefaultPreference
import app.data.analytics.UserPreferences
import app.data.trading.UserRepository
import app.errors.ValidationException
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase
import biometric.CreateBiometricUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.authorization.login.middleware.LoginMiddleware
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.mvi.LoginNews
import com.elredex.presentation.screens.authorization.login.mvi.LoginReducer
import com.elredex.presentation.screens.authorization.login.mvi.LoginState
import com.elredex.presentation.screens.biometric.biometricrequest.middleware.BiometricRequestMiddleware
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestAction
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.mvi.CheckPinNews
import com.elredex.presentation.screens.checkpin.mvi.CheckPinReducer
import com.elredex.presentation.screens.checkpin.mvi.CheckPinState
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.mvi.CreatePinNews
import com.elredex.presentation.screens.createpin.mvi.CreatePinReducer
import com.elredex.presentation.screens.createpin.mvi.CreatePinState
import com.elredex.presentation.screens.createpin.ui.CreatePinFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.createrepeatpin.middleware.CreateRepeatPinMiddleware
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinNews
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinReducer
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinState
import com.justmarkets.R
import data.repository.account.AccountRepository2
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import login.LoginByPinOrBiometricUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pin.CreatePinUseCase
import java.lang.reflect.Proxy

/** The rules the PIN and biometric screens' reducers and middlewares carry. */
@RunWith(RobolectricTestRunner::class)
class PinRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences: DefaultPreference = UserPreferences(context.getSharedPreferences("pin-rules", Context.MODE_PRIVATE))
    private val labels = LabelHelper { key -> key }
    private val analytics = AnalyticsUseCase(object : AnalyticsHandler {
        override fun dispatch(event: AnalyticsEvent) = Result.Success(Unit)
    })
    private val calls = mutableListOf<String>()

    // A repository that records each call and answers with the given result
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            answer(method.name)
        } as T

    private val users = fake<UserRepository> { Result.Failure<Unit>(errors = emptyMap()) }
    private val clearUserData = ClearUserDataUseCase(users, preferences, fake<AccountRepository2> { Unit })

    @Test
    fun fourthDigitOpensTheRepeatScreenWithThePin() = runBlocking {
        val reducer = CreatePinReducer(labels)
        reducer.reduce(CreatePinState(), CreatePinAction.OnScreenOpened(CreatePinType.CREATE_PIN_FROM_AUTHORIZATION))
        listOf("1", "2", "3").forEach { assertNull(reducer.reduce(CreatePinState(), CreatePinAction.OnPinClicked(it)).second) }

        val (state, news) = reducer.reduce(CreatePinState(), CreatePinAction.OnPinClicked("4"))

        assertEquals(3, state!!.countFilledPins)
        assertEquals(
            CreatePinNews.OpenScreen(CreatePinFragmentDirections.createPinToRepeatPin("1234", CreatePinType.CREATE_PIN_FROM_AUTHORIZATION)),
            news
        )
    }

    @Test
    fun aRepeatDifferentFromThePinIsRefusedWithoutCreatingIt() = runBlocking {
        val middleware = CreateRepeatPinMiddleware(
            context, CreatePinUseCase(fake<AuthorizationRepository> { Result.Success(Unit) }), analytics,
            GetAdditionalScreenUseCase(users), preferences, GetUserUseCase(users),
        )
        val reducer = CreateRepeatPinReducer(labels)
        middleware.effect(CreateRepeatPinAction.OnScreenOpened("1234", CreatePinType.CREATE_PIN_FROM_AUTHORIZATION))
        listOf("1", "2", "3").forEach { assertNull(middleware.effect(CreateRepeatPinAction.OnPinClicked(it))) }

        val refused = middleware.effect(CreateRepeatPinAction.OnPinClicked("5"))

        assertEquals(CreateRepeatPinAction.ShowError, refused)
        assertTrue(calls.isEmpty())
        val (state, news) = reducer.reduce(CreateRepeatPinState(countFilledPins = 3, isLoading = true), refused!!)
        assertEquals(CreateRepeatPinState(countFilledPins = -1, isLoading = false), state)
        assertEquals(CreateRepeatPinNews.ShowError("mobile.error.wrong_repeat_pin"), news)
    }

    private fun loginMiddleware(failure: Exception) = LoginMiddleware(
        context, labels,
        LoginByPinOrBiometricUseCase(fake<AuthorizationRepository> { Result.Failure<Unit>(failure, mapOf("pin" to "Wrong PIN")) }),
        clearUserData, preferences, analytics, GetAdditionalScreenUseCase(users), GetUserUseCase(users),
    )

    private suspend fun LoginMiddleware.enter(pin: String) =
        pin.map { effect(LoginAction.OnPinClicked(it.toString())) }.last()

    @Test
    fun aWrongPinFailsTheLoginAndAnInactivePinLogsOut() = runBlocking {
        val reducer = LoginReducer(labels)

        val wrong = loginMiddleware(Exception()).enter("1111")
        assertEquals(LoginAction.LoginFailed("Wrong PIN"), wrong)
        assertEquals(LoginNews.ShowError("Wrong PIN"), reducer.reduce(LoginState(), wrong!!).second)
        assertTrue("clearUser" !in calls)

        preferences.accessToken = "token"
        val inactive = loginMiddleware(ValidationException()).enter("1111")
        assertEquals(LoginAction.LoginFailedWithLogout("Wrong PIN"), inactive)
        assertTrue("clearUser" in calls)
        assertEquals("", preferences.accessToken)
        val news = reducer.reduce(LoginState(), inactive!!).second as LoginNews.OpenScreenWithPossibleError
        assertEquals(R.id.loginToWelcomePage, news.navDirections!!.actionId)
    }

    @Test
    fun aCheckedPinLeadsToTheStepThatAskedForIt() = runBlocking {
        fun nextAction(type: CheckPinType) = runBlocking {
            val reducer = CheckPinReducer(labels)
            reducer.reduce(CheckPinState(), CheckPinAction.OnScreenOpened(type))
            (reducer.reduce(CheckPinState(), CheckPinAction.CheckPinSuccess).second as CheckPinNews.OpenScreenWithPossibleError)
                .navDirections!!
        }

        val toCreatePin = nextAction(CheckPinType.CHECK_PIN_FOR_CHANGE_PIN)
        assertEquals(R.id.checkPinToCreatePin, toCreatePin.actionId)
        assertEquals(CreatePinType.CREATE_PIN_FROM_CHANGE_PIN, toCreatePin.arguments.getSerializable("createPinType"))
        assertEquals(R.id.checkPinToBiometricRequest, nextAction(CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC).actionId)
    }

    @Test
    fun biometricSetUpFromSettingsAsksForThePinFirst() = runBlocking {
        fun setUp(type: BiometricRequestType) = runBlocking {
            val middleware = BiometricRequestMiddleware(
                context, CreateBiometricUseCase(fake<AuthorizationRepository> { null }), GetAdditionalScreenUseCase(users),
                analytics, preferences, GetUserUseCase(users),
            )
            middleware.effect(BiometricRequestAction.OnScreenOpened(type))
            middleware.effect(BiometricRequestAction.OnSetUpClicked)
        }

        assertEquals(BiometricRequestAction.OpenCheckPinScreen, setUp(BiometricRequestType.BIOMETRIC_REQUEST_FROM_PROFILE_SETTINGS))
        assertEquals(BiometricRequestAction.ShowBiometric, setUp(BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION))
    }
}
