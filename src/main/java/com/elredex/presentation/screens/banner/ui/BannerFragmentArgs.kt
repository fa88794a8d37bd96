/*
 * Converts the one required banner argument between a typed object and the navigation Bundle or a
 * SavedStateHandle, always under the key "bannerArguments". The to-methods write that key and the
 * from-methods read it back, so the key must match on both sides. Each method checks
 * BannerArguments at runtime for Parcelable, then Serializable, and throws
 * UnsupportedOperationException if the class implements neither. Readers throw
 * IllegalArgumentException when the key is missing or holds null.
 */
package com.elredex.presentation.screens.banner.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.banner.ui.model.BannerArguments
import java.io.Serializable

data class BannerFragmentArgs(val bannerArguments: BannerArguments) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored with
    // putParcelable. The test looks at the class, not the value, so every instance takes the same
    // branch.
    if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java)) {
      result.putParcelable("bannerArguments", this.bannerArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BannerArguments::class.java)) {
      result.putSerializable("bannerArguments", this.bannerArguments as Serializable)
    } else {
      throw UnsupportedOperationException(BannerArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branching as toBundle, except that set puts the value straight into the handle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java)) {
      result.set("bannerArguments", this.bannerArguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BannerArguments::class.java)) {
      result.set("bannerArguments", this.bannerArguments as Serializable)
    } else {
      throw UnsupportedOperationException(BannerArguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BannerFragmentArgs {
      // The class loader is set before reading so the Bundle can rebuild the app's own Parcelable
      // class. Without it, unmarshalling a custom type can fail to find the class.
      bundle.setClassLoader(BannerFragmentArgs::class.java.classLoader)
      val __bannerArguments : BannerArguments?
      if (bundle.containsKey("bannerArguments")) {
        if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(BannerArguments::class.java)) {
          // If a value of another type sits under the key, the cast throws ClassCastException.
          __bannerArguments = bundle.get("bannerArguments") as BannerArguments?
        } else {
          throw UnsupportedOperationException(BannerArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here with its own message. A missing
        // key is rejected in the else branch below.
        if (__bannerArguments == null) {
          throw IllegalArgumentException("Argument \"bannerArguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bannerArguments\" is missing and does not have an android:defaultValue")
      }
      // Both null cases have thrown by this point, so the value is non-null.
      return BannerFragmentArgs(__bannerArguments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BannerFragmentArgs {
      val __bannerArguments : BannerArguments?
      if (savedStateHandle.contains("bannerArguments")) {
        if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(BannerArguments::class.java)) {
          // Uses the same checks as fromBundle, but reads through the handle's typed get and sets
          // no class loader.
          __bannerArguments = savedStateHandle.get<BannerArguments?>("bannerArguments")
        } else {
          throw UnsupportedOperationException(BannerArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bannerArguments == null) {
          throw IllegalArgumentException("Argument \"bannerArguments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bannerArguments\" is missing and does not have an android:defaultValue")
      }
      return BannerFragmentArgs(__bannerArguments)
    }
  }
}
