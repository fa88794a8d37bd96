// Stand-in for Facebook Login's CallbackManagerImpl (see ../Facebook.kt).
package com.facebook.internal

import android.content.Intent
import com.facebook.CallbackManager

// Hands each activity result to the callback registered for its request code.
class CallbackManagerImpl : CallbackManager {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    fun registerCallback(requestCode: Int, callback: (Int, Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }
}
