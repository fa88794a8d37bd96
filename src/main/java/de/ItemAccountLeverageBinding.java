/*
 * Inflates a list row with a check icon and a text view, and wraps it with typed references to
 * both. inflate is the entry point: it builds the row from item_simple_with_select, then looks up
 * each required child in turn. It either returns a complete binding or throws an exception naming
 * the first view it could not find.
 */
package de;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.justmarkets.R;

import utils.DimensionUtils;
import c2.ViewBinding;

public final class ItemAccountLeverageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvText;

  public ItemAccountLeverageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView ivCheck, @NonNull final AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountLeverageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // Passing false leaves the row unattached: parent only supplies layout parameters, and
    // attaching the row is left to the caller. The later cast of root to ConstraintLayout throws a
    // ClassCastException if the layout's top element has another type.
    View root = inflater.inflate(R.layout.item_simple_with_select, parent, false);
    int id;
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = (AppCompatImageView) DimensionUtils.findChildViewById(root, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = (AppCompatTextView) DimensionUtils.findChildViewById(root, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemAccountLeverageBinding((ConstraintLayout) root, ivCheck, tvText);
    }
    // id still holds the last id that was tried, so the message names the first missing view. For
    // example, if ivCheck is absent, the lookup for tvText is never made and the message ends with
    // the full resource name of ivCheck, in the form package:id/ivCheck.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
