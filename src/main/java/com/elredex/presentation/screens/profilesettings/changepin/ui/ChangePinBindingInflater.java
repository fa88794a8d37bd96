/*
 * Inflates the change-PIN layout and binds it into a FragmentChangePinBinding, as a one-argument
 * function from LayoutInflater to binding that the fragment hands to its base class. Each required
 * child is looked up by id in a fixed order: four PIN images, keyboard, toolbar, forgot-PIN text
 * and header. The first missing child stops the chain and its resource name is reported in a
 * NullPointerException. The keyboard and toolbar children are wrapped in their own nested
 * bindings.
 */
package com.elredex.presentation.screens.profilesettings.changepin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.justmarkets.R;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.elredex.databinding.FragmentChangePinBinding;
import com.elredex.databinding.KeyboardBinding;
import com.elredex.databinding.ToolbarBinding;

final class ChangePinBindingInflater extends Lambda<FragmentChangePinBinding> implements Function1<LayoutInflater, FragmentChangePinBinding> {

    /**
     * The inflater keeps no state, so one shared instance serves every fragment.
     */
    public static final ChangePinBindingInflater INSTANCE = new ChangePinBindingInflater();

    public ChangePinBindingInflater() {
        // Arity 1 matches the single LayoutInflater argument of Function1.
        super(1);
    }

    @Override
    public final FragmentChangePinBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with no parent and attachToParent false, so the root gets no layout params from
        // a container here.
        View inflate = layoutInflater.inflate(R.layout.fragment_change_pin, (ViewGroup) null, false);
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException
        // before any child lookup.
        ConstraintLayout root = (ConstraintLayout) inflate;
        // i holds the id of the view looked up last, so a missing one can be reported
        int i = R.id.ivPin1;
        AppCompatImageView ivPin1 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivPin1);
        if (ivPin1 != null) {
            i = R.id.ivPin2;
            AppCompatImageView ivPin2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivPin2);
            if (ivPin2 != null) {
                i = R.id.ivPin3;
                AppCompatImageView ivPin3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivPin3);
                if (ivPin3 != null) {
                    i = R.id.ivPin4;
                    AppCompatImageView ivPin4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivPin4);
                    if (ivPin4 != null) {
                        i = R.id.keyboard;
                        View keyboard = ViewBindings.findChildViewById(inflate, R.id.keyboard);
                        if (keyboard != null) {
                            // The keyboard view is bound as a nested KeyboardBinding, which gives
                            // access to its digit, remove and fingerprint buttons.
                            KeyboardBinding keyboardBinding = KeyboardBinding.bind(keyboard);
                            i = R.id.toolbar;
                            View toolbar = ViewBindings.findChildViewById(inflate, R.id.toolbar);
                            if (toolbar != null) {
                                ToolbarBinding bind = ToolbarBinding.bind(toolbar);
                                i = R.id.tvForgotPin;
                                AppCompatTextView tvForgotPin = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvForgotPin);
                                if (tvForgotPin != null) {
                                    i = R.id.tvHeader;
                                    AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvHeader);
                                    if (tvHeader != null) {
                                        // Reached only when all eight lookups returned a view.
                                        return new FragmentChangePinBinding(root, ivPin1, ivPin2, ivPin3, ivPin4, keyboardBinding, bind, tvForgotPin, tvHeader);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i was set to each id just before its lookup, so it names the first missing view; for
        // example, if ivPin3 is absent the message carries ivPin3's resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
