/*
 * Inflates the account screen layout and gathers its views into one GetUserDataUseCase value,
 * offered as a function object that maps a LayoutInflater to that value. Everything happens in a
 * single pass through invoke. It inflates the tree detached, looks up each required view by ID
 * beneath the root, assembles a SkeletonPositionsBinding from the views of the included skeleton
 * block, casts the root to SwipeRefreshLayout, and passes all of it positionally to the
 * GetUserDataUseCase constructor. The object keeps no state, so one instance serves every call,
 * and each call builds a fresh tree. The arity, owner class, name and signature handed to
 * FunctionReferenceImpl describe the reference to Kotlin's reflection support; invoke never reads
 * them.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.elredex.utils.ui.skeleton.SkeletonView
import com.justmarkets.R
import app.userdata.GetUserUseCase as GetUserDataUseCase
import com.elredex.databinding.SkeletonPositionsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Binds the views of fragment_account; the first missing view aborts with its resource name.
internal object AccountFragmentClosure : FunctionReferenceImpl(
    1,
    GetUserDataUseCase::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/elredex/databinding/FragmentAccountBinding;",
    0
), (LayoutInflater) -> GetUserDataUseCase {

    /**
     * Takes only the inflater and caches nothing, so two calls give two independent view trees and
     * two separate results. Any exception thrown below reaches the caller unchanged, and no partly
     * built value is returned in that case.
     */
    override fun invoke(inflater: LayoutInflater): GetUserDataUseCase {
        // With a null parent and attachToRoot false, the layout's own top view comes back
        // unattached. No parent LayoutParams are generated for it, and it is added to no
        // hierarchy, so whoever receives the result must attach the root. Resources and theme come
        // from the inflater's context.
        val root = inflater.inflate(R.layout.fragment_account, null, false)
        // ViewBindings.findChildViewById walks the views beneath the given root, not the root
        // itself, and returns null when no view has the ID. The elvis throw turns that null into a
        // NullPointerException whose message holds the readable resource name in
        // package:type/entry form, here ending in id/appBarLayout, instead of the bare integer.
        val appBarLayout: AppBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appBarLayout)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.appBarLayout)}")
        // Each lookup stands alone. Order matters only for which ID gets reported: if clDeposit
        // and clMore were both absent, the clDeposit lookup would throw first and clMore would
        // never be checked.
        val clAccountInfo: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clAccountInfo)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clAccountInfo)}")
        val clAccountSettings: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clAccountSettings)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clAccountSettings)}")
        val clBottomContentContainer: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clBottomContentContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clBottomContentContainer)}")
        val clChangeBalance: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clChangeBalance)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clChangeBalance)}")
        val clCreateDemoAccount: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clCreateDemoAccount)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clCreateDemoAccount)}")
        val clCreateRealAccount: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clCreateRealAccount)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clCreateRealAccount)}")
        val clDeposit: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clDeposit)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clDeposit)}")
        val clMore: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clMore)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clMore)}")
        // The assignment to a CoordinatorLayout-typed val is a checked cast. If the layout put
        // another class under this ID, this line would throw ClassCastException rather than the
        // NullPointerException used for an absent view. The same holds for every typed lookup
        // here.
        val clRootContainer: CoordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(root, R.id.clRootContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clRootContainer)}")
        val clTrade: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clTrade)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clTrade)}")
        val clTransfer: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clTransfer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clTransfer)}")
        val clWithdraw: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clWithdraw)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clWithdraw)}")
        val collapsingLayout: CollapsingToolbarLayout = ViewBindings.findChildViewById<CollapsingToolbarLayout>(root, R.id.collapsingLayout)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.collapsingLayout)}")
        // Each action tile is found by its own ID, not reached through a parent container. Because
        // the search covers all descendants, a tile can move elsewhere inside the XML without
        // changing this code, as long as it stays beneath root.
        val flAccountSettings: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flAccountSettings)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flAccountSettings)}")
        val flChangeBalance: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flChangeBalance)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flChangeBalance)}")
        val flDeposit: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flDeposit)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flDeposit)}")
        val flMore: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flMore)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flMore)}")
        // The three positions containers are LinearLayoutCompat, unlike the FrameLayout tiles
        // before and after them. The XML tag for each ID and the matching constructor parameter
        // must both stay compatible with that class.
        val flPositionsClosedContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.flPositionsClosedContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flPositionsClosedContainer)}")
        val flPositionsOpenContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.flPositionsOpenContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flPositionsOpenContainer)}")
        val flPositionsPendingContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.flPositionsPendingContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flPositionsPendingContainer)}")
        val flTrade: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flTrade)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flTrade)}")
        val flTransfer: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flTransfer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flTransfer)}")
        val flWithdraw: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flWithdraw)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.flWithdraw)}")
        // A ConstraintLayout Group has no children of its own; it applies visibility to the views
        // it references. Holding the two Groups therefore lets a caller switch a whole section of
        // the screen with one call.
        val gMainContentGroup: Group = ViewBindings.findChildViewById<Group>(root, R.id.gMainContentGroup)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.gMainContentGroup)}")
        val gNoAccountContentGroup: Group = ViewBindings.findChildViewById<Group>(root, R.id.gNoAccountContentGroup)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.gNoAccountContentGroup)}")

        // Included skeleton layout; its children are looked up inside the included root.
        val skeletonRoot: View = ViewBindings.findChildViewById<View>(root, R.id.iSkeletonPositions)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iSkeletonPositions)}")
        // From here the lookups search below skeletonRoot instead of root. An ID that also exists
        // elsewhere in the fragment layout thus resolves to the copy inside the included block.
        // The error message uses skeletonRoot's resources, which come from the same inflation
        // context as root's.
        val clFifthPosition: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(skeletonRoot, R.id.clFifthPosition)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.clFifthPosition)}")
        val clFirstPosition: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(skeletonRoot, R.id.clFirstPosition)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.clFirstPosition)}")
        val clFourthPosition: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(skeletonRoot, R.id.clFourthPosition)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.clFourthPosition)}")
        val clSecondPosition: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(skeletonRoot, R.id.clSecondPosition)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.clSecondPosition)}")
        val clThirdPosition: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(skeletonRoot, R.id.clThirdPosition)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.clThirdPosition)}")
        // Thirty-five SkeletonView lookups follow: seven per row for the rows Five, Four, One,
        // Three and Two. Each row has the suffixes Icon, PriceNow, PriceVector, Profit, SL,
        // SymbolName and TP, which gives 5 × 7 = 35. This alphabetical sequence is the sequence in
        // which the views are handed to SkeletonPositionsBinding further down.
        val skeletonPositionFiveIcon: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFiveIcon)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFiveIcon)}")
        val skeletonPositionFivePriceNow: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFivePriceNow)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFivePriceNow)}")
        val skeletonPositionFivePriceVector: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFivePriceVector)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFivePriceVector)}")
        val skeletonPositionFiveProfit: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFiveProfit)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFiveProfit)}")
        val skeletonPositionFiveSL: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFiveSL)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFiveSL)}")
        val skeletonPositionFiveSymbolName: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFiveSymbolName)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFiveSymbolName)}")
        val skeletonPositionFiveTP: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFiveTP)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFiveTP)}")

        // Row Four repeats row Five's seven suffixes in the same order. Keeping the order
        // identical in every row keeps this block aligned one to one with the argument list below.
        val skeletonPositionFourIcon: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFourIcon)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFourIcon)}")
        val skeletonPositionFourPriceNow: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFourPriceNow)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFourPriceNow)}")
        val skeletonPositionFourPriceVector: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFourPriceVector)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFourPriceVector)}")
        val skeletonPositionFourProfit: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFourProfit)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFourProfit)}")
        val skeletonPositionFourSL: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFourSL)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFourSL)}")
        val skeletonPositionFourSymbolName: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFourSymbolName)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFourSymbolName)}")
        val skeletonPositionFourTP: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionFourTP)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionFourTP)}")

        // Row One follows the same seven-suffix pattern. A missing view here throws before rows
        // Three and Two are searched at all.
        val skeletonPositionOneIcon: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionOneIcon)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionOneIcon)}")
        val skeletonPositionOnePriceNow: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionOnePriceNow)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionOnePriceNow)}")
        val skeletonPositionOnePriceVector: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionOnePriceVector)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionOnePriceVector)}")
        val skeletonPositionOneProfit: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionOneProfit)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionOneProfit)}")
        val skeletonPositionOneSL: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionOneSL)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionOneSL)}")
        val skeletonPositionOneSymbolName: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionOneSymbolName)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionOneSymbolName)}")
        val skeletonPositionOneTP: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionOneTP)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionOneTP)}")

        // Row Three follows the same pattern. All 35 SkeletonView lookups must succeed before the
        // skeleton binding can be built.
        val skeletonPositionThreeIcon: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionThreeIcon)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionThreeIcon)}")
        val skeletonPositionThreePriceNow: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionThreePriceNow)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionThreePriceNow)}")
        val skeletonPositionThreePriceVector: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionThreePriceVector)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionThreePriceVector)}")
        val skeletonPositionThreeProfit: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionThreeProfit)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionThreeProfit)}")
        val skeletonPositionThreeSL: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionThreeSL)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionThreeSL)}")
        val skeletonPositionThreeSymbolName: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionThreeSymbolName)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionThreeSymbolName)}")
        val skeletonPositionThreeTP: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionThreeTP)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionThreeTP)}")

        // Row Two is the last row, which makes its seven views the final seven constructor
        // arguments of the skeleton binding.
        val skeletonPositionTwoIcon: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionTwoIcon)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionTwoIcon)}")
        val skeletonPositionTwoPriceNow: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionTwoPriceNow)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionTwoPriceNow)}")
        val skeletonPositionTwoPriceVector: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionTwoPriceVector)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionTwoPriceVector)}")
        val skeletonPositionTwoProfit: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionTwoProfit)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionTwoProfit)}")
        val skeletonPositionTwoSL: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionTwoSL)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionTwoSL)}")
        val skeletonPositionTwoSymbolName: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionTwoSymbolName)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionTwoSymbolName)}")
        val skeletonPositionTwoTP: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(skeletonRoot, R.id.skeletonPositionTwoTP)
            ?: throw NullPointerException("Missing required view with ID: ${skeletonRoot.resources.getResourceName(R.id.skeletonPositionTwoTP)}")
        // The constructor is positional. It takes the included root first, then the 35
        // SkeletonViews in exactly the order they were found, rows Five through Two. Swapping two
        // arguments still compiles because they share one type, but it wires a placeholder to the
        // wrong field. A new row or suffix must therefore go in at the matching position in both
        // places. The cast of skeletonRoot throws ClassCastException if the included layout's top
        // view is not a ConstraintLayout.
        val iSkeletonPositionsBinding = SkeletonPositionsBinding(
            skeletonRoot as ConstraintLayout,
            skeletonPositionFiveIcon,
            skeletonPositionFivePriceNow,
            skeletonPositionFivePriceVector,
            skeletonPositionFiveProfit,
            skeletonPositionFiveSL,
            skeletonPositionFiveSymbolName,
            skeletonPositionFiveTP,
            skeletonPositionFourIcon,
            skeletonPositionFourPriceNow,
            skeletonPositionFourPriceVector,
            skeletonPositionFourProfit,
            skeletonPositionFourSL,
            skeletonPositionFourSymbolName,
            skeletonPositionFourTP,
            skeletonPositionOneIcon,
            skeletonPositionOnePriceNow,
            skeletonPositionOnePriceVector,
            skeletonPositionOneProfit,
            skeletonPositionOneSL,
            skeletonPositionOneSymbolName,
            skeletonPositionOneTP,
            skeletonPositionThreeIcon,
            skeletonPositionThreePriceNow,
            skeletonPositionThreePriceVector,
            skeletonPositionThreeProfit,
            skeletonPositionThreeSL,
            skeletonPositionThreeSymbolName,
            skeletonPositionThreeTP,
            skeletonPositionTwoIcon,
            skeletonPositionTwoPriceNow,
            skeletonPositionTwoPriceVector,
            skeletonPositionTwoProfit,
            skeletonPositionTwoSL,
            skeletonPositionTwoSymbolName,
            skeletonPositionTwoTP
        )

        // Lookups go back to searching below the outer root. The skeleton block is now complete
        // and travels to the final constructor as a single argument.
        val ivAccountInfo: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivAccountInfo)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivAccountInfo)}")
        val ivAccountSettings: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivAccountSettings)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivAccountSettings)}")
        val ivAccountsArrowIcon: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivAccountsArrowIcon)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivAccountsArrowIcon)}")
        val ivChangeBalance: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivChangeBalance)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivChangeBalance)}")
        val ivCreateDemoAccount: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivCreateDemoAccount)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivCreateDemoAccount)}")
        val ivCreateRealAccount: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivCreateRealAccount)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivCreateRealAccount)}")
        val ivDeposit: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivDeposit)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivDeposit)}")
        val ivMore: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivMore)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivMore)}")
        val ivNoAccIcon: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivNoAccIcon)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivNoAccIcon)}")
        val ivTrade: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivTrade)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivTrade)}")
        val ivTransfer: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivTransfer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivTransfer)}")
        val ivWithdraw: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivWithdraw)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivWithdraw)}")
        val llAccountButtons: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.llAccountButtons)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.llAccountButtons)}")
        // These two are the platform LinearLayout, a different class from the LinearLayoutCompat
        // used for the positions containers. The XML tags for these IDs must keep matching the
        // declared types.
        val llAccountNumberAndIcon: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llAccountNumberAndIcon)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.llAccountNumberAndIcon)}")
        val llAccountNumberRoot: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llAccountNumberRoot)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.llAccountNumberRoot)}")
        // These skeleton placeholders sit directly in the fragment layout rather than in the
        // included block, so they are searched from root and end up as separate constructor
        // arguments.
        val skeletonAccountInfo: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountInfo)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.skeletonAccountInfo)}")
        val skeletonAccountNumber: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountNumber)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.skeletonAccountNumber)}")
        val skeletonAccountPlatform: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountPlatform)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.skeletonAccountPlatform)}")
        val skeletonAccountServerType: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountServerType)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.skeletonAccountServerType)}")
        val skeletonAccountType: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonAccountType)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.skeletonAccountType)}")
        val skeletonBalance: SkeletonView = ViewBindings.findChildViewById<SkeletonView>(root, R.id.skeletonBalance)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.skeletonBalance)}")
        // The root is cast rather than looked up because findChildViewById only examines views
        // beneath it. The cast throws ClassCastException if the layout's top view is another
        // class. It runs only after every earlier lookup has succeeded, so an absent view is
        // always reported first.
        val swipeRefreshLayout = root as SwipeRefreshLayout
        val svPositionsTypeContainer: HorizontalScrollView = ViewBindings.findChildViewById<HorizontalScrollView>(root, R.id.svPositionsTypeContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.svPositionsTypeContainer)}")
        val toolbarRoot: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.toolbarRoot)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbarRoot)}")
        // The text views are only found and handed over. No text, formatting or listener is set
        // here, so every value on screen must be written by whoever holds the returned object.
        val tvAccountBalance: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountBalance)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAccountBalance)}")
        val tvAccountNumber: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountNumber)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAccountNumber)}")
        val tvAccountPlatform: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountPlatform)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAccountPlatform)}")
        val tvAccountServerType: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountServerType)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAccountServerType)}")
        val tvAccountSettings: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountSettings)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAccountSettings)}")
        val tvAccountType: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAccountType)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAccountType)}")
        val tvChangeBalance: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvChangeBalance)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvChangeBalance)}")
        val tvCreateDemoAccount: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvCreateDemoAccount)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvCreateDemoAccount)}")
        val tvCreateRealAccount: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvCreateRealAccount)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvCreateRealAccount)}")
        val tvDeposit: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvDeposit)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvDeposit)}")
        val tvMore: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvMore)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvMore)}")
        val tvNoAccDescription: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvNoAccDescription)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvNoAccDescription)}")
        val tvNoAccTitle: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvNoAccTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvNoAccTitle)}")
        val tvPositionsClosedCounter: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvPositionsClosedCounter)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvPositionsClosedCounter)}")
        val tvPositionsClosedName: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvPositionsClosedName)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvPositionsClosedName)}")
        val tvPositionsOpenCounter: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvPositionsOpenCounter)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvPositionsOpenCounter)}")
        val tvPositionsOpenName: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvPositionsOpenName)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvPositionsOpenName)}")
        val tvPositionsPendingCounter: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvPositionsPendingCounter)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvPositionsPendingCounter)}")
        val tvPositionsPendingName: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvPositionsPendingName)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvPositionsPendingName)}")
        // Declared as AppCompatImageView. The constructor parameter this view fills must accept
        // that type, and the XML element for this ID must be an image view, or the checked
        // assignment fails.
        val tvSortButton: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.tvSortButton)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvSortButton)}")
        val tvTrade: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTrade)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvTrade)}")
        val tvTransfer: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTransfer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvTransfer)}")
        val tvWithdraw: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvWithdraw)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvWithdraw)}")
        // Typed as plain View, so any class under this ID satisfies the assignment; only its
        // absence makes the lookup fail.
        val vAccountCard: View = ViewBindings.findChildViewById<View>(root, R.id.vAccountCard)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.vAccountCard)}")
        // The ViewPager2 is returned exactly as inflated. No adapter, page callback or orientation
        // is set here, so one must be attached before any page can appear.
        val viewPagerOfPositions: ViewPager2 = ViewBindings.findChildViewById<ViewPager2>(root, R.id.viewPagerOfPositions)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.viewPagerOfPositions)}")

        // The constructor takes 60 positional arguments. The root comes first, then the found
        // views in alphabetical order of their names, with the skeleton binding at its
        // iSkeletonPositions slot. swipeRefreshLayout is passed a second time in its own slot, so
        // the first and the thirty-fourth arguments are the same object. Inserting or reordering a
        // parameter means shifting every argument after it to match.
        val myBinding: GetUserDataUseCase = GetUserDataUseCase(
            swipeRefreshLayout,
            appBarLayout,
            clAccountSettings,
            clChangeBalance,
            clCreateDemoAccount,
            clCreateRealAccount,
            clDeposit,
            clMore,
            clTrade,
            clTransfer,
            clWithdraw,
            flAccountSettings,
            flChangeBalance,
            flDeposit,
            flMore,
            flPositionsClosedContainer,
            flPositionsOpenContainer,
            flPositionsPendingContainer,
            flTrade,
            flTransfer,
            flWithdraw,
            gMainContentGroup,
            gNoAccountContentGroup,
            iSkeletonPositionsBinding,
            ivAccountInfo,
            llAccountNumberAndIcon,
            llAccountNumberRoot,
            skeletonAccountInfo,
            skeletonAccountNumber,
            skeletonAccountPlatform,
            skeletonAccountServerType,
            skeletonAccountType,
            skeletonBalance,
            swipeRefreshLayout,
            svPositionsTypeContainer,
            toolbarRoot,
            tvAccountBalance,
            tvAccountNumber,
            tvAccountPlatform,
            tvAccountServerType,
            tvAccountSettings,
            tvAccountType,
            tvChangeBalance,
            tvCreateDemoAccount,
            tvCreateRealAccount,
            tvDeposit,
            tvMore,
            tvNoAccDescription,
            tvNoAccTitle,
            tvPositionsClosedCounter,
            tvPositionsClosedName,
            tvPositionsOpenCounter,
            tvPositionsOpenName,
            tvPositionsPendingCounter,
            tvPositionsPendingName,
            tvTrade,
            tvTransfer,
            tvWithdraw,
            vAccountCard,
            viewPagerOfPositions
        )
        // The inflated tree reaches the caller only through this value, since root is neither
        // attached nor stored anywhere in this object.
        return myBinding
    }
}
