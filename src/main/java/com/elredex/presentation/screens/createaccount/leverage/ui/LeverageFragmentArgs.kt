/*
 * Holds the single required LeverageArgument for the leverage screen and converts it to and from a
 * Bundle or SavedStateHandle under the key "leverageArguments". Writing uses Parcelable first,
 * then Serializable, based on LeverageArgument's class, and throws UnsupportedOperationException
 * if the class is neither. Reading applies the same type check and also rejects a missing key or a
 * null value with IllegalArgumentException. A round trip works only while both directions use the
 * same key.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageArgument
import java.io.Serializable

data class LeverageFragmentArgs(
  public val leverageArguments: LeverageArgument
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // This checks the class, not the instance, so if LeverageArgument is both Parcelable and
    // Serializable, the Parcelable branch always wins.
    if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
      result.putParcelable("leverageArguments", this.leverageArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
      result.putSerializable("leverageArguments", this.leverageArguments as Serializable)
    } else {
      throw UnsupportedOperationException(LeverageArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same branch order as toBundle, so a handle and a bundle built from one instance store the
    // value the same way.
    if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
      result.set("leverageArguments", this.leverageArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
      result.set("leverageArguments", this.leverageArguments as Serializable)
    } else {
      throw UnsupportedOperationException(LeverageArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LeverageFragmentArgs {
      // Setting the class loader lets the bundle resolve LeverageArgument's app class when it
      // unparcels the value.
      bundle.setClassLoader(LeverageFragmentArgs::class.java.classLoader)
      val __leverageArguments : LeverageArgument?
      if (bundle.containsKey("leverageArguments")) {
        if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
          // The type check only confirms that the class is storable; the cast still throws
          // ClassCastException if the key holds a different type.
          __leverageArguments = bundle.get("leverageArguments") as LeverageArgument?
        } else {
          throw UnsupportedOperationException(LeverageArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected apart from a missing key, so the two cases
        // give different messages.
        if (__leverageArguments == null) {
          throw IllegalArgumentException("Argument \"leverageArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"leverageArguments\" is missing and does not have an android:defaultValue")
      }
      // After the null check throws, the variable is smart-cast to non-null here.
      return LeverageFragmentArgs(__leverageArguments)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LeverageFragmentArgs {
      val __leverageArguments : LeverageArgument?
      if (savedStateHandle.contains("leverageArguments")) {
        if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
          __leverageArguments = savedStateHandle["leverageArguments"]
        } else {
          throw UnsupportedOperationException(LeverageArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__leverageArguments == null) {
          throw IllegalArgumentException("Argument \"leverageArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"leverageArguments\" is missing and does not have an android:defaultValue")
      }
      return LeverageFragmentArgs(__leverageArguments)
    }
  }
}
