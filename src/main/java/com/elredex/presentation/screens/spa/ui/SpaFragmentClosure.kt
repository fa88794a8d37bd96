/*
 * Function object that inflates the SPA screen's FragmentSpaBinding from the LayoutInflater it is
 * given.
 */
package com.elredex.presentation.screens.spa.ui

import android.view.LayoutInflater
import com.elredex.databinding.FragmentSpaBinding

internal object SpaFragmentClosure : Function1<LayoutInflater, FragmentSpaBinding> {

  override fun invoke(inflater: LayoutInflater): FragmentSpaBinding = FragmentSpaBinding.inflate(inflater)

}
