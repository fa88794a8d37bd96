/*
 * Wraps FragmentCreateAccountMainBinding.inflate as a one-argument function, so code expecting a
 * LayoutInflater-to-binding function can inflate this screen's view binding.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import android.view.LayoutInflater
import com.elredex.databinding.FragmentCreateAccountMainBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to FragmentCreateAccountMainBinding.inflate used to create the screen's view binding.
internal object CreateAccountMainFragmentClosure :
    FunctionReferenceImpl(
        1,
        FragmentCreateAccountMainBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;)Lcom/elredex/databinding/FragmentCreateAccountMainBinding;",
        0
    ), Function1<LayoutInflater, FragmentCreateAccountMainBinding> {

    /**
     * Calls the single-argument inflate, which matches the arity 1 and the signature string given
     * to the super constructor. These must be changed together.
     */
    override fun invoke(layoutInflater: LayoutInflater): FragmentCreateAccountMainBinding = FragmentCreateAccountMainBinding.inflate(layoutInflater)
}
