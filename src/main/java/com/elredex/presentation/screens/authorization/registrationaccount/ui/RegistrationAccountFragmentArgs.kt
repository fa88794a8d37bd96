/*
 * Carries the one required navigation argument of the registration account screen and moves it
 * into and out of a Bundle or a SavedStateHandle under the key "registrationAccountArguments". The
 * to-methods write the value and the companion's from-methods read it back, so both sides rely on
 * that same key. How the value is stored depends on whether RegistrationAccountArguments is
 * Parcelable, otherwise Serializable; if it is neither, every method throws
 * UnsupportedOperationException.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import java.io.Serializable

data class RegistrationAccountFragmentArgs(
  val registrationAccountArguments: RegistrationAccountArguments
) : NavArgs {
  /**
   * Builds a new Bundle on each call. Parcelable is tested first, so a type that is both
   * Parcelable and Serializable is always stored with putParcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
      result.putParcelable("registrationAccountArguments",
          this.registrationAccountArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
      result.putSerializable("registrationAccountArguments",
          this.registrationAccountArguments as Serializable)
    } else {
      // The test is on the class, not the instance, so every call takes the same branch. This one
      // is reached only when the type is neither Parcelable nor Serializable.
      throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same key and branch order as toBundle, but writes into a new SavedStateHandle
   * instead.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
      result.set("registrationAccountArguments",
          this.registrationAccountArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
      result.set("registrationAccountArguments",
          this.registrationAccountArguments as Serializable)
    } else {
      throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegistrationAccountFragmentArgs {
      // The bundle gets this class's loader before it is read so that app classes stored inside it
      // can be unmarshalled.
      bundle.setClassLoader(RegistrationAccountFragmentArgs::class.java.classLoader)
      val __registrationAccountArguments : RegistrationAccountArguments?
      if (bundle.containsKey("registrationAccountArguments")) {
        if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
          // The untyped value is cast, so a value of another type stored under this key fails here
          // with ClassCastException.
          __registrationAccountArguments =
              bundle.get("registrationAccountArguments") as RegistrationAccountArguments?
        } else {
          throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected because the property is non-null.
        if (__registrationAccountArguments == null) {
          throw IllegalArgumentException("""Argument "registrationAccountArguments" is marked as non-null but was passed a null value.""")
        }
      } else {
        // A missing key is also an error, since there is no default value to fall back on.
        throw IllegalArgumentException("Required argument \"registrationAccountArguments\" is missing and does not have an android:defaultValue")
      }
      return RegistrationAccountFragmentArgs(__registrationAccountArguments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RegistrationAccountFragmentArgs {
      // Reads from the handle without setting a class loader. The missing-key and null-value
      // checks are the same as in fromBundle.
      val __registrationAccountArguments : RegistrationAccountArguments?
      if (savedStateHandle.contains("registrationAccountArguments")) {
        if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
          __registrationAccountArguments =
              savedStateHandle.get<RegistrationAccountArguments?>("registrationAccountArguments")
        } else {
          throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__registrationAccountArguments == null) {
          throw IllegalArgumentException("""Argument "registrationAccountArguments" is marked as non-null but was passed a null value""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"registrationAccountArguments\" is missing and does not have an android:defaultValue")
      }
      return RegistrationAccountFragmentArgs(__registrationAccountArguments)
    }
  }
}
