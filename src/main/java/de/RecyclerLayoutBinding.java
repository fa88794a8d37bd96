/*
 * Pairs a ConstraintLayout root with the RecyclerView inside it. It is built through its
 * constructor alone, and getRoot returns the layout passed first.
 */
package de;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c2.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores both views as given; no adapter or layout manager is set on the RecyclerView here.
   */
  public RecyclerLayoutBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
