/*
 * Holds the single required authMainType navigation argument for the auth main screen and converts
 * it to and from a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write it under
 * the key "authMainType", as Parcelable when AuthMainType implements Parcelable and as
 * Serializable otherwise. fromBundle and fromSavedStateHandle read that same key back, so each
 * writer pairs with its reader. Readers throw IllegalArgumentException when the key is absent or
 * holds null. Every method throws UnsupportedOperationException when the type is neither
 * Parcelable nor Serializable.
 */
package com.elredex.presentation.screens.authorization.authmain.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import java.io.Serializable
import androidx.navigation.NavArgs

data class AuthMainFragmentArgs(
    val authMainType: AuthMainType
) : NavArgs {
    /**
     * The suppression covers the casts below, which the checker flags but which only run on a
     * branch where isAssignableFrom has already confirmed the interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable. A Java enum is Serializable, so an enum AuthMainType takes the second
        // branch.
        if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java)) {
            result.putParcelable("authMainType", this.authMainType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
            result.putSerializable("authMainType", this.authMainType as Serializable)
        } else {
            throw UnsupportedOperationException(AuthMainType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java)) {
            result.set("authMainType", this.authMainType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
            result.set("authMainType", this.authMainType as Serializable)
        } else {
            throw UnsupportedOperationException(AuthMainType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthMainFragmentArgs {
            // Bundles need a class loader that can see app classes before they can unparcel an
            // app-defined Parcelable stored in them.
            bundle.classLoader = AuthMainFragmentArgs::class.java.classLoader
            val __authMainType : AuthMainType?
            if (bundle.containsKey("authMainType")) {
                if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
                    // The value is cast back to AuthMainType, so a value of another type under
                    // this key throws ClassCastException.
                    __authMainType = bundle.get("authMainType") as AuthMainType?
                } else {
                    throw UnsupportedOperationException(AuthMainType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key is not enough, because the property is non-null and an explicit
                // null is rejected too.
                if (__authMainType == null) {
                    throw IllegalArgumentException("Argument \"authMainType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // There is no default value, so a missing key is an error rather than a
                    // fallback.
                    throw IllegalArgumentException("Required argument \"authMainType\" is missing and does not have an android:defaultValue")
                }
            return AuthMainFragmentArgs(__authMainType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthMainFragmentArgs {
            // Follows the same key, type checks and missing/null rules as fromBundle, but reads
            // from the handle without setting a class loader.
            val __authMainType : AuthMainType?
            if (savedStateHandle.contains("authMainType")) {
                if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
                    __authMainType = savedStateHandle.get("authMainType")
                } else {
                    throw UnsupportedOperationException(AuthMainType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__authMainType == null) {
                    throw IllegalArgumentException("Argument \"authMainType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authMainType\" is missing and does not have an android:defaultValue")
                }
            return AuthMainFragmentArgs(__authMainType)
        }
    }
}
