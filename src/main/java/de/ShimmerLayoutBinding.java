/*
 * Pairs a ConstraintLayout root with a ShimmerFrameLayout. The constructor stores both as given,
 * and getRoot returns the root layout.
 */
package de;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import c2.ViewBinding;

public final class ShimmerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The shimmer animation is never started or stopped here; whoever holds the binding controls it
   * through this field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerLayoutBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ShimmerFrameLayout shimmerLayout) {
    this.rootLayout = rootLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
