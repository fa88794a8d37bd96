/*
 * Carries the single required screen argument, checkPinType, between navigation and
 * CheckPinFragment. toBundle and toSavedStateHandle write it under the key "checkPinType", and
 * fromBundle and fromSavedStateHandle read it back under that same key, so the string must stay
 * identical in all four places. Each direction decides between Parcelable and Serializable
 * handling by checking CheckPinType's class at run time. When the class is neither, it throws
 * UnsupportedOperationException.
 */
package com.elredex.presentation.screens.checkpin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import java.io.Serializable

data class CheckPinFragmentArgs(
  val checkPinType: CheckPinType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java)) {
      result.putParcelable("checkPinType", this.checkPinType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
      result.putSerializable("checkPinType", this.checkPinType as Serializable)
    } else {
      throw UnsupportedOperationException(CheckPinType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java)) {
      result.set("checkPinType", this.checkPinType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
      result.set("checkPinType", this.checkPinType as Serializable)
    } else {
      throw UnsupportedOperationException(CheckPinType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckPinFragmentArgs {
      // Gives the bundle this class's loader so that stored values of app classes can be
      // unmarshalled when read.
      bundle.setClassLoader(CheckPinFragmentArgs::class.java.classLoader)
      val __checkPinType : CheckPinType?
      if (bundle.containsKey("checkPinType")) {
        if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          // A stored value of any other type makes this cast throw ClassCastException instead of
          // yielding null.
          __checkPinType = bundle.get("checkPinType") as CheckPinType?
        } else {
          throw UnsupportedOperationException(CheckPinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present but null value and a missing key both throw IllegalArgumentException, each
        // with its own message, so the two cases can be told apart.
        if (__checkPinType == null) {
          throw IllegalArgumentException("Argument \"checkPinType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkPinType\" is missing and does not have an android:defaultValue")
      }
      return CheckPinFragmentArgs(__checkPinType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckPinFragmentArgs {
      val __checkPinType : CheckPinType?
      if (savedStateHandle.contains("checkPinType")) {
        if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          __checkPinType = savedStateHandle.get<CheckPinType?>("checkPinType")
        } else {
          throw UnsupportedOperationException(CheckPinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__checkPinType == null) {
          throw IllegalArgumentException("Argument \"checkPinType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkPinType\" is missing and does not have an android:defaultValue")
      }
      return CheckPinFragmentArgs(__checkPinType)
    }
  }
}
