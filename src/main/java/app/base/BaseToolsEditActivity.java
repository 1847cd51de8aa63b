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

import e1.a.a.c0;
import e1.a.a.n;
import e1.a.a.w;

import java.util.HashMap;
import java.util.Objects;

import r1.i.j.r;

import x1.q.b.l;
import x1.q.c.j;
import x1.q.c.p;
import x1.q.c.u;
import x1.q.c.v;

/**
 * Base screen for editing tools: holds the player controls, the tools bar and the current edit
 * mode, and gets its audio manager by dependency injection.
 */
public abstract class BaseToolsEditActivity extends BaseActivity implements n {
    public static final x1.t.g[] properties;
    public HashMap viewCache;
    public final x1.c kodeinDelegate;
    public final x1.c audioManagerDelegate;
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
        // Property descriptors for the two delegates; the order matters, since index 0 is kodein
        // and index 1 the audio manager in the constructor.
        x1.t.g[] propertyArray = new x1.t.g[2];
        p kodeinProperty = new p(BaseToolsEditActivity.class, "kodein", "getKodein()Lorg/kodein/di/Kodein;", 0);
        v reflectionFactory = u.a;
        Objects.requireNonNull(reflectionFactory);
        propertyArray[0] = kodeinProperty;
        p audioManagerProperty = new p(BaseToolsEditActivity.class, "mAudioManager",
                "getMAudioManager()Lcom/lorvevex/photovideomaker/modules/audio_manager_v3/AudioManagerV3;", 0);
        Objects.requireNonNull(reflectionFactory);
        propertyArray[1] = audioManagerProperty;
        properties = propertyArray;
    }

    public BaseToolsEditActivity() {
        x1.t.g[] propertyArray = properties;
        x1.t.g kodeinProperty = propertyArray[0];
        j.f(this, "thisRef");
        j.f(kodeinProperty, "property");
        // Resolved lazily on first access, not during construction.
        this.kodeinDelegate = ViewUtils.lazy(new e1.a.a.l0.c(this));
        c0 audioManagerTypeToken = new AudioManagerTypeToken();
        x1.t.g[] typeTokenProperties = e1.a.a.a.a_4;
        j.f(audioManagerTypeToken, "ref");
        // Bound to the second property descriptor; a lookup failure surfaces when the audio
        // controller is first read.
        this.audioManagerDelegate = ViewUtils.instance(this, e1.a.a.a.a(audioManagerTypeToken.a), null).a(this, propertyArray[1]);
        this.editMode = EditMode.NONE;
    }

    public final void setVideoMaxDuration(int i) {
        ((VideoControllerView)findCachedView(R.id.videoControllerView)).setMaxDuration(i);
    }

    @Override // e1.a.a.n
    public e1.a.a.r<?> n() {
        return e1.a.a.b.c;
    }

    public abstract int getCurrentPosition();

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
        j.d(appCompatImageView, "icBack");
        // Clicking the back icon acts like the back button.
        final class BackClickAction extends x1.q.c.k implements l<View, x1.l> {
            @Override
            public Object g(Object o) {
                j.e((View) o, "it");
                BaseToolsEditActivity.this.onBackPressed();
                return x1.l.a;
            }

            public BackClickAction() {
                super(1);
            }
        }
        ViewUtils.setOnClick(appCompatImageView, new BackClickAction());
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

    @Override // e1.a.a.n
    public e1.a.a.k g() {
        return (e1.a.a.k)this.kodeinDelegate.getValue();
    }

    public abstract boolean isPlaying();

    public void resetToolsPanel() {
        // The loop over the children has no effect; all tool views are then removed and the mode
        // returns to NONE.
        LinearLayout linearLayout = (LinearLayout)findCachedView(R.id.toolsAction);
        j.d(linearLayout, "toolsAction");
        j.f(linearLayout, "$this$children");
        j.f(linearLayout, "$this$iterator");
        r iterator = new r(linearLayout);
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
        }
        ((LinearLayout)findCachedView(R.id.toolsAction)).removeAllViews();
        this.editMode = EditMode.NONE;
    }

    public abstract void setupPlayer();

    public final void onPlaybackPaused() {
        // 128 is the keep-screen-on window flag, cleared when playback pauses and set again when
        // it starts.
        getWindow().clearFlags(128);
        getAudioController().pause();
        // Posted to the UI thread so that a pause reported from another thread can still touch the
        // view.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AppCompatImageView appCompatImageView = (AppCompatImageView)BaseToolsEditActivity.this.findCachedView(R.id.icPlayCenter);
                j.d(appCompatImageView, "icPlayCenter");
                ViewUtils.show(appCompatImageView);
            }
        });
    }

    public final void onPlaybackStarted() {
        // Unlike the pause path, this touches the view directly, so it must be called on the UI
        // thread.
        getWindow().addFlags(128);
        getAudioController().play();
        AppCompatImageView appCompatImageView = (AppCompatImageView)findCachedView(R.id.icPlayCenter);
        j.d(appCompatImageView, "icPlayCenter");
        ViewUtils.hide(appCompatImageView);
    }

    @Override // e1.a.a.n
    public w m() {
        return null;
    }

    /**
     * The paused state is shown only when the player is not playing; otherwise only the position
     * changes.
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
        setupLoadingPopup();
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden before the superclass tears the window down.
        hideKeyboard();
        super.onDestroy();
    }

    public final void clearStickerEdit() {
        FrameLayout frameLayout = (FrameLayout)findCachedView(R.id.stickerContainer);
        j.d(frameLayout, "stickerContainer");
        int childCount = frameLayout.getChildCount();
        // Only sticker views leave edit mode; other children are left as they are.
        for (int i = 0; i < childCount; i++) {
            View childAt = ((FrameLayout)findCachedView(R.id.stickerContainer)).getChildAt(i);
            if (childAt instanceof StickerView) {
                ((StickerView)childAt).setInEdit(false);
            }
        }
    }

    public final void setEditMode(EditMode editMode2) {
        j.e(editMode2, "<set-?>");
        this.editMode = editMode2;
    }
}
