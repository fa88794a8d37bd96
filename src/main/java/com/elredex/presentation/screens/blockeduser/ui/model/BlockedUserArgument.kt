/*
 * Bundles three blocked-status flags into a Parcelable value whose parcel code Parcelize
 * generates.
 */
package com.elredex.presentation.screens.blockeduser.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockedUserArgument(
    val isBlocked: Boolean,
    val isBlockedDuplicated: Boolean,
    val isFromSpa: Boolean
) : Parcelable
