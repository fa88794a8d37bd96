/*
 * Inflates the fragment_trade layout and builds a FragmentTradeBinding from it, checking every
 * required view before any binding object is created. Control runs straight down invoke. It first
 * looks up views under the root, then views inside the included iSkeletonTradeInstruments subtree,
 * which are packed into a SkeletonTradeInstrumentsBinding. It then looks up the remaining
 * root-level views and makes one positional FragmentTradeBinding constructor call that takes the
 * nested binding as its third argument. The first lookup that returns null aborts the whole call
 * with a NullPointerException naming that view's resource, so a caller never receives a partly
 * filled binding.
 */
package com.elredex.presentation.screens.trade.main.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.elredex.utils.ui.skeleton.SkeletonView
import com.justmarkets.R

import com.elredex.databinding.FragmentTradeBinding
import com.elredex.databinding.SkeletonTradeInstrumentsBinding

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Singleton Function1 from LayoutInflater to FragmentTradeBinding with no fields of its own. The
 * constructor arguments give the arity, owner class, name and JVM signature that the Kotlin
 * runtime reports for this reference to FragmentTradeBinding.inflate. invoke does not read them,
 * so the work it does must be kept consistent with that metadata by hand.
 */
internal object TradeFragmentClosure : FunctionReferenceImpl(
	1,
	FragmentTradeBinding::class.java,
	"inflate",
	"inflate(Landroid/view/LayoutInflater;)Lcom/elredex/databinding/FragmentTradeBinding;",
	0
),
	Function1<LayoutInflater, FragmentTradeBinding> {
	/**
	 * Every lookup below uses ViewBindings.findChildViewById, which returns null instead of
	 * throwing when no match exists. Each result is therefore followed by an explicit check, and
	 * because that check throws, Kotlin treats the variable as non-null when it is later passed to
	 * a binding constructor.
	 */
	override fun invoke(p1: LayoutInflater): FragmentTradeBinding {
		// A null parent with attachToRoot false returns the inflated root on its own, not attached
		// to any view and without layout params taken from a container.
		val root = p1.inflate(R.layout.fragment_trade, null, false)
		val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appBarLayout)
		// The message joins the fixed prefix with the full name from getResourceName, so a missing
		// appBarLayout gives a message ending in id/appBarLayout. Checks run in source order, so
		// when several views are missing only the first one reached is reported.
		if (appBarLayout == null) {
			val missingId =
				root.resources.getResourceName(R.id.appBarLayout)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val clAccountInfo = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clAccountInfo)
		if (clAccountInfo == null) {
			val missingId =
				root.resources.getResourceName(R.id.clAccountInfo)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val clBottomContentContainer =
			ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clBottomContentContainer)
		if (clBottomContentContainer == null) {
			val missingId =
				root.resources.getResourceName(R.id.clBottomContentContainer)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// The container comes from casting the inflated root itself, so the layout's top-level
		// element must be a CoordinatorLayout. Any other type throws ClassCastException here
		// rather than the NullPointerException used for missing children. findChildViewById could
		// not supply it, because it searches only the root's children and their descendants, never
		// the root.
		val clContainer = root as CoordinatorLayout
		// Looked up under root like the views above; it becomes the second FragmentTradeBinding
		// argument.
		val clTradeInstrumentContentContainer =
			ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clTradeInstrumentContentContainer)
		if (clTradeInstrumentContentContainer == null) {
			val missingId =
				root.resources.getResourceName(R.id.clTradeInstrumentContentContainer)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val collapsingLayout =
			ViewBindings.findChildViewById<CollapsingToolbarLayout>(root, R.id.collapsingLayout)
		if (collapsingLayout == null) {
			val missingId =
				root.resources.getResourceName(R.id.collapsingLayout)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// Fetched as a plain View because here it serves only as the search scope for the next
		// group of checks. It is narrowed to ConstraintLayout when the nested binding is built.
		val iSkeletonTradeInstruments = ViewBindings.findChildViewById<View>(root, R.id.iSkeletonTradeInstruments)
		if (iSkeletonTradeInstruments == null) {
			val missingId =
				root.resources.getResourceName(R.id.iSkeletonTradeInstruments)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// From here on the search is scoped to iSkeletonTradeInstruments, so these IDs must sit
		// inside that subtree; a view with the same ID elsewhere under root does not satisfy them.
		// If iSkeletonTradeInstruments were not a ViewGroup, findChildViewById would return null
		// and this first check would throw.
		val clFifthInstrument =
			ViewBindings.findChildViewById<ConstraintLayout>(iSkeletonTradeInstruments, R.id.clFifthInstrument)
		if (clFifthInstrument == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.clFifthInstrument)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val clFirstInstrument =
			ViewBindings.findChildViewById<ConstraintLayout>(iSkeletonTradeInstruments, R.id.clFirstInstrument)
		if (clFirstInstrument == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.clFirstInstrument)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val clFourthInstrument =
			ViewBindings.findChildViewById<ConstraintLayout>(iSkeletonTradeInstruments, R.id.clFourthInstrument)
		if (clFourthInstrument == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.clFourthInstrument)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val clSecondInstrument =
			ViewBindings.findChildViewById<ConstraintLayout>(iSkeletonTradeInstruments, R.id.clSecondInstrument)
		if (clSecondInstrument == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.clSecondInstrument)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val clThirdInstrument =
			ViewBindings.findChildViewById<ConstraintLayout>(iSkeletonTradeInstruments, R.id.clThirdInstrument)
		if (clThirdInstrument == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.clThirdInstrument)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// The three category skeletons are looked up in One, Three, Two order, the same order in
		// which they are passed to SkeletonTradeInstrumentsBinding below.
		val skeletonCategoryOne =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonCategoryOne)
		if (skeletonCategoryOne == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonCategoryOne)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonCategoryThree =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonCategoryThree)
		if (skeletonCategoryThree == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonCategoryThree)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonCategoryTwo =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonCategoryTwo)
		if (skeletonCategoryTwo == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonCategoryTwo)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// The instrument skeletons follow a fixed pattern. Instruments come in Five, Four, One,
		// Three, Two order, each with CurrentPrice, DailyChange, Description, Icon and SymbolName,
		// which gives 5 × 5 = 25 views that the constructor call below lists in the same sequence.
		val skeletonInstrumentFiveCurrentPrice =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFiveCurrentPrice)
		if (skeletonInstrumentFiveCurrentPrice == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFiveCurrentPrice)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFiveDailyChange =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFiveDailyChange)
		if (skeletonInstrumentFiveDailyChange == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFiveDailyChange)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFiveDescription =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFiveDescription)
		if (skeletonInstrumentFiveDescription == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFiveDescription)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFiveIcon =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFiveIcon)
		if (skeletonInstrumentFiveIcon == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFiveIcon)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFiveSymbolName =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFiveSymbolName)
		if (skeletonInstrumentFiveSymbolName == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFiveSymbolName)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFourCurrentPrice =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFourCurrentPrice)
		if (skeletonInstrumentFourCurrentPrice == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFourCurrentPrice)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFourDailyChange =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFourDailyChange)
		if (skeletonInstrumentFourDailyChange == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFourDailyChange)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFourDescription =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFourDescription)
		if (skeletonInstrumentFourDescription == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFourDescription)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFourIcon =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFourIcon)
		if (skeletonInstrumentFourIcon == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFourIcon)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentFourSymbolName =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentFourSymbolName)
		if (skeletonInstrumentFourSymbolName == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentFourSymbolName)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// Lookups in each group differ only in the ID. An ID that still exists in R but is missing
		// from this layout compiles fine and fails here at inflation time.
		val skeletonInstrumentOneCurrentPrice =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentOneCurrentPrice)
		if (skeletonInstrumentOneCurrentPrice == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentOneCurrentPrice)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentOneDailyChange =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentOneDailyChange)
		if (skeletonInstrumentOneDailyChange == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentOneDailyChange)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentOneDescription =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentOneDescription)
		if (skeletonInstrumentOneDescription == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentOneDescription)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentOneIcon =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentOneIcon)
		if (skeletonInstrumentOneIcon == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentOneIcon)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentOneSymbolName =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentOneSymbolName)
		if (skeletonInstrumentOneSymbolName == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentOneSymbolName)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentThreeCurrentPrice =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentThreeCurrentPrice)
		if (skeletonInstrumentThreeCurrentPrice == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentThreeCurrentPrice)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentThreeDailyChange =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentThreeDailyChange)
		if (skeletonInstrumentThreeDailyChange == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentThreeDailyChange)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentThreeDescription =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentThreeDescription)
		if (skeletonInstrumentThreeDescription == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentThreeDescription)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentThreeIcon =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentThreeIcon)
		if (skeletonInstrumentThreeIcon == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentThreeIcon)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentThreeSymbolName =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentThreeSymbolName)
		if (skeletonInstrumentThreeSymbolName == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentThreeSymbolName)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// This is the last instrument group. Once its SymbolName check passes, every skeleton
		// child is known to exist and the nested binding can be built.
		val skeletonInstrumentTwoCurrentPrice =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentTwoCurrentPrice)
		if (skeletonInstrumentTwoCurrentPrice == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentTwoCurrentPrice)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentTwoDailyChange =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentTwoDailyChange)
		if (skeletonInstrumentTwoDailyChange == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentTwoDailyChange)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentTwoDescription =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentTwoDescription)
		if (skeletonInstrumentTwoDescription == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentTwoDescription)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentTwoIcon =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentTwoIcon)
		if (skeletonInstrumentTwoIcon == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentTwoIcon)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val skeletonInstrumentTwoSymbolName =
			ViewBindings.findChildViewById<SkeletonView>(iSkeletonTradeInstruments, R.id.skeletonInstrumentTwoSymbolName)
		if (skeletonInstrumentTwoSymbolName == null) {
			val missingId =
				iSkeletonTradeInstruments.resources.getResourceName(R.id.skeletonInstrumentTwoSymbolName)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// Takes 29 positional arguments: the included root, 3 category skeletons and 25 instrument
		// skeletons. Every skeleton argument is a SkeletonView, so swapping two of them still
		// compiles but binds the wrong view; the order must match the
		// SkeletonTradeInstrumentsBinding constructor exactly. The cast throws ClassCastException
		// if the included layout's root is not a ConstraintLayout.
		val bindingInstruments = SkeletonTradeInstrumentsBinding(
			iSkeletonTradeInstruments as ConstraintLayout,
			skeletonCategoryOne,
			skeletonCategoryThree,
			skeletonCategoryTwo,
			skeletonInstrumentFiveCurrentPrice,
			skeletonInstrumentFiveDailyChange,
			skeletonInstrumentFiveDescription,
			skeletonInstrumentFiveIcon,
			skeletonInstrumentFiveSymbolName,
			skeletonInstrumentFourCurrentPrice,
			skeletonInstrumentFourDailyChange,
			skeletonInstrumentFourDescription,
			skeletonInstrumentFourIcon,
			skeletonInstrumentFourSymbolName,
			skeletonInstrumentOneCurrentPrice,
			skeletonInstrumentOneDailyChange,
			skeletonInstrumentOneDescription,
			skeletonInstrumentOneIcon,
			skeletonInstrumentOneSymbolName,
			skeletonInstrumentThreeCurrentPrice,
			skeletonInstrumentThreeDailyChange,
			skeletonInstrumentThreeDescription,
			skeletonInstrumentThreeIcon,
			skeletonInstrumentThreeSymbolName,
			skeletonInstrumentTwoCurrentPrice,
			skeletonInstrumentTwoDailyChange,
			skeletonInstrumentTwoDescription,
			skeletonInstrumentTwoIcon,
			skeletonInstrumentTwoSymbolName
		)
		// Lookups return to root for the account header icons, the search button and the stub
		// container, which FragmentTradeBinding takes directly as its fourth to seventh arguments.
		val ivAccountInfo = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivAccountInfo)
		if (ivAccountInfo == null) {
			val missingId =
				root.resources.getResourceName(R.id.ivAccountInfo)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val ivAccountsIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivAccountsIcon)
		if (ivAccountsIcon == null) {
			val missingId =
				root.resources.getResourceName(R.id.ivAccountsIcon)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val ivSearchButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivSearchButton)
		if (ivSearchButton == null) {
			val missingId =
				root.resources.getResourceName(R.id.ivSearchButton)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val llTradeStubContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llTradeStubContainer)
		if (llTradeStubContainer == null) {
			val missingId =
				root.resources.getResourceName(R.id.llTradeStubContainer)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// The category list is passed right after the stub container, as the eighth
		// FragmentTradeBinding argument.
		val rvListOfInstrumentCategories =
			ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvListOfInstrumentCategories)
		if (rvListOfInstrumentCategories == null) {
			val missingId =
				root.resources.getResourceName(R.id.rvListOfInstrumentCategories)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// rvRvListOfInstrumentCategoriesSceletonView holds the SkeletonView with ID
		// skeletonAccountBalance. It and the next four lookups collect the account header
		// skeletons in balance, number, platform, server type, type order, and they are passed to
		// FragmentTradeBinding in that same order.
		val rvRvListOfInstrumentCategoriesSceletonView =
			ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountBalance)
		if (rvRvListOfInstrumentCategoriesSceletonView == null) {
			val missingId =
				root.resources.getResourceName(R.id.skeletonAccountBalance)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val rvListOfAccountNumberSceletonView =
			ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountNumber)
		if (rvListOfAccountNumberSceletonView == null) {
			val missingId =
				root.resources.getResourceName(R.id.skeletonAccountNumber)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val rvListOfAccountPlatformSceletonView =
			ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountPlatform)
		if (rvListOfAccountPlatformSceletonView == null) {
			val missingId =
				root.resources.getResourceName(R.id.skeletonAccountPlatform)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val rvListOfAccountServerTypeSceletonView =
			ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountServerType)
		if (rvListOfAccountServerTypeSceletonView == null) {
			val missingId =
				root.resources.getResourceName(R.id.skeletonAccountServerType)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val rvListOfAccountTypeSceletonView =
			ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountType)
		if (rvListOfAccountTypeSceletonView == null) {
			val missingId =
				root.resources.getResourceName(R.id.skeletonAccountType)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// collapsingToolbarLayout holds the ConstraintLayout with ID toolbarRoot, and inflation
		// fails if that view is absent.
		val collapsingToolbarLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.toolbarRoot)
		if (collapsingToolbarLayout == null) {
			val missingId =
				root.resources.getResourceName(R.id.toolbarRoot)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// The account header text views follow in the same balance, number, platform, server type,
		// type order as their skeletons, so each skeleton and text pair sits at matching offsets
		// in the two five-argument runs below. rvAccountNumber, rvAccountPlatform and
		// rvTypeOfAccount hold the AppCompatTextViews with IDs tvAccountNumber, tvAccountPlatform
		// and tvAccountType.
		val tvAccountBalance = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountBalance)
		if (tvAccountBalance == null) {
			val missingId =
				root.resources.getResourceName(R.id.tvAccountBalance)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val rvAccountNumber = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountNumber)
		if (rvAccountNumber == null) {
			val missingId =
				root.resources.getResourceName(R.id.tvAccountNumber)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val rvAccountPlatform = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountPlatform)
		if (rvAccountPlatform == null) {
			val missingId =
				root.resources.getResourceName(R.id.tvAccountPlatform)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val tvAccountServerType = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountServerType)
		if (tvAccountServerType == null) {
			val missingId =
				root.resources.getResourceName(R.id.tvAccountServerType)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val rvTypeOfAccount = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountType)
		if (rvTypeOfAccount == null) {
			val missingId =
				root.resources.getResourceName(R.id.tvAccountType)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// The stub button and description are plain TextViews found under root, separate from the
		// llTradeStubContainer lookup above.
		val tvTradeStubButton = ViewBindings.findChildViewById<TextView>(root, R.id.tvTradeStubButton)
		if (tvTradeStubButton == null) {
			val missingId =
				root.resources.getResourceName(R.id.tvTradeStubButton)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		val tvTradeStubDescription = ViewBindings.findChildViewById<TextView>(root, R.id.tvTradeStubDescription)
		if (tvTradeStubDescription == null) {
			val missingId =
				root.resources.getResourceName(R.id.tvTradeStubDescription)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// vpTradeInstruments holds the TextView with ID tvTradeStubTitle. It fills the argument
		// slot just before the ViewPager2.
		val vpTradeInstruments = ViewBindings.findChildViewById<TextView>(root, R.id.tvTradeStubTitle)
		if (vpTradeInstruments == null) {
			val missingId =
				root.resources.getResourceName(R.id.tvTradeStubTitle)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// The ViewPager2 with ID viewPagerOfInstrumentsByCategories is the last required view and
		// the last constructor argument.
		val vp2TradeInstruments = ViewBindings.findChildViewById<ViewPager2>(root, R.id.viewPagerOfInstrumentsByCategories)
		if(vp2TradeInstruments == null){
			val missingId = root.resources.getResourceName(R.id.viewPagerOfInstrumentsByCategories)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// Reached only when every lookup above has succeeded. Arguments are positional, and
		// several share a type: five SkeletonViews, five AppCompatTextViews, three
		// AppCompatImageViews and three TextViews. A reordering among same-typed arguments
		// therefore compiles yet binds views to the wrong properties, so the sequence must track
		// the FragmentTradeBinding constructor.
		return FragmentTradeBinding(
			clContainer,
			clTradeInstrumentContentContainer,
			bindingInstruments,
			ivAccountInfo,
			ivAccountsIcon,
			ivSearchButton,
			llTradeStubContainer,
			rvListOfInstrumentCategories,
			rvRvListOfInstrumentCategoriesSceletonView,
			rvListOfAccountNumberSceletonView,
			rvListOfAccountPlatformSceletonView,
			rvListOfAccountServerTypeSceletonView,
			rvListOfAccountTypeSceletonView,
			tvAccountBalance,
			rvAccountNumber,
			rvAccountPlatform,
			tvAccountServerType,
			rvTypeOfAccount,
			tvTradeStubButton,
			tvTradeStubDescription,
			vpTradeInstruments,
			vp2TradeInstruments
		)
	}
}
