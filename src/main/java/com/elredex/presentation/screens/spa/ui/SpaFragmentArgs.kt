/*
 * Converts the SPA screen's single required SpaArgument to and from a Bundle or a SavedStateHandle
 * under the key "spaArguments". The two factory methods read it back and reject a missing key or a
 * null value with IllegalArgumentException, while toBundle and toSavedStateHandle write it. Each
 * path checks at runtime whether SpaArgument is Parcelable or Serializable and picks the matching
 * storage, throwing UnsupportedOperationException if it is neither. Reading and writing share the
 * same key, which a round trip depends on.
 */
package com.elredex.presentation.screens.spa.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import java.io.Serializable

data class SpaFragmentArgs(
  val spaArguments: SpaArgument,
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): SpaFragmentArgs {
      // Sets the class loader so the stored Parcelable or Serializable value can be resolved to
      // SpaArgument's class when the bundle is read.
      bundle.setClassLoader(SpaFragmentArgs::class.java.classLoader)
      val spaArguments: SpaArgument?
      if (bundle.containsKey("spaArguments")) {
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java) || Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          spaArguments = bundle.get("spaArguments") as SpaArgument?
        } else {
          throw UnsupportedOperationException("${SpaArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected here, so the returned args always
        // hold a non-null argument.
        if (spaArguments == null) throw IllegalArgumentException("Argument \"spaArguments\" is marked as non-null but was passed a null value.")
        return SpaFragmentArgs(spaArguments)
      } else throw IllegalArgumentException("Required argument \"spaArguments\" is missing and does not have an android:defaultValue")
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpaFragmentArgs {
      val spaArguments: SpaArgument?
      if (savedStateHandle.contains("spaArguments")) {
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java) || Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          // Reads through SavedStateHandle's typed getter; unlike fromBundle, no class loader is
          // set on this path.
          spaArguments = savedStateHandle["spaArguments"]
        } else throw UnsupportedOperationException("${SpaArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        if (spaArguments == null) throw IllegalArgumentException("Argument \"spaArguments\" is marked as non-null but was passed a null value")
        return SpaFragmentArgs(spaArguments)

      } else throw IllegalArgumentException("Required argument \"spaArguments\" is missing and does not have an android:defaultValue")
    }
  }

  fun toBundle(): Bundle {
    val bundle = Bundle()
    // Parcelable is tried first, so a type implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) bundle.putParcelable(
      "spaArguments",
      this.spaArguments as Parcelable
    )
    else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) bundle.putSerializable(
      "spaArguments",
      this.spaArguments as Serializable
    )
    else throw UnsupportedOperationException("${SpaArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    return bundle
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val savedStateHandle = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) savedStateHandle["spaArguments"] =
      this.spaArguments as Parcelable else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) savedStateHandle["spaArguments"] =
      this.spaArguments as Serializable
    else throw UnsupportedOperationException("${SpaArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    return savedStateHandle
  }
}
