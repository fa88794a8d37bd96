/*
 * Holds the one required additionalScreenType navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "additionalScreenType". The writers choose a
 * Parcelable or Serializable slot by checking the type's class. The readers check the same class,
 * require the key and reject a stored null, so a value written by toBundle or toSavedStateHandle
 * reads back through the matching from method.
 */
package com.elredex.presentation.screens.additionalscreen.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import java.io.Serializable

data class AdditionalScreenFragmentArgs(
    val additionalScreenType: AdditionalScreenType
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, so every call takes the
        // same branch; if AdditionalScreenType is an enum it lands in the Serializable branch,
        // since every Java enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
            result.putParcelable("additionalScreenType", this.additionalScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
            result.putSerializable(
                    "additionalScreenType", this.additionalScreenType as Serializable)
        } else {
            // Reached only when the type is neither Parcelable nor Serializable; nothing is
            // written and the call fails.
            throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same branch choice as toBundle; the cast only changes the static type of the
        // stored value, not the value itself.
        if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
            result.set("additionalScreenType", this.additionalScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
            result.set("additionalScreenType", this.additionalScreenType as Serializable)
        } else {
            throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AdditionalScreenFragmentArgs {
            // The class loader is set before any read so that a Parcelable value of an app class
            // can be unmarshalled from the bundle.
            bundle.setClassLoader(AdditionalScreenFragmentArgs::class.java.classLoader)
            val __additionalScreenType : AdditionalScreenType?
            if (bundle.containsKey("additionalScreenType")) {
                if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
                    // bundle.get is the untyped getter, hence the DEPRECATION suppression; a
                    // stored value of another type fails this cast with ClassCastException.
                    __additionalScreenType = bundle.get("additionalScreenType") as AdditionalScreenType?
                } else {
                    throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case below; for example, putSerializable("additionalScreenType",
                // null) ends in this throw.
                if (__additionalScreenType == null) {
                    throw IllegalArgumentException("Argument \"additionalScreenType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"additionalScreenType\" is missing and does not have an android:defaultValue")
            }
            return AdditionalScreenFragmentArgs(__additionalScreenType)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AdditionalScreenFragmentArgs {
            val __additionalScreenType : AdditionalScreenType?
            if (savedStateHandle.contains("additionalScreenType")) {
                if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
                    // Follows fromBundle with the same missing-key and null-value checks, but
                    // reads through the typed get of SavedStateHandle.
                    __additionalScreenType = savedStateHandle.get<AdditionalScreenType?>("additionalScreenType")
                } else {
                    throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__additionalScreenType == null) {
                    throw IllegalArgumentException("Argument \"additionalScreenType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"additionalScreenType\" is missing and does not have an android:defaultValue")
            }
            return AdditionalScreenFragmentArgs(__additionalScreenType)
        }
    }
}
