/*
 * Binds an already inflated keypad layout, turning the ten text-view keys btn0 to btn9 plus a
 * clear button and a fingerprint button into typed fields. bind checks the required ids in a fixed
 * order inside a labeled block and stops at the first lookup that returns null, then throws with
 * that view's resource name. Only when every lookup succeeds, including three guidelines that are
 * not kept, does it build the binding. getRoot afterwards returns the same root view that was
 * passed to bind.
 */
package de;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.justmarkets.R;

import utils.DimensionUtils;
import c2.ViewBinding;

public final class LayoutKeyboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The keys are AppCompatTextView rather than Button, so clicks are handled through plain View
   * listeners. This class never sets their text.
   */
  @NonNull
  public final AppCompatTextView btn0;

  @NonNull
  public final AppCompatTextView btn1;

  @NonNull
  public final AppCompatTextView btn2;

  @NonNull
  public final AppCompatTextView btn3;

  @NonNull
  public final AppCompatTextView btn4;

  @NonNull
  public final AppCompatTextView btn5;

  @NonNull
  public final AppCompatTextView btn6;

  @NonNull
  public final AppCompatTextView btn7;

  @NonNull
  public final AppCompatTextView btn8;

  @NonNull
  public final AppCompatTextView btn9;

  /**
   * Both image buttons are stored as found; any change to their visibility or enabled state is
   * left to the caller.
   */
  @NonNull
  public final AppCompatImageButton btnClear;

  @NonNull
  public final AppCompatImageButton btnFingerprint;

  /**
   * The arguments are positional and the ten key arguments share one type. Swapping, say, btn1 and
   * btn7 still compiles but sends presses to the wrong field, so the order here must match the
   * order used in bind.
   */
  public LayoutKeyboardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView btn0, @NonNull final AppCompatTextView btn1,
      @NonNull final AppCompatTextView btn2, @NonNull final AppCompatTextView btn3,
      @NonNull final AppCompatTextView btn4, @NonNull final AppCompatTextView btn5,
      @NonNull final AppCompatTextView btn6, @NonNull final AppCompatTextView btn7,
      @NonNull final AppCompatTextView btn8, @NonNull final AppCompatTextView btn9,
      @NonNull final AppCompatImageButton btnClear,
      @NonNull final AppCompatImageButton btnFingerprint) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnClear = btnClear;
    this.btnFingerprint = btnFingerprint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the keypad layout, and every lookup searches beneath it. The
   * lookup order decides which id is reported: if btn3 and btnClear are both missing, the block
   * breaks at btn3, btnClear is never tried, and the message names btn3.
   */
  @NonNull
  public static LayoutKeyboardBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup jumps past the return to the shared error path with id still holding the
    // failing id. The only way out of the block other than the return is a break, so reaching the
    // line after it always means a view is missing.
    missingId: {
      id = R.id.btn0;
      AppCompatTextView btn0 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      AppCompatTextView btn1 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      AppCompatTextView btn2 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      AppCompatTextView btn3 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      AppCompatTextView btn4 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      AppCompatTextView btn5 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      AppCompatTextView btn6 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      AppCompatTextView btn7 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      AppCompatTextView btn8 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      AppCompatTextView btn9 = (AppCompatTextView) DimensionUtils.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatImageButton btnClear =
          (AppCompatImageButton) DimensionUtils.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnFingerprint;
      AppCompatImageButton btnFingerprint =
          (AppCompatImageButton) DimensionUtils.findChildViewById(rootView, id);
      if (btnFingerprint == null) {
        break missingId;
      }

      // The guidelines must be present but are not kept in the binding.
      id = R.id.guideline_33;
      Guideline guideline33 = (Guideline) DimensionUtils.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      // Because the guideline checks come last, a missing guideline is reported only when all
      // twelve keys were found.
      id = R.id.guideline_66;
      Guideline guideline66 = (Guideline) DimensionUtils.findChildViewById(rootView, id);
      if (guideline66 == null) {
        break missingId;
      }

      id = R.id.guideline_99;
      Guideline guideline99 = (Guideline) DimensionUtils.findChildViewById(rootView, id);
      if (guideline99 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup succeeds, so a root of the
      // wrong type gives a ClassCastException rather than the missing-view message.
      return new LayoutKeyboardBinding((ConstraintLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnClear, btnFingerprint);
    }
    // getResourceName returns the full package:id/name form, which makes the failing view easy to
    // identify in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
