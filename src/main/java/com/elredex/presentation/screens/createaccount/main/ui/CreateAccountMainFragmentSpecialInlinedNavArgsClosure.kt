package com.elredex.presentation.screens.createaccount.main.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment's arguments bundle for navArgs, failing when none were set.
class CreateAccountMainFragmentSpecialInlinedNavArgsClosure(
    val fragment: Fragment
) : Lambda<Bundle>(0), Function0<Bundle> {

    /**
     * This throws when the fragment has no arguments bundle instead of substituting an empty one.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
