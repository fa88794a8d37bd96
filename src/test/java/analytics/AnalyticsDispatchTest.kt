package analytics

import analytics.dispatch.AnalyticsDispatcher
import analytics2.AnalyticsTracker
import app.data.analytics.UserPreferences
import app.data.trading.UserRepository
import app.preferences.LocalePreferences
import client.AmplitudeClient
import com.elredex.domain.model.analytics.AnalyticsEvent
import config.RemoteConfig
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An event a screen sends goes through the dispatcher to each tracker, which sends it to its service. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatchTest {

    @After
    fun tearDown() = RemoteConfig.getInstance().set("isAmplitudeTrackingEnabled", false)

    @Test
    fun aScreenEventReachesTheProductAnalyticsTracker() {
        val preferences = UserPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("analytics", 0))
        val noUser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ ->
            error("no user is needed")
        } as UserRepository
        val amplitude = AmplitudeClient()
        val analytics = AnalyticsUseCase(
            AnalyticsDispatcher(listOf(AnalyticsTracker(noUser, amplitude, LocalePreferences(preferences), preferences)))
        )
        RemoteConfig.getInstance().set("isAmplitudeTrackingEnabled", true)

        analytics.track(AnalyticsEvent.OpenSplashScreen(isDarkMode = true))

        val event = amplitude.events.single()
        assertEquals("Open splash screen", event.eventName)
        assertEquals(mapOf("dark_mode" to "true"), event.eventProperties)
        assertEquals("en", event.additionalProperties?.get("language"))
    }
}
