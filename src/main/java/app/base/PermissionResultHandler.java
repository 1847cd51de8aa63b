/*
 * Handles each RxPermissions result for a BaseActivity. A grant sets permissionRequested and, for
 * the storage read or write permission, calls onAdditionalSetup. A denial that can still be
 * explained clears the flag, and any other denial shows a confirm dialog pointing to the app
 * settings.
 */
package app.base;

import com.lorvevex.photovideomaker.R;

import java.util.Objects;

import unnamed.AppSettingsAction;

public final class PermissionResultHandler<T> implements io.reactivex.functions.Consumer {

    public final BaseActivity activity;

    public PermissionResultHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        com.tbruyelle.rxpermissions2.Permission result = (com.tbruyelle.rxpermissions2.Permission) o;
        if (result.granted) {
            this.activity.permissionRequested = true;
            String str = result.name;
            if (str != null) {
                // The hash only preselects a branch and equals confirms it. READ_EXTERNAL_STORAGE
                // falls through to onAdditionalSetup below, WRITE_EXTERNAL_STORAGE calls it
                // directly, and CAMERA or any other name returns without it.
                int hashCode = str.hashCode();
                if (hashCode == -406040016) {
                    if (!str.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                        return;
                    }
                } else if (hashCode != 463403621) {
                    if (hashCode == 1365911975 && str.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        this.activity.onAdditionalSetup();
                        return;
                    }
                    return;
                } else if (!str.equals("android.permission.CAMERA")) {
                    return;
                } else {
                    Objects.requireNonNull(this.activity);
                    return;
                }
                this.activity.onAdditionalSetup();
                return;
            }
            return;
        }
        // The permission was denied but a rationale can still be shown, so the flag is cleared and
        // nothing more happens.
        if (result.shouldShowRequestPermissionRationale) {
            this.activity.permissionRequested = false;
            return;
        }
        // Otherwise point the user to the settings to grant the permission.
        BaseActivity baseActivity = this.activity;
        // The dialog has an empty title and a message joined from the two string resources with a
        // line break.
        BaseActivity.showConfirmDialog(baseActivity, "", baseActivity.getString(R.string.you_can_use_this_feature) + " \n " + baseActivity.getString(R.string.goto_setting_and_grant_permission), new AppSettingsAction(0, baseActivity), new AppSettingsAction(1, baseActivity), false, 16, null);
    }
}
