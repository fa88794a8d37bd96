/*
 * Hosts a web single-page app in a WebView and connects it to native features. Button taps,
 * WebView events, calls from the page's JavaScript bridge (bound as "AndroidNative") and
 * file-picker results all become SpaAction values sent to the view model through obtainAction. The
 * view model answers with SpaState, drawn by renderState, and with one-off SpaNews, handled by
 * renderNews. Downloads of ordinary URLs go to the system DownloadManager. Blob URLs are read by
 * injected JavaScript that returns a base64 data URL, which is decoded and written to Downloads.
 * onViewCreated binds the view model, sends OnScreenOpened, then configures the WebView and
 * registers the activity-result launcher.
 */
package com.elredex.presentation.screens.spa.ui

import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import chat.ChatParamsBuilder
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.spa.mvi.SpaAction
import com.elredex.presentation.screens.spa.mvi.SpaNews
import com.elredex.presentation.screens.spa.mvi.SpaState
import com.elredex.presentation.screens.spa.ui.client.SpaWebChromeClient
import com.elredex.presentation.screens.spa.ui.client.SpaWebChromeClientContract
import com.elredex.presentation.screens.spa.ui.javascript.SpaJavaScriptContract
import com.elredex.presentation.screens.spa.ui.javascript.SpaJavaScriptInterface
import com.elredex.presentation.screens.spa.ui.model.SpaCookieModel
import com.elredex.presentation.screens.spa.ui.model.SpaDeviceModel
import com.justmarkets.R
import com.livechatinc.inappchat.ChatWindowActivity
import com.elredex.databinding.FragmentSpaBinding
import app.extensions.FragmentMessages
import app.extensions.copyToClipboard
import extensions.isTablet
import extensions.openPlayMarket
import filepicker.FilePickerBuilder
import filepicker.FilePickerListener
import chat.ChatSessionHelper
import listeners.SingleClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel
import pickermode.FilePickerMode
import timber.log.Timber
import utils.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.Date

/**
 * Hands every decision to SpaViewModel and only carries out its answers, apart from file saving
 * and file choosing, which are done here directly.
 */
