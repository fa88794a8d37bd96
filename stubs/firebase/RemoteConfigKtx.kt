// Stand-in for Firebase's Kotlin entry points to Remote Config (firebase-common-ktx `Firebase`,
// firebase-config-ktx `Firebase.remoteConfig`; firebase-config is not served here): the values are the
// app's own settings, config.RemoteConfig.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import config.RemoteConfig

val Firebase.remoteConfig: RemoteConfig
    get() = RemoteConfig.getInstance()
