package com.elredex.presentation.screens.authorization.registrationaccount.ui

import android.view.LayoutInflater
import com.elredex.databinding.RegistrationAccountBinding

// Inflates the registration account screen's view binding.
internal object RegistrationAccountFragmentClosure : (LayoutInflater) -> RegistrationAccountBinding by RegistrationAccountBinding::inflate
