/*
 * Runs one of two actions on a BaseActivity, chosen by kind when the object is built. Kind 0 opens
 * the system app-details settings screen for this app's own package URI, kind 1 finishes the
 * activity, and any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.base.BaseActivity;

public final class AppSettingsAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
  public AppSettingsAction(int kind, Object o1) {
    super(0);
    this.kind = kind;
    this.activity = o1;
  }
  
  @Override
  public final kotlin.Unit invoke() {
    switch (kind) {
      case 0:
        ((BaseActivity) activity).startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", ((BaseActivity) activity).getPackageName(), null)));
        return kotlin.Unit.INSTANCE;
      case 1:
        ((BaseActivity) activity).finish();
        return kotlin.Unit.INSTANCE;
      default:
        throw null;
    }
  }
  
  
  /**
   * Cast to BaseActivity on each call, so a non-activity value fails only when invoke runs.
   */
  public final Object activity;
  
  public final int kind;
}
