/*
 * Supplies a RecyclerView adapter delegate for country rows: it inflates the row binding, then
 * each bind loads the flag image, sets the name and forwards row taps to the callback.
 */
package com.elredex.presentation.screens.selectcountrypage.ui.adapterdelegate

import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.domain.model.country.CountryModel
import com.justmarkets.R
import com.elredex.databinding.ItemCountriesBinding

fun countryAdapterDelegate(onCountryClicked: (CountryModel) -> Unit = {}) =
    adapterDelegateViewBinding<CountryModel, CountryModel, ItemCountriesBinding>(
        viewBinding = { layoutInflater, parent ->
            ItemCountriesBinding.inflate(layoutInflater, parent, false)
        },
    ) {
        bind {
            binding.ivIconCountryFlag.load(item.imageUrl) {
                placeholder(R.drawable.ic_default_flag)
            }
            binding.tvNameOfCountry.text = item.name

            // Set anew on each bind, so a recycled row reports the country it now shows.
            binding.root.setOnClickListener { onCountryClicked.invoke(item) }
        }
    }
