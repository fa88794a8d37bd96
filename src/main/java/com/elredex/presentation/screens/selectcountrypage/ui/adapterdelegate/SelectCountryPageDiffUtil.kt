/*
 * Lets DiffUtil compare CountryModel lists, with both checks resting on equals.
 */
package com.elredex.presentation.screens.selectcountrypage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.domain.model.country.CountryModel

class SelectCountryPageDiffUtil : DiffUtil.ItemCallback<CountryModel>() {

    /**
     * Identity is full equality, so a country whose equals differs is removed and re-added rather
     * than updated in place.
     */
    override fun areItemsTheSame(oldItem: CountryModel, newItem: CountryModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CountryModel, newItem: CountryModel): Boolean {
        return oldItem == newItem
    }
}
