package com.elredex.presentation.screens.profilesettings.changetinpage

import org.robolectric.RuntimeEnvironment
import app.data.trading.UserRepository
import com.elredex.presentation.screens.profilesettings.changetinpage.middleware.ChangeTinPageMiddleware
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageReducer
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageState
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SetTinToUserProfileUseCase

/** An empty TIN is refused by the screen itself: the user's data is never asked to change, the field shows the error. */
@RunWith(RobolectricTestRunner::class)
class ChangeTinPageRulesTest {

    @Test
    fun emptyTinIsRefusedWithoutReachingTheServer() = runBlocking {
        val calls = mutableListOf<String>()
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            calls += method.name
            throw AssertionError("no call expected")
        } as UserRepository
        val middleware = ChangeTinPageMiddleware(
            RuntimeEnvironment.getApplication(), SetTinToUserProfileUseCase(repository)
        )
        val reducer = ChangeTinPageReducer(LabelHelper { key -> if (key == "mobile.change_tin_page.tin_empty_error") "Enter your TIN" else null })

        val refused = middleware.effect(ChangeTinPageAction.OnSaveTinClicked(""))

        assertEquals(ChangeTinPageAction.TinNumberIsEmpty, refused)
        assertTrue(calls.isEmpty())
        val (state, _) = reducer.reduce(ChangeTinPageState(isLoading = true), refused!!)
        assertEquals("Enter your TIN" to false, state!!.tinErrorText to state.isLoading)
    }
}
