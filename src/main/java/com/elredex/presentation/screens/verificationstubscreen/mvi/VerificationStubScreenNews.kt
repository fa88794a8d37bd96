/*
 * Lists one-off events for the verification stub screen: navigating with optional NavDirections,
 * or going back.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class VerificationStubScreenNews : News {
    /**
     * navDirections defaults to null, so OpenScreen() can be built without a destination.
     */
    data class OpenScreen(val navDirections: NavDirections? = null) : VerificationStubScreenNews()
    object ComeBack : VerificationStubScreenNews()
}
