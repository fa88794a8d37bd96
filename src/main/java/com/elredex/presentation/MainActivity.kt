/*
 * Hosts the app's navigation layout and ties app-wide services to the activity lifecycle. onStart
 * creates a main-thread coroutine scope, subscribes it to the event bus and refreshes the config.
 * onStop cancels that scope. onResume and onPause start and stop connectivity monitoring, and
 * onPause also stops the socket connection and releases the date-time helper. Network changes are
 * forwarded to the fragment shown inside the primary navigation fragment.
 */
package com.elredex.presentation

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.extensions.NetworkUtils
import app.graphql.ActionGlobalFragmentUserBlocked
import app.util.SdkUtils
import com.google.firebase.perf.FirebasePerformance
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.base.NetworkListener
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import config.DownloadConfigUseCase
import connectivity.ConnectivityHelper
import connectivity.ConnectivityListener
import com.elredex.databinding.ActivityMainBinding
import datetime.DateTimeHelper
import eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import socketusecases.StopSocketConnectionUseCase

internal class MainActivity : AppCompatActivity(), ConnectivityListener {
    private val eventBus: EventBus by SdkUtils.resolveService(EventBus::class.java)
    private val dateTimeHelper: DateTimeHelper by SdkUtils.resolveService(DateTimeHelper::class.java)
    private val downloadConfigUseCase: DownloadConfigUseCase by SdkUtils.resolveService(DownloadConfigUseCase::class.java)
    private val stopSocketConnectionUseCase: StopSocketConnectionUseCase by SdkUtils.resolveService(StopSocketConnectionUseCase::class.java)
    private val connectivityHelper by lazy { ConnectivityHelper(this, this) }
    /**
     * Recreated in each onStart and cancelled in each onStop; being lateinit, any use before the
     * first onStart throws.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var binding: ActivityMainBinding
    /**
     * Lets updateConfig skip the first start, so the config is refreshed only when the activity
     * becomes visible again.
     */
    private var isAppFirstOpened : Boolean = true

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // Runs before onCreate inflates the layout, so every view is built with the forced font
        // scale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overrideSystemConfiguration(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val customTrace = FirebasePerformance.startTrace("onCreateActivityTrace")
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        customTrace.stop()
    }

    override fun onStart() {
        val startTrace = FirebasePerformance.startTrace("onStartActivityTrace")
        super.onStart()
        // A new scope is needed on each start because the one from the previous start was
        // cancelled in onStop and cannot launch new jobs.
        scope = CoroutineScope(Dispatchers.Main)

        // Collection lasts until onStop cancels the scope, so bus events sent while the activity
        // is stopped are not handled here.
        eventBus.events()
            .onEach(::handleBusEvent)
            .launchIn(scope)

        updateConfig()
        startTrace.stop()
    }

    override fun onResume() {
        super.onResume()
        connectivityHelper.start()
    }

    override fun onPause() {
        super.onPause()
        stopSocketConnection()
        connectivityHelper.stop()
        dateTimeHelper.release()
    }

    override fun onStop() {
        val stopTrace = FirebasePerformance.startTrace("onStopActivityTrace")
        super.onStop()
        scope.cancel()
        stopTrace.stop()
    }

    override fun onAvailableNetwork() {
        notifyNetworkFragments(true)
    }

    override fun onLostNetwork() {
        notifyNetworkFragments(false)
    }

    private fun handleBusEvent(event: EventBusModel) {
        // Session expiry sends the user to the splash destination, a block goes to the
        // blocked-user screen with the event's flags, and any other event is ignored.
        when (event) {
            is EventBusModel.SessionExpired -> binding.navHostFragment.findNavController()
                .navigate(ActionOnlyNavDirections(R.id.action_global_fragment_splash))
            is EventBusModel.UserBlocked -> {
                val data = BlockedUserArgument(
                    event.isBlocked,
                    event.isBlockedDuplicate,
                    event.isFromSpa,
                )

                binding.navHostFragment
                    .findNavController()
                    .navigate(ActionGlobalFragmentUserBlocked(data))
            }
            else -> Unit
        }
    }

    private fun notifyNetworkFragments(available: Boolean) {
        // Only the last child fragment of the primary navigation fragment is notified; the method
        // returns silently if there is no primary fragment or it has no children.
        val fragment = supportFragmentManager
            .primaryNavigationFragment
            ?.childFragmentManager
            ?.fragments
            ?.lastOrNull()
            ?: return

        if (fragment is NetworkListener) {
            if (available) fragment.onAvailableNetwork() else fragment.onLostNetwork()
        }
    }

    // Ignores the system font size setting by forcing a font scale of 1
    private fun overrideSystemConfiguration(context: Context?) {
        // Copies the current configuration so that only fontScale differs from it.
        val systemConfig = context?.resources?.configuration
        val overrideConfig = Configuration(systemConfig)
        overrideConfig.fontScale = 1f
        applyOverrideConfiguration(overrideConfig)
    }

    private fun stopSocketConnection() {
        // Runs on the IO dispatcher inside the activity scope, which stays active until the onStop
        // that follows this onPause cancels it.
        scope.launch(Dispatchers.IO) { stopSocketConnectionUseCase() }
    }

    /**
     * Update config when application is getting visible
     */
    private fun updateConfig() {
        // For example, the first onStart skips the download; after the app returns from the
        // background, the second onStart downloads only if the network is up. Any exception is
        // swallowed, leaving the current config in place.
        if (!isAppFirstOpened) {
            scope.launch(Dispatchers.IO) {
                if (NetworkUtils.isNetworkAvailable(this@MainActivity)) {
                    try {
                        downloadConfigUseCase()
                    } catch (_: Exception) {}
                }
            }
        }
        isAppFirstOpened = false
    }
}
