/*
 * Callbacks for the rate dialog of a HomeActivity, chosen by id. Every handled id, 0 to 2, removes
 * the dialog view and finishes the activity. Id 1 first tries to open this app's store listing
 * through a market URI and, if that launch throws, opens a web page built from the package name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvevex.photovideomaker.ui.home.HomeActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument Kotlin function; each instance is fixed to one dialog action by id.
 */
public final class HomeRateAction extends Lambda<Unit> implements Function0<Unit> {
  public final int id;
  public final Object target;

  public HomeRateAction(int i, Object obj) {
    super(0);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final Unit invoke() {
    int i = this.id;
    if (i == 0) {
      HomeActivity.removeRateDialogView((HomeActivity) this.target);
      ((HomeActivity) this.target).finish();
      return Unit.INSTANCE;
    } else if (i == 1) {
      Activity activity = (HomeActivity) this.target;
      int i2 = HomeActivity.defaultRequestCode;
      Objects.requireNonNull(activity);
      // The URI is built from the running activity's package name, so it matches the package that
      // is installed.
      Uri parse = Uri.parse("market://details?id=" + activity.getPackageName());
      String concat = "uri = ".concat(String.valueOf(parse));
      // Prints the built URI to standard output.
      System.out.println((Object) concat);
      Intent intent = new Intent("android.intent.action.VIEW", parse);
      intent.addFlags(1208483840);
      // Launching can throw when no app handles the market scheme; the catch accepts any
      // Exception.
      try {
        activity.startActivity(intent);
      } catch (Exception unused) {
        // No store app available, fall back to the web page
        StringBuilder sb = new StringBuilder();
        sb.append("http://play.google.com/store/apps/details?id=");
        sb.append(activity.getPackageName());
        // If this launch also throws, the exception leaves invoke, and the dialog is neither
        // removed nor the activity finished.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
      }
      // Dismissing comes after the launch attempt, so the activity closes whether the listing
      // opened in an app or on the web.
      HomeActivity.removeRateDialogView((HomeActivity) this.target);
      ((HomeActivity) this.target).finish();
      return Unit.INSTANCE;
    } else if (i == 2) {
      HomeActivity.removeRateDialogView((HomeActivity) this.target);
      ((HomeActivity) this.target).finish();
      return Unit.INSTANCE;
    } else {
      // Ids other than 0 to 2 end in an exception.
      throw null;
    }
  }
}
