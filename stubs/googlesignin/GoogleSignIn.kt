// Stand-in for Google Sign-In (play-services-auth; sign-in services always get a plain stand-in here):
// the client's sign-in intent is a SIGN_IN request, and the account is read from the "email",
// "id_token" and "server_auth_code" extras of its result; a result without an e-mail is a cancelled sign-in.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInOptions private constructor(val serverClientId: String?, val requestsEmail: Boolean) {

    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var requestsEmail = options.requestsEmail

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }

        fun requestEmail() = apply { requestsEmail = true }

        fun build() = GoogleSignInOptions(serverClientId, requestsEmail)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

class GoogleSignInAccount(val email: String?, val idToken: String?, val serverAuthCode: String?)

class GoogleSignInClient(val signInIntent: Intent)

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) =
        GoogleSignInClient(Intent(ACTION_SIGN_IN).putExtra("server_client_id", options.serverClientId))

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra("email") ?: return Tasks.forException(ApiException(Status.RESULT_CANCELED))
        return Tasks.forResult(GoogleSignInAccount(email, data.getStringExtra("id_token"), data.getStringExtra("server_auth_code")))
    }
}
