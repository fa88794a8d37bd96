package app.data.analytics

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The active account as the app keeps it in SharedPreferences: across restarts, until the user data is reset. */
@RunWith(RobolectricTestRunner::class)
class UserPreferencesTest {

    private fun preferences() = UserPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE))

    @Test
    fun activeAccountOutlivesARestartAndIsForgottenOnReset() {
        preferences().setActiveAccountId("account-1")

        val restarted = preferences()
        assertEquals("account-1", restarted.activeAccountId)

        restarted.resetAll()
        assertEquals("", preferences().activeAccountId)
        assertEquals(true, preferences().isFirstLogin)
    }
}
