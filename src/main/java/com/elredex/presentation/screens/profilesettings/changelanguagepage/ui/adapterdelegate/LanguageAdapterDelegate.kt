package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.adapterdelegate

import androidx.core.view.isVisible
import com.elredex.databinding.ItemLanguageBinding
import com.elredex.domain.model.language.LanguageModel
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Written from ChangeLanguagePageFragment, its only caller (the decompiled app lacks it)
fun languageAdapterDelegate(onLanguageClicked: (LanguageModel) -> Unit) =
    adapterDelegateViewBinding<LanguageModel, LanguageModel, ItemLanguageBinding>(
        { inflater, parent -> ItemLanguageBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { onLanguageClicked(item) }
        bind {
            binding.tvLanguageName.text = item.languageName
            binding.ivLanguageSelected.isVisible = item.isLanguageSelected
        }
    }
