/*
 * Holds the single required navigation argument of the finish screen, a BiometricRequestType,
 * under the key "biometricRequestType". It converts that argument to and from a Bundle and a
 * SavedStateHandle. The storage form is picked at runtime: Parcelable is tried first, then
 * Serializable, and any other type throws UnsupportedOperationException. Reading requires the key
 * to be present with a non-null value and otherwise throws IllegalArgumentException.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import java.io.Serializable

data class BiometricFinishFragmentArgs(
    val biometricRequestType: BiometricRequestType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both Parcelable and Serializable is
        // stored as a parcelable. A Kotlin enum is java.io.Serializable, so it takes the second
        // branch.
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.putSerializable("biometricRequestType", this.biometricRequestType as Serializable)
        } else {
            throw UnsupportedOperationException(BiometricRequestType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key and branch order, so either form can be read back by the
     * matching from-method.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.set("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
            result.set("biometricRequestType", this.biometricRequestType as Serializable)
        } else {
            throw UnsupportedOperationException(BiometricRequestType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * Static on the JVM, which lets navArgs() find fromBundle by reflection.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BiometricFinishFragmentArgs {
            // Sets the app's class loader so that a custom Parcelable or Serializable value can be
            // unmarshalled from the bundle.
            bundle.classLoader = BiometricFinishFragmentArgs::class.java.classLoader
            val __biometricRequestType : BiometricRequestType?
            if (bundle.containsKey("biometricRequestType")) {
                if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java) ||
                    Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
                    // bundle.get returns the value whether it was stored as a parcelable or a
                    // serializable, so one cast covers both branches.
                    __biometricRequestType = bundle.get("biometricRequestType") as BiometricRequestType?
                } else {
                    throw UnsupportedOperationException(BiometricRequestType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, because the
                // property is non-null.
                if (__biometricRequestType == null) {
                    throw IllegalArgumentException("Argument \"biometricRequestType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"biometricRequestType\" is missing and does not have an android:defaultValue")
            }
            return BiometricFinishFragmentArgs(__biometricRequestType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BiometricFinishFragmentArgs {
            val __biometricRequestType : BiometricRequestType?
            if (savedStateHandle.contains("biometricRequestType")) {
                if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java) ||
                    Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
                    // SavedStateHandle holds the object itself, so a typed get is enough and no
                    // class loader is needed.
                    __biometricRequestType = savedStateHandle.get<BiometricRequestType?>("biometricRequestType")
                } else {
                    throw UnsupportedOperationException(BiometricRequestType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__biometricRequestType == null) {
                    throw IllegalArgumentException("Argument \"biometricRequestType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"biometricRequestType\" is missing and does not have an android:defaultValue")
            }
            return BiometricFinishFragmentArgs(__biometricRequestType)
        }
    }
}
