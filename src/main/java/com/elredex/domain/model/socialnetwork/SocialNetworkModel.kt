/*
 * Records, as a Parcelable value, whether Facebook and Google are linked.
 */
package com.elredex.domain.model.socialnetwork

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialNetworkModel(
    val isFacebookLinked: Boolean,
    val isGoogleLinked: Boolean
) : Parcelable
