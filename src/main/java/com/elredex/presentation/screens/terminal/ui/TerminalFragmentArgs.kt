/*
 * Carries the one required TerminalArgument into the terminal screen in two containers: a Bundle
 * through toBundle and fromBundle, and a SavedStateHandle through toSavedStateHandle and
 * fromSavedStateHandle. Writers and readers must agree on the key "terminalArguments". Readers
 * reject a missing key or a null value with IllegalArgumentException. Every path throws
 * UnsupportedOperationException if TerminalArgument is neither Parcelable nor Serializable.
 */
package com.elredex.presentation.screens.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import java.io.Serializable

/**
 * Build it directly to navigate, or through the companion readers on the receiving side; the
 * argument can never be null.
 */
data class TerminalFragmentArgs(
    val terminalArguments: TerminalArgument
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // TerminalArgument is Parcelable, so this branch is the one taken; the Serializable branch
        // applies only to a type that is Serializable but not Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
            result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
            result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
        } else {
            throw UnsupportedOperationException(TerminalArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
    
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
            // The nullable cast only fits set's signature; the stored value is never null, because
            // the property is non-null.
            result.set("terminalArguments", this.terminalArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
            result.set("terminalArguments", this.terminalArguments as Serializable?)
        } else {
            throw UnsupportedOperationException(TerminalArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TerminalFragmentArgs {
            // The class loader lets the bundle rebuild the app's Parcelable class when the value
            // is read.
            bundle.setClassLoader(TerminalFragmentArgs::class.java.classLoader)
            // There is no default value, so an absent key fails here instead of giving null later.
            if (!bundle.containsKey("terminalArguments")) {
                throw IllegalArgumentException("Required argument \"terminalArguments\" is missing and does not have an android:defaultValue")
            }
            val __terminalArguments : TerminalArgument?
            if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java) || Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
                // The key can be present yet hold null or another type: a wrong type fails this
                // cast with ClassCastException, and null is caught below.
                __terminalArguments = bundle.get("terminalArguments") as TerminalArgument?
            } else {
                throw UnsupportedOperationException(TerminalArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__terminalArguments == null) {
                throw IllegalArgumentException("Argument \"terminalArguments\" is marked as non-null but was passed a null value.")
            }
            return TerminalFragmentArgs(__terminalArguments)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TerminalFragmentArgs {
            if (!savedStateHandle.contains("terminalArguments")) {
                throw IllegalArgumentException("Required argument \"terminalArguments\" is missing and does not have an android:defaultValue")
            }
            val __terminalArguments : TerminalArgument?
            if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java) || Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
                __terminalArguments = savedStateHandle.get<Any?>("terminalArguments") as TerminalArgument?
            } else {
                throw UnsupportedOperationException(TerminalArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__terminalArguments == null) {
                throw IllegalArgumentException("Argument \"terminalArguments\" is marked as non-null but was passed a null value")
            }
            return TerminalFragmentArgs(__terminalArguments)
        }
    }
}
