/*
 * Carries one required navigation argument, a LinkSocialNetworkPageArguments object, into and out
 * of a Bundle or a SavedStateHandle under the key "linkSocialNetworkPageArguments". toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back, so
 * that key string must stay identical in all four. Every path tests the declared class for
 * Parcelable first, then Serializable, and throws UnsupportedOperationException if it is neither.
 * Reading also fails, with IllegalArgumentException, when the key is absent or holds null, so a
 * round trip works only for a non-null value written under that key.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import java.io.Serializable

data class LinkSocialNetworkPageFragmentArgs(
    val linkSocialNetworkPageArguments: LinkSocialNetworkPageArguments
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the declared class rather than the runtime instance, so every call
        // takes the same branch; a type implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
            result.putParcelable("linkSocialNetworkPageArguments", this.linkSocialNetworkPageArguments as Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
            result.putSerializable("linkSocialNetworkPageArguments", this.linkSocialNetworkPageArguments as Serializable)
        } else
        {
            // The exception is thrown before anything is stored, so the caller never receives a
            // partly filled Bundle.
            throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * This mirrors toBundle, with the same branch order and key, so that fromSavedStateHandle can
     * read the value back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
            result.set("linkSocialNetworkPageArguments",
                    this.linkSocialNetworkPageArguments as Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
            result.set("linkSocialNetworkPageArguments", this.linkSocialNetworkPageArguments as
                    Serializable)
        } else
        {
            throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkSocialNetworkPageFragmentArgs {
            // The class loader is set before get so the Bundle can unparcel the app's own argument
            // class; without it, unmarshalling the Parcelable can fail to find that class.
            bundle.setClassLoader(LinkSocialNetworkPageFragmentArgs::class.java.classLoader)
            val __linkSocialNetworkPageArguments : LinkSocialNetworkPageArguments?
            if (bundle.containsKey("linkSocialNetworkPageArguments")) {
                // This check guards the cast below: a class that is neither Parcelable nor
                // Serializable could not have been stored by toBundle.
                if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)
                        ||
                        Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java))
                        {
                    // bundle.get returns Any?, and the cast targets a nullable type, so a stored
                    // null passes the cast and is rejected just below. A value of another type
                    // throws ClassCastException here instead.
                    __linkSocialNetworkPageArguments =
                            bundle.get("linkSocialNetworkPageArguments") as LinkSocialNetworkPageArguments?
                    if (__linkSocialNetworkPageArguments == null) {
                        throw IllegalArgumentException("Argument \"linkSocialNetworkPageArguments\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a present key holding null are reported as separate errors:
                // this branch covers the missing key, and the check above covers the null.
                throw IllegalArgumentException("Required argument \"linkSocialNetworkPageArguments\" is missing and does not have an android:defaultValue")
            }
            return LinkSocialNetworkPageFragmentArgs(__linkSocialNetworkPageArguments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LinkSocialNetworkPageFragmentArgs {
            // The steps match fromBundle, except that no class loader is set; the typed get casts
            // the stored value to LinkSocialNetworkPageArguments?.
            val __linkSocialNetworkPageArguments : LinkSocialNetworkPageArguments?
            if (savedStateHandle.contains("linkSocialNetworkPageArguments")) {
                if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)
                        ||
                        Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java))
                        {
                    __linkSocialNetworkPageArguments =
                            savedStateHandle.get<LinkSocialNetworkPageArguments?>("linkSocialNetworkPageArguments")
                    if (__linkSocialNetworkPageArguments == null) {
                        throw IllegalArgumentException("Argument \"linkSocialNetworkPageArguments\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"linkSocialNetworkPageArguments\" is missing and does not have an android:defaultValue")
            }
            return LinkSocialNetworkPageFragmentArgs(__linkSocialNetworkPageArguments)
        }
    }
}
