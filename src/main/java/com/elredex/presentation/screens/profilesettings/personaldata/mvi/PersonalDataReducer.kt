/*
 * Turns personal-data screen actions into a new screen state and a one-shot news event such as
 * navigation or an error message. reduce returns a Pair in which a null state means the current
 * state is kept and a null news means nothing is emitted. OnScreenOpened fills in only the label
 * texts and turns on the loading skeleton. OnGettingUserSuccess fills in the values and stores the
 * user in a mutable field. OnEditIdentificationClicked later reads that field to pass the TIN
 * onward, while the residence and contact edits build their navigation through openSpaScreen.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.ErrorNetworkConnection
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnBackPressed
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnEditContactInformationClicked
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnEditIdentificationClicked
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnEditPlaceOfResidenceClicked
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnGettingUserFailure
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnGettingUserSuccess
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnScreenOpened
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnUpdateUserDataFailure
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews.ComeBack
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews.HideSwipeRefreshLoader
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews.OpenNextScreen
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews.ShowError
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews.ShowInfo
import com.elredex.presentation.screens.profilesettings.personaldata.ui.PersonalDataFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.R
import labels.LabelHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PersonalDataReducer(
  private val labelHelper: LabelHelper
) : Reducer<PersonalDataState, PersonalDataAction, PersonalDataNews> {

  /**
   * Set only by OnGettingUserSuccess, including to null when that action carries no user. Until
   * then it is null, so OnEditIdentificationClicked passes an empty TIN.
   */
  var user: UserModel? = null

  override suspend fun reduce(
    state: PersonalDataState,
    action: PersonalDataAction
  ): Pair<PersonalDataState?, PersonalDataNews?> {
    // run lets each branch read blockPersonalData and the other blocks of the incoming state
    // without a prefix.
    state.run {
      when (action) {
        is OnScreenOpened -> {
          val toolbarTitle = labelHelper.getLabel("mobile.personal_data.toolbar_title")

          // The copies replace only the label fields, so any values loaded earlier stay in place
          // while the skeleton is shown again.
          val blockPersonalDataUiModel = blockPersonalData.copy(
            blockTitle = labelHelper.getLabel("mobile.personal_data.block_personal_data.block_title"),
            firstNameLabel = labelHelper.getLabel("mobile.personal_data.block_personal_data.first_name_label"),
            lastNameLabel = labelHelper.getLabel("mobile.personal_data.block_personal_data.last_name_label"),
            dateOfBirthLabel = labelHelper.getLabel("mobile.personal_data.block_personal_data.date_of_birth_label"),
            citizenshipLabel = labelHelper.getLabel("mobile.personal_data.block_personal_data.citizenship_label")
          )

          // Every editable block reads the same edit_button_label key, so they all show the same
          // button text.
          val blockPlaceOfResidenceUiModel = blockPlaceOfResidence.copy(
            blockTitle = labelHelper.getLabel("mobile.personal_data.block_place_of_residence.block_title"),
            editButtonLabel = labelHelper.getLabel("mobile.personal_data.edit_button_label"),
            countryLabel = labelHelper.getLabel("mobile.personal_data.block_place_of_residence.country_label"),
            cityLabel = labelHelper.getLabel("mobile.personal_data.block_place_of_residence.city_label"),
            addressLabel = labelHelper.getLabel("mobile.personal_data.block_place_of_residence.address_label")
          )

          val blockContactInformationUiModel = blockContactInformation.copy(
            blockTitle = labelHelper.getLabel("mobile.personal_data.block_contact_information.block_title"),
            editButtonLabel = labelHelper.getLabel("mobile.personal_data.edit_button_label"),
            emailLabel = labelHelper.getLabel("mobile.personal_data.block_contact_information.email_label"),
            phoneLabel = labelHelper.getLabel("mobile.personal_data.block_contact_information.phone_label")
          )

          val blockIdentificationUiModel = blockIdentification.copy(
            blockTitle = labelHelper.getLabel("mobile.personal_data.block_identification.block_title"),
            editButtonLabel = labelHelper.getLabel("mobile.personal_data.edit_button_label"),
            tinLabel = labelHelper.getLabel("mobile.personal_data.block_identification.tin_label")
          )

          // isLoadingSkeleton stays true until OnGettingUserFailure, or OnGettingUserSuccess with
          // a non-null user, sets it back to false.
          return Pair(
            state.copy(
              toolbarTitle = toolbarTitle,
              blockPersonalData = blockPersonalDataUiModel,
              blockPlaceOfResidence = blockPlaceOfResidenceUiModel,
              blockContactInformation = blockContactInformationUiModel,
              blockIdentification = blockIdentificationUiModel,
              isLoadingSkeleton = true
            ),
            null
          )
        }

        is OnEditPlaceOfResidenceClicked -> {
          // Editing does not change the screen's state; the branch only emits a navigation event
          // to the SPA screen built for this endpoint.
          val navModel = openSpaScreen(SpaEndpointType.SPA_CHANGE_RESIDENCE)
          return Pair(null, navModel)
        }

        is OnEditContactInformationClicked -> {
          val navModel = openSpaScreen(SpaEndpointType.SPA_CHANGE_CONTACT_INFO)
          return Pair(null, navModel)
        }

        is OnEditIdentificationClicked -> {
          // With no stored user or no TIN, an empty string is passed to the change-TIN screen
          // rather than null.
          val data = user?.tin.orEmpty()
          val direction = PersonalDataFragmentDirections.personalDataToChangeTINPage(data)
          return Pair(null, OpenNextScreen(direction))
        }

        is OnBackPressed -> return Pair(null, ComeBack)

        is OnGettingUserSuccess -> {
          // The user is stored before the null check, so a success carrying null also clears the
          // stored user.
          this@PersonalDataReducer.user = action.user
          // When action.user is null, updateState is null, and the state and skeleton stay as they
          // were. HideSwipeRefreshLoader is still emitted.
          val updateState = action.user?.let { user ->
            val blockPersonalDataUiModel = blockPersonalData.copy(
              firstNameValue = user.firstName.ifEmpty { "--" },
              lastNameValue = user.lastName.ifEmpty { "--" },
              // Birthday comes as yyyy-MM-dd and is shown as dd/MM/yyyy; unparsable values become empty
              dateOfBirthValue = user.birthday.runCatching {
                // Example: "1990-03-07" is parsed as midnight UTC and formatted as "07/03/1990".
                // Using UTC on both sides keeps the device time zone from shifting the day.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("UTC")
                // A string that cannot be parsed throws, and runCatching then turns it into "" and
                // then "--". If parse returns null instead, time 0 would format as "01/01/1970".
                val timeInMillis = (format.parse(this)?.time ?: 0)
                val formater = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                formater.timeZone = TimeZone.getTimeZone("UTC")
                formater.format(timeInMillis)
              }.getOrDefault("").ifEmpty { "--" },
              citizenshipValue = user.citizenship.ifEmpty { "--" }
            )

            // Any empty value in these blocks is shown as "--" rather than a blank field.
            val blockPlaceOfResidenceUiModel = blockPlaceOfResidence.copy(
              countryValue = user.country.name.ifEmpty { "--" },
              cityValue = user.city.ifEmpty { "--" },
              addressValue = user.address.ifEmpty { "--" }
            )

            val blockContactInformationUiModel = blockContactInformation.copy(
              emailValue = user.email.ifEmpty { "--" },
              phoneValue = user.phone.ifEmpty { "--" }
            )

            val blockIdentificationUiModel = blockIdentification.copy(
              tinValue = user.tin.ifEmpty { "--" }
            )

            state.copy(
              blockPersonalData = blockPersonalDataUiModel,
              blockPlaceOfResidence = blockPlaceOfResidenceUiModel,
              blockContactInformation = blockContactInformationUiModel,
              blockIdentification = blockIdentificationUiModel,
              isLoadingSkeleton = false
            )
          }

          // The swipe-refresh loader is hidden after every success, whatever the user value.
          return Pair(updateState, HideSwipeRefreshLoader)
        }

        is OnGettingUserFailure -> {
          // A failed load clears the skeleton but keeps any values already shown, and reports the
          // generic error label.
          val updateState = state.copy(isLoadingSkeleton = false)
          val message = labelHelper.getLabel("mobile.error.default")
          return Pair(updateState, ShowError(message))
        }

        is OnUpdateUserDataFailure -> {
          // The error text from the action is preferred; the generic label is used only when that
          // text is empty. The state is left unchanged.
          val message = action.errorMessage.ifEmpty {
            labelHelper.getLabel("mobile.error.default")
          }
          return Pair(null, ShowError(message))
        }

        is ErrorNetworkConnection -> {
          // Only isLoadingLoader is cleared here, not isLoadingSkeleton, so a skeleton that is
          // showing stays visible under the network message.
          val updateState = state.copy(isLoadingLoader = false)
          val message = labelHelper.getLabel("mobile.error.network")
          // ShowInfo pairs the network-error drawable with the localized message.
          return Pair(
            updateState,
            ShowInfo(R.drawable.ic_network_error, message)
          )
        }

        else -> return Pair(null, null)
      }
    }
  }

  private suspend fun openSpaScreen(spaEndpointType: SpaEndpointType): PersonalDataNews {
    // Each endpoint type supplies its own label key, so the SPA screen's toolbar title follows the
    // chosen endpoint.
    val toolbarTitle = labelHelper.getLabel(spaEndpointType.getSpaTitleLabelKey())
    val spaArgument = SpaArgument(toolbarTitle, spaEndpointType)
    val direction = PersonalDataFragmentDirections.personalDataToSpa(spaArgument)
    // The result is a news event for the screen to navigate with; no state changes here.
    return OpenNextScreen(direction)
  }

}
