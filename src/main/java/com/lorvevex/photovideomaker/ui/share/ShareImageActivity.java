/*
 * Shows one saved image, and its preview, delete and share actions all use the single path kept in
 * imagePath. launch puts the path under "ImageName", and initViews reads it back from there.
 */
package com.lorvevex.photovideomaker.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.home.HomeActivity;

import java.io.File;

import app.base.BaseActivity;
import app.base.ViewUtils;
import app.share.sender.ShareIntentSender;
import kotlin.Unit;

/**
 * Screen that shows a saved image from the path in the "ImageName" extra and offers share,
 * delete and home actions.
 */
public final class ShareImageActivity extends BaseActivity {
    /**
     * Stays empty unless initViews finds the extra, so the actions never get null.
     */
    public String imagePath = "";
    public final ShareIntentSender sharer = new ShareIntentSender();

    public static final void launch(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, ShareImageActivity.class);
        intent.putExtra("ImageName", imagePath);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_image;
    }

    @Override
    public void initViews() {
        String path = getIntent().getStringExtra("ImageName");
        if (path != null) {
            imagePath = path;
            // Glide loads the file into the preview; with no extra the preview stays empty.
            Glide.with(this).load(new File(path)).into((ImageView) findCachedView(R.id.imgPreview));
        }
    }

    @Override
    public void setupListeners() {
        ViewUtils.setOnSafeClickListener(findCachedView(R.id.backBtn), view -> {
            finish();
            return Unit.INSTANCE;
        });
        ViewUtils.setOnSafeClickListener(findCachedView(R.id.btnHome), view -> {
            HomeActivity.proceed(this);
            return Unit.INSTANCE;
        });
        // Deletion asks first, and only the dialog's confirm callback touches the file.
        findCachedView(R.id.btnDeleteImage).setOnClickListener(view ->
                BaseActivity.showConfirmDialog(this, getString(R.string.warning), getString(R.string.do_you_want_delete_this_image), () -> {
                    // Only an existing file is deleted and the screen closed.
                    File file = new File(imagePath);
                    if (file.exists()) {
                        file.delete();
                        finish();
                    }
                    return Unit.INSTANCE;
                }, null, false, 24, null));
        findCachedView(R.id.groupMessenger).setOnClickListener(view -> sharer.shareToApp(this, imagePath, "com.facebook.orca"));
        findCachedView(R.id.groupInstagram).setOnClickListener(view -> sharer.shareToApp(this, imagePath, "com.instagram.android"));
        findCachedView(R.id.groupFacebook).setOnClickListener(view -> sharer.shareToApp(this, imagePath, "com.facebook.katana"));
        findCachedView(R.id.groupMoreApps).setOnClickListener(view -> shareFile(imagePath, "image/*"));
    }
}
