/*
 * Holds the one required TIN string for this screen and converts it to and from a Bundle or
 * SavedStateHandle under the key "tinValue". Both readers throw IllegalArgumentException when the
 * key is missing or its value is null, so any instance they build has a non-null tinValue.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChangeTinPageFragmentArgs(
    val tinValue: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("tinValue", this.tinValue)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("tinValue", this.tinValue)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ChangeTinPageFragmentArgs {
            // The class loader is set before any value is read, so the bundle is unpacked with
            // this class's loader.
            bundle.classLoader = ChangeTinPageFragmentArgs::class.java.classLoader
            val __tinValue : String?
            if (bundle.containsKey("tinValue")) {
                __tinValue = bundle.getString("tinValue")
                if (__tinValue == null) {
                    throw IllegalArgumentException("Argument \"tinValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tinValue\" is missing and does not have an android:defaultValue")
            }
            return ChangeTinPageFragmentArgs(
                tinValue = __tinValue,
            )
        }

        @JvmStatic
        @Suppress("MemberNameEqualsClassName")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangeTinPageFragmentArgs {
            val __tinValue : String?
            if (savedStateHandle.contains("tinValue")) {
                // The indexed get can return null for a stored null, which the next check turns
                // into an exception.
                __tinValue = savedStateHandle["tinValue"]
                if (__tinValue == null) {
                    throw IllegalArgumentException("Argument \"tinValue\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tinValue\" is missing and does not have an android:defaultValue")
            }
            return ChangeTinPageFragmentArgs(
                tinValue = __tinValue,
            )
        }
    }
}
