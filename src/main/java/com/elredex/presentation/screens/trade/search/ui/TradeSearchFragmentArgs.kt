/*
 * Holds the one required "instruments" navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle. When writing, the argument type is checked at runtime: it is stored as
 * Parcelable if it implements that, else as Serializable, else UnsupportedOperationException is
 * thrown. When reading, a missing key and a stored null each throw their own
 * IllegalArgumentException, so a returned instance always has a non-null value.
 * TradeSearchFragment gets it through navArgs.
 */
package com.elredex.presentation.screens.trade.search.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import java.io.Serializable

data class TradeSearchFragmentArgs(
    val instruments: TradeInstrumentsArgument
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type that implements both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
      result.putParcelable("instruments", this.instruments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
      result.putSerializable("instruments", this.instruments as Serializable)
    } else {
      throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This follows the same type order and the same failure as toBundle, but writes under the key in
   * a SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
      result.set("instruments", this.instruments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
      result.set("instruments", this.instruments as Serializable)
    } else {
      throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TradeSearchFragmentArgs {
      // The bundle gets this class's loader so that a Parcelable value of an app class can be
      // unmarshalled.
      bundle.setClassLoader(TradeSearchFragmentArgs::class.java.classLoader)
      val __instruments : TradeInstrumentsArgument?
      if (bundle.containsKey("instruments")) {
        if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
          // A stored value of another type fails this cast with a ClassCastException, not with
          // either IllegalArgumentException.
          __instruments = bundle.get("instruments") as TradeInstrumentsArgument?
        } else {
          throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This rejects an explicit null, for example a bundle built with
        // putParcelable("instruments", null).
        if (__instruments == null) {
          throw IllegalArgumentException("Argument \"instruments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"instruments\" is missing and does not have an android:defaultValue")
      }
      return TradeSearchFragmentArgs(__instruments)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TradeSearchFragmentArgs {
      val __instruments : TradeInstrumentsArgument?
      if (savedStateHandle.contains("instruments")) {
        if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
          __instruments = savedStateHandle["instruments"]
        } else {
          throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__instruments == null) {
          throw IllegalArgumentException("Argument \"instruments\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"instruments\" is missing and does not have an android:defaultValue")
      }
      return TradeSearchFragmentArgs(__instruments)
    }
  }
}
