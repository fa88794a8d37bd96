package com.elredex.presentation.screens.profilesettings.changepin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.justmarkets.R;
import com.onesignal.Utils;

import uf.Function1;

import vf.FunctionReference;
import vf.Intrinsics;

import com.elredex.databinding.FragmentChangePinBinding;
import com.elredex.databinding.KeyboardBinding;
import com.elredex.databinding.ToolbarBinding;

final class ChangePinBindingInflater extends FunctionReference implements Function1<LayoutInflater, FragmentChangePinBinding> {

    public static final ChangePinBindingInflater INSTANCE = new ChangePinBindingInflater();

    public ChangePinBindingInflater() {
        super(1, FragmentChangePinBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/elredex/databinding/FragmentChangePinBinding;", 0);
    }

    @Override
    public final FragmentChangePinBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter("p0", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_change_pin, (ViewGroup) null, false);
        ConstraintLayout root = (ConstraintLayout) inflate;
        // i holds the id of the view looked up last, so a missing one can be reported
        int i = R.id.ivPin1;
        AppCompatImageView ivPin1 = (AppCompatImageView) Utils.findChildViewById(inflate, R.id.ivPin1);
        if (ivPin1 != null) {
            i = R.id.ivPin2;
            AppCompatImageView ivPin2 = (AppCompatImageView) Utils.findChildViewById(inflate, R.id.ivPin2);
            if (ivPin2 != null) {
                i = R.id.ivPin3;
                AppCompatImageView ivPin3 = (AppCompatImageView) Utils.findChildViewById(inflate, R.id.ivPin3);
                if (ivPin3 != null) {
                    i = R.id.ivPin4;
                    AppCompatImageView ivPin4 = (AppCompatImageView) Utils.findChildViewById(inflate, R.id.ivPin4);
                    if (ivPin4 != null) {
                        i = R.id.keyboard;
                        View keyboard = Utils.findChildViewById(inflate, R.id.keyboard);
                        if (keyboard != null) {
                            KeyboardBinding keyboardBinding = KeyboardBinding.bind(keyboard);
                            i = R.id.toolbar;
                            View toolbar = Utils.findChildViewById(inflate, R.id.toolbar);
                            if (toolbar != null) {
                                ToolbarBinding bind = ToolbarBinding.bind(toolbar);
                                i = R.id.tvForgotPin;
                                AppCompatTextView tvForgotPin = (AppCompatTextView) Utils.findChildViewById(inflate, R.id.tvForgotPin);
                                if (tvForgotPin != null) {
                                    i = R.id.tvHeader;
                                    AppCompatTextView tvHeader = (AppCompatTextView) Utils.findChildViewById(inflate, R.id.tvHeader);
                                    if (tvHeader != null) {
                                        return new FragmentChangePinBinding(root, ivPin1, ivPin2, ivPin3, ivPin4, keyboardBinding, bind, tvForgotPin, tvHeader);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
