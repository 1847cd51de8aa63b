/*
 * Screens extend this class and supply the layout id and the setup steps, and onCreate puts the
 * screen's layout inside the shared frame and calls those steps in a fixed order. Each resume asks
 * for storage access while permissionRequested is false, through an RxJava subscription held in
 * disposables and dropped on destroy. The helpers share state through fields: isConfirmDialogShown
 * keeps confirm dialogs from stacking, and the lazily built progress dialog and the latest quality
 * dialog are kept so later calls can dismiss them.
 */
package app.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ads.AdManager
import app.ads.FallbackAdListener
import app.data.ResponseSample
import app.network.BaseUrl
import app.ui.dialog.ConfirmDialog
import android.app.Dialog
import android.view.Window
import android.widget.RadioGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.slideshow.popup.LoadingPopup
import app.ui.dialog.ProgressLoadingDialog
import app.ui.sticker.StickerView
import com.google.gson.Gson
import com.lorvevex.photovideomaker.application.VideoMakerApplication
import com.lorvevex.photovideomaker.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import unnamed.DialogDismissClickListener
import unnamed.StorageDialogCallback
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Base of every screen: sets the screen into the shared frame (header and content), runs the
 * getLayoutResId / initViews / setupListeners / initData template, asks for storage access and
 * runs onAdditionalSetup once it is granted, and offers the dialogs and helpers screens share.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Checked on every resume, and while it stays false the storage request is made again.
     */
    @JvmField
    var permissionRequested = false

    /**
     * True only between onResume and onPause.
     */
    @JvmField
    var isForeground = false

    /**
     * Set when a confirm dialog opens, and while it is true showConfirmDialog returns at once. The
     * dialog's cancel listener below clears it.
     */
    @JvmField
    var isConfirmDialogShown = false

    /**
     * Holds the permission subscriptions and is disposed once in onDestroy. After that, anything
     * added to a disposed CompositeDisposable is disposed at once.
     */
    @JvmField
    val disposables = CompositeDisposable()

    abstract fun getLayoutResId(): Int

    abstract fun initViews()

    abstract fun setupListeners()

    open fun onAdditionalSetup() {}

    open fun initData() {}

    open fun findCachedView(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared frame must come first, because the screen layout is inflated into its
        // baseContentView and the header's back icon lives in it.
        setContentView(R.layout.activity_base)
        // attachToRoot set to true adds the screen's views straight into the frame, so initViews
        // can find them by id.
        layoutInflater.inflate(getLayoutResId(), findViewById<ViewGroup>(R.id.baseContentView), true)
        findViewById<View>(R.id.icBackHeader).setOnClickListener { onBackPressed() }
        // Subclasses rely on this order: views first, then listeners, then data, so each step can
        // use what the earlier ones set up.
        initViews()
        setupListeners()
        initData()
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        if (!permissionRequested) {
            requestStoragePermission()
        }
    }

    override fun onPause() {
        // Cleared before super.onPause, so the flag is already false while the pause runs.
        isForeground = false
        super.onPause()
    }

    override fun onDestroy() {
        // Disposing ends any pending permission subscription, so its handler never runs on a
        // destroyed screen.
        disposables.dispose()
        super.onDestroy()
    }

    /** Asks for storage access; PermissionResultHandler runs onAdditionalSetup when it is granted. */
    private fun requestStoragePermission() {
        // requestEach emits one result per permission to the handler, which gets this screen to
        // act on. The subscription goes into disposables so onDestroy can end it.
        disposables.add(RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(PermissionResultHandler<Any>(this)))
    }

    fun hasStoragePermissions(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Runs the action when storage access is granted, else asks for it. */
    fun runAction(action: () -> Unit) {
        // When access is missing the action is dropped, not queued. After the user grants access,
        // the action runs only if it is called again.
        if (hasStoragePermissions()) {
            action()
        } else {
            requestStoragePermission()
        }
    }

    /** Shows the interstitial ad if one is loaded, and runs the action when it closes or fails. */
    fun showInterstitialThen(action: () -> Unit) {
        // Creates the shared AdManager on first use, and later calls reuse AdManager.instance.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        val adManager = AdManager.instance!!
        val interstitialAd = adManager.interstitialAd
        // With no loaded ad the action runs at once, so the caller's next step never waits on an
        // ad.
        if (interstitialAd != null && interstitialAd.isLoaded) {
            // From here the listener runs the action, not this method, so nothing after show() may
            // assume it has already run.
            interstitialAd.setAdListener(FallbackAdListener(adManager, action))
            interstitialAd.show()
        } else {
            action()
        }
    }

    /** The job playing the current screen's media, cancelled when the screen moves on. */
    var playbackJob: Job? = null

    fun hideHeader() {
        // GONE, so the header also gives up its layout space.
        findViewById<View>(R.id.headerView).visibility = View.GONE
    }

    /** The header's title; a hidden header stays hidden. */
    open fun setScreenTitle(title: String) {
        findViewById<TextView>(R.id.tvTitleHeader).text = title
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** A yes/no dialog; onPositiveClick runs on yes, onNegativeClick (if any) on no. */
    fun showConfirmDialog(
        title: String? = null,
        message: String,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        // A call made while a dialog is up is ignored without notice, which stops quick repeated
        // calls from stacking dialogs.
        if (isConfirmDialogShown) return
        isConfirmDialogShown = true
        val dialog = ConfirmDialog(this, title, message)
        dialog.setCancelable(cancelable)
        dialog.yesButton.setOnClickListener(
            DialogDismissClickListener(1, dialog, this, null, null, onNegativeClick, onPositiveClick, cancelable))
        // Without onNegativeClick, the no button gets a listener that is given no callbacks at
        // all.
        dialog.noButton.setOnClickListener(
            if (onNegativeClick != null) DialogDismissClickListener(0, dialog, this, null, null, onNegativeClick, onPositiveClick, cancelable)
            else StorageDialogCallback(1, dialog, this, null, null, cancelable))
        // Back or an outside touch fires this only when the dialog is cancelable, and clearing the
        // flag lets the next dialog open.
        dialog.setOnCancelListener { isConfirmDialogShown = false }
        dialog.show()
    }

    fun hideKeyboard() {
        // With no focused view the decor view's token is used, so the call still has a window to
        // act on.
        val view = currentFocus ?: window.decorView
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Editor screens: the sticker in edit, the keyboard-height popup, the progress and
    // export-quality dialogs and the add-text panel

    @JvmField
    var selectedSticker: StickerView? = null

    /** Called with the keyboard height each time the loading popup measures it. */
    @JvmField
    val pendingCallbacks = ArrayList<(Int) -> Unit>()

    private var progressDialog: ProgressLoadingDialog? = null

    private var qualityDialog: Dialog? = null

    private var qualityChoiceListener: ((Int) -> Unit)? = null

    /**
     * False when no progress dialog has ever been created.
     */
    val isProgressShown: Boolean
        get() = progressDialog?.isShowing == true

    /** Measures the keyboard height from a popup once the window is up; closed with the screen. */
    fun setupLoadingPopup() {
        val popup = LoadingPopup(this)
        popup.keyboardListener = KeyboardHeightListener(this)
        // Posted so the popup starts after the window is attached. The isFinishing check skips the
        // start if the screen ended first.
        window.decorView.post { if (!isFinishing) popup.start() }
        // Closing on ON_DESTROY keeps a started popup from outliving the screen.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) popup.close()
        })
    }

    fun showProgressDialog() {
        // One dialog per screen, built on the first show and reused, so dismissProgressDialog
        // always reaches the one on screen.
        val dialog = progressDialog ?: ProgressLoadingDialog(this).also { progressDialog = it }
        dialog.show()
    }

    fun dismissProgressDialog() {
        // Does nothing if the dialog was never shown.
        progressDialog?.dismiss()
    }

    fun setQualityChoiceListener(listener: (Int) -> Unit) {
        qualityChoiceListener = listener
    }

    /** Asks for the export quality; Save hands 480, 720 or 1080 (0 when none is chosen) to the listener. */
    fun showQualityDialog() {
        // A new dialog is built on every call, and qualityDialog keeps only the latest, so
        // dismissExportDialog reaches that one.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_video_quality)
        val qualityGroup = dialog.findViewById<RadioGroup>(R.id.qualityGroup)
        // Save does not close the dialog; the listener or dismissExportDialog has to. With no
        // listener set, the choice is lost.
        dialog.findViewById<View>(R.id.btnSaveQuality).setOnClickListener {
            // Example: with the 720 button checked this gives 720. With nothing checked,
            // checkedRadioButtonId is -1 and maps to 0.
            val quality = when (qualityGroup.checkedRadioButtonId) {
                R.id.quality480 -> 480
                R.id.quality720 -> 720
                R.id.quality1080 -> 1080
                else -> 0
            }
            qualityChoiceListener?.invoke(quality)
        }
        qualityDialog = dialog
        dialog.show()
    }

    fun dismissExportDialog() {
        qualityDialog?.dismiss()
    }

    open fun showAddTextViews() {
        // The ?. skips screens whose layout has no add-text panel.
        findViewById<View>(R.id.addTextLayout)?.visibility = View.VISIBLE
    }

    open fun hideAddTextViews() {
        // The keyboard is hidden first, while a field in the panel may still hold focus.
        hideKeyboard()
        findViewById<View>(R.id.addTextLayout)?.visibility = View.GONE
    }

    /** Shares a file with the app the user picks. */
    fun shareFile(path: String, mimeType: String) {
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException for a path outside that provider's configured folders.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read grant set on the intent lets the chosen app open the content URI without
        // storage access of its own.
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    /**
     * Reads the template catalogue shipped in assets and hands it to the callback; its URLs start
     * with {base_url}, which stands for the server's base URL setting.
     */
    fun getTorriFenFromAssets(callback: (ResponseSample?) -> Unit) {
        // Reads the whole asset on the calling thread and throws IOException if it is missing.
        // Every {base_url} is replaced before parsing.
        val json = assets.open("samples.json").bufferedReader().use { it.readText() }
            .replace("{base_url}", BaseUrl.get(this))
        // The callback runs on this same thread, before the method returns.
        callback(Gson().fromJson(json, ResponseSample::class.java))
    }

    /**
     * Warms the video cache for the given URLs: reads the first megabyte of each through the proxy
     * cache server, on a background thread, so the proxy keeps it for the player. (The stand-in
     * proxy keeps nothing, so here the bytes are only fetched.)
     */
    fun preCacheVideo(listData: List<String>) {
        for (url in listData) {
            // One thread is started per URL, all at once, and none is joined, so the method
            // returns before any reading ends.
            Thread {
                try {
                    URL(VideoMakerApplication.proxyCacheServer.getProxyUrl(url)).openStream().use { input ->
                        val buffer = ByteArray(64 * 1024)
                        var total = 0
                        // Stops once at least 1 MiB has been read or the stream ends. Sixteen full
                        // reads of 65536 bytes end exactly at 1048576, while shorter reads can
                        // pass it by up to 65535 bytes.
                        while (total < 1024 * 1024) {
                            val count = input.read(buffer)
                            // read returns -1 at end of stream, so short files finish early.
                            if (count < 0) break
                            total += count
                        }
                    }
                } catch (e: IOException) {
                    // A failure is only logged, and the other URLs' threads carry on.
                    Log.d("BaseActivity", "preCacheVideo: $url $e")
                }
            }.start()
        }
    }

    companion object {
        /** The form Java callers use: mask bits 1, 2, 4, 8, 16 mark the arguments left at their defaults. */
        @JvmStatic
        fun showConfirmDialog(
            activity: BaseActivity, title: String?, message: String?, onPositiveClick: (() -> Unit)?,
            onNegativeClick: (() -> Unit)?, cancelable: Boolean, mask: Int, marker: Any?
        ) {
            // Example: mask 3 with title "A" and message "B" gives no title and an empty message,
            // and mask 16 forces cancelable to true whatever was passed. A null message becomes
            // empty text, since the Kotlin method needs a non-null one.
            activity.showConfirmDialog(
                if (mask and 1 != 0) null else title,
                if (mask and 2 != 0) "" else message ?: "",
                if (mask and 4 != 0) null else onPositiveClick,
                if (mask and 8 != 0) null else onNegativeClick,
                if (mask and 16 != 0) true else cancelable
            )
        }
    }
}
