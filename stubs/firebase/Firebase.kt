// Stand-in for firebase-common-ktx's `Firebase` (the receiver of Firebase.remoteConfig, see RemoteConfigKtx.kt).
package com.google.firebase.ktx

object Firebase
