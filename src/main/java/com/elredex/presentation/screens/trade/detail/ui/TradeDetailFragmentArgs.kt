/*
 * Carries the single required instrumentSymbol argument for the trade detail screen and converts
 * it to and from a Bundle or a SavedStateHandle under the same key. Both readers reject a missing
 * key or a null value with IllegalArgumentException, so a round trip through toBundle and
 * fromBundle, or toSavedStateHandle and fromSavedStateHandle, gives back an equal instance.
 */
package com.elredex.presentation.screens.trade.detail.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TradeDetailFragmentArgs(
    val instrumentSymbol: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("instrumentSymbol", this.instrumentSymbol)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["instrumentSymbol"] = this.instrumentSymbol
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradeDetailFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(TradeDetailFragmentArgs::class.java.classLoader)
            val __instrumentSymbol : String?
            if (bundle.containsKey("instrumentSymbol")) {
                __instrumentSymbol = bundle.getString("instrumentSymbol")
                // A key that is present but holds null, as after putString("instrumentSymbol",
                // null), is rejected here instead of yielding a null symbol.
                if (__instrumentSymbol == null) {
                    throw IllegalArgumentException("Argument \"instrumentSymbol\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key has no fallback value, so the screen cannot open without a symbol.
                throw IllegalArgumentException("Required argument \"instrumentSymbol\" is missing and does not have an android:defaultValue")
            }
            return TradeDetailFragmentArgs(__instrumentSymbol)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TradeDetailFragmentArgs {
            val __instrumentSymbol : String?
            if (savedStateHandle.contains("instrumentSymbol")) {
                // The value is read as String?, and the null check below narrows it to the
                // non-null String the constructor needs.
                __instrumentSymbol = savedStateHandle["instrumentSymbol"]
                if (__instrumentSymbol == null) {
                    throw IllegalArgumentException("Argument \"instrumentSymbol\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instrumentSymbol\" is missing and does not have an android:defaultValue")
            }
            return TradeDetailFragmentArgs(__instrumentSymbol)
        }
    }
}
