/*
 * Display content for the stub screen, defaulting to empty texts and a large identity document
 * icon resource.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui.model

import com.justmarkets.R

data class VerificationStubScreenUiModel(
    val icon: Int = R.drawable.ic_identity_document_large,
    val title: String = "",
    val description: String = "",
    val actionButtonLabel: String = "",
    val skipButtonLabel: String = ""
)
