package com.elredex.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.navigation.fragment.NavHostFragment
import com.elredex.App
import com.justmarkets.R
import config.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** A job from the app's start: the manifest's App, MainActivity, the nav graph and the Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
abstract class AppJobTest {

    protected val backend = BackendServer().start()

    @Before
    fun pointTheAppAtTheBackend() {
        RemoteConfig.getInstance().set("baseUrl", backend.graphQlUrl)
    }

    @After
    fun stopTheApp() {
        stopKoin()
        backend.stop()
    }

    internal fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    internal fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    internal fun MainActivity.currentDestination() = navController().currentDestination?.id

    /** Runs the main looper until [condition] holds or [millis] have passed. */
    protected fun waitUntil(millis: Long = 15_000, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    internal fun MainActivity.waitFor(destination: Int) {
        waitUntil { currentDestination() == destination }
        assertEquals(resources.getResourceEntryName(destination), currentDestination()?.let { resources.getResourceEntryName(it) })
    }

    internal fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** Taps the clickable view that shows [text], once it is shown. */
    internal fun MainActivity.click(text: String) {
        waitUntil { window.decorView.find(text) != null }
        var view = window.decorView.find(text)
        assertTrue("'$text' not in ${window.decorView.texts()}", view != null)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        tap(view!!)
    }

    /** A user's tap, a while after the last one (the screens drop taps that follow within 600 ms). */
    internal fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
