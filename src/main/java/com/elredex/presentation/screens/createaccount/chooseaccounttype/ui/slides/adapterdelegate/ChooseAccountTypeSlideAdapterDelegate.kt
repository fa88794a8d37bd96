/*
 * Builds a RecyclerView adapter delegate that inflates the account-type card and fills it from a
 * ChooseAccountTypeDataUiModel on each bind. The model's flags and strings decide the card's
 * styling and which badges, description and value rows are visible. A tap on the card reports the
 * bound item's details through the callback given to the factory.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.justmarkets.R
import com.elredex.databinding.ItemChooseAccountTypeBinding

/**
 * The callback receives, in order, the account type id, the platform, "live" or "demo", and the
 * welcome-account flag.
 */
fun chooseAccountTypeAdapterDelegate(
    onAccountTypeClicked: (String, String, String, Boolean) -> Unit
) = adapterDelegateViewBinding<ChooseAccountTypeDataUiModel, ChooseAccountTypeDataUiModel, ItemChooseAccountTypeBinding>(
    viewBinding = { inflater: LayoutInflater, parent: ViewGroup ->
        ItemChooseAccountTypeBinding.inflate(inflater, parent, false)
    },
    block = {
        bind {
            with(binding) {
                // Popular accounts get the highlighted card background, and all others get the
                // default one.
                llDesc.background = ContextCompat.getDrawable(
                    llDesc.context, if (item.isAccountPopular) {
                        R.drawable.bg_account_popular_type_item
                    } else {
                        R.drawable.bg_account_default_type_item
                    }
                )
                with(item) {
                    tvAccountType.text = accountTypeName
                    // Real accounts get a green badge tint, and any other account gets a grey one.
                    tvAccountType.backgroundTintList = if (isRealAccount)
                        ContextCompat.getColorStateList(context, R.color.green_400) else ContextCompat.getColorStateList(context, R.color.grey_500)
                }
                // labelsModel may be null, in which case each label text below is set to null and
                // the view shows nothing.
                tvAccountPopular.text = item.labelsModel?.flagPopularLabel
                tvAccountPopular.isVisible = item.isAccountPopular
                tvAccountSocialTrading.text = item.labelsModel?.flagSpatialTradingLabel
                tvAccountSocialTrading.isVisible = item.isAccountSocialTrading

                tvAccountLimitedOffer.text = item.labelsModel?.flagLimitedOfferLabel
                tvAccountLimitedOffer.isVisible = item.isAccountLimitedOffer
                with(item) {
                    tvAccountDescription.text = accountDescription
                    tvAccountDescription.isVisible = needShowAccountDescription
                }
                tvLeverageLabel.text = item.labelsModel?.leverageLabel
                tvLeverageValue.text = item.leverageValue
                // A row is hidden when its value is empty: a leverageValue of "" hides the whole
                // leverage container, not just the value text.
                clLeverageContainer.isVisible = item.leverageValue.isNotEmpty()
                tvCommissionLabel.text = item.labelsModel?.commissionsLabel
                tvCommissionValue.text = item.commissionValue
                clCommissionContainer.isVisible = item.commissionValue.isNotEmpty()
                tvMinDepositLabel.text = item.labelsModel?.minDepositLabel
                tvMinDepositValue.text = item.minDepositValue
                // Unlike the two rows above, this one is also hidden when the minimum deposit is
                // null.
                clMinDepositContainer.isVisible = !item.minDepositValue.isNullOrEmpty()
                // This is derived once per bind: isRealAccount true gives "live", and false gives
                // "demo".
                val accountTypeLabel = if (item.isRealAccount) "live" else "demo"
                // The listener is replaced on every bind, so a recycled view reports the item it
                // currently shows.
                root.setOnClickListener {
                    onAccountTypeClicked(
                            item.accountTypeId, item.platform, accountTypeLabel, item.isWelcomeAccount)
                }
            }
        }
    }
)
