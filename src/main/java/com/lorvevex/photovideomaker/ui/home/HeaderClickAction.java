/*
 * Click handler for the home screen header rows, choosing its action by kind and casting owner to
 * HomeActivity. Kind 0 opens MyStudioActivity. Kind 1 sends a VIEW intent for a store listing,
 * first through the market: scheme and, if starting that activity throws, through the https store
 * page.
 */
package com.lorvevex.photovideomaker.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvevex.photovideomaker.ui.studio.MyStudioActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final Object owner;

    public HeaderClickAction(int i, Object obj) {
        super(1);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Unit invoke(View view) {
        int i = this.kind;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(view, "it");
            Intent intent = new Intent((HomeActivity) this.owner, MyStudioActivity.class);
            ((HomeActivity) this.owner).startActivity(intent);
            return Unit.INSTANCE;
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(view, "it");
            Activity activity = (HomeActivity) this.owner;
            int companionId = HomeActivity.COMPANION_ID;
            Objects.requireNonNull(activity);
            // Both links are built from the same fixed app id, so changing the listed app means
            // editing both builders.
            Uri uri = Uri.parse(new StringBuilder().append("market://details?id=")
                    .append("com.example.collageapp").toString());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(1208483840);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                // Fall back to the web store page when no market app can handle the link.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=")
                                    .append("com.example.collageapp").toString())));
                } catch (Exception e1) {
                    // If the web fallback also fails, the error is only printed, so a click on a
                    // device that can show neither link does nothing visible.
                    e1.printStackTrace();
                }
            }
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
