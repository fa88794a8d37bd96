package com.elredex.presentation.screens.onboarding

import android.content.Intent
import android.view.View
import com.elredex.presentation.AppJobTest
import com.justmarkets.R
import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** From the start, the screens the app's code sends a user to on the way in, and where their buttons go. */
class OnboardingScreensJobTest : AppJobTest() {

    @Test
    fun aVersionBelowTheMinimalOneOpensUpdateAppWhoseButtonOpensTheStore() {
        RemoteConfig.getInstance().set("appMinimalVersion", "99.0.0")
        try {
            val activity = startApp()
            activity.waitFor(R.id.fragmentUpdateApp)
            tap(activity.findViewById<View>(R.id.tvActionButton))
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.justmarkets", store.dataString)
        } finally {
            RemoteConfig.getInstance().set("appMinimalVersion", "")
        }
    }
}
