/*
 * Carries one required CreateAccountFinalArgument between screens and converts it to and from a
 * Bundle or a SavedStateHandle under the key "createAccountFinalArguments". toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back, so the
 * writers and readers must use the same key. Every path first checks at run time whether the
 * argument type is Parcelable or Serializable, and throws if it is neither. The readers also throw
 * when the key is missing or maps to null, so a built instance always holds a non-null argument.
 */
package com.elredex.presentation.screens.createaccount.final_.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createaccount.final_.ui.model.CreateAccountFinalArgument
import java.io.Serializable

data class CreateAccountFinalFragmentArgs(
  val createAccountFinalArguments: CreateAccountFinalArgument
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type implementing both is stored as
    // Parcelable; CreateAccountFinalArgument implements Parcelable, so this branch is the one
    // taken.
    if (Parcelable::class.java.isAssignableFrom(CreateAccountFinalArgument::class.java)) {
      result.putParcelable("createAccountFinalArguments",
          this.createAccountFinalArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CreateAccountFinalArgument::class.java)) {
      result.putSerializable("createAccountFinalArguments",
          this.createAccountFinalArguments as Serializable)
    } else {
      // Reached only when the argument type implements neither interface, in which case nothing is
      // written.
      throw UnsupportedOperationException(CreateAccountFinalArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same key and checks, so fromSavedStateHandle can read back what this
   * produces.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CreateAccountFinalArgument::class.java)) {
      result.set("createAccountFinalArguments",
          this.createAccountFinalArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CreateAccountFinalArgument::class.java)) {
      result.set("createAccountFinalArguments",
          this.createAccountFinalArguments as Serializable)
    } else {
      throw UnsupportedOperationException(CreateAccountFinalArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateAccountFinalFragmentArgs {
      // Points the bundle at this class's loader so it can rebuild the app-defined
      // CreateAccountFinalArgument when unparcelling.
      bundle.classLoader = CreateAccountFinalFragmentArgs::class.java.classLoader
      val __createAccountFinalArguments : CreateAccountFinalArgument?
      if (bundle.containsKey("createAccountFinalArguments")) {
        if (Parcelable::class.java.isAssignableFrom(CreateAccountFinalArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(CreateAccountFinalArgument::class.java)) {
          // The cast is to a nullable type, so a stored null passes here and is rejected by the
          // explicit check below rather than by a cast failure.
          __createAccountFinalArguments =
              bundle.get("createAccountFinalArguments") as CreateAccountFinalArgument?
        } else {
          throw UnsupportedOperationException(CreateAccountFinalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is reported separately from a missing key.
        if (__createAccountFinalArguments == null) {
          throw IllegalArgumentException("Argument \"createAccountFinalArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a bundle without the key always fails.
        throw IllegalArgumentException("Required argument \"createAccountFinalArguments\" is missing and does not have an android:defaultValue")
      }
      return CreateAccountFinalFragmentArgs(__createAccountFinalArguments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CreateAccountFinalFragmentArgs {
      val __createAccountFinalArguments : CreateAccountFinalArgument?
      if (savedStateHandle.contains("createAccountFinalArguments")) {
        if (Parcelable::class.java.isAssignableFrom(CreateAccountFinalArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(CreateAccountFinalArgument::class.java)) {
          // Unlike fromBundle, no class loader is set on the handle before reading.
          __createAccountFinalArguments =
              savedStateHandle.get<CreateAccountFinalArgument?>("createAccountFinalArguments")
        } else {
          throw UnsupportedOperationException(CreateAccountFinalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__createAccountFinalArguments == null) {
          throw IllegalArgumentException("Argument \"createAccountFinalArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createAccountFinalArguments\" is missing and does not have an android:defaultValue")
      }
      return CreateAccountFinalFragmentArgs(__createAccountFinalArguments)
    }
  }
}
