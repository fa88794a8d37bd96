/*
 * Holds the stub screen's drawable icon and four texts, which keep their defaults until the
 * reducer copies a setup model over them.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import androidx.annotation.DrawableRes
import com.elredex.presentation.base.mvi.State
import com.justmarkets.R

data class VerificationStubScreenState(
    @DrawableRes
    val icon: Int = R.drawable.ic_complete_verification_large,
    val title: String = "",
    val description: String = "",
    val actionButtonLabel: String = "",
    val skipButtonLabel: String = ""
) : State
