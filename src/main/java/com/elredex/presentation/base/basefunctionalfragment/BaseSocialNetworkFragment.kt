package com.elredex.presentation.base.basefunctionalfragment

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

// Screens that sign in with Google (its sign-in screen, for a result) or Facebook (LoginManager and the
// callback manager). Written from the screens that extend it: BaseSocialNetworkFragment.java copies the
// Facebook SDK's own login internals and stays out of the build.
abstract class BaseSocialNetworkFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    bindingInflater: (LayoutInflater) -> Binding
) : BaseFragment<VM, Binding, S, N>(bindingInflater) {

    private val facebookCallbackManager = CallbackManager.Factory.create()

    private val googleActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            googleActivityResult(result.resultCode, result.data)
        }

    abstract fun successFacebookLogin(facebookResult: LoginResult)
    abstract fun failureFacebookLogin(facebookError: String)
    abstract fun cancelFacebookLogin()
    abstract fun googleActivityResult(requestCode: Int, data: Intent?)

    fun openGoogleSignInScreen() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(SERVER_CLIENT_ID)
            .requestEmail()
            .build()
        googleActivityResultLauncher.launch(GoogleSignIn.getClient(requireActivity(), gso).signInIntent)
    }

    fun openFacebookSignInScreen() {
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = successFacebookLogin(result)
            override fun onCancel() = cancelFacebookLogin()
            override fun onError(error: FacebookException) = failureFacebookLogin(error.message.orEmpty())
        })
        loginManager.logInWithReadPermissions(this, facebookCallbackManager, listOf("email", "public_profile"))
    }

    @Deprecated("Facebook's login answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
    }

    private companion object {
        const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }
}
