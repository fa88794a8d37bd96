/*
 * Holds the immutable snapshot of the personal data screen that the store produces and the
 * fragment draws in full on each update: a toolbar title, four block models and two loading flags.
 * A fresh instance has an empty title, default block models and both flags false.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.ContactInformationBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.IdentificationBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.PersonalDataBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.PlaceOfResidenceBlockUiModel

/**
 * Each block field maps to one card on screen, and the two flags are separate, so the skeleton and
 * the loader are shown or hidden independently of each other.
 */
data class PersonalDataState(
    val toolbarTitle: String = String(),
    val blockPersonalData: PersonalDataBlockUiModel = PersonalDataBlockUiModel(),
    val blockPlaceOfResidence: PlaceOfResidenceBlockUiModel = PlaceOfResidenceBlockUiModel(),
    val blockContactInformation: ContactInformationBlockUiModel = ContactInformationBlockUiModel(),
    val blockIdentification: IdentificationBlockUiModel = IdentificationBlockUiModel(),
    val isLoadingSkeleton: Boolean = false,
    val isLoadingLoader: Boolean = false,
) : State
