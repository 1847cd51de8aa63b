package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.base.BaseActivity;

/**
 * Kind 0 opens the system app-details settings screen, and kind 1 finishes the activity.
 */
public final class AppSettingsAction extends x1.q.c.k implements x1.q.b.a<x1.l> {
  public AppSettingsAction(int kind, Object o1) {
    super(0);
    this.kind = kind;
    this.activity = o1;
  }
  
  @Override
  public final x1.l a() {
    switch (kind) {
      case 0:
        ((BaseActivity) activity).startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", ((BaseActivity) activity).getPackageName(), null)));
        return x1.l.a;
      case 1:
        ((BaseActivity) activity).finish();
        return x1.l.a;
      default:
        // Any other kind throws a NullPointerException.
        throw null;
    }
  }
  
  
  public final Object activity;
  
  public final int kind;
}
