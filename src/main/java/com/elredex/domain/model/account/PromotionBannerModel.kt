/*
 * Banner data made Parcelable through @Parcelize, so it can travel in a Bundle; actionEndpoint may
 * be null.
 */
package com.elredex.domain.model.account

import android.os.Parcelable
import com.elredex.domain.model.spa.SpaEndpointType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionBannerModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String,
    val actionEndpoint: SpaEndpointType?,
    val buttonLabel: String
): Parcelable
