/*
 * Shows the change-PIN screen with four PIN indicators, a ten-digit keypad, remove and fingerprint
 * keys, a forgot-PIN link and a back button. Every user input becomes a ChangePinAction passed to
 * the view model through obtainAction. State is drawn in renderState and one-off events in
 * renderNews. On view creation the activity goes fullscreen, the view model is bound to the view
 * lifecycle with this fragment as renderer, OnScreenOpened reports the fullscreen flag, and then
 * listeners are wired. The view model is created lazily through Koin inside this fragment's own
 * ViewModelStore.
 */
package com.elredex.presentation.screens.profilesettings.changepin.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.elredex.presentation.base.BaseFragment;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinAction;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinNews;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinState;
import com.justmarkets.R;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;

import de.ActivityUtils;
import de.KeyboardUtils;

import extensions.MessagesKt;

import androidx.fragment.app.FragmentViewModelLazyKt;
import navigation.FragmentNavigationKt;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.collections.MapsKt;

import androidx.navigation.NavDirections;

import listeners.SingleClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.elredex.databinding.FragmentChangePinBinding;
import com.elredex.databinding.KeyboardBinding;
import com.elredex.databinding.ToolbarBinding;

import java.util.List;
import java.util.Map;

public final class ChangePinFragment extends BaseFragment<ChangePinViewModel, FragmentChangePinBinding, ChangePinState, ChangePinNews> {

