/*
 * Holds the one required navigation argument of the blocked-user screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "blockedUserArgument". Writes pick the storage
 * form at run time by checking the argument class: Parcelable first, then Serializable. Reads
 * accept either form and cast back. A missing key or a null value raises IllegalArgumentException.
 * A class that is neither form raises UnsupportedOperationException on every path.
 */
package com.elredex.presentation.screens.blockeduser.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import java.io.Serializable

data class BlockedUserFragmentArgs(
    val blockedUserArgument: BlockedUserArgument
) : NavArgs {
    /**
     * The casts compile for any class, but each one runs only in the branch whose reflective check
     * has just passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A class that implements both interfaces is stored as Parcelable because this check comes
        // first. Enum classes implement Serializable through java.lang.Enum, so they take the
        // second branch.
        if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
            result.putParcelable("blockedUserArgument", this.blockedUserArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
            result.putSerializable("blockedUserArgument", this.blockedUserArgument as Serializable)
        } else {
            throw UnsupportedOperationException(BlockedUserArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Follows the same branch rules as toBundle, but stores the value in a fresh
        // SavedStateHandle.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
            result.set("blockedUserArgument", this.blockedUserArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
            result.set("blockedUserArgument", this.blockedUserArgument as Serializable)
        } else {
            throw UnsupportedOperationException(BlockedUserArgument::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlockedUserFragmentArgs {
            // Lets the bundle unmarshal app-defined classes, which the default class loader may
            // not find.
            bundle.setClassLoader(BlockedUserFragmentArgs::class.java.classLoader)
            val __blockedUserArgument : BlockedUserArgument?
            if (bundle.containsKey("blockedUserArgument")) {
                if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
                    // get returns whichever form toBundle stored, and both cast back to the same
                    // type.
                    __blockedUserArgument =
                        bundle.get("blockedUserArgument") as BlockedUserArgument?
                } else {
                    throw UnsupportedOperationException(BlockedUserArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__blockedUserArgument == null) {
                    throw IllegalArgumentException("Argument \"blockedUserArgument\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"blockedUserArgument\" is missing and does not have an android:defaultValue")
            }
            // Both null cases have already thrown, so the value is non-null here.
            return BlockedUserFragmentArgs(__blockedUserArgument)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BlockedUserFragmentArgs {
            val __blockedUserArgument : BlockedUserArgument?
            if (savedStateHandle.contains("blockedUserArgument")) {
                if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java) ||
                    Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
                    __blockedUserArgument =
                        savedStateHandle.get<BlockedUserArgument?>("blockedUserArgument")
                } else {
                    throw UnsupportedOperationException(BlockedUserArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__blockedUserArgument == null) {
                    throw IllegalArgumentException("Argument \"blockedUserArgument\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"blockedUserArgument\" is missing and does not have an android:defaultValue")
            }
            return BlockedUserFragmentArgs(__blockedUserArgument)
        }
    }
}
