/*
 * Holds the one required navigation argument of the confirm-code screen and moves it into and out
 * of a Bundle or a SavedStateHandle. Both writers and both readers use the key
 * "confirmCodeArguments", so a value written by toBundle or toSavedStateHandle is found by the
 * matching fromBundle or fromSavedStateHandle. Each path checks the ConfirmCodeArguments type at
 * runtime, tries Parcelable first and Serializable second, and throws
 * UnsupportedOperationException if the type is neither. The readers throw IllegalArgumentException
 * when the key is missing or holds null, so a built instance always carries a non-null value.
 */
package com.elredex.presentation.screens.confirmationcode.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import java.io.Serializable
import androidx.navigation.NavArgs

public data class ConfirmCodeFragmentArgs(
  public val confirmCodeArguments: ConfirmCodeArguments
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the class, not on the value, so every instance takes the same branch. A
    // type that is both Parcelable and Serializable is always stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
      result.putParcelable("confirmCodeArguments", this.confirmCodeArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
      result.putSerializable("confirmCodeArguments", this.confirmCodeArguments as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This uses the same branching and key as toBundle, so fromSavedStateHandle can read the handle
   * it returns.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
      result.set("confirmCodeArguments", this.confirmCodeArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
      result.set("confirmCodeArguments", this.confirmCodeArguments as Serializable)
    } else {
      throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ConfirmCodeFragmentArgs {
      // The class loader is set before any read so that a Parcelable of an app class can be
      // unmarshalled from the Bundle.
      bundle.setClassLoader(ConfirmCodeFragmentArgs::class.java.classLoader)
      val __confirmCodeArguments : ConfirmCodeArguments?
      if (bundle.containsKey("confirmCodeArguments")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
          // If another type is stored under this key, this cast throws ClassCastException instead
          // of one of the messages below.
          __confirmCodeArguments = bundle.get("confirmCodeArguments") as ConfirmCodeArguments?
        } else {
          throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null, for example after putParcelable(key, null), fails
        // here and not in the missing-key branch.
        if (__confirmCodeArguments == null) {
          throw IllegalArgumentException("Argument \"confirmCodeArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmCodeArguments\" is missing and does not have an android:defaultValue")
      }
      return ConfirmCodeFragmentArgs(__confirmCodeArguments)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmCodeFragmentArgs {
      val __confirmCodeArguments : ConfirmCodeArguments?
      if (savedStateHandle.contains("confirmCodeArguments")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
          __confirmCodeArguments = savedStateHandle["confirmCodeArguments"]
        } else {
          throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__confirmCodeArguments == null) {
          throw IllegalArgumentException("Argument \"confirmCodeArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmCodeArguments\" is missing and does not have an android:defaultValue")
      }
      return ConfirmCodeFragmentArgs(__confirmCodeArguments)
    }
  }
}
