/*
 * Builds a FragmentProfileMenuBinding by inflating the profile menu layout, finding each expected
 * view by ID and stopping at the first absent one with a NullPointerException that names it. Each
 * nested block (grace period, partnership, swap-free, user profile, verification) is first found
 * under the outer root. Its own children are then searched inside that block's root, so IDs used
 * in more than one block, such as tvHeader, tvDescription or tvProgressNumber, resolve to the
 * right block. Some views are looked up only to prove they exist and are then dropped. Each call
 * inflates a new view tree and returns a new binding that holds no state shared with other calls.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elredex.databinding.FragmentProfileMenuBinding
import com.elredex.databinding.GracePeriodWidgetBinding
import com.elredex.databinding.PartnershipWidgetBinding
import com.elredex.databinding.SwapFreeWidgetBinding
import com.elredex.databinding.ToolbarBinding
import com.elredex.databinding.UserProfileBlockBinding
import com.elredex.databinding.VerificationWidgetBinding
import com.elredex.utils.ui.skeleton.SkeletonView
import com.justmarkets.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A stateless singleton that implements Function1, so it can be passed anywhere a (LayoutInflater)
 * -> FragmentProfileMenuBinding function is expected. One instance serves every caller, because
 * invoke keeps nothing between calls.
 */
@Suppress("FunctionName", "LocalVariableName", "RemoveRedundantQualifierName", "PrivatePropertyName")
object ProfileMenuFragmentClosure : // FunctionReferenceImpl(
//		1, FragmentProfileMenuBinding::class.java, "inflate",
//		"inflate(Landroid/view/LayoutInflater;)Lcom/elredex/databinding/FragmentProfileMenuBinding;", 0
	Function1<LayoutInflater, FragmentProfileMenuBinding> {
	/**
	 * Lookups run in a fixed order, and each one throws as soon as its view is missing. When
	 * several IDs are absent, only the first one in this order is reported. Any cast of a block
	 * root throws ClassCastException rather than the NullPointerException used for missing views.
	 */
	public final override fun invoke(p1: LayoutInflater): FragmentProfileMenuBinding {
		// Inflated with a null parent and attachToRoot false, so the returned tree is detached.
		// Attaching it is left to the caller, and the root's XML layout params are not resolved
		// against any parent here.
		val rootView = p1.inflate(R.layout.fragment_profile_menu, null, false)
		// Reassigned before each of the lookups that use it, so the throw expression that follows
		// reads the ID just searched. If one of those assignments were skipped, the error would
		// name the previous view instead of the missing one.
		var __id: Int
		__id = R.id.clBlockGracePeriodContainer
		// getResourceName yields a "package:type/entry" string. A missing container therefore
		// fails with a message of the form "Missing required view with ID:
		// <package>:id/clBlockGracePeriodContainer".
		val clBlockGracePeriodContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.clBlockPartnershipContainer
		val clBlockPartnershipContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		// only checked for presence, not kept in the binding
		__id = R.id.clBlockPartnershipRootContainer
		val clBlockPartnershipRootContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.clBlockPartnershipSkeletonContainer
		val clBlockPartnershipSkeletonContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.clBlockSwapFreeContainer
		val clBlockSwapFreeContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.clBlockVerificationContainer
		val clBlockVerificationContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		// The root cast comes after the first six lookups. A root that is not a ConstraintLayout
		// is only reported once those six IDs have been found.
		val rootLayout = rootView as ConstraintLayout
		__id = R.id.gracePeriodWidget
		// Found as a plain View because it is the root of a nested widget. It is cast to
		// ConstraintLayout only when the widget's binding is built below.
		val gracePeriodWidgetRoot = ViewBindings.findChildViewById<View>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		// only checked for presence, not kept in the binding
		__id = R.id.clGraceContentContainer
		// Searched under the grace period widget's root, not the outer root, so the error message
		// also resolves the ID through that widget's resources.
		val clGraceContentContainer = ViewBindings.findChildViewById<ConstraintLayout>(gracePeriodWidgetRoot, __id)
				?: throw NullPointerException("Missing required view with ID: ".plus(gracePeriodWidgetRoot.getResources().getResourceName(__id)))
		// Constructor arguments are positional: the progress indicator, the click area, then four
		// text views (tvCompleteVerification, tvDays, tvProgressNumber, tvTitle). Swapping two of
		// the text views would still compile but bind the wrong views. tvCompleteVerification and
		// tvProgressNumber also exist in the verification widget, and only the scoped search keeps
		// them apart.
		val gracePeriodWidget = GracePeriodWidgetBinding(gracePeriodWidgetRoot as ConstraintLayout,
				ViewBindings.findChildViewById<CircularProgressIndicator>(gracePeriodWidgetRoot, R.id.gracePeriodProgress)
				?: throw NullPointerException("Missing required view with ID: ".plus(gracePeriodWidgetRoot.getResources().getResourceName(R.id.gracePeriodProgress))),
				ViewBindings.findChildViewById<LinearLayout>(gracePeriodWidgetRoot, R.id.llClickInfoArea)
				?: throw NullPointerException("Missing required view with ID: ".plus(gracePeriodWidgetRoot.getResources().getResourceName(R.id.llClickInfoArea))),
				ViewBindings.findChildViewById<AppCompatTextView>(gracePeriodWidgetRoot, R.id.tvCompleteVerification)
				?: throw NullPointerException("Missing required view with ID: ".plus(gracePeriodWidgetRoot.getResources().getResourceName(R.id.tvCompleteVerification))),
				ViewBindings.findChildViewById<AppCompatTextView>(gracePeriodWidgetRoot, R.id.tvDays)
				?: throw NullPointerException("Missing required view with ID: ".plus(gracePeriodWidgetRoot.getResources().getResourceName(R.id.tvDays))),
				ViewBindings.findChildViewById<AppCompatTextView>(gracePeriodWidgetRoot, R.id.tvProgressNumber)
				?: throw NullPointerException("Missing required view with ID: ".plus(gracePeriodWidgetRoot.getResources().getResourceName(R.id.tvProgressNumber))),
				ViewBindings.findChildViewById<AppCompatTextView>(gracePeriodWidgetRoot, R.id.tvTitle)
				?: throw NullPointerException("Missing required view with ID: ".plus(gracePeriodWidgetRoot.getResources().getResourceName(R.id.tvTitle))))
		// A top-level icon, distinct from the grey settings icon that is checked inside the user
		// profile block.
		__id = R.id.ivSettingsBlack
		val ivSettingsBlack = ViewBindings.findChildViewById<AppCompatImageView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.partnershipWidgetBlock
		// The lookup returns a View, and the cast sits outside the null check. A present block
		// whose root is another layout type fails with ClassCastException, not the missing-view
		// message.
		val partnershipWidgetBlockRoot = (ViewBindings.findChildViewById<View>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))) as ConstraintLayout
		// Arguments in order: the root, two Groups (not-referral, then referral), then eight text
		// views in alphabetical order of ID. Because also returns its receiver, the description
		// view is still the value passed, even though the icon check runs inside it. A missing
		// icon is reported only after the description has been found.
		val partnershipWidgetBlock = PartnershipWidgetBinding(partnershipWidgetBlockRoot, ViewBindings.findChildViewById<Group>(partnershipWidgetBlockRoot, R.id.gNotReferralContentGroup)
				?: throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.gNotReferralContentGroup))),
				ViewBindings.findChildViewById<Group>(partnershipWidgetBlockRoot, R.id.gReferralContentGroup) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.gReferralContentGroup))),
				ViewBindings.findChildViewById<AppCompatTextView>(partnershipWidgetBlockRoot, R.id.tvBalanceTitle) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvBalanceTitle))),
				ViewBindings.findChildViewById<AppCompatTextView>(partnershipWidgetBlockRoot, R.id.tvBalanceValue) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvBalanceValue))),
				ViewBindings.findChildViewById<AppCompatTextView>(partnershipWidgetBlockRoot, R.id.tvClientsTitle) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvClientsTitle))),
				ViewBindings.findChildViewById<AppCompatTextView>(partnershipWidgetBlockRoot, R.id.tvClientsValue) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvClientsValue))),
				ViewBindings.findChildViewById<AppCompatTextView>(partnershipWidgetBlockRoot, R.id.tvHeader) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvHeader))),
				(ViewBindings.findChildViewById<AppCompatTextView>(partnershipWidgetBlockRoot, R.id.tvNotReferralDescription) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvNotReferralDescription))))
						.also {
							// the icon is only checked for presence, not kept in the binding
							ViewBindings.findChildViewById<AppCompatImageView>(partnershipWidgetBlockRoot, R.id.tvNotReferralIcon) ?:
							throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvNotReferralIcon)))
						},
				ViewBindings.findChildViewById<AppCompatTextView>(partnershipWidgetBlockRoot, R.id.tvTotalTitle) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvTotalTitle))),
				ViewBindings.findChildViewById<AppCompatTextView>(partnershipWidgetBlockRoot, R.id.tvTotalValue) ?:
				throw NullPointerException("Missing required view with ID: ".plus(partnershipWidgetBlockRoot.getResources().getResourceName(R.id.tvTotalValue))))
		// These seven skeleton views are searched from the outer root, separately from the
		// partnership widget. They become top-level binding fields, not members of the partnership
		// binding.
		__id = R.id.skeletonPartnershipBalance
		val skeletonPartnershipBalance = ViewBindings.findChildViewById<SkeletonView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.skeletonPartnershipBalanceValue
		val skeletonPartnershipBalanceValue = ViewBindings.findChildViewById<SkeletonView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.skeletonPartnershipClients
		val skeletonPartnershipClients = ViewBindings.findChildViewById<SkeletonView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.skeletonPartnershipClientsValue
		val skeletonPartnershipClientsValue = ViewBindings.findChildViewById<SkeletonView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.skeletonPartnershipHeader
		val skeletonPartnershipHeader = ViewBindings.findChildViewById<SkeletonView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.skeletonPartnershipTotal
		val skeletonPartnershipTotal = ViewBindings.findChildViewById<SkeletonView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.skeletonPartnershipTotalValue
		val skeletonPartnershipTotalValue = ViewBindings.findChildViewById<SkeletonView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		// The swipe container and the scroll container are both required. Either missing aborts
		// the whole inflation, just like any leaf view.
		__id = R.id.srlSwipeContentLayout
		val srlSwipeContentLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		__id = R.id.svScrollContainer
		val svScrollContainer = ViewBindings.findChildViewById<ScrollView>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		// Cast to ConstraintLayout right after the null check. The two image checks below and the
		// binding construction can then search it directly.
		__id = R.id.swapFreeWidgetBlock
		val swapFreeWidgetBlockRoot = (ViewBindings.findChildViewById<View>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))) as ConstraintLayout
		// the progress images are only checked for presence, not kept in the binding
		ViewBindings.findChildViewById<AppCompatImageView>(swapFreeWidgetBlockRoot, R.id.ivProgressBig)
				?: throw NullPointerException("Missing required view with ID: ".plus(swapFreeWidgetBlockRoot.getResources().getResourceName(R.id.ivProgressBig)))
		// Runs after ivProgressBig, so if both images are missing, only ivProgressBig is named in
		// the error.
		ViewBindings.findChildViewById<AppCompatImageView>(swapFreeWidgetBlockRoot, R.id.ivProgressSmall) ?:
				throw NullPointerException("Missing required view with ID: ".plus(swapFreeWidgetBlockRoot.getResources().getResourceName(R.id.ivProgressSmall)))
		// Three text views passed in alphabetical ID order: tvDescription, tvHeader,
		// tvSwapFreeStatus. tvDescription and tvHeader also exist in the verification widget and
		// the partnership widget, so searching from swapFreeWidgetBlockRoot is what picks this
		// block's copies.
		val swapFreeWidgetBlock = SwapFreeWidgetBinding(swapFreeWidgetBlockRoot,
				ViewBindings.findChildViewById<AppCompatTextView>(swapFreeWidgetBlockRoot, R.id.tvDescription) ?:
				throw NullPointerException("Missing required view with ID: ".plus(swapFreeWidgetBlockRoot.getResources().getResourceName(R.id.tvDescription))),
				ViewBindings.findChildViewById<AppCompatTextView>(swapFreeWidgetBlockRoot, R.id.tvHeader) ?:
				throw NullPointerException("Missing required view with ID: ".plus(swapFreeWidgetBlockRoot.getResources().getResourceName(R.id.tvHeader))),
				ViewBindings.findChildViewById<AppCompatTextView>(swapFreeWidgetBlockRoot, R.id.tvSwapFreeStatus) ?:
				throw NullPointerException("Missing required view with ID: ".plus(swapFreeWidgetBlockRoot.getResources().getResourceName(R.id.tvSwapFreeStatus))))
		__id = R.id.toolbar
		// Kept as a plain View with no cast. The toolbar's own children are not looked up in this
		// method.
		val toolbar = ViewBindings.findChildViewById<View>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		// The toolbar is the only nested block built through a bind call rather than assembled
		// field by field here. Any checks on its children happen inside that call.
		val toolbarBinding = ToolbarBinding.bind(toolbar)
		// From here through tvTransactionHistory, the ID constant is passed straight to both the
		// lookup and the error message instead of going through __id. The message still names the
		// view that was searched.
		val tvBonuses = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvBonuses) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvBonuses)))
		val tvCopytrading = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvCopytrading) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvCopytrading)))
		val tvDescriptionGracePeriodWidget = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvDescriptionGracePeriodWidget)
				?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvDescriptionGracePeriodWidget)))
		val tvLiveChat = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvLiveChat) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvLiveChat)))
		val tvToolbarName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvToolbarName) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvToolbarName)))
		val tvTransactionHistory = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTransactionHistory)
				?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvTransactionHistory)))
		// Found as a plain View. The card check below runs before the block root is cast to
		// ConstraintLayout.
		__id = R.id.userProfileBlock
		val userProfileBlockRoot = ViewBindings.findChildViewById<View>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))
		// the card, name container and grey settings icon are only checked for presence, not kept in the binding
		ViewBindings.findChildViewById<CardView>(userProfileBlockRoot, R.id.cardView) ?:
				throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.cardView)))
		// The cast happens after the card lookup. A missing card is reported before a wrong root
		// type would be.
		val userProfileBlockLayout = userProfileBlockRoot as ConstraintLayout
		ViewBindings.findChildViewById<ConstraintLayout>(userProfileBlockRoot, R.id.flUserNameContainer) ?:
				throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.flUserNameContainer)))
		// The same ConstraintLayout is passed as both the first and second argument, filling the
		// root slot and the next field. The remaining arguments follow in alphabetical order of
		// ID: photo container, photo, photo skeleton, then three text views.
		val userProfileBlock = UserProfileBlockBinding(userProfileBlockLayout, userProfileBlockLayout,
				ViewBindings.findChildViewById<FrameLayout>(userProfileBlockRoot, R.id.flUserPhotoContainer) ?:
				throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.flUserPhotoContainer))),
				(ViewBindings.findChildViewById<AppCompatImageView>(userProfileBlockRoot, R.id.ivPhoto) ?:
				throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.ivPhoto))))
						.also {
							// Checked inside also, so it runs only after ivPhoto has been found.
							// ivPhoto itself remains the argument passed to the binding.
							ViewBindings.findChildViewById<AppCompatImageView>(userProfileBlockRoot, R.id.ivSettingsGrey) ?:
							throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.ivSettingsGrey)))
						},
				ViewBindings.findChildViewById<SkeletonView>(userProfileBlockRoot, R.id.svPhotoSkeleton) ?:
				throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.svPhotoSkeleton))),
				ViewBindings.findChildViewById<AppCompatTextView>(userProfileBlockRoot, R.id.tvIconLetters) ?:
				throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.tvIconLetters))),
				ViewBindings.findChildViewById<AppCompatTextView>(userProfileBlockRoot, R.id.tvName) ?:
				throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.tvName))),
				ViewBindings.findChildViewById<AppCompatTextView>(userProfileBlockRoot, R.id.tvUserProfileStatus) ?:
				throw NullPointerException("Missing required view with ID: ".plus(userProfileBlockRoot.getResources().getResourceName(R.id.tvUserProfileStatus))))
		__id = R.id.verificationWidgetBlock
		// Cast right after the null check, like the partnership and swap-free roots. The binding
		// below then searches this root directly.
		val verificationWidgetBlockRoot = (ViewBindings.findChildViewById<View>(rootView, __id) ?:
				throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(__id)))) as ConstraintLayout
		// Arguments in order: the root, the progress indicator, then five text views in
		// alphabetical order of ID. tvCompleteVerification and tvProgressNumber match IDs in the
		// grace period widget, and tvDescription and tvHeader match IDs in other blocks. Each
		// resolves here only because the search starts at verificationWidgetBlockRoot.
		val verificationWidgetBlock = VerificationWidgetBinding(verificationWidgetBlockRoot, ViewBindings.findChildViewById<CircularProgressIndicator>(verificationWidgetBlockRoot, R.id.cpiVerificationProgress)
				?: throw NullPointerException("Missing required view with ID: ".plus(verificationWidgetBlockRoot.getResources().getResourceName(R.id.cpiVerificationProgress))),
				ViewBindings.findChildViewById<AppCompatTextView>(verificationWidgetBlockRoot, R.id.tvCompleteVerification) ?:
				throw NullPointerException("Missing required view with ID: ".plus(verificationWidgetBlockRoot.getResources().getResourceName(R.id.tvCompleteVerification))),
				ViewBindings.findChildViewById<AppCompatTextView>(verificationWidgetBlockRoot, R.id.tvDescription) ?:
				throw NullPointerException("Missing required view with ID: ".plus(verificationWidgetBlockRoot.getResources().getResourceName(R.id.tvDescription))),
				ViewBindings.findChildViewById<AppCompatTextView>(verificationWidgetBlockRoot, R.id.tvHeader) ?:
				throw NullPointerException("Missing required view with ID: ".plus(verificationWidgetBlockRoot.getResources().getResourceName(R.id.tvHeader))),
				ViewBindings.findChildViewById<AppCompatTextView>(verificationWidgetBlockRoot, R.id.tvProgressNumber) ?:
				throw NullPointerException("Missing required view with ID: ".plus(verificationWidgetBlockRoot.getResources().getResourceName(R.id.tvProgressNumber))),
				ViewBindings.findChildViewById<AppCompatTextView>(verificationWidgetBlockRoot, R.id.tvVerificationStatus) ?:
				throw NullPointerException("Missing required view with ID: ".plus(verificationWidgetBlockRoot.getResources().getResourceName(R.id.tvVerificationStatus))))
		// Passes the root layout followed by 27 views or nested bindings, in alphabetical order of
		// ID. The order is positional, and many neighbours share a type (seven SkeletonViews, six
		// text views), so a reordering would compile but bind the wrong views. Views that were
		// only checked for presence, such as clBlockPartnershipRootContainer, do not appear here.
		return FragmentProfileMenuBinding(rootLayout, clBlockGracePeriodContainer, clBlockPartnershipContainer,
				clBlockPartnershipSkeletonContainer, clBlockSwapFreeContainer, clBlockVerificationContainer, gracePeriodWidget,
				ivSettingsBlack, partnershipWidgetBlock, skeletonPartnershipBalance, skeletonPartnershipBalanceValue,
				skeletonPartnershipClients, skeletonPartnershipClientsValue, skeletonPartnershipHeader, skeletonPartnershipTotal,
				skeletonPartnershipTotalValue, srlSwipeContentLayout, svScrollContainer, swapFreeWidgetBlock, toolbarBinding,
				tvBonuses, tvCopytrading, tvDescriptionGracePeriodWidget, tvLiveChat, tvToolbarName, tvTransactionHistory,
				userProfileBlock, verificationWidgetBlock)
	}
}
