// Stand-in for Facebook Login's LoginManager and LoginResult (see ../Facebook.kt): asks for a login
// with an ACTION_LOGIN request and reads the access token from the "access_token" extra of its result.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).registerCallback(LOGIN_REQUEST_CODE) { resultCode, data ->
            val token = data?.getStringExtra(EXTRA_ACCESS_TOKEN)
            when {
                resultCode == Activity.RESULT_OK && token != null -> callback.onSuccess(LoginResult(AccessToken(token)))
                resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
                else -> callback.onError(FacebookException("Log in attempt failed"))
            }
        }
    }

    @Suppress("DEPRECATION")
    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        val request = Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions))
        fragment.startActivityForResult(request, LOGIN_REQUEST_CODE)
    }

    companion object {
        const val ACTION_LOGIN = "com.facebook.login.LOGIN"
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val LOGIN_REQUEST_CODE = 64206

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
