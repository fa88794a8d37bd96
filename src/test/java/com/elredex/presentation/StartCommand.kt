package com.elredex.presentation

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.elredex.App
import com.justmarkets.R
import config.RemoteConfig
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The start command (README): starts the stand-in backend and the app under Robolectric, waits until the
 * start settles and prints the screen reached. Runs only when asked for:
 * mvn -q -B test -Dtest=StartCommand -Dstart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartCommand {

    @Test
    fun start() {
        assumeTrue(System.getProperty("start") != null)
        val backend = BackendServer().start()
        RemoteConfig.getInstance().set("baseUrl", backend.graphQlUrl)
        println("Stand-in backend: ${backend.graphQlUrl}")
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
            // the start has settled when the screen shown has not changed for 2 s
            var shown = navController.currentDestination?.id
            var since = System.currentTimeMillis()
            val until = since + 30_000
            while (System.currentTimeMillis() - since < 2_000 && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                if (navController.currentDestination?.id != shown) {
                    shown = navController.currentDestination?.id
                    since = System.currentTimeMillis()
                }
            }
            val destination = navController.currentDestination!!
            println("Screen reached: ${activity.resources.getResourceEntryName(destination.id)} (${destination.label ?: ""}${
                activity.navHostScreen()})")
            println("Backend received: ${backend.graphQl.received}")
        } finally {
            stopKoin()
            backend.stop()
        }
    }

    private fun MainActivity.navHostScreen() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName.orEmpty()
}
