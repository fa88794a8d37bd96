/*
 * Holds the icon, texts and button labels for the additional screen; every field has a default, so
 * an empty instance shows the identity-document icon with blank texts.
 */
package com.elredex.presentation.screens.additionalscreen.ui.model

import androidx.annotation.DrawableRes
import com.justmarkets.R

data class AdditionalScreenUiModel(
    @DrawableRes val icon: Int = R.drawable.ic_identity_document_large,
    val title: String = "",
    val description: String = "",
    val infoList: String = "",
    val info: String = "",
    val actionButtonLabel: String = "",
    val skipButtonLabel: String = "",
)
