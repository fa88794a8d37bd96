/*
 * Holds the one required navigation argument for the create-account main screen and converts it to
 * and from a Bundle or SavedStateHandle under the key "createAccountMainArguments". Writing stores
 * the value as Parcelable when the argument class implements Parcelable, otherwise as
 * Serializable, and throws UnsupportedOperationException when it implements neither. Reading
 * requires the key to be present and its value non-null, and throws IllegalArgumentException
 * otherwise. A missing or null argument therefore fails when the args object is built, not later
 * in the screen. The to- and from- methods must use the same key string, or a round trip loses the
 * value.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import java.io.Serializable

data class CreateAccountMainFragmentArgs(
  val createAccountMainArguments: CreateAccountMainArgument
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
    // The test looks at the declared argument class, not at the runtime instance.
    if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
      result.putParcelable("createAccountMainArguments",  this.createAccountMainArguments as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
      result.putSerializable("createAccountMainArguments",
          this.createAccountMainArguments as Serializable)
    } else {
      throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branching and key as toBundle, so fromSavedStateHandle can read back what this
   * writes.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
      result.set("createAccountMainArguments", this.createAccountMainArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
      result.set("createAccountMainArguments", this.createAccountMainArguments as Serializable)
    } else {
      throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CreateAccountMainFragmentArgs {
      // Sets the bundle's class loader to this class's loader, so the stored argument can be
      // unmarshalled into the app's own classes.
      bundle.setClassLoader(CreateAccountMainFragmentArgs::class.java.classLoader)
      val __createAccountMainArguments : CreateAccountMainArgument?
      if (bundle.containsKey("createAccountMainArguments")) {
        if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
          // The nullable cast lets a stored null through, so null is checked separately below. A
          // value of another type makes the cast throw ClassCastException.
          __createAccountMainArguments = bundle.get("createAccountMainArguments") as
              CreateAccountMainArgument?
        } else {
          throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This covers a key that is present but mapped to null, as opposed to an absent key.
        if (__createAccountMainArguments == null) {
          throw IllegalArgumentException("Argument \"createAccountMainArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createAccountMainArguments\" is missing and does not have an android:defaultValue")
      }
      return CreateAccountMainFragmentArgs(__createAccountMainArguments)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateAccountMainFragmentArgs {
      val __createAccountMainArguments : CreateAccountMainArgument?
      if (savedStateHandle.contains("createAccountMainArguments")) {
        if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
          __createAccountMainArguments =
              savedStateHandle.get<CreateAccountMainArgument?>("createAccountMainArguments")
        } else {
          throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__createAccountMainArguments == null) {
          throw IllegalArgumentException("Argument \"createAccountMainArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createAccountMainArguments\" is missing and does not have an android:defaultValue")
      }
      return CreateAccountMainFragmentArgs(__createAccountMainArguments)
    }
  }
}
