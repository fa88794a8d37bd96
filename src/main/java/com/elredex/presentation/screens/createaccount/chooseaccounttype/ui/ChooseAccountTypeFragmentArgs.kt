/*
 * Carries the single required ChooseAccountType value for the choose-account-type screen and moves
 * it into and out of a Bundle or a SavedStateHandle under the key "chooseAccountType". Writing
 * uses putParcelable when the declared type is Parcelable, otherwise putSerializable when it is
 * Serializable, and throws UnsupportedOperationException for any other type. Reading checks in
 * turn that the key is present, that the type is one of those two, and that the stored value is
 * non-null. Each reader uses the same key as its matching writer, so toBundle pairs with
 * fromBundle and toSavedStateHandle pairs with fromSavedStateHandle.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import java.io.Serializable

data class ChooseAccountTypeFragmentArgs(
    val chooseAccountType: ChooseAccountType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not on the runtime value, so every instance takes the
        // same branch. Parcelable is checked first, so a type that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
            result.putParcelable("chooseAccountType", this.chooseAccountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
            result.putSerializable("chooseAccountType", this.chooseAccountType as Serializable)
        } else {
            // Java enums are Serializable, so an enum type takes the branch above. This throw is
            // reached only when ChooseAccountType implements neither interface.
            throw UnsupportedOperationException(
                ChooseAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
            // set stores the value under the same key that toBundle uses, so fromSavedStateHandle
            // finds it there.
            result.set("chooseAccountType", this.chooseAccountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
            result.set("chooseAccountType", this.chooseAccountType as Serializable)
        } else {
            throw UnsupportedOperationException(
                ChooseAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseAccountTypeFragmentArgs {
            // The class loader is set before any read, so the stored Parcelable or Serializable
            // value can be resolved to ChooseAccountType's class when the bundle is unpacked.
            bundle.classLoader = ChooseAccountTypeFragmentArgs::class.java.classLoader
            if (bundle.containsKey("chooseAccountType")) {
                if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)
                ) {
                    // The cast targets the nullable type, so a stored null reaches the elvis and
                    // gives IllegalArgumentException rather than a cast failure. A value of some
                    // other class would still fail the cast with ClassCastException.
                    val chooseAccountType =
                        bundle.get("chooseAccountType") as ChooseAccountType?
                            ?: throw IllegalArgumentException("Argument \"chooseAccountType\" is marked as non-null but was passed a null value.")
                    return ChooseAccountTypeFragmentArgs(chooseAccountType)
                } else {
                    throw UnsupportedOperationException(
                        ChooseAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key is an error because the argument has no default. A key that is
                // present but holds null gets the different message above.
                throw IllegalArgumentException("Required argument \"chooseAccountType\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseAccountTypeFragmentArgs {
            // Same checks as fromBundle, in the same order, but with no class-loader step.
            if (savedStateHandle.contains("chooseAccountType")) {
                if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)
                ) {
                    val chooseAccountType = savedStateHandle.get<ChooseAccountType?>("chooseAccountType")
                        ?: throw IllegalArgumentException("Argument \"chooseAccountType\" is marked as non-null but was passed a null value")
                    return ChooseAccountTypeFragmentArgs(chooseAccountType)
                } else {
                    throw UnsupportedOperationException(
                        ChooseAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"chooseAccountType\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
