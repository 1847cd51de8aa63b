/*
 * Base for the editor screens. It keeps the current edit mode, caches views by id, and wires the
 * back icon before asking the subclass to build its tool bar. The Kodein container and an
 * AudioManager are resolved lazily through property delegates that the constructor builds from the
 * two static property descriptors. Subclasses report the player position and playing state. The
 * playback callbacks keep the audio, the center play icon and a window flag in step with the
 * video, and resetToolsPanel clears the tool views and returns the mode to NONE.
 */
package app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.audio.AudioManager;
import app.ui.sticker.StickerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.VideoControllerView;

import org.kodein.di.TypeReference;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinTrigger;

import java.util.HashMap;
import java.util.Objects;

import androidx.core.view.ViewGroupKt;
import org.kodein.di.TypesKt;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.android.ClosestKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class BaseToolsEditActivity extends BaseActivity implements KodeinAware {
    /**
     * Property descriptors handed to the delegate providers: index 0 is for the Kodein container
     * and index 1 for the audio manager.
     */
    public static final kotlin.reflect.KProperty[] properties;
    /**
     * Created on the first lookup; it maps a view id to its View, and nothing in this class clears
     * it.
     */
    public HashMap viewCache;
    /**
     * Neither delegate resolves anything until getKodein or getAudioController first reads its
     * value.
     */
    public final kotlin.Lazy kodeinDelegate;
    public final kotlin.Lazy audioManagerDelegate;
    /**
     * The tool that is currently open; it is NONE after construction and after resetToolsPanel.
     */
    public EditMode editMode;

    public enum EditMode {
        NONE,
        TRIM,
        EFFECT,
        TRANSITION,
        SPLIT,
        MUSIC,
        STICKER,
        TEXT,
        FILTER,
        BACKGROUND,
        SPEED,
        RATIO,
        FLIP,
        ROTATE
    }

    static {
        kotlin.reflect.KProperty[] propertyArray = new kotlin.reflect.KProperty[2];
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(BaseToolsEditActivity.class, "kodein", "getKodein()Lorg/kodein/di/Kodein;", 0);
        ReflectionFactory reflectionFactory = new ReflectionFactory();
        Objects.requireNonNull(reflectionFactory);
        propertyArray[0] = kodeinProperty;
        PropertyReference1Impl audioManagerProperty = new PropertyReference1Impl(BaseToolsEditActivity.class, "mAudioManager",
                "getMAudioManager()Lcom/lorvevex/photovideomaker/modules/audio_manager_v3/AudioManagerV3;", 0);
        Objects.requireNonNull(reflectionFactory);
        propertyArray[1] = audioManagerProperty;
        properties = propertyArray;
    }

    public BaseToolsEditActivity() {
        kotlin.reflect.KProperty[] propertyArray = properties;
        kotlin.reflect.KProperty kodeinProperty = propertyArray[0];
        Intrinsics.checkParameterIsNotNull(this, "thisRef");
        Intrinsics.checkParameterIsNotNull(kodeinProperty, "property");
        // The container comes from the closest Kodein reachable from this activity, looked up when
        // the delegate is first read.
        this.kodeinDelegate = ClosestKt.closestKodein().provideDelegate(this, kodeinProperty);
        TypeReference audioManagerTypeToken = new AudioManagerTypeToken();
        Intrinsics.checkParameterIsNotNull(audioManagerTypeToken, "ref");
        // Resolves the Kodein instance of the type carried by the token's supertype, with no tag,
        // through the container returned by getKodein.
        this.audioManagerDelegate = KodeinAwareKt.Instance(this, TypesKt.TT(audioManagerTypeToken.getSuperType()), null).provideDelegate(this, propertyArray[1]);
        this.editMode = EditMode.NONE;
    }

    /**
     * Touches a view, so call it on the UI thread or go through setMaxDuration2.
     */
    public final void setVideoMaxDuration(int i) {
        ((VideoControllerView)findCachedView(R.id.videoControllerView)).setMaxDuration(i);
    }

    @Override // KodeinAware
    public org.kodein.di.KodeinContext<?> getKodeinContext() {
        return KodeinAwareKt.getAnyKodeinContext();
    }

    public abstract int getCurrentPosition();

    /**
     * A null lookup is stored too, but get then returns null, so a missing id is searched again on
     * every call. A view that was found keeps coming from the map even if it is later removed from
     * the layout.
     */
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override // app.base.BaseActivity
    public int getLayoutResId() {
        return R.layout.activity_base_tools_edit;
    }

    @Override // app.base.BaseActivity
    public void initViews() {
        AppCompatImageView appCompatImageView = (AppCompatImageView)findCachedView(R.id.icBack);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "icBack");
        // Clicking the back icon acts like the back button.
        final class BackClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<View, kotlin.Unit> {
            @Override
            public kotlin.Unit invoke(View o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                BaseToolsEditActivity.this.onBackPressed();
                return kotlin.Unit.INSTANCE;
            }

            public BackClickAction() {
                super(1);
            }
        }
        ViewUtils.setOnClick(appCompatImageView, new BackClickAction());
        // The subclass builds its tool bar only after the back icon is wired.
        setupToolsBar();
    }

    @Override // app.base.BaseActivity
    public void setupListeners() {
        setupPlayer();
    }

    public abstract void setupToolsBar();

    public final AudioManager getAudioController() {
        return (AudioManager)this.audioManagerDelegate.getValue();
    }

    @Override // KodeinAware
    public org.kodein.di.Kodein getKodein() {
        return (org.kodein.di.Kodein)this.kodeinDelegate.getValue();
    }

    public abstract boolean isPlaying();

    /**
     * Removes every tool view from the actions bar and sets the mode back to NONE, so the next
     * tool starts from an empty panel.
     */
    public void resetToolsPanel() {
        LinearLayout linearLayout = (LinearLayout)findCachedView(R.id.toolsAction);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "toolsAction");
        Intrinsics.checkParameterIsNotNull(linearLayout, "$this$children");
        Intrinsics.checkParameterIsNotNull(linearLayout, "$this$iterator");
        java.util.Iterator<View> iterator = ViewGroupKt.iterator(linearLayout);
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
        }
        ((LinearLayout)findCachedView(R.id.toolsAction)).removeAllViews();
        this.editMode = EditMode.NONE;
    }

    public abstract void setupPlayer();

    /**
     * Clears window flag 128 and pauses the audio on the calling thread. Only the icon change is
     * posted with runOnUiThread, which runs it at once when already on the UI thread.
     */
    public final void onPlaybackPaused() {
        getWindow().clearFlags(128);
        getAudioController().pause();
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AppCompatImageView appCompatImageView = (AppCompatImageView)BaseToolsEditActivity.this.findCachedView(R.id.icPlayCenter);
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "icPlayCenter");
                ViewUtils.show(appCompatImageView);
            }
        });
    }

    /**
     * Mirrors onPlaybackPaused, except the icon is hidden directly rather than posted, so call
     * this on the UI thread.
     */
    public final void onPlaybackStarted() {
        getWindow().addFlags(128);
        getAudioController().play();
        AppCompatImageView appCompatImageView = (AppCompatImageView)findCachedView(R.id.icPlayCenter);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "icPlayCenter");
        ViewUtils.hide(appCompatImageView);
    }

    @Override // KodeinAware
    public KodeinTrigger getKodeinTrigger() {
        return null;
    }

    /**
     * Moves the controller to the subclass's current position. The paused look is applied only
     * when not playing; a playing state is left as it is.
     */
    public final void updateVideoController() {
        ((VideoControllerView)findCachedView(R.id.videoControllerView)).setCurrentDuration(getCurrentPosition());
        if (!isPlaying()) {
            ((VideoControllerView)findCachedView(R.id.videoControllerView)).showPausedState();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The loading popup is set up only after the base onCreate has run.
        setupLoadingPopup();
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden before the base teardown runs.
        hideKeyboard();
        super.onDestroy();
    }

    /**
     * Takes each StickerView in the sticker container out of edit mode and skips other children.
     * The child count is read once, before the loop.
     */
    public final void clearStickerEdit() {
        FrameLayout frameLayout = (FrameLayout)findCachedView(R.id.stickerContainer);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "stickerContainer");
        int childCount = frameLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ((FrameLayout)findCachedView(R.id.stickerContainer)).getChildAt(i);
            if (childAt instanceof StickerView) {
                ((StickerView)childAt).setInEdit(false);
            }
        }
    }

    /**
     * The editors have their own bar with back, title and save, so the shared header is hidden.
     */
    public final void initToolbar() {
        // Looks the header up directly, so it is not stored in the view cache.
        ViewUtils.hide(findViewById(R.id.headerView));
    }

    public final void setTitleText(String title) {
        ((android.widget.TextView) findCachedView(R.id.titleToolsEdit)).setText(title);
    }

    /**
     * Sets the length shown by the player controls; callable from any thread.
     */
    public final void setMaxDuration2(int duration) {
        // The lambda captures the duration and applies it on the UI thread, at once when the
        // caller is already there.
        runOnUiThread(() -> setVideoMaxDuration(duration));
    }

    public final void setEditMode(EditMode editMode2) {
        // A null mode throws here instead of being stored.
        Intrinsics.checkNotNullParameter(editMode2, "<set-?>");
        this.editMode = editMode2;
    }
}
