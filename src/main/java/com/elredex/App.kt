package com.elredex

import android.app.Application
import com.elredex.presentation.di.DiGraph
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import timber.log.Timber

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // Firebase (Analytics) with the app's own settings, once a process; Remote Config is config.RemoteConfig
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("YOUR_FIREBASE_API_KEY")
                .setProjectId("justmarkets")
                .build()
        )
        DiGraph.start(this)
    }
}
