/*
 * Carries the one required argument of the fixed-rate screen and moves it into and out of a Bundle
 * or a SavedStateHandle under the key "fixedRateArguments". Each method checks at runtime whether
 * FixedRateArgument is Parcelable or Serializable and stores or reads it by that route, throwing
 * UnsupportedOperationException if it is neither. The two from methods also throw
 * IllegalArgumentException when the key is absent or holds null, so every instance they return has
 * a non-null argument.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import java.io.Serializable

data class FixedRateFragmentArgs(
  val fixedRateArguments: FixedRateArgument
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable; each cast runs only after its matching check has passed.
    if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
      result.putParcelable("fixedRateArguments", this.fixedRateArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
      result.putSerializable("fixedRateArguments", this.fixedRateArguments as Serializable)
    } else {
      throw UnsupportedOperationException(FixedRateArgument::class.java.canonicalName +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
      result.set("fixedRateArguments", this.fixedRateArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
      result.set("fixedRateArguments", this.fixedRateArguments as Serializable)
    } else {
      throw UnsupportedOperationException(FixedRateArgument::class.java.canonicalName +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FixedRateFragmentArgs {
      // Points the bundle at the app's class loader so that unparcelling can find
      // FixedRateArgument's class; without it, reading a Parcelable argument could fail.
      bundle.setClassLoader(FixedRateFragmentArgs::class.java.classLoader)
      val __fixedRateArguments : FixedRateArgument?
      if (bundle.containsKey("fixedRateArguments")) {
        if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
          // bundle.get returns whatever is stored under the key, so a value of another type throws
          // ClassCastException at this cast.
          __fixedRateArguments = bundle.get("fixedRateArguments") as FixedRateArgument?
        } else {
          throw UnsupportedOperationException(FixedRateArgument::class.java.canonicalName +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is an error, just like a missing key, because the
        // property is non-null.
        if (__fixedRateArguments == null) {
          throw IllegalArgumentException("Argument \"fixedRateArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fixedRateArguments\" is missing and does not have an android:defaultValue")
      }
      return FixedRateFragmentArgs(__fixedRateArguments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FixedRateFragmentArgs {
      val __fixedRateArguments : FixedRateArgument?
      if (savedStateHandle.contains("fixedRateArguments")) {
        if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
          __fixedRateArguments = savedStateHandle.get<FixedRateArgument?>("fixedRateArguments")
        } else {
          throw UnsupportedOperationException(FixedRateArgument::class.java.canonicalName +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__fixedRateArguments == null) {
          throw IllegalArgumentException("Argument \"fixedRateArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fixedRateArguments\" is missing and does not have an android:defaultValue")
      }
      return FixedRateFragmentArgs(__fixedRateArguments)
    }
  }
}
