package com.elredex.presentation.screens.authorization.registrationaccount.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

// Supplies the fragment's arguments and fails when none were set.
class RegistrationAccountFragmentSpecialInlinedNavArgsClosure(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        val bundle = fragment.arguments
        // Throws IllegalStateException when the fragment was created without arguments.
        checkNotNull(bundle) { "Fragment ${fragment} has null arguments" }
        return bundle
    }
}
