/*
 * Drives a registration form with country, email, password, partner code and confirmation
 * checkbox, turning widget events into view-model actions and drawing whatever state comes back.
 * onViewCreated first wires the listeners, then binds the view model to the view lifecycle, then
 * sends OnScreenOpened with the navigation arguments and any saved country result. Each state
 * object reaches renderState, which redraws every block. One-off news reaches renderNews, which
 * handles navigation, messages, the keyboard and refilling the email field. Text watchers echo
 * every edit back as an action, while the continue click reads the current widget values directly.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import coil.load

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountNews
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountState
import com.justmarkets.R

import extensions.bind
import extensions.showError
import extensions.showInfo as showInformation

import com.elredex.databinding.RegistrationAccountBinding

import navigation.getSavedParcelable
import extensions.hideKeyboard
import navigation.navigateSafely as navigateSafe
import navigation.navigateUp

import androidx.core.content.ContextCompat

import listeners.SingleClickListener

import passwordcondition.PasswordConditionUiModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every view access goes through the nullable binding with safe calls, so a render or listener
 * that runs while there is no binding writes nothing and reads empty values.
 */
class RegistrationAccountFragment : BaseFragment<
        RegistrationAccountViewModel,
        RegistrationAccountBinding,
        RegistrationAccountState,
        RegistrationAccountNews>(RegistrationAccountBinding::inflate) {

    /**
     * Injected through Koin's viewModel delegate; every listener below and the bind call in
     * onViewCreated go through this instance.
     */
    override val viewModel: RegistrationAccountViewModel by viewModel()

    /**
     * Its registrationAccountArguments are passed unchanged into OnScreenOpened.
     */
    private val args: RegistrationAccountFragmentArgs by navArgs()

    /**
     * Rewrites every block from the single state on each call, with no comparison against the
     * previous state; only the partner code visibility is checked before changing, in
     * renderPartnerCode.
     */
    override fun renderState(state: RegistrationAccountState) {
        renderToolbar(state.toolbarTitle)
        renderCountry(
            state.countryTitle, state.countryHint, state.country, state.countryErrorText
        )
        renderEmail(
            state.isEmailEnabled, state.emailTitle, state.emailHint, state.emailErrorText
        )
        renderPassword(
            state.passwordTitle,
            state.passwordHint,
            state.passwordErrorText,
            state.passwordConditionUiModel
        )
        renderPartnerCode(
            state.partnerCodeTitle, state.partnerCodeHint,
            state.partnerCodeErrorText, state.isPartnerCodeVisible
        )
        renderContinueButton(
            state.buttonContinueLabel
        )
        renderConfirmationBlock(
            state.confirmationCheckBoxLabel, state.confirmationCheckBoxLabelColorId,
            state.confirmationCheckBoxColorId, state.confirmationDescriptionLabel,
            state.residenceRegistrationLabel, state.confirmationLicenseLabel
        )
        // isContinueClicked is the only input to the loader, so it covers the form while a
        // continue request is in flight.
        renderLoader(state.isContinueClicked)
    }

    override fun renderNews(news: RegistrationAccountNews) {
        when (news) {
            is RegistrationAccountNews.ComeBack -> navigateUp()
            is RegistrationAccountNews.OpenNextScreenAndError -> {
                // If navDirections is null, only the error is shown and the screen stays put.
                showError(news.errorMessage)
                news.navDirections?.let { navigateSafe(it) }
            }
            is RegistrationAccountNews.OpenNextScreen -> news.navDirections?.let { navigateSafe(it) }
            is RegistrationAccountNews.ShowInfo -> showInformation(news.icon, this, news.infoMessage)
            is RegistrationAccountNews.ShowError -> showError(news.errorMessage)
            is RegistrationAccountNews.HideKeyboard -> hideKeyboard()
            is RegistrationAccountNews.SetEmail -> {
                // setText fires the email TextWatcher, so the view model receives this value back,
                // trimmed, as OnEmailChanged.
                binding?.etEmail?.setText(news.email)
            }
        }
    }

    /**
     * Runs before the view model is bound, so every listener exists before the first state or news
     * can arrive.
     */
    private fun setupUi() {
        binding?.apply {
            toolbarRegistrationAccount.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(RegistrationAccountAction.OnBackPressed)
                    }
                })
            }
            // LinkMovementMethod makes the link spans in the Spanned labels set by
            // renderConfirmationBlock respond to taps; without it they would render but not be
            // clickable.
            textRegistrationAccountConfirmationDescription.movementMethod =
                LinkMovementMethod.getInstance()
            textRegistrationAccountConfirmationAdditionDescription.movementMethod =
                LinkMovementMethod.getInstance()
            textRegistrationAccountConfirmationAdditionLicense.movementMethod =
                LinkMovementMethod.getInstance()
            // Values are read from the widgets at click time rather than from state. Email is
            // trimmed, while password and partner code are sent as typed. The partner code
            // layout's visibility is included so the view model can tell whether the field was
            // open. A missing view falls back to an empty string or false.
            tvContinue.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(
                        RegistrationAccountAction.OnContinueClicked(
                            binding?.tvCountry?.text?.toString()
                                .orEmpty(),
                            binding?.etEmail?.text?.toString()?.trim()
                                .orEmpty(),
                            binding?.etPassword?.text?.toString()
                                .orEmpty(),
                            binding?.etPartnerCode?.text?.toString()
                                .orEmpty(),
                            binding?.tilPartnerCodeLayout?.isVisible
                                ?: false,
                            binding?.checkBoxRegistrationAccountConfirmation?.isChecked
                                ?: false,
                        )
                    )
                }
            })
            tvCountry.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(RegistrationAccountAction.OnCountryClicked)
                }
            })
            // afterTextChanged runs for user typing and for programmatic setText alike, so every
            // change reaches the view model with leading and trailing spaces removed.
            etEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        viewModel.obtainAction(RegistrationAccountAction.OnEmailChanged(it.toString().trim()))
                    }
                }
            })
            // The password is passed untrimmed, so spaces count toward its length and conditions.
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        viewModel.obtainAction(RegistrationAccountAction.OnPasswordChanged(it.toString()))
                    }
                }
            })
            llPartnerCodeTitleContainer.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(RegistrationAccountAction.OnPartnerCodeArrowClicked)
                }
            })
            // Trimmed here, but the continue click sends the raw field text, so the two paths can
            // differ when the code has surrounding spaces.
            etPartnerCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        viewModel.obtainAction(RegistrationAccountAction.OnPartnerCodeChanged(it.toString().trim()))
                    }
                }
            })
            // The listener fires for taps and for programmatic isChecked changes, sending the new
            // value each time.
            checkBoxRegistrationAccountConfirmation.setOnCheckedChangeListener { _, isChecked ->
                viewModel.obtainAction(RegistrationAccountAction.OnConfirmationCheckBoxClicked(isChecked))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi must come first: binding may deliver state at once, and the listeners have to be
        // in place before then.
        setupUi()

        // The view lifecycle scope ties delivery of state and news to the view's lifetime, so
        // nothing is rendered after the view is destroyed.
        viewModel.bind(
            viewLifecycleOwner.lifecycleScope,
            this
        )
        // The saved country is looked up under a fixed string key, which must match the key the
        // country result is stored under; otherwise the country arrives as no selection.
        viewModel.obtainAction(
            RegistrationAccountAction.OnScreenOpened(
                args.registrationAccountArguments,
                country = getSavedParcelable(
                    "com.elredex.presentation.authorization.selectcountrypage.ui.SelectCountryPageFragment.FRAGMENT_RESULT_KEY"
                )
            )
        )
    }

    /* **********************************************************************************************
                                        Private methods
     ************************************************************************************************/

    private fun renderToolbar(title: String) {
        binding?.toolbarRegistrationAccount?.textViewTitle?.text = title
    }

    /**
     * A country with a null or empty name leaves the field's current text in place instead of
     * clearing it.
     */
    private fun renderCountry(
        title: String,
        hint: String,
        country: CountryModel?,
        countryErrorText: String
    ) {
        binding?.apply {
            textViewSelectCountry.text = title
            tvCountry.hint = hint
            if (!country?.name.isNullOrEmpty()) {
                tvCountry.setText(country?.name)
            }
            // The flag falls back to ic_default_flag when the image request fails.
            ivCountryFlag.load(country?.imageUrl) {
                error(R.drawable.ic_default_flag)
            }
            // The outline colour follows the error text. "Required" gives a red outline and a
            // visible error line; "" gives a grey outline and removes the error line from layout
            // with GONE.
            tvCountry.background = ContextCompat.getDrawable(
                requireContext(),
                if (countryErrorText.isNotEmpty()) R.drawable.bg_text_view_outline_red_round_8
                else R.drawable.bg_text_view_outline_grey_round_8
            )
            tvCountryError.run {
                text = countryErrorText
                visibility = if (countryErrorText.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun renderEmail(
        isEnabled: Boolean,
        title: String,
        hint: String,
        emailErrorText: String
    ) {
        binding?.apply {
            textViewRegistrationAccountEmail.text = title
            etEmail.hint = hint
            // A disabled field gets a grey_200 fill and an enabled one a transparent fill, so the
            // locked state is visible as well as untappable.
            editTextLayoutRegistrationAccountEmail.boxBackgroundColor = if (isEnabled)
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
            else
                ContextCompat.getColor(requireContext(), R.color.grey_200)
            editTextLayoutRegistrationAccountEmail.isEnabled = isEnabled
            // Error mode is turned off when the text is empty, so no error area is left under the
            // field.
            editTextLayoutRegistrationAccountEmail.isErrorEnabled = emailErrorText.isNotEmpty()
            editTextLayoutRegistrationAccountEmail.error = emailErrorText
        }
    }

    private fun renderPassword(
        title: String,
        hint: String,
        passwordErrorText: String,
        passwordConditionUiModel: PasswordConditionUiModel
    ) {
        binding?.apply {
            textViewRegistrationAccountPassword.text = title
            etPassword.hint = hint
            editTextLayoutRegistrationAccountPassword.isErrorEnabled =
                passwordErrorText.isNotEmpty()
            editTextLayoutRegistrationAccountPassword.error = passwordErrorText
            // The conditions widget receives the error text as well as the model, so it can
            // reflect a failed check alongside the rules.
            registrationPasswordConditions.bind(passwordConditionUiModel, passwordErrorText)
        }
    }

    private fun renderPartnerCode(
        title: String,
        hint: String,
        partnerCodeErrorText: String,
        isPartnerCodeVisible: Boolean
    ) {
        binding?.apply {
            textViewRegistrationAccountPartnerCode.text = title
            etPartnerCode.hint = hint
            tilPartnerCodeLayout.isErrorEnabled =
                partnerCodeErrorText.isNotEmpty()
            tilPartnerCodeLayout.error = partnerCodeErrorText

            // Visibility is changed and the arrow rotated only on an actual change; otherwise
            // every render would replay the rotation even when nothing changed.
            if (tilPartnerCodeLayout.isVisible != isPartnerCodeVisible){
                tilPartnerCodeLayout.isVisible = isPartnerCodeVisible
                animateShowHidePartnerCodeButton(isPartnerCodeVisible)
            }
        }
    }

    private fun renderContinueButton(buttonContinueLabel: String) {
        binding?.tvContinue?.text = buttonContinueLabel
    }

    private fun renderConfirmationBlock(
        confirmationCheckBoxLabel: String,
        confirmationCheckBoxLabelColorId: Int,
        confirmationCheckBoxColorId: Int,
        confirmationDescriptionLabel: Spanned?,
        residenceRegistrationLabel: Spanned?,
        confirmationLicenseLabel: Spanned?
    ) {
        binding?.apply {
            checkBoxRegistrationAccountConfirmation.apply {
                text = confirmationCheckBoxLabel

                // Both ids come from state and must be valid colour resources; an unknown id makes
                // getColorStateList throw instead of falling back.
                setTextColor(
                    ContextCompat.getColorStateList(context, confirmationCheckBoxLabelColorId)
                )
                buttonTintList = ContextCompat.getColorStateList(context, confirmationCheckBoxColorId)
            }
            // Each of the three labels is hidden when it is null or empty, so a missing Spanned
            // takes no space.
            textRegistrationAccountConfirmationDescription.apply {
                text = confirmationDescriptionLabel
                isVisible = confirmationDescriptionLabel.isNullOrEmpty().not()
            }
            textRegistrationAccountConfirmationAdditionDescription.apply {
                text = residenceRegistrationLabel
                isVisible = residenceRegistrationLabel.isNullOrEmpty().not()
            }
            textRegistrationAccountConfirmationAdditionLicense.apply {
                text = confirmationLicenseLabel
                isVisible = confirmationLicenseLabel.isNullOrEmpty().not()
            }
        }
    }

    /**
     * The parameter receives the partner code visibility. When shown, the arrow turns from 0 to
     * 180 degrees; when hidden, it turns from 180 back to 0, pivoting on its own centre.
     */
    private fun animateShowHidePartnerCodeButton(isBottomSheetVisible: Boolean) {
        val fromDegrees = if (isBottomSheetVisible) 0F else 180F
        val toDegrees = if (isBottomSheetVisible) 180F else 0F

        val animation = RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Runs for 200 ms at a constant rate.
        animation.duration = 200
        animation.interpolator = LinearInterpolator()
        // A view animation does not change the view's real rotation, so fillAfter is what keeps
        // the arrow at 180 after opening instead of snapping back to 0.
        animation.fillAfter = true
        binding?.imageViewRegistrationAccountVisibilityPartnerCode?.startAnimation(animation)
    }


}
