/*
 * Holds typed references to the views of a home screen so callers can reach each one as a field
 * instead of looking it up by id. Instances come from the constructor alone: the caller supplies
 * every view already found, and nothing here inflates, searches or checks them. All fields are
 * public and final, so the set of views is fixed for the life of the binding, and getRoot hands
 * back the refresh layout at the top of the hierarchy.
 */
package de;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.elredex.utils.ui.skeleton.SkeletonView;

import c2.ViewBinding;

/**
 * Apart from getRoot, the class only stores references; it sets no text, listeners or visibility
 * on any view it holds.
 */
public final class HomeScreenBinding implements ViewBinding {
  /**
   * Top of the view hierarchy and the value getRoot returns. Because it is a SwipeRefreshLayout,
   * code that adds the whole screen to a parent adds this refresh container and not the app bar or
   * any inner layout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout askItem;

  @NonNull
  public final ConstraintLayout bidItem;

  @NonNull
  public final ConstraintLayout bottomItem;

  @NonNull
  public final ConstraintLayout closeItem;

  @NonNull
  public final ConstraintLayout highItem;

  @NonNull
  public final ConstraintLayout lowItem;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final ConstraintLayout summaryContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final LinearLayoutCompat filterRow;

  @NonNull
  public final LinearLayoutCompat actionsRow;

  @NonNull
  public final LinearLayoutCompat tabsRow;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * contentGroup and emptyGroup are ConstraintLayout Groups. A visibility set on a Group is
   * applied to every view it references, so changing one of these fields can show or hide many
   * views at once without touching them one by one.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group emptyGroup;

  /**
   * includedBinding is a binding object, not a View. The views of the included sub-layout are
   * reached through its own fields rather than through fields of this class.
   */
  @NonNull
  public final IncludedLayoutBinding includedBinding;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * The SkeletonView fields are held like any other view. This class never shows or hides them, so
   * any switch between them and the loaded content is left to the code that owns the binding.
   */
  @NonNull
  public final SkeletonView skeletonFooter;

  @NonNull
  public final SkeletonView skeletonRow;

  @NonNull
  public final SkeletonView skeletonHeader;

  @NonNull
  public final SkeletonView skeletonChart;

  @NonNull
  public final SkeletonView skeletonTabs;

  @NonNull
  public final SkeletonView skeletonTitle;

  /**
   * swipeRefresh has the same type as rootView but comes from a separate constructor argument. The
   * two are never compared, so whether they are one view or two depends entirely on what the
   * caller passes.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final HorizontalScrollView tabsScroll;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView changeText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView rateText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * divider is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * No adapter or page setup is done here; the ViewPager2 is stored exactly as it was passed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public HomeScreenBinding(@NonNull final SwipeRefreshLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final ConstraintLayout askItem,
      @NonNull final ConstraintLayout bidItem, @NonNull final ConstraintLayout bottomItem,
      @NonNull final ConstraintLayout closeItem, @NonNull final ConstraintLayout highItem,
      @NonNull final ConstraintLayout lowItem, @NonNull final ConstraintLayout priceContainer,
      @NonNull final ConstraintLayout summaryContainer, @NonNull final ConstraintLayout topContainer,
      @NonNull final FrameLayout bottomFrame, @NonNull final FrameLayout centerFrame,
      @NonNull final FrameLayout footerFrame, @NonNull final FrameLayout leftFrame,
      @NonNull final LinearLayoutCompat filterRow, @NonNull final LinearLayoutCompat actionsRow,
      @NonNull final LinearLayoutCompat tabsRow, @NonNull final FrameLayout rightFrame,
      @NonNull final FrameLayout topFrame, @NonNull final FrameLayout overlayFrame,
      @NonNull final Group contentGroup, @NonNull final Group emptyGroup,
      @NonNull final IncludedLayoutBinding includedBinding,
      @NonNull final AppCompatImageView iconView, @NonNull final LinearLayout headerContainer,
      @NonNull final LinearLayout infoContainer, @NonNull final SkeletonView skeletonFooter,
      @NonNull final SkeletonView skeletonRow, @NonNull final SkeletonView skeletonHeader,
      @NonNull final SkeletonView skeletonChart, @NonNull final SkeletonView skeletonTabs,
      @NonNull final SkeletonView skeletonTitle, @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final HorizontalScrollView tabsScroll, @NonNull final ConstraintLayout toolbarLayout,
      @NonNull final AppCompatTextView captionText, @NonNull final AppCompatTextView changeText,
      @NonNull final AppCompatTextView dateText, @NonNull final AppCompatTextView descriptionText,
      @NonNull final AppCompatTextView detailText, @NonNull final AppCompatTextView emptyText,
      @NonNull final AppCompatTextView headerText, @NonNull final AppCompatTextView hintText,
      @NonNull final AppCompatTextView infoText, @NonNull final AppCompatTextView labelText,
      @NonNull final AppCompatTextView messageText, @NonNull final AppCompatTextView nameText,
      @NonNull final AppCompatTextView noteText, @NonNull final AppCompatTextView percentText,
      @NonNull final AppCompatTextView priceText, @NonNull final AppCompatTextView rateText,
      @NonNull final AppCompatTextView statusText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatTextView summaryText, @NonNull final AppCompatTextView timeText,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView valueText,
      @NonNull final View divider, @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.askItem = askItem;
    this.bidItem = bidItem;
    this.bottomItem = bottomItem;
    this.closeItem = closeItem;
    this.highItem = highItem;
    this.lowItem = lowItem;
    this.priceContainer = priceContainer;
    this.summaryContainer = summaryContainer;
    this.topContainer = topContainer;
    this.bottomFrame = bottomFrame;
    this.centerFrame = centerFrame;
    this.footerFrame = footerFrame;
    this.leftFrame = leftFrame;
    this.filterRow = filterRow;
    this.actionsRow = actionsRow;
    this.tabsRow = tabsRow;
    this.rightFrame = rightFrame;
    this.topFrame = topFrame;
    this.overlayFrame = overlayFrame;
    this.contentGroup = contentGroup;
    this.emptyGroup = emptyGroup;
    this.includedBinding = includedBinding;
    this.iconView = iconView;
    this.headerContainer = headerContainer;
    this.infoContainer = infoContainer;
    this.skeletonFooter = skeletonFooter;
    this.skeletonRow = skeletonRow;
    this.skeletonHeader = skeletonHeader;
    this.skeletonChart = skeletonChart;
    this.skeletonTabs = skeletonTabs;
    this.skeletonTitle = skeletonTitle;
    this.swipeRefresh = swipeRefresh;
    this.tabsScroll = tabsScroll;
    this.toolbarLayout = toolbarLayout;
    this.captionText = captionText;
    this.changeText = changeText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.emptyText = emptyText;
    this.headerText = headerText;
    this.hintText = hintText;
    this.infoText = infoText;
    this.labelText = labelText;
    this.messageText = messageText;
    this.nameText = nameText;
    this.noteText = noteText;
    this.percentText = percentText;
    this.priceText = priceText;
    this.rateText = rateText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  /**
   * Returns the object passed as the first constructor argument, the same one on every call.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
