/*
 * Carries the two navigation arguments of the repeat-PIN screen, the entered pin and its
 * CreatePinType, and converts them to and from a Bundle or a SavedStateHandle under the keys "pin"
 * and "createPinType". toBundle and toSavedStateHandle write both keys, and fromBundle and
 * fromSavedStateHandle read them back, so the key strings must match on both sides. The type value
 * is stored as Parcelable if CreatePinType implements it, otherwise as Serializable, and any other
 * type fails with UnsupportedOperationException. Reading fails with IllegalArgumentException when
 * a key is absent or holds null, because neither argument has a default.
 */
package com.elredex.presentation.screens.createrepeatpin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import java.io.Serializable

data class CreateRepeatPinFragmentArgs(
    val pin: String,
    val createPinType: CreatePinType
) : NavArgs {
    /**
     * Example: pin "1234" gives a Bundle with "pin" mapped to "1234" and "createPinType" written
     * by whichever branch below matches.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("pin", this.pin)
        // The Parcelable check runs first, so a type that implements both interfaces goes through
        // putParcelable; an enum implements Serializable and takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.putParcelable("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.putSerializable("createPinType", this.createPinType as Serializable)
        } else {
            throw UnsupportedOperationException(CreatePinType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("pin", this.pin)
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.set("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
            result.set("createPinType", this.createPinType as Serializable)
        } else {
            throw UnsupportedOperationException(CreatePinType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateRepeatPinFragmentArgs {
            // Setting the class loader lets the Bundle resolve CreatePinType's class when it
            // unparcels the stored value.
            bundle.classLoader = CreateRepeatPinFragmentArgs::class.java.classLoader
            val pin: String?
            if (bundle.containsKey("pin")) {
                pin = bundle.getString("pin")
                if (pin == null) {
                    throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }

            val createPinType: CreatePinType?
            if (bundle.containsKey("createPinType")) {
                // The type check is repeated on read, so an unsupported type fails with the same
                // message before the cast is tried.
                if (!Parcelable::class.java.isAssignableFrom(CreatePinType::class.java) && !Serializable::class.java.isAssignableFrom(
                        CreatePinType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        CreatePinType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A value of some other type under this key makes the cast throw
                // ClassCastException rather than the IllegalArgumentException below.
                createPinType = bundle.get("createPinType") as CreatePinType?
                if (createPinType == null) {
                    throw IllegalArgumentException("Argument \"createPinType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createPinType\" is missing and does not have an android:defaultValue")
            }

            return CreateRepeatPinFragmentArgs(pin, createPinType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateRepeatPinFragmentArgs {
            // Applies the same presence and null rules as fromBundle, but reads from a
            // SavedStateHandle, which needs no class loader step.
            val pin: String?
            if (savedStateHandle.contains("pin")) {
                pin = savedStateHandle.get<String>("pin")
                if (pin == null) {
                    throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }

            val createPinType: CreatePinType
            if (savedStateHandle.contains("createPinType")) {
                if (!Parcelable::class.java.isAssignableFrom(CreatePinType::class.java) && !Serializable::class.java.isAssignableFrom(
                        CreatePinType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        CreatePinType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The elvis operator turns a stored null into IllegalArgumentException, so the
                // value is non-null from here on.
                createPinType = savedStateHandle.get<CreatePinType>("createPinType")
                    ?: throw IllegalArgumentException("Argument \"createPinType\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"createPinType\" is missing and does not have an android:defaultValue")
            }

            return CreateRepeatPinFragmentArgs(pin, createPinType)
        }
    }
}