class SpaFragment :
    BaseFragment<SpaViewModel, FragmentSpaBinding, SpaState, SpaNews>(FragmentSpaBinding::inflate) {

    override val viewModel: SpaViewModel by viewModel()
    private val args: SpaFragmentArgs by navArgs()

    /**
     * The WebView's pending file-chooser request. onShowFileChose stores it and onReceiveFileValue
     * answers it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Created in initLauncher. Until then it is null, and a pick from the file picker launches
     * nothing.
     */
    private var getUserPhotoLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Chooses the download path by URL scheme. A "blob" URL is loaded back into the WebView as a
     * javascript: URL so the page itself reads the blob. Any other URL is queued with
     * DownloadManager.
     */
    private fun downloadFile(url: String, contentDisposition: String, mimeType: String) {
        if (url.startsWith("blob")) {
            binding?.wvContent?.loadUrl(getCorrectUrlForDownloading(url, mimeType))
        } else {
            val req = DownloadManager.Request(Uri.parse(url)).apply {
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The file name is guessed from the URL, the Content-Disposition header and the
                // MIME type, and the file goes to the public Downloads folder.
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(url, contentDisposition, mimeType),
                )
            }
            // enqueue returns at once. Progress and completion are shown by the system
            // notification set above, not reported to the view model.
            val dm = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(req)
        }
    }

    /**
     * Builds a javascript: URL. Its XHR fetches the blob, FileReader turns it into a
     * "data:<mime>;base64,<payload>" string, and the bridge call passes that string to
     * downloadFile(base64Data). The bridge is called only when the status is 200; otherwise
     * nothing comes back to the app.
     */
    private fun getCorrectUrlForDownloading(url: String, contentType: String): String {
        return "javascript: var xhr = new XMLHttpRequest();" +
            "xhr.open('GET', '" + url + "', true);" +
            "xhr.setRequestHeader('Content-type','" + contentType + ";charset=UTF-8');" +
            "xhr.responseType = 'blob';" +
            "xhr.onload = function(e) {" +
            "    if (this.status == 200) {" +
            // get binary data as a response
            "        var blobFile = this.response;" +
            "        var reader = new FileReader();" +
            "        reader.readAsDataURL(blobFile);" +
            "        reader.onloadend = function() {" +
            "            base64data = reader.result;" +
            "            AndroidNative.convertBase64ToFileAndStoreIt(base64data);" +
            "        }" +
            "    }" +
            "};" +
            "xhr.send();"
    }

    /**
     * Builds the object exposed to the page. Each method turns a page call into a SpaAction for
     * the view model, except convertBase64ToFileAndStoreIt, which decodes and saves the file in
     * this fragment.
     */
    private fun getSpaJavaScriptInterface(): SpaJavaScriptInterface {
        return SpaJavaScriptInterface(object : SpaJavaScriptContract {
            override fun changeTitle(title: String?) {
                viewModel.obtainAction(SpaAction.ChangeTitleFromSpa(title))
            }

            override fun copyToClipboard(text: String?) {
                viewModel.obtainAction(SpaAction.CopyToClipboardFromSpa(text))
            }

            override fun convertBase64ToFileAndStoreIt(base64Data: String) {
                downloadFile(base64Data)
            }

            override fun onSuccessAction(action: String) {
                viewModel.obtainAction(SpaAction.ReceiveSuccessActionFromSpa(action))
            }

            override fun navigateTo(value: String) {
                viewModel.obtainAction(SpaAction.ReceiveNavigateTo(value))
            }

            override fun logout() {
                viewModel.obtainAction(SpaAction.LogoutFromSpa)
            }

            override fun userHasBeenBlocked() {
                viewModel.obtainAction(SpaAction.OnUserBlocked)
            }

            override fun onCloseSpa(message: String) {
                viewModel.obtainAction(SpaAction.ReceiveCloseSpa(message))
            }

            override fun onPageLoaded(pageName: String) {
                viewModel.obtainAction(SpaAction.OnPageLoaded(pageName = pageName))
            }

            // The page name is not forwarded. OnPageRendered carries no data, unlike OnPageLoaded.
            override fun onPageRendered(pageName: String) {
                viewModel.obtainAction(SpaAction.OnPageRendered)
            }

            override fun onAnalyticsEventReceived(json: String) {
                viewModel.obtainAction(SpaAction.ReceiveAnalyticsEvent(json))
            }

            override fun changeLanguage(language: String?) {
                viewModel.obtainAction(SpaAction.ChangeLanguageFromSpa(language))
            }
        })
    }

    /**
     * Receives the result of the intent started from the file picker. RESULT_OK with a data URI
     * delivers that file. RESULT_OK without a URI, result code 64 and RESULT_CANCELED each deliver
     * an empty array, so the WebView's chooser request still gets an answer.
     */
    private fun initLauncher() {
        getUserPhotoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    activityResult.data?.data?.let { uri ->
                        onReceiveFileValue(uri)
                    } ?: onReceiveFileValue()
                }

                // 64 is the file picker's error result
                64,
                RESULT_CANCELED,
                -> {
                    onReceiveFileValue()
                }
            }
        }
    }

    /**
     * Answers the stored chooser callback with either a single URI or an empty array. An empty
     * array tells the WebView that no file was chosen.
     */
    internal fun onReceiveFileValue(uri: Uri? = null) {
        try {
            uri?.let { fileUri ->
                fileChooserCallback?.onReceiveValue(arrayOf(fileUri))
            } ?: run {
                fileChooserCallback?.onReceiveValue(arrayOf())
            }
        } catch (ignore: IllegalStateException) {
            Timber.e(ignore)
        }
    }

    /**
     * Stores the WebView's callback, then opens the file picker in both modes, limited to images
     * and PDFs, with connect and read timeouts of 10_000. A completed pick is launched through
     * getUserPhotoLauncher, and the result reaches the callback via initLauncher.
     */
    private fun onShowFileChose(callback: ValueCallback<Array<Uri>>?) {
        fileChooserCallback = callback
        // Local flag shared by the two lambdas below. Only the cancel listener sets it, and the
        // completion listener reads it.
        var filePickerCanceled = false
        FilePickerBuilder(this).apply {
            mode = FilePickerMode.BOTH
            connectTimeout = 10_000
            readTimeout = 10_000
            mimeTypes = arrayOf("image/*", "application/pdf")
            this.cancelListener = {
                filePickerCanceled = true
            }

            // On completion, the callback is answered here only after a cancel. Otherwise the
            // answer comes later from the activity result.
            this.listener = FilePickerListener(onCompleteAction = {
                if (filePickerCanceled) {
                    onReceiveFileValue()
                }
            })
        }.build(onPick = {
            this@SpaFragment.getUserPhotoLauncher?.launch(it)
        })
    }

    /**
     * Writes decoded bytes into Downloads and reports OnSuccessDownloadingFile or
     * OnFailDownloadingFile. Below Android Q it writes a File in the public Downloads directory.
     * From Q on it inserts a MediaStore entry and writes through the content resolver.
     */
    private fun saveFile(mimeType: String, fileName: String, bytes: ByteArray) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            runCatching {
                val path =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // Any exception from creating or writing the stream ends in onFailure, which
                // reports a failed download.
                val fos = FileOutputStream(File(path.toString(), fileName))
                with(fos) {
                    write(bytes)
                    flush()
                    close()
                }
                viewModel.obtainAction(SpaAction.OnSuccessDownloadingFile)
            }.onFailure {
                viewModel.obtainAction(SpaAction.OnFailDownloadingFile)
            }
        } else {
            // RELATIVE_PATH set to Downloads places the new MediaStore entry in the Downloads
            // collection under the given display name and MIME type.
            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // Kept outside runCatching so that onFailure can remove an entry that was inserted
            // before the failure.
            var uri: Uri? = null
            runCatching {
                val resolver = requireContext().contentResolver
                val insertedUri = resolver.insert(
                    MediaStore.Files.getContentUri("external"),
                    contentValues,
                )
                uri = insertedUri
                // A null insert result or a null stream reports failure and returns normally from
                // runCatching, so onFailure does not run and no second failure action is sent.
                if (insertedUri == null) {
                    viewModel.obtainAction(SpaAction.OnFailDownloadingFile)
                    return@runCatching
                }
                val stream = resolver.openOutputStream(insertedUri)
                if (stream == null) {
                    viewModel.obtainAction(SpaAction.OnFailDownloadingFile)
                    return@runCatching
                }
                // Success is reported inside use, so only after write and flush have both finished
                // without an exception.
                stream.use {
                    it.write(bytes)
                    it.flush()
                    it.close()
                    viewModel.obtainAction(SpaAction.OnSuccessDownloadingFile)
                }
            }.onFailure {
                // Deletes the partly written MediaStore entry before reporting the failure.
                uri?.let { failedUri ->
                    requireContext().contentResolver.delete(failedUri, null, null)
                }
                viewModel.obtainAction(SpaAction.OnFailDownloadingFile)
            }
        }
    }

    /**
     * Clears all existing cookies, then sets each string from the model against model.baseUrl, so
     * the WebView holds only the cookies the view model supplied. Third-party cookies are then
     * allowed for this WebView.
     */
    private fun setCookies(model: SpaCookieModel) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.acceptCookie()

        for (i in model.cookiesList) {
            cookieManager.setCookie(model.baseUrl, i)
        }
        cookieManager.setAcceptThirdPartyCookies(binding?.wvContent, true)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupUi() {
        // If the view is already gone, nothing is set up.
        val viewBinding = binding ?: return
        viewBinding.wvContent.apply {
            // onPageFinished reports every finished page load to the view model.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    viewModel.obtainAction(SpaAction.OnWebViewUrlLoaded)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // For URLs that ChatSessionHelper marks as external, the view model is told
                    // and true is returned, so the WebView does not load them. A null request or
                    // URL, and every other URL, gets the default handling.
                    return request?.url?.let { url ->
                        if (ChatSessionHelper.shouldOpenExternally(url)) {
                            viewModel.obtainAction(SpaAction.OnOpenBlackListedUrl(url))
                            true
                        } else {
                            super.shouldOverrideUrlLoading(view, request)
                        }
                    } ?: super.shouldOverrideUrlLoading(view, request)
                }
            }
            webChromeClient = SpaWebChromeClient(
                object : SpaWebChromeClientContract {
                    override fun onShowFileChoose(callback: ValueCallback<Array<Uri>>?) {
                        this@SpaFragment.onShowFileChose(callback)
                    }
                },
            )
            // Clears any object already bound under "AndroidNative" before binding a new one. The
            // name must match the one called by the script in getCorrectUrlForDownloading.
            removeJavascriptInterface("AndroidNative")
            addJavascriptInterface(getSpaJavaScriptInterface(), "AndroidNative")

            val ws = settings
            // Appends the app's suffix to the default user agent. onViewCreated reads the user
            // agent before calling setupUi, so the agent in OnScreenOpened does not yet contain
            // the suffix.
            ws.userAgentString =
                ws.userAgentString + " " + AppUtils.userAgentSuffix()
            // JavaScript is required both for the bridge and for the blob download script.
            ws.javaScriptEnabled = true
            ws.javaScriptCanOpenWindowsAutomatically = true
            ws.builtInZoomControls = false
            ws.displayZoomControls = false
            ws.loadWithOverviewMode = true
            ws.useWideViewPort = true
            // DOM storage lets the page use localStorage and sessionStorage.
            ws.domStorageEnabled = true

            // Every download the WebView starts goes through downloadFile(url, contentDisposition,
            // mimeType). The user agent and content length are ignored.
            setDownloadListener { url, _, contentDisposition, mimeType, _ ->
                this@SpaFragment.downloadFile(url, contentDisposition, mimeType)
            }
        }
        // Each button only sends an action, and the view model decides what happens next.
        viewBinding.ivClose.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(SpaAction.OnClosePressed)
            }
        })
        viewBinding.ivChat.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(SpaAction.OnChatClicked)
            }
        })
        viewBinding.tvUpdateBtn.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(SpaAction.OnUpdateButtonClicked)
            }
        })
    }

    /**
     * Replaces the WebView screen with the update-browser panel and turns the close icon into a
     * back arrow. Nothing in this class makes the title, chat button or WebView visible again.
     */
    private fun showUpdateBrowserUi(header: String, description: String, buttonText: String) {
        val viewBinding = binding ?: return
        viewBinding.tvTitle.isGone = true
        viewBinding.ivChat.isGone = true
        viewBinding.wvContent.isGone = true
        viewBinding.ivClose.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back),
        )
        viewBinding.tvUpdateHeader.text = header
        viewBinding.tvUpdateDescription.text = description
        viewBinding.tvUpdateBtn.text = buttonText
        viewBinding.clUpdateBrowser.isGone = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // The callback is registered with the activity as lifecycle owner. It is active only while
        // the activity is at least started, and it is removed when the activity is destroyed, not
        // when this fragment is.
        activity.onBackPressedDispatcher.addCallback(
            activity,
            SpaFragmentOnCreateInlinedHandleBackPressedCallbackClosure(activity, this),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first, so that the view model is attached before OnScreenOpened is sent
        // below.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        val arg = args.spaArguments
        // Falls back to an empty user agent if the binding is null.
        val userAgent = binding?.wvContent?.settings?.userAgentString ?: ""
        // Despite the name, this is true only on Wi-Fi. An active cellular network gives false, as
        // does a missing ConnectivityManager or no active network. From Android M it checks the
        // active network's transports; before that it checks the network info type.
        val isOnline = run {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    } else {
                        false
                    }
                } else {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                }
            } else {
                false
            }
        }
        val isTablet = requireActivity().isTablet()
        viewModel.obtainAction(
            SpaAction.OnScreenOpened(
                arg,
                SpaDeviceModel(
                    userAgent = userAgent,
                    isWiFiConnected = isOnline,
                    isTablet = isTablet,
                ),
            ),
        )
        // The WebView is configured after the screen-opened action has been sent, and the launcher
        // is registered last.
        setupUi()
        initLauncher()
    }

    /**
     * Carries out one-off events from the view model. Several of them show a message and then
     * navigate or go back.
     */
    override fun renderNews(news: SpaNews) {
        if (news is SpaNews.OpenScreenWithPossibleError) {
            FragmentMessages.showErrorMessage(
                this,
                news.errorMessage,
            )
            news.navDirections?.let { navigateSafely(it) }
        } else if (news is SpaNews.OpenScreenWithPossibleSuccessMessage) {
            FragmentMessages.showSuccessMessage(
                this,
                news.successMessage,
            )
            news.navDirections?.let { navigateSafely(it) }
        } else if (news is SpaNews.OpenChatScreen) {
            val chatIntent = Intent(requireContext(), ChatWindowActivity::class.java)
            chatIntent.apply {
                val licenceNumber = news.licenceNumber
                val groupId = news.groupId
                val email = news.visitorEmail
                val name = news.visitorName
                val customParam = news.customParams
                // TextUtils.isEmpty treats null and "" alike. Either one throws
                // IllegalStateException before startActivity, so the chat never opens without a
                // licence number.
                if (!TextUtils.isEmpty(licenceNumber)) {
                    val params = ChatParamsBuilder(
                        licenceNumber,
                        groupId,
                        name,
                        email,
                        customParam,
                    ).build()
                    this.putExtras(params)
                } else {
                    throw IllegalStateException("Licence Number cannot be null")
                }
            }
            startActivity(chatIntent)
        } else if (news is SpaNews.ComeBack) {
            navigateUp()
        } else if (news is SpaNews.ComeBackWithErrorMessage) {
            FragmentMessages.showErrorMessage(
                this,
                news.message,
            )
            navigateUp()
        } else if (news is SpaNews.ComeBackWithSuccessMessage) {
            FragmentMessages.showSuccessMessage(
                this,
                news.message,
            )
            navigateUp()
        } else if (news is SpaNews.ShowInfo) {
            FragmentMessages.showInfoMessage(
                news.icon,
                this,
                news.text,
            )
        } else if (news is SpaNews.ShowErrorMessage) {
            FragmentMessages.showErrorMessage(
                this,
                news.message,
            )
        } else if (news is SpaNews.CopyToClipboard) {
            requireActivity().copyToClipboard(
                content = news.content,
                label = news.label,
            )
            FragmentMessages.showSuccessMessage(
                this,
                news.message,
            )
        } else if (news is SpaNews.OpenUrl) {
            // Cookies are set before loadUrl so that the first request to the page carries them.
            setCookies(news.cookies)
            binding?.wvContent?.loadUrl(news.url)
        } else if (news is SpaNews.OpenExternalBrowser) {
            startActivity(Intent(Intent.ACTION_VIEW, news.uri))
        } else if (news is SpaNews.OpenPlayMarket) {
            // Opens the store page for the package and then leaves this screen.
            requireActivity().openPlayMarket(news.packageName)
            navigateUp()
        } else if (news is SpaNews.ShowSuccessDownloadingFileInfo) {
            FragmentMessages.showSuccessMessage(this, news.message)
        }
    }

    /**
     * Updates the title and the modal progress on every state. The update-browser panel is shown
     * only while needShowUpdateBrowser is true, and a later false does not hide it.
     */
    override fun renderState(state: SpaState) {
        binding?.let { vb ->
            vb.tvTitle.text = state.toolbarTitle
            setShowModalProgress(state.isLoading)
            if (state.needShowUpdateBrowser) {
                showUpdateBrowserUi(
                    header = state.updateBrowserHeader,
                    description = state.updateBrowserDescription,
                    buttonText = state.updateBrowserButton,
                )
            }
        }
    }

    /**
     * Decodes a data URL from the bridge and saves it. The MIME type is the text between "data:"
     * and ";base64,". For example, for "data:application/pdf;base64,JVBER", substring(5, 20) gives
     * "application/pdf", and the extension becomes "pdf".
     */
    private fun downloadFile(base64Data: String) {
        val mimeType = base64Data.substring(
            base64Data.indexOf("data:") + 5,
            base64Data.indexOf(";base64,"),
        )
        // The localized date-time text is made safe for a file name: the first ", " and every
        // space become "_", and every ":" becomes "-". The name is then "<date>_.<extension>".
        val date = DateFormat.getDateTimeInstance().format(
            Date(),
        ).replaceFirst(", ".toRegex(), "_")
            .replace(" ".toRegex(), "_")
            .replace(":".toRegex(), "-")
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val fileName = "${date}_.$fileExtension"
        // Removes the "data:<mime>;base64," prefix before decoding. The MIME type is escaped so
        // that characters such as "+" in "image/svg+xml" match literally. Flag 0 is
        // Base64.DEFAULT.
        val bytesData = Base64.decode(
            base64Data.replaceFirst("^data:${Regex.escape(mimeType)};base64,".toRegex(), ""),
            0,
        )
        saveFile(
            mimeType = mimeType,
            fileName = fileName,
            bytes = bytesData,
        )
    }
}
