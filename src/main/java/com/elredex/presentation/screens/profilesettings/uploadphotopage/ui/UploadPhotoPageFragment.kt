/*
 * Drives a screen where the user views, replaces or deletes a profile photo, while the view model
 * makes every decision. Clicks and lifecycle events become UploadPhotoPageAction values sent
 * through obtainAction. The view model answers with state, drawn by renderState, and with one-off
 * news, handled by renderNews. Picking a photo is a chain of news: CheckAndRequestPermissions
 * leads to OnPermissionGranted, the rationale dialog or the system request; OpenCamera or
 * OpenGallery then launch an ImagePicker intent whose result returns as success, failure or cancel
 * actions. The photo itself is drawn only from ShowSuccessAndUserAvatar news, never from state.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.extensions.setSkeletonVisible
import extensions.showError
import extensions.showInfo
import app.extensions.showSuccess
import navigation.navigateSafely
import navigation.navigateUp
import listeners.SingleClickListener
import app.transformations.BorderTransformation
import coil.load
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elredex.databinding.FragmentUploadPhotoPageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageAction
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageState
import com.justmarkets.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * BaseFragment is given the view model, the view binding, the state and the news types, and
 * inflates the layout through FragmentUploadPhotoPageBinding::inflate.
 */
class UploadPhotoPageFragment :
    BaseFragment<
            UploadPhotoPageViewModel,
            FragmentUploadPhotoPageBinding,
            UploadPhotoPageState,
            UploadPhotoPageNews
            >(
        bindingInflater = FragmentUploadPhotoPageBinding::inflate
    ) {

    // Resolved lazily through Koin on first access, which here is in onViewCreated.
    override val viewModel by viewModel<UploadPhotoPageViewModel>()

    // Stays null until initLaunchers runs; every launch goes through ?., so a call made before
    // then does nothing.
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    private var getUserPhotoLauncher: ActivityResultLauncher<Intent>? = null

    // registerForActivityResult must run before the fragment reaches STARTED; onViewCreated calls
    // this before onStart, so the rule holds. A denied permission sends no action, so the screen
    // simply stays as it was.
    private fun initLaunchers() {

        //    check permission case:

        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {

                //    permission granted case:

                viewModel.obtainAction(UploadPhotoPageAction.OnPermissionGranted)
            }
        }

        //    get photo case:

        getUserPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            when (result.resultCode) {
                // RESULT_OK can still arrive without an image Uri, so the branch splits on whether
                // data.data is present.
                Activity.RESULT_OK -> {
                    // The Uri of the picked or captured image, as returned by the picker's result
                    // intent.
                    val uri = result?.data?.data

                    //    get photo success case:

                    if (uri != null) {

                        viewModel.obtainAction(UploadPhotoPageAction.OnGetPhotoSuccess(uri))
                    }

                    //    get photo failure case:

                    else {
                        // The picker puts its message in the "extra.error" extra; when the intent
                        // or the extra is missing, the fixed text "Unknown Error!" is sent
                        // instead.
                        val error = result?.data?.getStringExtra("extra.error") ?: "Unknown Error!"

                        viewModel.obtainAction(UploadPhotoPageAction.OnGetPhotoFailure(error))
                    }
                }

                //    get photo canceled case:

                Activity.RESULT_CANCELED -> {

                    // Backing out of the picker is reported as its own action, so the view model
                    // can tell it apart from a failure.
                    viewModel.obtainAction(UploadPhotoPageAction.OnGetPhotoCanceled)
                }

                //    get photo failure case (picker error result code):

                64 -> {
                    // Uses the same extra lookup and fallback as the RESULT_OK branch. Any other
                    // result code matches no branch and is ignored.
                    val error = result?.data?.getStringExtra("extra.error") ?: "Unknown Error!"

                    viewModel.obtainAction(UploadPhotoPageAction.OnGetPhotoFailure(error))
                }
            }
        }
    }

    // Runs once per view; if binding is null, binding?.apply skips every listener.
    // SingleClickListener wraps each handler, and each one only forwards an action.
    private fun setupUi() {

        binding?.apply {

            //    toolbar handle:

            toolbar.apply {

                //    icons:

                this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

                //    click listeners:

                this.toolbar.setNavigationOnClickListener(object : SingleClickListener() {
                    // Navigation is left to the view model; the ComeBack news is the path that
                    // actually calls navigateUp.
                    override fun onSingleClick(view: View) {
                        viewModel.obtainAction(UploadPhotoPageAction.OnBackPressed)
                    }
                })
            }

            //    click listeners:

            binding?.tvTakePicture?.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    // The click does not open the camera itself; the view model decides whether a
                    // permission check, and then OpenCamera, follows.
                    viewModel.obtainAction(UploadPhotoPageAction.OnTakePictureClicked)
                }
            })

            binding?.tvSelectFromGallery?.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(UploadPhotoPageAction.OnSelectFromGalleryClicked)
                }
            })

            //    delete button case:

            ivDeleteButton.setOnClickListener(UploadPhotoPageFragmentClosure5(ivDeleteButton, this@UploadPhotoPageFragment))
        }
    }

    // with(binding ?: return) exits silently when the view is gone, so a late state emission
    // cannot touch destroyed views; the other render methods follow the same pattern.
    private fun renderGuidelineLabel(
        guidelineHeaderLabel: String,
        guidelineItemsLabel: String
    ) {

        //    container:

        with(binding ?: return) {

            //    label:

            tvGuidelineHeader.text = guidelineHeaderLabel
            tvGuidelineItems.text = guidelineItemsLabel
        }
    }

    private fun renderButtons(
        buttonTakePictureLabel: String,
        buttonOpenGalleryLabel: String,
        isVisibleDelete: Boolean
    ) {

        //    container:

        with(binding ?: return) {

            //    buttons:

            tvTakePicture.text = buttonTakePictureLabel
            tvSelectFromGallery.text = buttonOpenGalleryLabel
            // GONE also removes the button from layout, so the views around it can take its space.
            ivDeleteButton.visibility = if (isVisibleDelete) View.VISIBLE else View.GONE
        }
    }

    private fun renderToolbar(toolbarTitle: String) {

        // The toolbar binding exposes its own title view, which is why the text is set on
        // toolbar.title.
        with(binding ?: return) {

            //    toolbar:

            toolbar.title.text = toolbarTitle
        }
    }

    // Called only from the ShowSuccessAndUserAvatar news. The letters view and the pending label
    // are set on every call, whatever happens to the image load.
    private fun renderPhoto(
        profilePhotoUrl: String,
        profilePhotoPendingLabel: String,
        profilePhotoIsPending: Boolean,
        userIconLetters: String
    ) {

        //    container:

        with(binding ?: return) {

            //    transformations:

            val transformations = if (profilePhotoIsPending) {
                // Coil applies transformations in list order, so the border is drawn on the
                // already rounded bitmap.
                listOf(RoundedCornersTransformation(500f), BorderTransformation(requireContext()))
            } else {
                listOf(RoundedCornersTransformation(500f))
            }

            //    icon letters:

            tvIconLetters.text = userIconLetters

            //    photo:

            ivPhoto.load(profilePhotoUrl) {

                transformations(transformations)
                // Reports load progress back to the view model: onStart sends true, and cancel,
                // error and success each send false. Every started load is therefore paired with a
                // closing false, which the view model can use for isLoadingPhotoSkeleton.
                listener(object : ImageRequest.Listener {

                    override fun onStart(request: ImageRequest) {
                        viewModel.obtainAction(UploadPhotoPageAction.OnLoadPhotoStateChanged(true))
                    }

                    override fun onCancel(request: ImageRequest) {
                        viewModel.obtainAction(UploadPhotoPageAction.OnLoadPhotoStateChanged(false))
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        viewModel.obtainAction(UploadPhotoPageAction.OnLoadPhotoStateChanged(false))
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        viewModel.obtainAction(UploadPhotoPageAction.OnLoadPhotoStateChanged(false))
                    }
                })
            }

            //    pending label:

            tvPhotoPendingLabel.visibility = if (profilePhotoIsPending) View.VISIBLE else View.GONE
            // The label text is set even when the label is GONE, so it is already correct if a
            // later call shows it.
            tvPhotoPendingLabel.text = profilePhotoPendingLabel
        }
    }

    // Switches between svPhotoSkeleton and flUserPhotoContainer according to the state flag.
    private fun renderPhotoSkeleton(isLoadingPhotoSkeleton: Boolean) {

        with(binding ?: return) {

            //    skeleton:

            setSkeletonVisible(
                skeletonView = svPhotoSkeleton,
                contentView = flUserPhotoContainer,
                isSkeletonVisible = isLoadingPhotoSkeleton
            )
        }
    }

    // Three outcomes: already granted sends OnPermissionGranted right away; rationale needed sends
    // OnPermissionNeedRationaleDialog; otherwise the system request is launched. The launcher's
    // callback then sends OnPermissionGranted only when access is granted.
    private fun checkAndRequestPermissions(permission: String) {

        when (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(requireContext(), permission)) {
            true -> {

                //    permission granted case:

                viewModel.obtainAction(UploadPhotoPageAction.OnPermissionGranted)
            }

            else -> {
                // Android returns true here only after an earlier denial that was not permanent;
                // on a first request, or after a permanent denial, it returns false and the system
                // request is launched.
                when (shouldShowRequestPermissionRationale(permission)) {
                    true -> {

                        /**
                         *
                         *   need rationale dialog case:
                         *
                         */

                        viewModel.obtainAction(UploadPhotoPageAction.OnPermissionNeedRationaleDialog)
                    }

                    else -> {

                        /**
                         *
                         *   need request permission case:
                         *
                         */

                        requestPermissionLauncher?.launch(permission)
                    }
                }
            }
        }
    }

    // createIntent builds the picker intent and hands it to the callback, which launches it
    // through getUserPhotoLauncher. The result therefore lands in the callback set up in
    // initLaunchers.
    private fun openCamera() {

        //    file picker:

        ImagePicker.Builder(this).apply {

            //    settings: camera source, 512 KB max size, 512x512 max result, 1:1 crop

            imageProvider = ImageProvider.CAMERA
            // 512 * 1024 = 524288 bytes; the Long suffix matches the property type.
            maxSize = 512 * 1024L
            maxWidth = 512
            maxHeight = 512
            // Equal cropX and cropY give a 1:1 square crop area, shown because crop is true.
            cropX = 1f
            cropY = 1f
            crop = true

            //    callback:

            createIntent {
                getUserPhotoLauncher?.launch(it)
            }
        }
    }

    // Same limits as openCamera, with the gallery as source and a MIME filter on the files
    // offered.
    private fun openGallery() {

        //    file picker:

        ImagePicker.Builder(this).apply {

            //    settings: gallery source, 512 KB max size, 512x512 max result, 1:1 crop, allowed mime types

            imageProvider = ImageProvider.GALLERY
            maxSize = 512 * 1024L
            maxWidth = 512
            maxHeight = 512
            cropX = 1f
            cropY = 1f
            crop = true
            // "image/jpg" is listed alongside "image/jpeg", so both spellings pass the filter.
            mimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg", "image/webp")

            //    callback:

            createIntent {
                getUserPhotoLauncher?.launch(it)
            }
        }
    }

    // Shown when the view model asks for it after a rationale is needed. All texts and the icon
    // come from the news, so this method holds no wording of its own.
    private fun showPermissionRationaleDialog(
        @DrawableRes icon: Int,
        dialogHeader: String,
        dialogMessage: String,
        positiveText: String,
        negativeText: String
    ) {

        //    alert dialog:

        MaterialAlertDialogBuilder(requireContext()).apply {

            //    settings:

            setIcon(icon)
            setTitle(dialogHeader)
            setMessage(dialogMessage)

            setPositiveButton(positiveText) { dialog, _ ->

                //    app permissions setting case:

                viewModel.obtainAction(UploadPhotoPageAction.OnPermissionSettingClicked(requireContext().packageName))

                // dialog is used with ?. here, while the negative handler calls dismiss on it
                // directly.
                dialog?.dismiss()
            }
            setNegativeButton(negativeText) { dialog, _ ->

                //    canceled case:

                dialog.dismiss()
            }

            //    show:

        }.create().apply {
            // getButton only returns the buttons once the dialog is shown, so isAllCaps must be
            // set after show().
            show()

            /**
             *
             *   don`t set AllCaps:
             *
             */

            getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
            getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        }
    }

    // Deletion happens only through DeletePhotoConfirmed from the positive button; the negative
    // button just closes the dialog.
    private fun showDeleteRequestDialog(
        dialogText: String,
        positiveText: String,
        negativeText: String
    ) {

        //    alert dialog:

        MaterialAlertDialogBuilder(requireContext()).apply {

            //    settings:

            setTitle(dialogText)

            setPositiveButton(positiveText) { dialog, _ ->

                //    delete photo confirmation case:

                viewModel.obtainAction(UploadPhotoPageAction.DeletePhotoConfirmed)

                dialog?.dismiss()
            }
            setNegativeButton(negativeText) { dialog, _ ->

                //    canceled case:

                dialog.dismiss()
            }

            //    show:

        }.create().apply {
            // As in the rationale dialog, show() must come before the getButton calls below.
            show()

            /**
             *
             *   don`t set AllCaps:
             *
             */

            getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
            getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        }
    }

    // Sent on every start, including the first one and each return from the picker or the settings
    // screen; the view model has to tell these cases apart.
    override fun onStart() {
        super.onStart()

        //    returned from selecting picture:

        viewModel.obtainAction(UploadPhotoPageAction.ReturnedFromSelectingPicture)
    }

    // Order matters: launchers and listeners must exist before bind starts delivering news, and
    // OnScreenOpened is sent only after bind, so the view model's first answer has a renderer.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //    init launchers:

        initLaunchers()

        //    setup ui:

        setupUi()

        //    views bind:

        viewModel.bind(viewLifecycleOwner.lifecycleScope, this@UploadPhotoPageFragment)

        //    events:

        viewModel.obtainAction(UploadPhotoPageAction.OnScreenOpened)
    }

    // Redraws every part from the full state on each emission; the photo is left out because it
    // only arrives as news.
    override fun renderState(state: UploadPhotoPageState) {

        //    handle:

        with(state) {

            //    toolbar:

            renderToolbar(
                toolbarTitle = toolbarTitle
            )

            //    guideline label:

            renderGuidelineLabel(
                guidelineHeaderLabel = guidelineHeaderLabel,
                guidelineItemsLabel = guidelineItemsLabel
            )

            //    buttons:

            renderButtons(
                buttonTakePictureLabel = buttonTakePictureLabel,
                buttonOpenGalleryLabel = buttonOpenGalleryLabel,
                isVisibleDelete = isVisibleDelete
            )

            //    photo:

            renderPhotoSkeleton(
                isLoadingPhotoSkeleton = isLoadingPhotoSkeleton
            )

            //    loading:

            renderLoader(isLoading = isLoading)
        }
    }

    // Each news value is handled once, as it arrives, unlike state, which is redrawn in full.
    override fun renderNews(news: UploadPhotoPageNews) {

        when (news) {

            is UploadPhotoPageNews.ShowInfo -> {
                showInfo(
                    icon = news.icon,
                    message = news.infoMessage
                )
            }

            is UploadPhotoPageNews.ShowError -> {
                showError(errorMessage = news.errorMessage)
            }

            is UploadPhotoPageNews.ShowSuccessAndUserAvatar -> {

                showSuccess(successMessage = news.successMessage)

                // The success message is shown first, then the avatar load starts, which feeds
                // load progress back through OnLoadPhotoStateChanged.
                renderPhoto(
                    profilePhotoUrl = news.profilePhotoUrl,
                    profilePhotoPendingLabel = news.profilePhotoPendingLabel,
                    profilePhotoIsPending = news.profilePhotoIsPending,
                    userIconLetters = news.userIconLetters
                )
            }

            is UploadPhotoPageNews.ComeBack -> {
                navigateUp()
            }

            is UploadPhotoPageNews.OpenNextScreen -> {
                // Null directions are ignored, so no navigation happens.
                news.navDirections?.let { navDirections ->
                    navigateSafely(directions = navDirections)
                }
            }

            is UploadPhotoPageNews.OpenAppPermissionsSettings -> {
                // The intent built by the view model is started unchanged.
                startActivity(news.intent)
            }

            is UploadPhotoPageNews.CheckAndRequestPermissions -> {
                // The permission string comes from the view model, so this fragment does not
                // decide which permission each source needs.
                checkAndRequestPermissions(news.permission)
            }

            is UploadPhotoPageNews.OpenCamera -> {
                openCamera()
            }

            is UploadPhotoPageNews.OpenGallery -> {
                openGallery()
            }

            is UploadPhotoPageNews.ShowPermissionRationaleDialog -> {
                showPermissionRationaleDialog(
                    icon = news.icon,
                    dialogHeader = news.dialogHeader,
                    dialogMessage = news.dialogMessage,
                    positiveText = news.positiveText,
                    negativeText = news.negativeText
                )
            }

            is UploadPhotoPageNews.ShowDeleteRequestDialog -> {
                showDeleteRequestDialog(
                    dialogText = news.dialogText,
                    positiveText = news.positiveText,
                    negativeText = news.negativeText
                )
            }
        }
    }
}
