/*
 * Carries the one required ChangePasswordType argument for the change-password screen through
 * either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write it under the key
 * "changePasswordType", and fromBundle and fromSavedStateHandle read that same key back, so the
 * string must match in all four. Each path checks the type's class at runtime, preferring
 * Parcelable over Serializable, and throws UnsupportedOperationException if it is neither. Both
 * readers throw IllegalArgumentException when the key is missing or holds null.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import java.io.Serializable

data class ChangePasswordFragmentArgs(
    val changePasswordType: ChangePasswordType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable; a Kotlin enum implements Serializable through java.lang.Enum and lands in
        // the second branch.
        if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
            result.putParcelable("changePasswordType", this.changePasswordType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
            result.putSerializable("changePasswordType", this.changePasswordType as Serializable)
        } else {
            throw UnsupportedOperationException(ChangePasswordType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same branch order as toBundle, so a value is written as the same kind whichever
        // container is used.
        if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
            result.set("changePasswordType", this.changePasswordType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
            result.set("changePasswordType", this.changePasswordType as Serializable)
        } else {
            throw UnsupportedOperationException(ChangePasswordType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs {
            // Setting the loader before any read lets the Bundle find the app's own classes when
            // it rebuilds a Parcelable value; without it, reading a custom type can fail.
            bundle.classLoader = ChangePasswordFragmentArgs::class.java.classLoader
            val __changePasswordType : ChangePasswordType?
            if (bundle.containsKey("changePasswordType")) {
                if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
                    // A value of some other type under this key fails this cast with
                    // ClassCastException rather than being reported as missing.
                    __changePasswordType = bundle.get("changePasswordType") as ChangePasswordType?
                } else {
                    throw UnsupportedOperationException(ChangePasswordType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can exist yet map to null, so presence and non-null are checked
                // separately; both lead to IllegalArgumentException.
                if (__changePasswordType == null) {
                    throw IllegalArgumentException("Argument \"changePasswordType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"changePasswordType\" is missing and does not have an android:defaultValue")
            }
            return ChangePasswordFragmentArgs(__changePasswordType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangePasswordFragmentArgs {
            val __changePasswordType : ChangePasswordType?
            if (savedStateHandle.contains("changePasswordType")) {
                if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
                    __changePasswordType = savedStateHandle.get<ChangePasswordType?>("changePasswordType")
                } else {
                    throw UnsupportedOperationException(ChangePasswordType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__changePasswordType == null) {
                    throw IllegalArgumentException("Argument \"changePasswordType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"changePasswordType\" is missing and does not have an android:defaultValue")
            }
            return ChangePasswordFragmentArgs(__changePasswordType)
        }
    }
}
