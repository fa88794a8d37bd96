/*
 * Shows the personal data screen as four cards (personal data, place of residence, contact
 * information, identification), and sends every user input to the view model as a
 * PersonalDataAction. The view model pushes back state, which is drawn field by field, and news,
 * which triggers one-time effects such as navigation, messages or stopping the refresh spinner.
 * Each view access goes through the nullable binding, so calls made while no view exists change
 * nothing.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui

import android.os.Bundle
import android.view.View
import extensions.showError
import extensions.showInfo
import app.extensions.showSkeleton
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataState
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.ContactInformationBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.IdentificationBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.PersonalDataBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.PlaceOfResidenceBlockUiModel
import com.justmarkets.R
import com.elredex.databinding.FragmentPersonalDataBinding
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.lifecycleScope
import listeners.SingleClickListener

class PersonalDataFragment : BaseFragment<
        PersonalDataViewModel,
        FragmentPersonalDataBinding,
        PersonalDataState,
        PersonalDataNews>
    (FragmentPersonalDataBinding::inflate) {

    override val viewModel: PersonalDataViewModel by viewModel()

    /**
     * Listeners are attached first, then the view model is bound, and only after that is
     * OnScreenOpened sent. The scope passed to bind belongs to the view lifecycle, so any
     * coroutines it runs are cancelled when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(PersonalDataAction.OnScreenOpened)
    }

    /**
     * Every state rewrites all the texts and both loading indicators, so a field left at its
     * default clears whatever was shown there before.
     */
    override fun renderState(state: PersonalDataState) {
        renderToolbar(state.toolbarTitle)
        renderBlockPersonalData(state.blockPersonalData)
        renderBlockPlaceOfResidence(state.blockPlaceOfResidence)
        renderBlockContactInformation(state.blockContactInformation)
        renderBlockIdentification(state.blockIdentification)
        renderSkeleton(state.isLoadingSkeleton)
        renderLoader(state.isLoadingLoader)
    }

    /**
     * ShowInfo and ShowError stop the refresh spinner before showing their message, so a refresh
     * that ends in a message does not leave the spinner running. OpenNextScreen with null
     * navDirections does nothing.
     */
    override fun renderNews(new: PersonalDataNews) {
        when (new) {
            is PersonalDataNews.ComeBack -> navigateUp()
            is PersonalDataNews.OpenNextScreen -> new.navDirections?.run { navigateSafely(this) }
            is PersonalDataNews.ShowInfo -> {
                hideSwipeRefreshLoader()
                showInfo(new.icon, this, new.infoMessage)
            }
            is PersonalDataNews.ShowError -> {
                hideSwipeRefreshLoader()
                showError(new.errorMessage)
            }
            is PersonalDataNews.HideSwipeRefreshLoader -> hideSwipeRefreshLoader()
        }
    }

    /**
     * Back, refresh and edit are not handled here directly; each one only sends an action, and any
     * navigation happens later when news arrives.
     */
    private fun setupUi() = binding?.run {
        toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PersonalDataAction.OnBackPressed)
                }
            })
        }
        swipeRefreshPersonalData.apply {
            setColorSchemeResources(R.color.blue_400)
            // The spinner that the swipe turns on stays visible until news of type
            // HideSwipeRefreshLoader, ShowInfo or ShowError calls hideSwipeRefreshLoader.
            setOnRefreshListener {
                viewModel.obtainAction(PersonalDataAction.OnSwipeRefreshUsed)
            }
        }
        // The click listener is set on the edit button's container, while the label text is
        // written to btnEdit in the render methods. The personal data card gets no edit listener.
        placeOfResidenceContent.clEditButtonContainer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PersonalDataAction.OnEditPlaceOfResidenceClicked)
            }
        })
        contactInformationContent.clEditButtonContainer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PersonalDataAction.OnEditContactInformationClicked)
            }
        })
        identificationContent.clEditButtonContainer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PersonalDataAction.OnEditIdentificationClicked)
            }
        })
    }

    private fun renderToolbar(title: String) {
        binding?.let { it.toolbar.tvTitle.text = title }
    }

    /**
     * Each card has its own list of skeleton placeholder views, passed to showSkeleton together
     * with that card's root container and the same flag, so all four cards switch between skeleton
     * and content together.
     */
    private fun renderSkeleton(isLoading: Boolean) {
        binding?.let {
            with(it.skeleton) {
                // This list has no edit button placeholder, unlike the other three, because the
                // personal data card has no edit button.
                listOf(
                    tvPersonalDataBlockTitle,
                    tvPersonalDataFirstNameTitle,
                    tvPersonalDataFirstNameValue,
                    tvPersonalDataLastNameTitle,
                    tvPersonalDataLastNameValue,
                    tvPersonalDataDateOfBirthTitle,
                    tvPersonalDataDateOfBirthValue,
                    tvPersonalDataCitizenshipTitle,
                    tvPersonalDataCitizenshipValue,
                ).showSkeleton(it.personalDataContent.clRootContainer, isLoading)
                listOf(
                    tvPlaceOfResidenceBlockTitle,
                    tvPlaceOfResidenceEditButton,
                    tvPlaceOfResidenceCountryTitle,
                    tvPlaceOfResidenceCountryValue,
                    tvPlaceOfResidenceCityTitle,
                    tvPlaceOfResidenceCityValue,
                    tvPlaceOfResidenceAddressTitle,
                    tvPlaceOfResidenceAddressValue,
                ).showSkeleton(it.placeOfResidenceContent.clRootContainer, isLoading)
                listOf(
                    tvContactInformationBlockTitle,
                    tvContactInformationEditButton,
                    tvContactInformationEmailTitle,
                    tvContactInformationEmailValue,
                    tvContactInformationPhoneTitle,
                    tvContactInformationPhoneValue,
                ).showSkeleton(it.contactInformationContent.clRootContainer, isLoading)
                listOf(
                    tvIdentificationBlockTitle,
                    tvIdentificationEditButton,
                    tvIdentificationTinTitle,
                    tvIdentificationTinValue,
                ).showSkeleton(it.identificationContent.clRootContainer, isLoading)
            }
        }
    }

    /**
     * Labels and values come from the block model as given; this method writes them as they are
     * and applies no formatting.
     */
    private fun renderBlockPersonalData(blockUi: PersonalDataBlockUiModel) {
        binding?.let {
            with(it.personalDataContent) {
                tvTitle.text = blockUi.blockTitle
                tvFirstNameTitle.text = blockUi.firstNameLabel
                tvFirstNameValue.text = blockUi.firstNameValue
                tvLastNameTitle.text = blockUi.lastNameLabel
                tvLastNameValue.text = blockUi.lastNameValue
                tvDateOfBirthTitle.text = blockUi.dateOfBirthLabel
                tvDateOfBirthValue.text = blockUi.dateOfBirthValue
                tvCitizenshipTitle.text = blockUi.citizenshipLabel
                tvCitizenshipValue.text = blockUi.citizenshipValue
            }
        }
    }

    private fun renderBlockPlaceOfResidence(blockUi: PlaceOfResidenceBlockUiModel) {
        binding?.let {
            with(it.placeOfResidenceContent) {
                tvTitle.text = blockUi.blockTitle
                btnEdit.text = blockUi.editButtonLabel
                tvCountryTitle.text = blockUi.countryLabel
                tvCountryValue.text = blockUi.countryValue
                tvCityTitle.text = blockUi.cityLabel
                tvCityValue.text = blockUi.cityValue
                tvAddressTitle.text = blockUi.addressLabel
                tvAddressValue.text = blockUi.addressValue
            }
        }
    }

    private fun renderBlockContactInformation(blockUi: ContactInformationBlockUiModel) {
        binding?.let {
            with(it.contactInformationContent) {
                tvTitle.text = blockUi.blockTitle
                btnEdit.text = blockUi.editButtonLabel
                tvEmailTitle.text = blockUi.emailLabel
                tvEmailValue.text = blockUi.emailValue
                tvPhoneTitle.text = blockUi.phoneLabel
                tvPhoneValue.text = blockUi.phoneValue
            }
        }
    }

    private fun renderBlockIdentification(blockUi: IdentificationBlockUiModel) {
        binding?.let {
            with(it.identificationContent) {
                tvTitle.text = blockUi.blockTitle
                btnEdit.text = blockUi.editButtonLabel
                tvTinTitle.text = blockUi.tinLabel
                tvTinValue.text = blockUi.tinValue
            }
        }
    }

    /**
     * Setting isRefreshing to false when no refresh is running has no visible effect, so this is
     * called on every error and info message.
     */
    private fun hideSwipeRefreshLoader() {
        binding?.swipeRefreshPersonalData?.isRefreshing = false
    }
}
