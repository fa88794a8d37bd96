/*
 * Packs and unpacks CreatePinFragment's single required createPinType navigation argument, to and
 * from a Bundle or a SavedStateHandle, under the key createPinType. The writers store the
 * Parcelable form when CreatePinType implements Parcelable, otherwise the Serializable form, and
 * throw UnsupportedOperationException if it is neither. The readers throw IllegalArgumentException
 * when the key is absent or holds null, so a built instance always carries a non-null type. The
 * key string must match across all four methods for a round trip to work.
 */
package com.elredex.presentation.screens.createpin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import java.io.Serializable

data class CreatePinFragmentArgs(
    val createPinType: CreatePinType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable; an
        // enum CreatePinType is Serializable through java.lang.Enum and takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.putParcelable("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.putSerializable("createPinType", this.createPinType as Serializable)
        } else {
            throw UnsupportedOperationException(CreatePinType::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same Parcelable-then-Serializable order as toBundle.
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.set("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.set("createPinType", this.createPinType as Serializable)
        } else {
            throw UnsupportedOperationException(CreatePinType::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePinFragmentArgs {
            // Setting the class loader lets the Bundle rebuild app classes, such as a Parcelable
            // CreatePinType, when it unmarshals the value.
            bundle.setClassLoader(CreatePinFragmentArgs::class.java.classLoader)
            val __createPinType : CreatePinType?
            if (bundle.containsKey("createPinType")) {
                if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    // bundle.get returns whatever is stored under the key, so a value of another
                    // type fails this cast with ClassCastException.
                    __createPinType = bundle.get("createPinType") as CreatePinType?
                } else {
                    throw UnsupportedOperationException(CreatePinType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even when null was stored, so a present key still needs this
                // check.
                if (__createPinType == null) {
                    throw IllegalArgumentException("Argument \"createPinType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createPinType\" is missing and does not have an android:defaultValue")
            }
            // Reached only with a non-null value, since every other path throws above.
            return CreatePinFragmentArgs(__createPinType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreatePinFragmentArgs {
            val __createPinType : CreatePinType?
            if (savedStateHandle.contains("createPinType")) {
                if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    __createPinType = savedStateHandle.get<CreatePinType?>("createPinType")
                } else {
                    throw UnsupportedOperationException(CreatePinType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Mirrors the Bundle path: a key that is present with a null value is rejected,
                // just like a missing key.
                if (__createPinType == null) {
                    throw IllegalArgumentException("Argument \"createPinType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createPinType\" is missing and does not have an android:defaultValue")
            }
            return CreatePinFragmentArgs(__createPinType)
        }
    }
}
