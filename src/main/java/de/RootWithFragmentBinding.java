/*
 * Pairs a ConstraintLayout root with a FragmentContainerView that holds fragments. The constructor
 * stores both as given, and getRoot returns the root layout.
 */
package de;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import c2.ViewBinding;

public final class RootWithFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This class does not decide which fragment the container shows; that is left to whoever holds
   * the binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  public RootWithFragmentBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
