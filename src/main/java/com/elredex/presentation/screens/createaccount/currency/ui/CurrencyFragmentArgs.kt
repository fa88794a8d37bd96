/*
 * Holds the screen's one required navigation argument, currencyArguments, and moves it in and out
 * of a Bundle or a SavedStateHandle under the key "currencyArguments". Each method decides at
 * runtime, with isAssignableFrom, whether CurrencyArgument is Parcelable or Serializable and
 * throws UnsupportedOperationException when it is neither. The reading methods also throw
 * IllegalArgumentException when the key is absent or holds null. All four methods must use the
 * same key string, or values written by one cannot be read back by the other.
 */
package com.elredex.presentation.screens.createaccount.currency.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyArgument
import java.io.Serializable

data class CurrencyFragmentArgs(
    val currencyArguments: CurrencyArgument
) : NavArgs {
    /**
     * The cast is reached only after the isAssignableFrom check above it has passed; the
     * suppression silences the compiler's cast warning.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a CurrencyArgument implementing both interfaces is stored
        // with putParcelable; one implementing neither throws.
        if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
            result.putParcelable("currencyArguments", this.currencyArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
            result.putSerializable("currencyArguments", this.currencyArguments as Serializable)
        } else {
            throw UnsupportedOperationException(CurrencyArgument::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
            result.set("currencyArguments", this.currencyArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
            result.set("currencyArguments", this.currencyArguments as Serializable)
        } else {
            throw UnsupportedOperationException(CurrencyArgument::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CurrencyFragmentArgs {
            // Lets the bundle find the app's classes when it unparcels the stored value.
            bundle.setClassLoader(CurrencyFragmentArgs::class.java.classLoader)
            val __currencyArguments : CurrencyArgument?
            if (bundle.containsKey("currencyArguments")) {
                if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
                    __currencyArguments = bundle.get("currencyArguments") as CurrencyArgument?
                    if (__currencyArguments == null) {
                        throw IllegalArgumentException(
                            """Argument "currencyArguments" is marked as non-null but was passed a null value.""")
                    }
                } else {
                    throw UnsupportedOperationException(CurrencyArgument::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currencyArguments\" is missing and does not have an android:defaultValue")
            }
            // Reached only when every check has passed, so the value is non-null here.
            return CurrencyFragmentArgs(__currencyArguments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CurrencyFragmentArgs {
            // Same checks and exceptions as fromBundle, without the class loader step; the value
            // is read with the get operator.
            val __currencyArguments : CurrencyArgument?
            if (savedStateHandle.contains("currencyArguments")) {
                if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
                    __currencyArguments = savedStateHandle["currencyArguments"]
                    if (__currencyArguments == null) {
                        throw IllegalArgumentException(
                            """Argument "currencyArguments" is marked as non-null but was passed a null value""")
                    }
                } else {
                    throw UnsupportedOperationException(CurrencyArgument::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currencyArguments\" is missing and does not have an android:defaultValue")
            }
            return CurrencyFragmentArgs(__currencyArguments)
        }
    }
}
