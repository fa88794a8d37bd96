package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.domain.model.language.LanguageModel

// Written from ChangeLanguagePageFragment, its only caller (the decompiled app lacks it)
class ChangeLanguagePageDiffUtil : DiffUtil.ItemCallback<LanguageModel>() {

    override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel): Boolean =
        oldItem.languageCode == newItem.languageCode

    override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel): Boolean = oldItem == newItem
}
