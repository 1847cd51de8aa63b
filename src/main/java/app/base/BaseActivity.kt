package app.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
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
import app.ui.dialog.ConfirmDialog
import com.google.gson.Gson
import com.lorvevex.photovideomaker.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import unnamed.DialogDismissClickListener
import unnamed.StorageDialogCallback
import java.io.File

/**
 * Base of every screen: sets the screen into the shared frame (header and content), runs the
 * getLayoutResId / initViews / setupListeners / initData template, asks for storage access and
 * runs onAdditionalSetup once it is granted, and offers the dialogs and helpers screens share.
 */
abstract class BaseActivity : AppCompatActivity() {
    @JvmField
    var permissionRequested = false

    @JvmField
    var isForeground = false

    @JvmField
    var isConfirmDialogShown = false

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
        setContentView(R.layout.activity_base)
        layoutInflater.inflate(getLayoutResId(), findViewById<ViewGroup>(R.id.baseContentView), true)
        findViewById<View>(R.id.icBackHeader).setOnClickListener { onBackPressed() }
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
        isForeground = false
        super.onPause()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /** Asks for storage access; PermissionResultHandler runs onAdditionalSetup when it is granted. */
    private fun requestStoragePermission() {
        disposables.add(RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(PermissionResultHandler<Any>(this)))
    }

    fun hasStoragePermissions(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Runs the action when storage access is granted, else asks for it. */
    fun runAction(action: () -> Unit) {
        if (hasStoragePermissions()) {
            action()
        } else {
            requestStoragePermission()
        }
    }

    /** Shows the interstitial ad if one is loaded, and runs the action when it closes or fails. */
    fun showInterstitialThen(action: () -> Unit) {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        val adManager = AdManager.instance!!
        val interstitialAd = adManager.interstitialAd
        if (interstitialAd != null && interstitialAd.isLoaded) {
            interstitialAd.setAdListener(FallbackAdListener(adManager, action))
            interstitialAd.show()
        } else {
            action()
        }
    }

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
        if (isConfirmDialogShown) return
        isConfirmDialogShown = true
        val dialog = ConfirmDialog(this, title, message)
        dialog.setCancelable(cancelable)
        dialog.yesButton.setOnClickListener(
            DialogDismissClickListener(1, dialog, this, null, null, onNegativeClick, onPositiveClick, cancelable))
        dialog.noButton.setOnClickListener(
            if (onNegativeClick != null) DialogDismissClickListener(0, dialog, this, null, null, onNegativeClick, onPositiveClick, cancelable)
            else StorageDialogCallback(1, dialog, this, null, null, cancelable))
        dialog.setOnCancelListener { isConfirmDialogShown = false }
        dialog.show()
    }

    fun hideKeyboard() {
        val view = currentFocus ?: window.decorView
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shares a file with the app the user picks. */
    fun shareFile(path: String, mimeType: String) {
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    /** Reads the template catalogue shipped in assets and hands it to the callback. */
    fun getTorriFenFromAssets(callback: (ResponseSample?) -> Unit) {
        val json = assets.open("samples.json").bufferedReader().use { it.readText() }
        callback(Gson().fromJson(json, ResponseSample::class.java))
    }

    companion object {
        /** The form Java callers use: mask bits 1, 2, 4, 8, 16 mark the arguments left at their defaults. */
        @JvmStatic
        fun showConfirmDialog(
            activity: BaseActivity, title: String?, message: String?, onPositiveClick: (() -> Unit)?,
            onNegativeClick: (() -> Unit)?, cancelable: Boolean, mask: Int, marker: Any?
        ) {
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
