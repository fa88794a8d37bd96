/*
 * Holds one required Boolean navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "needShowRaF". Both ways of writing always store the key, so
 * reading back gives an equal instance. Both ways of reading throw IllegalArgumentException when
 * the key is absent, because the argument has no default value.
 */
package com.elredex.presentation.screens.bonuses.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation args for Bonuses screen.
 */
data class BonusesFragmentArgs(
    val needShowRaF: Boolean
) : NavArgs {

    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("needShowRaF", this.needShowRaF)
        return result
    }

    @Suppress("DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["needShowRaF"] = this.needShowRaF
        return result
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonusesFragmentArgs {
            bundle.setClassLoader(BonusesFragmentArgs::class.java.classLoader)
            // The key is checked explicitly because getBoolean returns false for a missing key,
            // which would look the same as a real false.
            if (bundle.containsKey("needShowRaF")) {
                val needShowRaF: Boolean = bundle.getBoolean("needShowRaF")
                return BonusesFragmentArgs(needShowRaF)
            } else {
                throw IllegalArgumentException("Required argument \"needShowRaF\" is missing and does" + " not have an android:defaultValue")
            }
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BonusesFragmentArgs {
            if (savedStateHandle.contains("needShowRaF")) {
                val needShowRaF: Boolean? = savedStateHandle["needShowRaF"]
                // A key that is present but holds null is rejected, because the field is a
                // non-null Boolean.
                if (needShowRaF == null) {
                    throw IllegalArgumentException("Argument \"needShowRaF\" of type boolean does" + " not support null values")
                }
                return BonusesFragmentArgs(needShowRaF)
            } else {
                throw IllegalArgumentException("Required argument \"needShowRaF\" is missing and does" + " not have an android:defaultValue")
            }
        }
    }
}