    /**
     * Filled by setupUi in on-screen order ivPin1 to ivPin4; while it is null, setPinImage does
     * nothing.
     */
    private List<? extends AppCompatImageView> pinImageList;
    /**
     * The store provider yields this fragment's ViewModelStore, extras come from the default
     * creation extras, and the factory provider builds a Koin factory with no qualifier and no
     * parameters.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ChangePinViewModel.class),
            new ChangePinViewModelStoreProvider(new ChangePinFragmentProvider(this)),
            () -> getDefaultViewModelCreationExtras(),
            new ChangePinViewModelFactoryProvider(new ChangePinFragmentProvider(this), null, null, this)
    );

    public ChangePinFragment() {
        // The base class receives the function that inflates and binds the layout.
        super(ChangePinBindingInflater.INSTANCE);
    }

    @Override
    public ChangePinViewModel getViewModel() {
        // The first call creates or fetches the view model, and later calls return that same
        // instance.
        return (ChangePinViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Fullscreen is requested before OnScreenOpened is built, which carries the value
        // isFullscreen returns at that point.
        ActivityUtils.setFullscreen(requireActivity());
        // The view lifecycle scope is cancelled when the view is destroyed, so collection ends
        // with the view even while the fragment lives on.
        getViewModel().bind(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), this);
        getViewModel().obtainAction(new ChangePinAction.OnScreenOpened(
                ActivityUtils.isFullscreen(requireActivity())
        ));
        setupUi();
    }

    /**
     * Paints each indicator by comparing its zero-based index with countFilledPins: an index
     * greater than the count shows empty, otherwise filled. For example, count 1 fills images 0
     * and 1 and empties 2 and 3, -1 empties all four, and 3 or more fills all four.
     */
    private void setPinImage(int countFilledPins) {
        if (pinImageList != null) {
            int index = 0;
            for (Object item : pinImageList) {
                int imageIndex = index++;
                // Guards the index counter against int overflow; with four images it is never
                // reached.
                if (imageIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                AppCompatImageView imageView = (AppCompatImageView) item;
                imageView.setImageResource(imageIndex > countFilledPins
                        ? R.drawable.ic_pin_empty
                        : R.drawable.ic_pin_fill);
            }
        }
    }

    /**
     * Does nothing while the binding is null. Otherwise it stores the indicators, sets the back
     * icon and wires every input to an action.
     */
    private void setupUi() {
        FragmentChangePinBinding binding = getBinding();
        if (binding != null) {
            pinImageList = CollectionsKt.listOf(
                    binding.ivPin1,
                    binding.ivPin2,
                    binding.ivPin3,
                    binding.ivPin4
            );

            ToolbarBinding toolbar = binding.toolbar;
            toolbar.toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back);
            Toolbar toolbarMain = toolbar.toolbarMain;
            Intrinsics.checkNotNullExpressionValue(toolbarMain, "toolbarMain");
            // The back arrow only sends OnBackPressed, and this fragment navigates up only when
            // ComeBack news arrives.
            toolbarMain.setNavigationOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    getViewModel().obtainAction(ChangePinAction.OnBackPressed.INSTANCE);
                }
            });
            // The remove key sends OnRemoveButtonClicked through a plain click listener.
            binding.keyboard.btnRemove.setOnClickListener(v -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                getViewModel().obtainAction(ChangePinAction.OnRemoveButtonClicked.INSTANCE);
            });
            View btnFingerprint = binding.keyboard.btnFingerprint;
            Intrinsics.checkNotNullExpressionValue(btnFingerprint, "it.keyboard.btnFingerprint");
            btnFingerprint.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    getViewModel().obtainAction(ChangePinAction.OnFingerprintButtonClicked.INSTANCE);
                }
            });

            View tvForgotPin = binding.tvForgotPin;
            Intrinsics.checkNotNullExpressionValue(tvForgotPin, "it.tvForgotPin");
            tvForgotPin.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    getViewModel().obtainAction(ChangePinAction.OnForgotPinClicked.INSTANCE);
                }
            });

            // Map keys are the digit strings from resources, so the value later sent with
            // OnPinClicked comes from these strings, not from the button. If two strings were
            // equal, mapOf would keep only the later pair and the earlier button would get no
            // listener.
            Map<String, View> map = MapsKt.mapOf(
                    new Pair<>(getResources().getString(R.string.keyboard_btn_0), binding.keyboard.btn0),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_1), binding.keyboard.btn1),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_2), binding.keyboard.btn2),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_3), binding.keyboard.btn3),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_4), binding.keyboard.btn4),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_5), binding.keyboard.btn5),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_6), binding.keyboard.btn6),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_7), binding.keyboard.btn7),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_8), binding.keyboard.btn8),
                    new Pair<>(getResources().getString(R.string.keyboard_btn_9), binding.keyboard.btn9)
            );

            // Each entry wires its button to send its own digit string.
            for (Map.Entry entry : map.entrySet()) {
                setupPinClickListeners((String) entry.getKey(), (View) entry.getValue());
            }
        }
    }

    /**
     * All three texts are reapplied on every render, and nothing happens if the binding is null.
     */
    private void setupLabels(String toolbarTitle, String headerTitle, String forgotPinLabel) {
        FragmentChangePinBinding binding = getBinding();
        if (binding != null) {
            binding.toolbar.tvTitle.setText(toolbarTitle);
            binding.tvHeader.setText(headerTitle);
            binding.tvForgotPin.setText(forgotPinLabel);
        }
    }

    /**
     * Shows or hides the base class's modal progress according to the loading flag.
     */
    private void setupLoader(boolean isLoading) {
        setShowModalProgress(isLoading);
    }

    /**
     * Each tap first hides the soft keyboard, then sends OnPinClicked with the digit captured for
     * this button.
     */
    private void setupPinClickListeners(String pinValue, View btn) {
        btn.setOnClickListener(v -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(pinValue, "$pinValue");
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            KeyboardUtils.hideKeyboard(requireContext);
            getViewModel().obtainAction(new ChangePinAction.OnPinClicked(pinValue));
        });
    }

    @Override
    public void renderState(ChangePinState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        setupLabels(
                state.getToolbarTitle(),
                state.getHeaderTitle(),
                state.getForgotPinTitle()
        );
        setupLoader(state.isLoading());
        setPinImage(state.getCountFilledPins());
        FragmentChangePinBinding binding = getBinding();
        KeyboardBinding keyboard;
        View btnFingerprint;
        if (binding != null && (keyboard = binding.keyboard) != null) {
            btnFingerprint = keyboard.btnFingerprint;
        } else {
            btnFingerprint = null;
        }
        if (btnFingerprint != null) {
            // INVISIBLE rather than GONE keeps the fingerprint key's space in the layout when it
            // is hidden.
            btnFingerprint.setVisibility(state.getNeedShowFingerprint() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void renderNews(ChangePinNews news) {
        Intrinsics.checkNotNullParameter(news, "new");
        if (news instanceof ChangePinNews.ShowError) {
            MessagesKt.showError(this, ((ChangePinNews.ShowError) news).getContent());
        } else if (news instanceof ChangePinNews.ShowInfo) {
            MessagesKt.showInfo(((ChangePinNews.ShowInfo) news).getIcon(), this, ((ChangePinNews.ShowInfo) news).getText());
        } else if (news instanceof ChangePinNews.OpenScreenWithPossibleError) {
            // The error is shown before navigating, and navigation happens only when directions
            // are non-null, so this news can carry just an error.
            MessagesKt.showError(this, ((ChangePinNews.OpenScreenWithPossibleError) news).getErrorMessage());
            NavDirections navDirections = ((ChangePinNews.OpenScreenWithPossibleError) news).getNavDirections();
            if (navDirections != null) {
                FragmentNavigationKt.navigateSafely(this, navDirections);
            }
        } else if (news instanceof ChangePinNews.ComeBack) {
            FragmentNavigationKt.navigateUp(this);
        }
    }
}
