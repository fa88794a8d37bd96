/*
 * Builds the complete view binding for the personal data screen from a LayoutInflater: it inflates
 * fragment_personal_data, resolves the views it needs, and wraps them in one binding per section
 * plus one binding for the whole screen. Control runs through seven root-level lookups in a fixed
 * order: contactInformationContent, identificationContent, personalDataContent,
 * placeOfResidenceContent, skeleton, srlSwipeContentLayout and toolbar. Each of the first five is
 * searched for its own children before the next one starts. Nothing is kept between calls, so each
 * invoke yields a fresh tree and fresh bindings. The first missing view ends the build with a
 * NullPointerException naming its ID.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elredex.utils.ui.skeleton.SkeletonView
import com.justmarkets.R
import utils.DimensionUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import com.elredex.databinding.ContactInformationBinding
import com.elredex.databinding.FragmentPersonalDataBinding
import com.elredex.databinding.IdentificationBinding
import com.elredex.databinding.PersonalDataBinding
import com.elredex.databinding.PlaceOfResidenceBinding
import databinding.SkeletonBinding2
import com.elredex.databinding.ToolbarBinding

// Reference to FragmentPersonalDataBinding.inflate; the binding's view lookups are done inline here.
internal object PersonalDataFragmentClosure :
    FunctionReferenceImpl(
        1,
        FragmentPersonalDataBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;)Lcom/elredex/databinding/FragmentPersonalDataBinding;",
        0
    ),
    (LayoutInflater) -> FragmentPersonalDataBinding {
    /**
     * Takes the inflater as p0 and either returns a fully populated FragmentPersonalDataBinding or
     * throws, so no partial binding ever escapes. Each section is built by an if chain used as an
     * expression whose failing branches throw, so every bind value is non-null by the time the
     * final constructor runs. In every block the lookups run in alphabetical order of their ID
     * names, and that order is also the reporting order. For example, with tvFirstNameValue and
     * the toolbar both missing, only the tvFirstNameValue error appears, because the toolbar
     * lookup is never reached.
     */
    override fun invoke(p0: LayoutInflater): FragmentPersonalDataBinding {
        // A null parent with attachToRoot false returns the inflated top view itself, detached and
        // without layout params from a container, so whoever shows binding.root must add it to a
        // hierarchy. Every later lookup starts from this root or from a section found under it.
        // The method therefore only reads views of this fresh tree, never views left over from an
        // earlier inflate.
        val root = p0.inflate(R.layout.fragment_personal_data, null, false)
        // First of the root-level lookups. The result is held as plain View and is only treated as
        // a ConstraintLayout after the null check, inside the branch. A null here skips every
        // child lookup of this section and goes straight to the outermost else of the block.
        val contactInformationContent = DimensionUtils.findChildViewById<View>(root, R.id.contactInformationContent)
        // The nested ifs form one expression: the innermost success branch yields a
        // ContactInformationBinding and every other branch throws, so
        // bindContactInformationContent has a non-null type. The eight children are checked as
        // clEditButtonContainer, ivEditButtonIcon, tvDataTitle, tvEditButtonLabel, tvEmailTitle,
        // tvEmailValue, tvPhoneTitle, tvPhoneValue. When several are missing, the earliest in that
        // list is the one reported.
        val bindContactInformationContent = if (contactInformationContent != null) {
            // Unchecked cast: if the included layout's top view is not a ConstraintLayout, a
            // ClassCastException is thrown here, before any child is searched, and it differs in
            // type from the missing-view failures. The cast changes only the static type, so
            // clBlockContactInformation and contactInformationContent refer to the same view.
            val clBlockContactInformation = contactInformationContent as ConstraintLayout
            // The search parent is the section view, not root. The IDs clEditButtonContainer,
            // ivEditButtonIcon, tvDataTitle and tvEditButtonLabel are searched again under
            // identificationContent and placeOfResidenceContent, and tvDataTitle under
            // personalDataContent as well. Because each section passes its own view as the parent,
            // the lookup for a shared ID is made per section rather than once against root.
            val clEditButtonContainer =
                DimensionUtils.findChildViewById<ConstraintLayout>(contactInformationContent, R.id.clEditButtonContainer)
            // Guards the edit button container, the first child check of this section. Each
            // failure branch closes the if that opened it, so the else for this test sits near the
            // bottom of the block, just above the section-level else. A missing container means
            // none of the deeper lookups in this section happen.
            if (clEditButtonContainer != null) {
                // The icon is required to exist. A layout variant without it fails here even when
                // every text view of the section is present.
                val ivEditButtonIcon =
                    DimensionUtils.findChildViewById<AppCompatImageView>(contactInformationContent, R.id.ivEditButtonIcon)
                if (ivEditButtonIcon != null) {
                    // Section title text view. Unlike the edit button views, it is required in all
                    // four content sections, including personalDataContent.
                    val tvDataTitle =
                        DimensionUtils.findChildViewById<AppCompatTextView>(contactInformationContent, R.id.tvDataTitle)
                    if (tvDataTitle != null) {
                        // Edit button label. Together with clEditButtonContainer and
                        // ivEditButtonIcon, it is required in the contact, identification and
                        // place of residence sections, but is not searched under
                        // personalDataContent.
                        val tvEditButtonLabel =
                            DimensionUtils.findChildViewById<AppCompatTextView>(contactInformationContent, R.id.tvEditButtonLabel)
                        if (tvEditButtonLabel != null) {
                            // Email title and value, then phone title and value, are checked as
                            // pairs with the title before its value. A section missing both views
                            // of a pair therefore reports the title.
                            val tvEmailTitle =
                                DimensionUtils.findChildViewById<AppCompatTextView>(contactInformationContent, R.id.tvEmailTitle)
                            if (tvEmailTitle != null) {
                                val tvEmailValue =
                                    DimensionUtils.findChildViewById<AppCompatTextView>(contactInformationContent, R.id.tvEmailValue)
                                // Email value found. Only the phone pair remains before the
                                // binding can be built.
                                if (tvEmailValue != null) {
                                    val tvPhoneTitle =
                                        DimensionUtils.findChildViewById<AppCompatTextView>(contactInformationContent, R.id.tvPhoneTitle)
                                    if (tvPhoneTitle != null) {
                                        // Last child checked in this section. Reaching its null
                                        // test means the seven earlier lookups under
                                        // contactInformationContent succeeded.
                                        val tvPhoneValue =
                                            DimensionUtils.findChildViewById<AppCompatTextView>(contactInformationContent, R.id.tvPhoneValue)
                                        if (tvPhoneValue != null) {
                                            // Argument order follows the binding's constructor:
                                            // the section ConstraintLayout comes first as the
                                            // binding root, clEditButtonContainer second, and the
                                            // same ConstraintLayout again third, followed by six
                                            // text views. All six text view arguments are
                                            // AppCompatTextView, so swapping any two of them would
                                            // still compile and bind the wrong views to those
                                            // fields. Keep this list in step with the
                                            // constructor's parameter order.
                                            ContactInformationBinding(
                                                clBlockContactInformation,
                                                clEditButtonContainer,
                                                clBlockContactInformation,
                                                tvDataTitle,
                                                tvEditButtonLabel,
                                                tvEmailTitle,
                                                tvEmailValue,
                                                tvPhoneTitle,
                                                tvPhoneValue
                                            )
                                        } else {
                                            // Innermost failure. The message joins the fixed
                                            // prefix with getResourceName, which returns the
                                            // qualified form package:type/entry, so a missing
                                            // phone value yields "Missing required view with ID:
                                            // <package>:id/tvPhoneValue". The name is resolved
                                            // through the section view's Resources, which is
                                            // reachable here because contactInformationContent is
                                            // known to be non-null.
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    contactInformationContent.resources.getResourceName(
                                                        R.id.tvPhoneValue
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        // Reached when tvPhoneTitle is absent. tvPhoneValue is
                                        // then never searched, so fixing this error can reveal a
                                        // second one on the next inflate.
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                contactInformationContent.resources.getResourceName(
                                                    R.id.tvPhoneTitle
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    // Email value missing. Like every branch in this block, it
                                    // throws NullPointerException explicitly instead of waiting
                                    // for a later dereference. The failure therefore happens
                                    // during inflation, with the ID in the message, and not at
                                    // first use of a binding field.
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            contactInformationContent.resources.getResourceName(
                                                R.id.tvEmailValue
                                            )
                                        )
                                    )
                                }
                            } else {
                                // Email title missing. The email value and both phone lookups
                                // below it are skipped.
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        contactInformationContent.resources.getResourceName(
                                            R.id.tvEmailTitle
                                        )
                                    )
                                )
                            }
                        } else {
                            // Edit label missing. Resource names carry no section information, so
                            // this message reads the same as the matching failures from the
                            // identification and place of residence sections. Only the stack
                            // trace, or knowing which sections already bound, tells them apart.
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    contactInformationContent.resources.getResourceName(
                                        R.id.tvEditButtonLabel
                                    )
                                )
                            )
                        }
                    } else {
                        // tvDataTitle missing. The edit label and all four field views of this
                        // section are not looked up.
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                contactInformationContent.resources.getResourceName(
                                    R.id.tvDataTitle
                                )
                            )
                        )
                    }
                } else {
                    // Icon missing. If getResourceName cannot resolve the ID, it throws
                    // Resources.NotFoundException instead, and that exception replaces this
                    // message.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            contactInformationContent.resources.getResourceName(
                                R.id.ivEditButtonIcon
                            )
                        )
                    )
                }
            } else {
                // Container missing. The first child check of this section failed, so no other
                // child was searched.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        contactInformationContent.resources.getResourceName(
                            R.id.clEditButtonContainer
                        )
                    )
                )
            }
        } else {
            // Outermost else, reached when the section itself is missing.
            // contactInformationContent is null in this branch, so the ID name is resolved through
            // root's Resources instead. No other root-level lookup has run yet, so this is the
            // earliest missing-view failure the method can report.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.contactInformationContent)
                )
            )
        }
        // Second section, reached only after the contact section bound successfully. It uses the
        // same pattern and the same four edit-related IDs, but its only field views are a TIN
        // title and value.
        val identificationContent = DimensionUtils.findChildViewById<View>(root, R.id.identificationContent)
        // As with the contact section, the if chain is an expression whose non-throwing path
        // yields an IdentificationBinding. The child order is clEditButtonContainer,
        // ivEditButtonIcon, tvDataTitle, tvEditButtonLabel, tvTinTitle, tvTinValue: six checks in
        // all.
        val bindIdentificationContent = if (identificationContent != null) {
            // Same unchecked cast as in the contact section. A top view that is not a
            // ConstraintLayout throws ClassCastException before any identification child is
            // searched.
            val clBlockIdentification = identificationContent as ConstraintLayout
            // Searched under identificationContent. The contact block's clEditButtonContainer was
            // a local scoped to that block's branch, so this same-named local is a separate
            // variable and the two cannot be mixed up.
            val clEditButtonContainer =
                DimensionUtils.findChildViewById<ConstraintLayout>(identificationContent, R.id.clEditButtonContainer)
            if (clEditButtonContainer != null) {
                val ivEditButtonIcon =
                    DimensionUtils.findChildViewById<AppCompatImageView>(identificationContent, R.id.ivEditButtonIcon)
                // Icon present under identificationContent. The remaining checks are the section
                // title, the edit label and the TIN pair.
                if (ivEditButtonIcon != null) {
                    val tvDataTitle =
                        DimensionUtils.findChildViewById<AppCompatTextView>(identificationContent, R.id.tvDataTitle)
                    if (tvDataTitle != null) {
                        val tvEditButtonLabel =
                            DimensionUtils.findChildViewById<AppCompatTextView>(identificationContent, R.id.tvEditButtonLabel)
                        if (tvEditButtonLabel != null) {
                            // TIN title, checked before its value like every title/value pair in
                            // this method.
                            val tvTinTitle = DimensionUtils.findChildViewById<AppCompatTextView>(identificationContent, R.id.tvTinTitle)
                            if (tvTinTitle != null) {
                                val tvTinValue =
                                    DimensionUtils.findChildViewById<AppCompatTextView>(identificationContent, R.id.tvTinValue)
                                // Last identification child. Passing this test means all six
                                // required views of the section were found.
                                if (tvTinValue != null) {
                                    // Seven arguments: the section ConstraintLayout first as root,
                                    // then clEditButtonContainer, the same ConstraintLayout again,
                                    // tvDataTitle, tvEditButtonLabel, tvTinTitle and tvTinValue.
                                    // The last four share the AppCompatTextView type, so a swapped
                                    // pair would compile and bind the wrong views. Keep the order
                                    // matched to the constructor.
                                    IdentificationBinding(
                                        clBlockIdentification,
                                        clEditButtonContainer,
                                        clBlockIdentification,
                                        tvDataTitle,
                                        tvEditButtonLabel,
                                        tvTinTitle,
                                        tvTinValue
                                    )
                                } else {
                                    // TIN value missing. As with every inner failure of this
                                    // block, the name is resolved through identificationContent's
                                    // Resources.
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            identificationContent.resources.getResourceName(
                                                R.id.tvTinValue
                                            )
                                        )
                                    )
                                }
                            } else {
                                // TIN title missing, so the value lookup is skipped.
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        identificationContent.resources.getResourceName(
                                            R.id.tvTinTitle
                                        )
                                    )
                                )
                            }
                        } else {
                            // Edit label missing. If this throws, the contact section has already
                            // bound, yet the message text is identical to the contact section's
                            // tvEditButtonLabel failure. Only the stack position separates the
                            // two.
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    identificationContent.resources.getResourceName(
                                        R.id.tvEditButtonLabel
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                identificationContent.resources.getResourceName(
                                    R.id.tvDataTitle
                                )
                            )
                        )
                    }
                } else {
                    // Icon missing in the identification section. The title, the label and the TIN
                    // pair are left unchecked.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            identificationContent.resources.getResourceName(
                                R.id.ivEditButtonIcon
                            )
                        )
                    )
                }
            } else {
                // Edit container missing in this section. The five remaining identification
                // children are never searched.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        identificationContent.resources.getResourceName(
                            R.id.clEditButtonContainer
                        )
                    )
                )
            }
        } else {
            // Identification section absent. Reaching this means the contact section was fully
            // bound, but nothing built so far is returned, because the exception leaves invoke
            // first.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.identificationContent)
                )
            )
        }
        // Third section, holding personal fields only. It has no edit button views, so its first
        // child check is tvCitizenshipTitle.
        val personalDataContent = DimensionUtils.findChildViewById<View>(root, R.id.personalDataContent)
        // If-chain expression yielding a PersonalDataBinding. The nine children are
        // tvCitizenshipTitle, tvCitizenshipValue, tvDataTitle, tvDateOfBirthTitle,
        // tvDateOfBirthValue, tvFirstNameTitle, tvFirstNameValue, tvLastNameTitle and
        // tvLastNameValue, checked in that order.
        val bindPersonalDataContent = if (personalDataContent != null) {
            // The cast happens before any child lookup, as in the other content sections, so a
            // wrong top-view type shows up as ClassCastException rather than as a missing view.
            val clBlockPersonalData = personalDataContent as ConstraintLayout
            val tvCitizenshipTitle =
                DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvCitizenshipTitle)
            if (tvCitizenshipTitle != null) {
                val tvCitizenshipValue =
                    DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvCitizenshipValue)
                if (tvCitizenshipValue != null) {
                    // tvDataTitle is checked third here, after the citizenship pair, while in the
                    // contact and identification sections it follows the edit icon. A layout
                    // missing both tvCitizenshipValue and tvDataTitle reports tvCitizenshipValue.
                    val tvDataTitle =
                        DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvDataTitle)
                    if (tvDataTitle != null) {
                        val tvDateOfBirthTitle =
                            DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvDateOfBirthTitle)
                        // Date of birth title. Alphabetical order places it after tvDataTitle,
                        // since Data sorts before Date.
                        if (tvDateOfBirthTitle != null) {
                            val tvDateOfBirthValue =
                                DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvDateOfBirthValue)
                            if (tvDateOfBirthValue != null) {
                                // Name fields: the first name pair, then the last name pair, each
                                // title before its value.
                                val tvFirstNameTitle =
                                    DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvFirstNameTitle)
                                if (tvFirstNameTitle != null) {
                                    val tvFirstNameValue =
                                        DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvFirstNameValue)
                                    if (tvFirstNameValue != null) {
                                        val tvLastNameTitle =
                                            DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvLastNameTitle)
                                        // Last name title. Only its value remains before this
                                        // section binds.
                                        if (tvLastNameTitle != null) {
                                            val tvLastNameValue =
                                                DimensionUtils.findChildViewById<AppCompatTextView>(personalDataContent, R.id.tvLastNameValue)
                                            if (tvLastNameValue != null) {
                                                // Eleven arguments and no edit container: the
                                                // section ConstraintLayout fills both the first and
                                                // the second slot, followed by nine
                                                // AppCompatTextView fields in lookup order. All text
                                                // view arguments share one type, so the compiler
                                                // cannot catch a swapped pair.
                                                PersonalDataBinding(
                                                    clBlockPersonalData,
                                                    clBlockPersonalData,
                                                    tvCitizenshipTitle,
                                                    tvCitizenshipValue,
                                                    tvDataTitle,
                                                    tvDateOfBirthTitle,
                                                    tvDateOfBirthValue,
                                                    tvFirstNameTitle,
                                                    tvFirstNameValue,
                                                    tvLastNameTitle,
                                                    tvLastNameValue
                                                )
                                            } else {
                                                // Last name value missing, the deepest failure of
                                                // this section. The eight other personal children
                                                // were all found before it.
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        personalDataContent.resources.getResourceName(
                                                            R.id.tvLastNameValue
                                                        )
                                                    )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    personalDataContent.resources.getResourceName(
                                                        R.id.tvLastNameTitle
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        // First name value missing. The last name pair below it is
                                        // never searched.
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                personalDataContent.resources.getResourceName(
                                                    R.id.tvFirstNameValue
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            personalDataContent.resources.getResourceName(
                                                R.id.tvFirstNameTitle
                                            )
                                        )
                                    )
                                }
                            } else {
                                // Date of birth value missing. The name lookups that follow it in
                                // the chain do not run.
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        personalDataContent.resources.getResourceName(
                                            R.id.tvDateOfBirthValue
                                        )
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    personalDataContent.resources.getResourceName(
                                        R.id.tvDateOfBirthTitle
                                    )
                                )
                            )
                        }
                    } else {
                        // Section title missing, reached after both citizenship views were found.
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                personalDataContent.resources.getResourceName(
                                    R.id.tvDataTitle
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            personalDataContent.resources.getResourceName(
                                R.id.tvCitizenshipValue
                            )
                        )
                    )
                }
            } else {
                // Citizenship title missing. This is the first child check of the section, so
                // nothing else under personalDataContent was searched.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        personalDataContent.resources.getResourceName(
                            R.id.tvCitizenshipTitle
                        )
                    )
                )
            }
        } else {
            // personalDataContent absent. The name is resolved through root's Resources because
            // the section view is null. The contact and identification bindings already exist as
            // locals, but they are not returned.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.personalDataContent)
                )
            )
        }
        // Fourth section, which has the most children of the content sections: the edit container,
        // the icon, the section title and the edit label, plus address, city and country
        // title/value pairs. That makes ten required views in all.
        val placeOfResidenceContent = DimensionUtils.findChildViewById<View>(root, R.id.placeOfResidenceContent)
        // Expression yielding a PlaceOfResidenceBinding. Here tvDataTitle and tvEditButtonLabel
        // are checked last, after the country pair, while in the contact and identification
        // sections they follow the icon. With both tvCityTitle and tvDataTitle absent, tvCityTitle
        // is reported.
        val bindPlaceOfResidenceContent = if (placeOfResidenceContent != null) {
            // Unchecked cast before any lookup, matching the other content sections.
            val clBlockPlaceOfResidence = placeOfResidenceContent as ConstraintLayout
            val clEditButtonContainer =
                DimensionUtils.findChildViewById<ConstraintLayout>(placeOfResidenceContent, R.id.clEditButtonContainer)
            if (clEditButtonContainer != null) {
                val ivEditButtonIcon =
                    DimensionUtils.findChildViewById<AppCompatImageView>(placeOfResidenceContent, R.id.ivEditButtonIcon)
                if (ivEditButtonIcon != null) {
                    // Address title and value come first among the field views, followed by city
                    // and then country.
                    val tvAddressTitle =
                        DimensionUtils.findChildViewById<AppCompatTextView>(placeOfResidenceContent, R.id.tvAddressTitle)
                    if (tvAddressTitle != null) {
                        val tvAddressValue =
                            DimensionUtils.findChildViewById<AppCompatTextView>(placeOfResidenceContent, R.id.tvAddressValue)
                        if (tvAddressValue != null) {
                            val tvCityTitle = DimensionUtils.findChildViewById<AppCompatTextView>(placeOfResidenceContent, R.id.tvCityTitle)
                            // City value, searched only after the city title was found.
                            if (tvCityTitle != null) {
                                val tvCityValue = DimensionUtils.findChildViewById<AppCompatTextView>(placeOfResidenceContent, R.id.tvCityValue)
                                if (tvCityValue != null) {
                                    val tvCountryTitle =
                                        DimensionUtils.findChildViewById<AppCompatTextView>(placeOfResidenceContent, R.id.tvCountryTitle)
                                    if (tvCountryTitle != null) {
                                        val tvCountryValue =
                                            DimensionUtils.findChildViewById<AppCompatTextView>(placeOfResidenceContent, R.id.tvCountryValue)
                                        if (tvCountryValue != null) {
                                            // The section title and edit label are checked only
                                            // after all six field views of this section were
                                            // found.
                                            val tvDataTitle =
                                                DimensionUtils.findChildViewById<AppCompatTextView>(placeOfResidenceContent, R.id.tvDataTitle)
                                            if (tvDataTitle != null) {
                                                val tvEditButtonLabel =
                                                    DimensionUtils.findChildViewById<AppCompatTextView>(placeOfResidenceContent, R.id.tvEditButtonLabel)
                                                if (tvEditButtonLabel != null) {
                                                    // Eleven arguments: root ConstraintLayout,
                                                    // clEditButtonContainer, the same ConstraintLayout
                                                    // again, then the address, city and country
                                                    // title/value pairs, then tvDataTitle and
                                                    // tvEditButtonLabel. The text view arguments follow
                                                    // lookup order and share one type, so reordering
                                                    // them compiles without complaint.
                                                    PlaceOfResidenceBinding(
                                                        clBlockPlaceOfResidence,
                                                        clEditButtonContainer,
                                                        clBlockPlaceOfResidence,
                                                        tvAddressTitle,
                                                        tvAddressValue,
                                                        tvCityTitle,
                                                        tvCityValue,
                                                        tvCountryTitle,
                                                        tvCountryValue,
                                                        tvDataTitle,
                                                        tvEditButtonLabel
                                                    )
                                                } else {
                                                    // Edit label missing. As the innermost failure of
                                                    // this section, it means nine children were found
                                                    // first.
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            placeOfResidenceContent.resources.getResourceName(
                                                                R.id.tvEditButtonLabel
                                                            )
                                                        )
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        placeOfResidenceContent.resources.getResourceName(
                                                            R.id.tvDataTitle
                                                        )
                                                    )
                                                )
                                            }
                                        } else {
                                            // Country value missing. The two trailing title views
                                            // are skipped.
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    placeOfResidenceContent.resources.getResourceName(
                                                        R.id.tvCountryValue
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                placeOfResidenceContent.resources.getResourceName(
                                                    R.id.tvCountryTitle
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    // City value missing. The country pair and the two trailing
                                    // title views are skipped.
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            placeOfResidenceContent.resources.getResourceName(
                                                R.id.tvCityValue
                                            )
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        placeOfResidenceContent.resources.getResourceName(
                                            R.id.tvCityTitle
                                        )
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    placeOfResidenceContent.resources.getResourceName(
                                        R.id.tvAddressValue
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                placeOfResidenceContent.resources.getResourceName(
                                    R.id.tvAddressTitle
                                )
                            )
                        )
                    }
                } else {
                    // Icon missing in this section. All eight remaining children are left
                    // unchecked.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            placeOfResidenceContent.resources.getResourceName(
                                R.id.ivEditButtonIcon
                            )
                        )
                    )
                }
            } else {
                // Container missing. It is the first child check of the section, so nothing else
                // under placeOfResidenceContent was searched.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        placeOfResidenceContent.resources.getResourceName(
                            R.id.clEditButtonContainer
                        )
                    )
                )
            }
        } else {
            // Section absent. The three earlier section bindings exist only as locals here and are
            // dropped when the exception leaves the method.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.placeOfResidenceContent)
                )
            )
        }
        // Fifth root-level lookup: the skeleton layout. Unlike the content sections, its top view
        // is not cast here. The cast happens inside the constructor call at the end, so a wrong
        // type is reported only after all its children were found.
        val skeleton = DimensionUtils.findChildViewById<View>(root, R.id.skeleton)
        // If-chain expression yielding a SkeletonBinding2. It checks four ConstraintLayout
        // containers first and then twenty-seven SkeletonView placeholders, thirty-one lookups
        // under skeleton in all.
        val bindSkeleton = if (skeleton != null) {
            // These clBlock IDs are looked up by ID under skeleton, whereas the content sections'
            // clBlock locals are just their section roots after a cast.
            val clBlockContactInformation =
                DimensionUtils.findChildViewById<ConstraintLayout>(skeleton, R.id.clBlockContactInformation)
            // All four containers must exist before any SkeletonView is searched, so a missing
            // container hides any missing placeholder.
            if (clBlockContactInformation != null) {
                val clBlockIdentification =
                    DimensionUtils.findChildViewById<ConstraintLayout>(skeleton, R.id.clBlockIdentification)
                if (clBlockIdentification != null) {
                    val clBlockPersonalData =
                        DimensionUtils.findChildViewById<ConstraintLayout>(skeleton, R.id.clBlockPersonalData)
                    if (clBlockPersonalData != null) {
                        val clBlockPlaceOfResidence =
                            DimensionUtils.findChildViewById<ConstraintLayout>(skeleton, R.id.clBlockPlaceOfResidence)
                        if (clBlockPlaceOfResidence != null) {
                            // Twenty-seven SkeletonView lookups follow, in alphabetical order of
                            // ID name from skeletonAddressLabel to skeletonTinValue. When several
                            // are missing, the one first in that order is reported.
                            val skeletonAddressLabel =
                                DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonAddressLabel)
                            if (skeletonAddressLabel != null) {
                                val skeletonAddressValue =
                                    DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonAddressValue)
                                if (skeletonAddressValue != null) {
                                    val skeletonCitizenshipLabel =
                                        DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonCitizenshipLabel)
                                    if (skeletonCitizenshipLabel != null) {
                                        val skeletonCitizenshipValue =
                                            DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonCitizenshipValue)
                                        if (skeletonCitizenshipValue != null) {
                                            val skeletonCityLabel =
                                                DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonCityLabel)
                                            if (skeletonCityLabel != null) {
                                                val skeletonCityValue =
                                                    DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonCityValue)
                                                if (skeletonCityValue != null) {
                                                    // Button placeholder for the contact section. The
                                                    // skeleton has button views only for contact
                                                    // information, identification and place of
                                                    // residence, which are the three content sections
                                                    // that have edit buttons.
                                                    val skeletonContactInformationButton =
                                                        DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonContactInformationButton)
                                                    if (skeletonContactInformationButton != null) {
                                                        // Title placeholder. There is one per section, and
                                                        // skeletonPersonalDataTitle covers the section that
                                                        // has no button.
                                                        val skeletonContactInformationTitle =
                                                            DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonContactInformationTitle)
                                                        if (skeletonContactInformationTitle != null) {
                                                            val skeletonCountryLabel =
                                                                DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonCountryLabel)
                                                            if (skeletonCountryLabel != null) {
                                                                val skeletonCountryValue =
                                                                    DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonCountryValue)
                                                                if (skeletonCountryValue != null) {
                                                                    val skeletonDateOfBirthLabel =
                                                                        DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonDateOfBirthLabel)
                                                                    if (skeletonDateOfBirthLabel != null) {
                                                                        val skeletonDateOfBirthValue =
                                                                            DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonDateOfBirthValue)
                                                                        if (skeletonDateOfBirthValue != null) {
                                                                            // Email label and value. The skeleton holds a
                                                                            // Label/Value pair for each of the ten fields shown
                                                                            // in the content sections, with the Label checked
                                                                            // before the Value.
                                                                            val skeletonEmailLabel =
                                                                                DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonEmailLabel)
                                                                            if (skeletonEmailLabel != null) {
                                                                                val skeletonEmailValue =
                                                                                    DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonEmailValue)
                                                                                if (skeletonEmailValue != null) {
                                                                                    val skeletonFirstNameLabel =
                                                                                        DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonFirstNameLabel)
                                                                                    if (skeletonFirstNameLabel != null) {
                                                                                        val skeletonFirstNameValue =
                                                                                            DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonFirstNameValue)
                                                                                        if (skeletonFirstNameValue != null) {
                                                                                            val skeletonIdentificationButton =
                                                                                                DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonIdentificationButton)
                                                                                            if (skeletonIdentificationButton != null) {
                                                                                                val skeletonIdentificationTitle =
                                                                                                    DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonIdentificationTitle)
                                                                                                if (skeletonIdentificationTitle != null) {
                                                                                                    val skeletonLastNameLabel =
                                                                                                        DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonLastNameLabel)
                                                                                                    if (skeletonLastNameLabel != null) {
                                                                                                        val skeletonLastNameValue =
                                                                                                            DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonLastNameValue)
                                                                                                        if (skeletonLastNameValue != null) {
                                                                                                            val skeletonPersonalDataTitle =
                                                                                                                DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonPersonalDataTitle)
                                                                                                            if (skeletonPersonalDataTitle != null) {
                                                                                                                val skeletonPhoneLabel =
                                                                                                                    DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonPhoneLabel)
                                                                                                                if (skeletonPhoneLabel != null) {
                                                                                                                    val skeletonPhoneValue =
                                                                                                                        DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonPhoneValue)
                                                                                                                    if (skeletonPhoneValue != null) {
                                                                                                                        val skeletonPlaceOfResidenceButton =
                                                                                                                            DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonPlaceOfResidenceButton)
                                                                                                                        if (skeletonPlaceOfResidenceButton != null) {
                                                                                                                            // Last title placeholder. Only the TIN pair remains
                                                                                                                            // after it.
                                                                                                                            val skeletonPlaceOfResidenceTitle =
                                                                                                                                DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonPlaceOfResidenceTitle)
                                                                                                                            if (skeletonPlaceOfResidenceTitle != null) {
                                                                                                                                val skeletonTinLabel =
                                                                                                                                    DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonTinLabel)
                                                                                                                                if (skeletonTinLabel != null) {
                                                                                                                                    val skeletonTinValue =
                                                                                                                                        DimensionUtils.findChildViewById<SkeletonView>(skeleton, R.id.skeletonTinValue)
                                                                                                                                    if (skeletonTinValue != null) {
                                                                                                                                        // The skeleton cast is evaluated here, as the first
                                                                                                                                        // argument, after all thirty-one child lookups. A
                                                                                                                                        // skeleton top view that is not a ConstraintLayout
                                                                                                                                        // therefore throws ClassCastException only when
                                                                                                                                        // every child was found. The twenty-seven
                                                                                                                                        // SkeletonView arguments follow the lookup order,
                                                                                                                                        // and all share one type, so keep them aligned with
                                                                                                                                        // the constructor.
                                                                                                                                        SkeletonBinding2(
                                                                                                                                            skeleton as ConstraintLayout,
                                                                                                                                            skeletonAddressLabel,
                                                                                                                                            skeletonAddressValue,
                                                                                                                                            skeletonCitizenshipLabel,
                                                                                                                                            skeletonCitizenshipValue,
                                                                                                                                            skeletonCityLabel,
                                                                                                                                            skeletonCityValue,
                                                                                                                                            skeletonContactInformationButton,
                                                                                                                                            skeletonContactInformationTitle,
                                                                                                                                            skeletonCountryLabel,
                                                                                                                                            skeletonCountryValue,
                                                                                                                                            skeletonDateOfBirthLabel,
                                                                                                                                            skeletonDateOfBirthValue,
                                                                                                                                            skeletonEmailLabel,
                                                                                                                                            skeletonEmailValue,
                                                                                                                                            skeletonFirstNameLabel,
                                                                                                                                            skeletonFirstNameValue,
                                                                                                                                            skeletonIdentificationButton,
                                                                                                                                            skeletonIdentificationTitle,
                                                                                                                                            skeletonLastNameLabel,
                                                                                                                                            skeletonLastNameValue,
                                                                                                                                            skeletonPersonalDataTitle,
                                                                                                                                            skeletonPhoneLabel,
                                                                                                                                            skeletonPhoneValue,
                                                                                                                                            skeletonPlaceOfResidenceButton,
                                                                                                                                            skeletonPlaceOfResidenceTitle,
                                                                                                                                            skeletonTinLabel,
                                                                                                                                            skeletonTinValue
                                                                                                                                        )
                                                                                                                                    } else {
                                                                                                                                        // Last SkeletonView missing. Reaching this means the
                                                                                                                                        // four containers and twenty-six placeholders were
                                                                                                                                        // found. The name is resolved through skeleton's
                                                                                                                                        // Resources.
                                                                                                                                        throw NullPointerException(
                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                skeleton.resources.getResourceName(
                                                                                                                                                    R.id.skeletonTinValue
                                                                                                                                                )
                                                                                                                                            )
                                                                                                                                        )
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    throw NullPointerException(
                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                            skeleton.resources.getResourceName(
                                                                                                                                                R.id.skeletonTinLabel
                                                                                                                                            )
                                                                                                                                        )
                                                                                                                                    )
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                throw NullPointerException(
                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                        skeleton.resources.getResourceName(
                                                                                                                                            R.id.skeletonPlaceOfResidenceTitle
                                                                                                                                        )
                                                                                                                                    )
                                                                                                                                )
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            throw NullPointerException(
                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                    skeleton.resources.getResourceName(
                                                                                                                                        R.id.skeletonPlaceOfResidenceButton
                                                                                                                                    )
                                                                                                                                )
                                                                                                                            )
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        throw NullPointerException(
                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                skeleton.resources.getResourceName(
                                                                                                                                    R.id.skeletonPhoneValue
                                                                                                                                )
                                                                                                                            )
                                                                                                                        )
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    throw NullPointerException(
                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                            skeleton.resources.getResourceName(
                                                                                                                                R.id.skeletonPhoneLabel
                                                                                                                            )
                                                                                                                        )
                                                                                                                    )
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Personal data title placeholder missing. The
                                                                                                                // phone, place of residence and TIN placeholders
                                                                                                                // after it are not searched.
                                                                                                                throw NullPointerException(
                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                        skeleton.resources.getResourceName(
                                                                                                                            R.id.skeletonPersonalDataTitle
                                                                                                                        )
                                                                                                                    )
                                                                                                                )
                                                                                                            }
                                                                                                        } else {
                                                                                                            throw NullPointerException(
                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                    skeleton.resources.getResourceName(
                                                                                                                        R.id.skeletonLastNameValue
                                                                                                                    )
                                                                                                                )
                                                                                                            )
                                                                                                        }
                                                                                                    } else {
                                                                                                        throw NullPointerException(
                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                skeleton.resources.getResourceName(
                                                                                                                    R.id.skeletonLastNameLabel
                                                                                                                )
                                                                                                            )
                                                                                                        )
                                                                                                    }
                                                                                                } else {
                                                                                                    throw NullPointerException(
                                                                                                        "Missing required view with ID: ".plus(
                                                                                                            skeleton.resources.getResourceName(
                                                                                                                R.id.skeletonIdentificationTitle
                                                                                                            )
                                                                                                        )
                                                                                                    )
                                                                                                }
                                                                                            } else {
                                                                                                throw NullPointerException(
                                                                                                    "Missing required view with ID: ".plus(
                                                                                                        skeleton.resources.getResourceName(
                                                                                                            R.id.skeletonIdentificationButton
                                                                                                        )
                                                                                                    )
                                                                                                )
                                                                                            }
                                                                                        } else {
                                                                                            throw NullPointerException(
                                                                                                "Missing required view with ID: ".plus(
                                                                                                    skeleton.resources.getResourceName(
                                                                                                        R.id.skeletonFirstNameValue
                                                                                                    )
                                                                                                )
                                                                                            )
                                                                                        }
                                                                                    } else {
                                                                                        throw NullPointerException(
                                                                                            "Missing required view with ID: ".plus(
                                                                                                skeleton.resources.getResourceName(
                                                                                                    R.id.skeletonFirstNameLabel
                                                                                                )
                                                                                            )
                                                                                        )
                                                                                    }
                                                                                } else {
                                                                                    // Email value placeholder missing. Every placeholder
                                                                                    // from skeletonFirstNameLabel onward is skipped.
                                                                                    throw NullPointerException(
                                                                                        "Missing required view with ID: ".plus(
                                                                                            skeleton.resources.getResourceName(
                                                                                                R.id.skeletonEmailValue
                                                                                            )
                                                                                        )
                                                                                    )
                                                                                }
                                                                            } else {
                                                                                throw NullPointerException(
                                                                                    "Missing required view with ID: ".plus(
                                                                                        skeleton.resources.getResourceName(
                                                                                            R.id.skeletonEmailLabel
                                                                                        )
                                                                                    )
                                                                                )
                                                                            }
                                                                        } else {
                                                                            throw NullPointerException(
                                                                                "Missing required view with ID: ".plus(
                                                                                    skeleton.resources.getResourceName(
                                                                                        R.id.skeletonDateOfBirthValue
                                                                                    )
                                                                                )
                                                                            )
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException(
                                                                            "Missing required view with ID: ".plus(
                                                                                skeleton.resources.getResourceName(
                                                                                    R.id.skeletonDateOfBirthLabel
                                                                                )
                                                                            )
                                                                        )
                                                                    }
                                                                } else {
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: ".plus(
                                                                            skeleton.resources.getResourceName(
                                                                                R.id.skeletonCountryValue
                                                                            )
                                                                        )
                                                                    )
                                                                }
                                                            } else {
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        skeleton.resources.getResourceName(
                                                                            R.id.skeletonCountryLabel
                                                                        )
                                                                    )
                                                                )
                                                            }
                                                        } else {
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    skeleton.resources.getResourceName(
                                                                        R.id.skeletonContactInformationTitle
                                                                    )
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        // Contact button placeholder missing. The six
                                                        // placeholders before it in alphabetical order were
                                                        // found.
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                skeleton.resources.getResourceName(
                                                                    R.id.skeletonContactInformationButton
                                                                )
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            skeleton.resources.getResourceName(
                                                                R.id.skeletonCityValue
                                                            )
                                                        )
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        skeleton.resources.getResourceName(
                                                            R.id.skeletonCityLabel
                                                        )
                                                    )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    skeleton.resources.getResourceName(
                                                        R.id.skeletonCitizenshipValue
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                skeleton.resources.getResourceName(
                                                    R.id.skeletonCitizenshipLabel
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            skeleton.resources.getResourceName(
                                                R.id.skeletonAddressValue
                                            )
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        skeleton.resources.getResourceName(
                                            R.id.skeletonAddressLabel
                                        )
                                    )
                                )
                            }
                        } else {
                            // Place of residence container missing, the last of the four container
                            // checks. No SkeletonView has been searched yet.
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    skeleton.resources.getResourceName(
                                        R.id.clBlockPlaceOfResidence
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                skeleton.resources.getResourceName(
                                    R.id.clBlockPersonalData
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            skeleton.resources.getResourceName(
                                R.id.clBlockIdentification
                            )
                        )
                    )
                }
            } else {
                // First container check failed, so no other child of the skeleton was searched.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        skeleton.resources.getResourceName(
                            R.id.clBlockContactInformation
                        )
                    )
                )
            }
        } else {
            // Skeleton absent. The name is resolved through root's Resources. All four content
            // section bindings were already built and are dropped with the exception.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.skeleton)
                )
            )
        }
        // Sixth root-level lookup, requested directly as SwipeRefreshLayout with no separate cast.
        // It is passed to the binding as is, and none of its children are checked here.
        val srlSwipeContentLayout =
            DimensionUtils.findChildViewById<SwipeRefreshLayout>(root, R.id.srlSwipeContentLayout)
        // The else of this test is the outer of the last two throws, so a missing swipe layout is
        // reported before the toolbar is looked up.
        if (srlSwipeContentLayout != null) {
            // The toolbar is fetched as plain View. Its own contents are left to
            // ToolbarBinding.bind, not to this method.
            val toolbar = DimensionUtils.findChildViewById<View>(root, R.id.toolbar)
            if (toolbar != null) {
                // The root cast runs here, as the first argument, so a top-level view that is not
                // a ConstraintLayout throws ClassCastException only after every section bound
                // successfully. The remaining arguments follow the lookup order, with each section
                // binding in the slot for its section.
                return FragmentPersonalDataBinding(
                    root as ConstraintLayout,
                    bindContactInformationContent,
                    bindIdentificationContent,
                    bindPersonalDataContent,
                    bindPlaceOfResidenceContent,
                    bindSkeleton,
                    srlSwipeContentLayout,
                    toolbar.let {
                        // The toolbar view is handed to ToolbarBinding.bind, which builds the
                        // nested toolbar binding from it; let only passes the view through.
                        // Anything thrown inside bind leaves invoke just like the throws above.
                        ToolbarBinding.bind(it)
                    }
                )
            } else {
                // Toolbar missing. This is the last check of the method, reached only after every
                // other view was found, and the swipe layout found just before is not returned.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.toolbar)
                    )
                )
            }
        } else {
            // Swipe layout missing. The toolbar is never searched, so a layout lacking both
            // reports srlSwipeContentLayout.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.srlSwipeContentLayout)
                )
            )
        }
    }
}
