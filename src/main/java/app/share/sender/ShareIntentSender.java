/*
 * Builds an ACTION_SEND intent for a file path aimed at one package, using a FileProvider content
 * URI. It falls back to the activity's own share picker when no activity in that package can take
 * the intent.
 */
package app.share.sender;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.base.BaseActivity;

/**
 * Sends a result file straight to one app (Messenger, YouTube, Instagram, Facebook); when that
 * app is not installed the user picks an app instead.
 */
public final class ShareIntentSender {

    public final void shareToApp(BaseActivity activity, String path, String packageName) {
        // PNG outputs are images, everything else the app writes is a video.
        String mimeType = path.endsWith(".png") ? "image/*" : "video/*";
        // The authority must match the app's FileProvider declaration, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        // Aimed only at packageName; the read grant lets that app open the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .setPackage(packageName)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.shareFile(path, mimeType);
        }
    }
}
