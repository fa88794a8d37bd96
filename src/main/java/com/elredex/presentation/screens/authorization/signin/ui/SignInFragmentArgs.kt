/*
 * Holds the screen's single navigation argument, email, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "email". Reading falls back to an empty e-mail when the key is
 * absent. A key that is present but holds null throws IllegalArgumentException.
 */
package com.elredex.presentation.screens.authorization.signin.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SignInFragmentArgs(val email: String = ""): NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            // Sets the class loader before any read, so values unparcelled from the bundle resolve
            // with this class's loader.
            bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
            val email: String?
            if (bundle.containsKey("email")) {
                email = bundle.getString("email")
                // A present but null value is rejected here, unlike a missing key, which falls
                // back to "" below.
                if (email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                email = ""
            }
            return SignInFragmentArgs(email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInFragmentArgs {
            val email: String?
            if (savedStateHandle.contains("email")) {
                // Follows the same rule as fromBundle: present-but-null throws, and absent gives
                // "".
                email = savedStateHandle.get<String>("email")
                if (email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                email = ""
            }
            return SignInFragmentArgs(email)
        }
    }
}
