/*
 * Carries the one required argument of the verification stub screen between navigation and the
 * screen, turning it into and back out of a Bundle or a SavedStateHandle under the key
 * "verificationStubScreenArgument". toBundle and toSavedStateHandle write the value, and
 * fromBundle and fromSavedStateHandle read it back, so both sides depend on the same key string.
 * Each path uses Parcelable storage first, falls back to Serializable, and throws
 * UnsupportedOperationException if the type is neither. A read fails with IllegalArgumentException
 * when the key is absent or maps to null, so a successful read never yields a null argument.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import java.io.Serializable

data class VerificationStubScreenFragmentArgs(val verificationStubScreenArgument: VerificationStubScreenArgument) : NavArgs {

    /**
     * @return  A [Bundle] object with the same data as in this args
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the runtime value, so every instance takes the
        // same branch, and Parcelable wins when a type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
            result.putParcelable("verificationStubScreenArgument", this.verificationStubScreenArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
            result.putSerializable("verificationStubScreenArgument", this.verificationStubScreenArgument as Serializable)
        } else {
            throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle branch for branch, so a value stored here can be read back by
     * fromSavedStateHandle with the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
            result.set("verificationStubScreenArgument", this.verificationStubScreenArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
            result.set("verificationStubScreenArgument", this.verificationStubScreenArgument as Serializable)
        } else {
            throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerificationStubScreenFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the app's own argument class,
            // which can otherwise fail with ClassNotFoundException.
            bundle.setClassLoader(VerificationStubScreenFragmentArgs::class.java.classLoader)
            val __verificationStubScreenArgument : VerificationStubScreenArgument?
            if (bundle.containsKey("verificationStubScreenArgument")) {
                if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java) || Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
                    // bundle.get returns whatever object is stored, so a value of another type
                    // under this key fails this cast before the null check runs.
                    __verificationStubScreenArgument = bundle.get("verificationStubScreenArgument") as VerificationStubScreenArgument?
                } else {
                    throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case, so the two give different messages.
                if (__verificationStubScreenArgument == null) {
                    throw IllegalArgumentException("Argument \"verificationStubScreenArgument\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verificationStubScreenArgument\" is missing and does not have an android:defaultValue")
            }
            return VerificationStubScreenFragmentArgs(__verificationStubScreenArgument)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerificationStubScreenFragmentArgs {
            val __verificationStubScreenArgument : VerificationStubScreenArgument?
            if (savedStateHandle.contains("verificationStubScreenArgument")) {
                if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java) || Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
                    __verificationStubScreenArgument = savedStateHandle.get<VerificationStubScreenArgument?>("verificationStubScreenArgument")
                } else {
                    throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__verificationStubScreenArgument == null) {
                    throw IllegalArgumentException("Argument \"verificationStubScreenArgument\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verificationStubScreenArgument\" is missing and does not have an android:defaultValue")
            }
            return VerificationStubScreenFragmentArgs(__verificationStubScreenArgument)
        }

    }
}
