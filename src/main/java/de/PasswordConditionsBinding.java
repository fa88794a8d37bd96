/*
 * Binds a block of five password-condition text views that sit directly under a ConstraintLayout
 * root. bind casts the root, then checks each condition id in a fixed order and throws on the
 * first one missing; otherwise it returns a binding holding all five. The root is stored twice, as
 * rootView and as conditionsLayout, so both fields refer to the same ConstraintLayout.
 */
package de;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.justmarkets.R;

import utils.DimensionUtils;
import c2.ViewBinding;

public final class PasswordConditionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * conditionsLayout is never looked up by id. bind fills it with the root view itself, so it is
   * the same object as rootView, and a change made through one field shows through the other.
   */
  @NonNull
  public final ConstraintLayout conditionsLayout;

  @NonNull
  public final AppCompatTextView tvFifthPasswordCondition;

  @NonNull
  public final AppCompatTextView tvFirstPasswordCondition;

  @NonNull
  public final AppCompatTextView tvFourthPasswordCondition;

  @NonNull
  public final AppCompatTextView tvSecondPasswordCondition;

  @NonNull
  public final AppCompatTextView tvThirdPasswordCondition;

  /**
   * The constructor takes conditionsLayout as a separate argument, so a caller using it directly
   * could pass a different layout. Only bind makes the two fields the same object.
   */
  public PasswordConditionsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout conditionsLayout,
      @NonNull final AppCompatTextView tvFifthPasswordCondition,
      @NonNull final AppCompatTextView tvFirstPasswordCondition,
      @NonNull final AppCompatTextView tvFourthPasswordCondition,
      @NonNull final AppCompatTextView tvSecondPasswordCondition,
      @NonNull final AppCompatTextView tvThirdPasswordCondition) {
    this.rootView = rootView;
    this.conditionsLayout = conditionsLayout;
    this.tvFifthPasswordCondition = tvFifthPasswordCondition;
    this.tvFirstPasswordCondition = tvFirstPasswordCondition;
    this.tvFourthPasswordCondition = tvFourthPasswordCondition;
    this.tvSecondPasswordCondition = tvSecondPasswordCondition;
    this.tvThirdPasswordCondition = tvThirdPasswordCondition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordConditionsBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any id is checked.
      final ConstraintLayout conditionsLayout = (ConstraintLayout) rootView;
      // The lookup order follows the field order (fifth, first, fourth, second, third), not the
      // numbering in the names. If both the first and the fifth condition were missing, the
      // message would name tvFifthPasswordCondition.
      id = R.id.tvFifthPasswordCondition;
      AppCompatTextView tvFifthPasswordCondition =
          (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (tvFifthPasswordCondition == null) {
        break missingId;
      }

      id = R.id.tvFirstPasswordCondition;
      AppCompatTextView tvFirstPasswordCondition =
          (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (tvFirstPasswordCondition == null) {
        break missingId;
      }

      id = R.id.tvFourthPasswordCondition;
      AppCompatTextView tvFourthPasswordCondition =
          (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (tvFourthPasswordCondition == null) {
        break missingId;
      }

      id = R.id.tvSecondPasswordCondition;
      AppCompatTextView tvSecondPasswordCondition =
          (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (tvSecondPasswordCondition == null) {
        break missingId;
      }

      id = R.id.tvThirdPasswordCondition;
      AppCompatTextView tvThirdPasswordCondition =
          (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (tvThirdPasswordCondition == null) {
        break missingId;
      }

      // rootView is cast again here, and the result is the same object already held in
      // conditionsLayout.
      return new PasswordConditionsBinding((ConstraintLayout) rootView, conditionsLayout,
          tvFifthPasswordCondition, tvFirstPasswordCondition, tvFourthPasswordCondition, tvSecondPasswordCondition,
          tvThirdPasswordCondition);
    }
    // id holds the first id whose lookup returned null, because each failed lookup breaks out
    // before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
