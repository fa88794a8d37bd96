/*
 * Turns a LayoutInflater into a FragmentEconomicCalendarBinding by inflating the screen layout
 * once and resolving every required view by id. Ids on the outer screen are searched from the
 * inflated root. The skeleton placeholders are searched from the included iSkeleton view and
 * packed into an EconomicCalendarSkeletonBinding, which is built before the outer binding. Several
 * ids are checked for presence only and never stored. Any absent view stops the call with a
 * NullPointerException naming that id, and a root or skeleton of the wrong class stops it with a
 * ClassCastException.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import utils.DimensionUtils
import com.elredex.utils.ui.skeleton.SkeletonView
import com.justmarkets.R
import com.elredex.databinding.EconomicCalendarSkeletonBinding
import com.elredex.databinding.FragmentEconomicCalendarBinding
import com.elredex.databinding.ToolbarBinding

// Inflates fragment_economic_calendar and binds its views, failing on the first missing one.
internal object EconomicCalendarFragmentClosure :
    Function1<LayoutInflater, FragmentEconomicCalendarBinding> {
  /**
   * The object holds no state. Each call inflates a new view tree and returns a new binding, so
   * the caller owns the result and controls how long it lives.
   */
  public override fun invoke(inflater: LayoutInflater): FragmentEconomicCalendarBinding {
    // With no parent and attachToRoot false, the tree comes back detached. Without a parent, no
    // LayoutParams are built here for the root's layout_ attributes; the container the view is
    // later attached to supplies them.
    val root: View = inflater.inflate(R.layout.fragment_economic_calendar, null, false)
    // Every id below uses the same pattern. A null from findViewOrNull triggers the run block,
    // which resolves the id to its full resource name, of the form package:id/clNoEventsStub, and
    // throws so the message names the missing view. Because the checks run in sequence, only the
    // first missing id is reported and the later ones are never examined.
    val clNoEventsStub: ConstraintLayout = DimensionUtils.findViewOrNull(root, R.id.clNoEventsStub)
        ?: run {
      val resName: String = root.getResources().getResourceName(R.id.clNoEventsStub)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // The skeleton is found as a plain View, so this lookup accepts any view class. Every skeleton
    // id below is looked up starting from this view rather than from root, and its resources
    // supply the error names.
    val skeletonRoot: View = DimensionUtils.findViewOrNull(root, R.id.iSkeleton) ?: run {
      val resName: String = root.getResources().getResourceName(R.id.iSkeleton)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // The cast runs only after the lookup has succeeded. A skeleton root of another class
    // therefore fails with ClassCastException instead of the NullPointerException above. This
    // layout becomes the root of the skeleton binding.
    val skeletonLayout: ConstraintLayout = skeletonRoot as ConstraintLayout
    // These are presence-only checks. The four item containers must exist under the skeleton, but
    // their results are discarded and the skeleton binding holds no reference to them.
    DimensionUtils.findViewOrNull<ConstraintLayout>(skeletonRoot, R.id.clItemContainerFour) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.clItemContainerFour)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<ConstraintLayout>(skeletonRoot, R.id.clItemContainerOne) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.clItemContainerOne)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<ConstraintLayout>(skeletonRoot, R.id.clItemContainerThree) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.clItemContainerThree)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<ConstraintLayout>(skeletonRoot, R.id.clItemContainerTwo) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.clItemContainerTwo)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // The card images get the same presence-only check; skeletonOpenCard is checked the same way
    // further down.
    DimensionUtils.findViewOrNull<AppCompatImageView>(skeletonRoot, R.id.skeletonCardFour) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonCardFour)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<AppCompatImageView>(skeletonRoot, R.id.skeletonCardThree) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonCardThree)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<AppCompatImageView>(skeletonRoot, R.id.skeletonCardTwo) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonCardTwo)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // Each skeleton group keeps only its base, Three and Two variants for the binding. Every Four
    // variant is checked for presence and then dropped.
    val skeletonCurrency: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonCurrency) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonCurrency)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<SkeletonView>(skeletonRoot, R.id.skeletonCurrencyFour) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonCurrencyFour)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonCurrencyThree: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonCurrencyThree) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonCurrencyThree)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonCurrencyTwo: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonCurrencyTwo) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonCurrencyTwo)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonIcon: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonIcon) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonIcon)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<SkeletonView>(skeletonRoot, R.id.skeletonIconFour) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonIconFour)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonIconThree: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonIconThree) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonIconThree)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonIconTwo: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonIconTwo) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonIconTwo)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonIndicator: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonIndicator) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonIndicator)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<SkeletonView>(skeletonRoot, R.id.skeletonIndicatorFour) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonIndicatorFour)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonIndicatorThree: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonIndicatorThree) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonIndicatorThree)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonIndicatorTwo: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonIndicatorTwo) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonIndicatorTwo)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // skeletonMainTitle must exist but, like the Four variants, is not passed on.
    DimensionUtils.findViewOrNull<SkeletonView>(skeletonRoot, R.id.skeletonMainTitle) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonMainTitle)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<AppCompatImageView>(skeletonRoot, R.id.skeletonOpenCard) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonOpenCard)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonTime: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonTime) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonTime)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<SkeletonView>(skeletonRoot, R.id.skeletonTimeFour) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonTimeFour)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonTimeThree: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonTimeThree) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonTimeThree)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonTimeTwo: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonTimeTwo) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonTimeTwo)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonTitle: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonTitle) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonTitle)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    DimensionUtils.findViewOrNull<SkeletonView>(skeletonRoot, R.id.skeletonTitleFour) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonTitleFour)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonTitleThree: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonTitleThree) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonTitleThree)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val skeletonTitleTwo: SkeletonView =
        DimensionUtils.findViewOrNull(skeletonRoot, R.id.skeletonTitleTwo) ?: run {
      val resName: String = skeletonRoot.getResources().getResourceName(R.id.skeletonTitleTwo)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // The arguments are positional, and all but the first share the SkeletonView type. The order
    // must match the constructor: the layout first, then Currency, Icon, Indicator, Time and
    // Title, each as base, Three, Two. A swapped pair would still compile and bind the wrong
    // placeholder.
    val skeletonBinding: EconomicCalendarSkeletonBinding = EconomicCalendarSkeletonBinding(
        skeletonLayout, skeletonCurrency, skeletonCurrencyThree, skeletonCurrencyTwo, skeletonIcon,
        skeletonIconThree, skeletonIconTwo, skeletonIndicator, skeletonIndicatorThree,
        skeletonIndicatorTwo, skeletonTime, skeletonTimeThree, skeletonTimeTwo, skeletonTitle,
        skeletonTitleThree, skeletonTitleTwo)
    // ivFilter is kept for the binding, unlike ivSearchIcon just after it.
    val ivFilter: AppCompatImageView = DimensionUtils.findViewOrNull(root, R.id.ivFilter) ?: run {
      val resName: String = root.getResources().getResourceName(R.id.ivFilter)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // ivSearchIcon must exist but is not handed to the binding.
    DimensionUtils.findViewOrNull<AppCompatImageView>(root, R.id.ivSearchIcon) ?: run {
      val resName: String = root.getResources().getResourceName(R.id.ivSearchIcon)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val rvUpcomingEvents: RecyclerView =
        DimensionUtils.findViewOrNull(root, R.id.rvUpcomingEvents) ?: run {
      val resName: String = root.getResources().getResourceName(R.id.rvUpcomingEvents)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // The inflated root must itself be a SwipeRefreshLayout. The cast comes after all the lookups
    // above, so a missing view is reported before a wrong root class.
    val swipeRefreshLayout: SwipeRefreshLayout = root as SwipeRefreshLayout
    // The toolbar is located as a plain View and wrapped by ToolbarBinding.bind. The elvis branch
    // runs when the toolbar id is absent from the root.
    val toolbarBinding: ToolbarBinding =
        DimensionUtils.findViewOrNull<View>(root, R.id.toolbar)?.let {
      ToolbarBinding.bind(it)
    } ?: run {
      val resName: String = root.getResources().getResourceName(R.id.toolbar)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // The three no-events text views below are all kept. Together with clNoEventsStub they are
    // passed to the binding as separate arguments.
    val tvNoEventsDescription: AppCompatTextView =
        DimensionUtils.findViewOrNull(root, R.id.tvNoEventsDescription) ?: run {
      val resName: String = root.getResources().getResourceName(R.id.tvNoEventsDescription)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val tvNoEventsTitle: AppCompatTextView =
        DimensionUtils.findViewOrNull(root, R.id.tvNoEventsTitle) ?: run {
      val resName: String = root.getResources().getResourceName(R.id.tvNoEventsTitle)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    val tvResetFilter: AppCompatTextView =
        DimensionUtils.findViewOrNull(root, R.id.tvResetFilter) ?: run {
      val resName: String = root.getResources().getResourceName(R.id.tvResetFilter)
      throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
    // swipeRefreshLayout fills both the root slot and the swipe-refresh field because they are the
    // same view. The remaining arguments are positional. tvNoEventsDescription and tvNoEventsTitle
    // share a type, so swapping them would compile silently.
    return FragmentEconomicCalendarBinding(swipeRefreshLayout,
        clNoEventsStub, skeletonBinding, ivFilter, rvUpcomingEvents, swipeRefreshLayout,
        toolbarBinding, tvNoEventsDescription, tvNoEventsTitle, tvResetFilter)
  }
}
