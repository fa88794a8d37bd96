// Stand-ins for Facebook Login (sign-in services always get a plain stand-in here): the access token,
// the callback and the callback manager the app's social sign-in screens use. The login "screen" is any
// activity answering the stand-in's request with the access token in its result (see login/LoginManager.kt).
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

class AccessToken(val token: String)

class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}
