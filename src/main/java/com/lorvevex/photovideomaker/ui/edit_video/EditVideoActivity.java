/*
 * Works as the view side of EditVideoViewModel. setupPlayer reads the intent, gets the view model
 * and binds one observer per LiveData; from then on, changes flow from the view model into the
 * screen through those observer classes, each holding this activity. Screen input goes the other
 * way, through small Kotlin function objects that call the view model. Almost every method reads
 * editVideoViewModel, which is assigned in setupPlayer, so none of them may run before it. The
 * first slide setup runs on an IO coroutine, and the progress dialog shown for it stays up until
 * updateFrameAt calls hideProgressBar.
 */
package com.lorvevex.photovideomaker.ui.edit_video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseToolsEditActivity;
import app.base.ViewUtils;
import app.editor.model.AdjustItem;
import app.editor.model.MediaClip;
import app.editor.model.StickerInfo;
import app.editvideo.BlurItemObserver;
import app.editvideo.ClipActionListener;
import app.editvideo.EditTextObserver;
import app.editvideo.ExportQualityChooser;
import app.editvideo.FilterBitmapObserver;
import app.editvideo.InitSlideCoroutine;
import app.editvideo.IoTaskObserver;
import app.editvideo.MediaDurationObserver;
import app.editvideo.MediaListObserver;
import app.editvideo.MediaListUpdateObserver;
import app.editvideo.MediaTypeObserver;
import app.editvideo.PlayerToggleObserver;
import app.editvideo.ProgressObserver;
import app.editvideo.RefreshObserver;
import app.editvideo.SliderValueObserver;
import app.editvideo.SongListObserver;
import app.editvideo.StickerAlphaObserver;
import app.editvideo.StickerEditListener;
import app.editvideo.StickerIdObserver;
import app.editvideo.StickerPairObserver;
import app.editvideo.StickerRemovalObserver;
import app.editvideo.StickerVisibilityCoroutine;
import app.editvideo.TabSelectionListener;
import app.editvideo.TimelineItemObserver;
import app.editvideo.TransitionSelectObserver;
import app.editvideo.VideoSelectObserver;
import app.slideshow.EditVideoViewModel;
import app.ui.adapter.PickedMediaAdapter;
import app.ui.adapter.ToolsAdapter;
import app.ui.dialog.TwoOptionsDialog;
import app.ui.pager.IoCoroutine;
import app.ui.sticker.StickerView;
import app.ui.sticker.TextStickerView;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;
import com.lorvevex.photovideomaker.ui.customview.VideoControllerView;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.EditVideoConsumer;
import unnamed.EditVideoObserver;
import unnamed.SlideShowBinder;
import unnamed.SlideToolbarLayoutConsumer;
import unnamed.StickerEnableObserver;
import unnamed.TransitionSelectionAction;
import unnamed.VideoPathObserver;

/**
 * The video editor: shows the picked photos and videos ("Media picked list", ratio_width,
 * ratio_height from the picker) as one timeline, opens the ten tools of TabSelectionListener in
 * toolsAction, and on save asks for a quality and hands the project to ProcessVideoActivity.
 */
public final class EditVideoActivity extends BaseToolsEditActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until setupPlayer runs; the inner classes and the static getViewModel all read it.
     */
    public EditVideoViewModel editVideoViewModel;
    public PickedMediaAdapter mediaAdapter;
    /**
     * Built with the activity, but it reads mediaAdapter when a list arrives, so it is bound only
     * after setupPlayer has created the adapter.
     */
    public final Observer<ArrayList<MediaClip>> mediaAdapterCallback = new MediaAdapterCallback();
    /**
     * The open tool's fragment, or null when none is open. showToolsFragment needs it set,
     * resetToolsPanel removes and clears it, and onActivityResult forwards to it only while it is
     * set.
     */
    public Fragment toolsFragment;
    /** Path of the video in the player. */
    public String pendingText = "";
    /** Set once the first frame of the timeline has been shown. */
    public volatile boolean frameReady;
    public int lastSeekTime;

    public static final EditVideoViewModel getViewModel(EditVideoActivity activity) {
        return activity.editVideoViewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_video;
    }

    @Override
    public void setupPlayer() {
        Intent intent = getIntent();
        // Null when the extra is missing, which is checked before the slide setup.
        ArrayList<MediaClip> pickedList = intent.getParcelableArrayListExtra("Media picked list");
        // A ViewModelProvider keyed to this activity gives back the same view model after a
        // configuration change, so the player and the edit state outlive a rotation.
        EditVideoViewModel viewModel = new ViewModelProvider(this).get(EditVideoViewModel.class);
        editVideoViewModel = viewModel;
        // Both default to 1, a 1:1 ratio, when the picker sent none.
        viewModel.freeRatioWidth = intent.getIntExtra("ratio_width", 1);
        viewModel.freeRatioHeight = intent.getIntExtra("ratio_height", 1);
        initToolbar();
        setTitleText(getString(R.string.edit_video));
        ((GPUPlayerView) findCachedView(R.id.mGPUPlayerView)).setSimpleExoPlayer(viewModel.mPlayer);

        // Created before any observer is bound, because mediaAdapterCallback calls setItems on it
        // as soon as mediaListLiveData delivers.
        mediaAdapter = new PickedMediaAdapter(new ClipActionListener(this), new ClipSelectAction());
        RecyclerView mediaRecyclerView = (RecyclerView) findCachedView(R.id.mediaRecyclerView);
        mediaRecyclerView.setAdapter(mediaAdapter);
        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Each observer is bound to this activity's lifecycle, so it gets values only while the
        // screen is started and is dropped on destroy; a LiveData that already holds a value
        // delivers it once the observer becomes active.
        viewModel.positionData.observe(this, new PositionObserver());
        viewModel.seekPositionLiveData.observe(this, new ProgressObserver<>(this));
        // One class serves several LiveData, told apart by its first argument; the other numbered
        // observers below work the same way.
        viewModel.playLiveData.observe(this, new EditVideoConsumer<>(1, this));
        viewModel.pauseLiveData.observe(this, new EditVideoConsumer<>(0, this));
        viewModel.endLiveData.observe(this, new EditVideoConsumer<>(2, this));
        viewModel.stopLiveData.observe(this, new PlayerToggleObserver<>(this));
        viewModel.mediaTypeLiveData.observe(this, new MediaTypeObserver<>(this));
        viewModel.videoPathLiveData.observe(this, new VideoPathObserver<>(0, this));
        viewModel.ratioLiveData.observe(this, new VideoPathObserver<>(1, this));
        viewModel.frameLiveData.observe(this, new IoTaskObserver<>(this));
        viewModel.mediaPositionLiveData.observe(this, new MediaListObserver<>(this));
        // Two observers share mediaListLiveData, and both get every new list.
        viewModel.mediaListLiveData.observe(this, mediaAdapterCallback);
        viewModel.mediaListLiveData.observe(this, new VideoSelectObserver<>(this));
        viewModel.refreshLiveData.observe(this, new RefreshObserver<>(this));
        viewModel.durationLiveData.observe(this, new MediaDurationObserver<>(this));
        viewModel.trimLiveData.observe(this, new MediaListUpdateObserver<>(this));
        viewModel.transitionItemLiveData.observe(this, new TransitionSelectObserver<>(this));
        viewModel.filterItemLiveData.observe(this, new FilterBitmapObserver<>(this));
        viewModel.progressLiveData.observe(this, new SliderValueObserver<>(this));
        viewModel.flipLiveData.observe(this, new TimelineItemObserver<>(this));
        viewModel.textStyleLiveData.observe(this, new BlurItemObserver<>(this));
        viewModel.songListLiveData.observe(this, new SongListObserver<>(this));
        viewModel.stickerAddedLiveData.observe(this, new StickerPairObserver<>(this));
        viewModel.stickerUpdatedLiveData.observe(this, (Observer) new StickerRemovalObserver<>(this));
        viewModel.stickerSelectedLiveData.observe(this, new StickerIdObserver<>(this));
        viewModel.stickerOpacity.observe(this, new StickerAlphaObserver<>(this));
        viewModel.editTextLiveData.observe(this, new EditTextObserver<>(this));
        viewModel.clearSelectionLiveData.observe(this, new EditVideoObserver<>(0, this));
        viewModel.restoreStickerLiveData.observe(this, new EditVideoObserver<>(1, this));
        viewModel.muteLiveData.observe(this, new StickerEnableObserver<>(0, this));
        viewModel.resumeLiveData.observe(this, new StickerEnableObserver<>(1, this));
        viewModel.panelVisible.observe(this, new SlideToolbarLayoutConsumer<>(0, this));
        viewModel.toolsVisible.observe(this, new SlideToolbarLayoutConsumer<>(1, this));

        getAudioController().setContext(this);
        // Without the picked list there is nothing to edit, and the slides are never set up.
        if (pickedList != null) {
            // The dialog stays up until hideProgressBar, which updateFrameAt calls.
            showProgressBar();
            // Slide setup with the picked list runs in a new scope on Dispatchers.IO, off the main
            // thread.
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null,
                    new IoCoroutine(new InitSlideCoroutine(this, pickedList, null), null), 3, null);
        }
    }

    @Override
    public void setupToolsBar() {
        // Ten tools, in the order the bar shows them from left to right.
        ArrayList<AdjustItem> tools = new ArrayList<>();
        tools.add(new AdjustItem(getString(R.string.trim), R.drawable.ic_trim));
        tools.add(new AdjustItem(getString(R.string.transition), R.drawable.ic_transition));
        tools.add(new AdjustItem(getString(R.string.filter), R.drawable.ic_filter));
        tools.add(new AdjustItem(getString(R.string.background), R.drawable.ic_background));
        tools.add(new AdjustItem(getString(R.string.music), R.drawable.ic_music));
        tools.add(new AdjustItem(getString(R.string.text), R.drawable.ic_text));
        tools.add(new AdjustItem(getString(R.string.sticker), R.drawable.ic_sticker));
        tools.add(new AdjustItem(getString(R.string.speed), R.drawable.ic_speed));
        tools.add(new AdjustItem(getString(R.string.ratio), R.drawable.ic_ratio));
        tools.add(new AdjustItem(getString(R.string.flip), R.drawable.ic_flip));
        ToolsAdapter toolsAdapter = new ToolsAdapter(this);
        toolsAdapter.setItems(tools);
        // A tap on any tool goes to TabSelectionListener, which holds this activity.
        toolsAdapter.onItemClick = new TabSelectionListener(this);
        RecyclerView toolsContainer = (RecyclerView) findCachedView(R.id.createSlideShowToolsContainer);
        toolsContainer.setAdapter(toolsAdapter);
        toolsContainer.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        AppCompatTextView btnSave = (AppCompatTextView) findCachedView(R.id.btnSave);
        ViewUtils.showView(btnSave);
        ViewUtils.setSafeClickListener(btnSave, new ViewAction(0));
        // Play and pause are bound to the centre button and to both previews, the photo GL view
        // and the video player, so a tap on whichever one is showing toggles playback.
        ViewUtils.setSafeClickListener(findCachedView(R.id.icPlayCenter), new ViewAction(1));
        ViewUtils.setOnClick(findCachedView(R.id.mImageGLView), new ViewAction(1));
        ViewUtils.setOnClick(findCachedView(R.id.mGPUPlayerView), new ViewAction(1));
        ViewUtils.setSafeClickListener(findCachedView(R.id.imgSettingTransition), new ViewAction(2));
        ((VideoControllerView) findCachedView(R.id.videoControllerView)).setOnChangeListener(new VideoControllerView.OnChangeListener() {
            @Override
            public void onChange(int time) {
                // Only the release seeks; the empty onProgress leaves the picture where it is
                // while the thumb moves.
                editVideoViewModel.seekTo(time);
            }

            @Override
            public void onProgress(float progress) {
            }
        });
        ((AddTextLayout) findCachedView(R.id.addTextLayout)).setOnClickControlListener(new AddTextLayout.OnClickControlListener() {
            @Override
            public void onConfirm(TextStickerView textStickerView) {
                // The text panel closes on confirm and on cancel alike, before anything is saved.
                hideAddTextViews();
                // A text sticker with no rendered bitmap is not kept.
                if (textStickerView != null && textStickerView.mBitmap != null) {
                    editVideoViewModel.saveTextSticker(textStickerView);
                }
            }

            @Override
            public void onCancel() {
                hideAddTextViews();
                ((AddTextLayout) findCachedView(R.id.addTextLayout)).setEditTextSticker(null);
            }
        });
    }

    /** Clicks of the screen's own buttons: 0 save, 1 play or pause, 2 transition for all clips. */
    final class ViewAction extends Lambda<Unit> implements Function1<View, Unit> {
        /**
         * Any value other than 0 or 1 takes the transition branch.
         */
        final int kind;

        ViewAction(int kind) {
            super(1);
            this.kind = kind;
        }

        @Override
        public Unit invoke(View view) {
            if (kind == 0) {
                // Playback stops first, so the export starts from a still picture.
                editVideoViewModel.pausePlayback();
                // The chooser is set before the dialog shows, so the picked quality reaches
                // ExportQualityChooser.
                setQualityChoiceListener(new ExportQualityChooser(EditVideoActivity.this));
                showQualityDialog();
            } else if (kind == 1) {
                editVideoViewModel.togglePlayback();
            } else {
                // Pauses playback before the dialog opens, as the save and clip-tap paths also do.
                editVideoViewModel.pausePlayback();
                SlideShowBinder binder = new SlideShowBinder(EditVideoActivity.this);
                TwoOptionsDialog dialog = new TwoOptionsDialog(EditVideoActivity.this,
                        new TransitionSelectionAction(0, binder), new TransitionSelectionAction(1, binder));
                // Reads the transition at getCurrentFrameIndex from transitionList. List.get
                // throws IndexOutOfBoundsException for an index outside the list. The
                // transitionName found there fills the format string of the top option.
                String name = editVideoViewModel.transitionList.get(editVideoViewModel.getCurrentFrameIndex()).transition.transitionName;
                ((TextView) dialog.findViewById(R.id.textViewTop)).setText(String.format(getString(R.string.transition_name_apply_all_clip_format), name));
                ((TextView) dialog.findViewById(R.id.textViewBottom)).setText(getString(R.string.delete_all_transition));
                dialog.show();
            }
            return Unit.INSTANCE;
        }
    }

    /** A tap on a clip of the strip moves playback to that clip. */
    final class ClipSelectAction extends Lambda<Unit> implements Function1<Integer, Unit> {
        ClipSelectAction() {
            super(1);
        }

        @Override
        public Unit invoke(Integer index) {
            // Pauses, then seeks to the time editVideoDataContainer gives for the tapped index;
            // seekToSlide does the same seek without pausing.
            editVideoViewModel.pausePlayback();
            editVideoViewModel.seekTo(editVideoViewModel.editVideoDataContainer.getDurationBefore(index));
            return Unit.INSTANCE;
        }
    }

    final class MediaAdapterCallback implements Observer<ArrayList<MediaClip>> {
        @Override
        public void onChanged(ArrayList<MediaClip> list) {
            // Each new list replaces the strip's items as a whole.
            mediaAdapter.setItems(list);
        }
    }

    /** Each tick moves the controller and shows the stickers of that moment. */
    final class PositionObserver implements Observer<Integer> {
        @Override
        public void onChanged(Integer position) {
            // The controller moves first. The sticker check then runs in a new main-dispatcher
            // scope with this tick's position.
            updateVideoController();
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                    new IoCoroutine(new StickerVisibilityCoroutine(EditVideoActivity.this, position, null), null), 3, null);
        }
    }

    /** Sets the ratio and the clip strip, and returns where playback starts. */
    public final int prepareSlides(boolean playWhenReady, ArrayList<MediaClip> mediaList) {
        // Passes the current ratioMode back to setRatioMode, so whatever that setter does runs
        // again for the same mode.
        editVideoViewModel.setRatioMode(editVideoViewModel.ratioMode);
        mediaAdapter.setItems(mediaList);
        // Sets the controller's max to the new total duration.
        updateSeekBarPosition();
        // With playWhenReady true, playback starts at 0; otherwise it resumes at currentPosition,
        // for example 12000 ms into the timeline.
        return playWhenReady ? 0 : editVideoViewModel.currentPosition;
    }

    /** Shows the frame at position, then runs callBack. */
    public final void updateFrameAt(int position, Function0<Unit> callBack) {
        // The progress dialog from setupPlayer closes before the clip loads.
        hideProgressBar();
        editVideoViewModel.loadClip(position, callBack);
        // Written after loadClip returns.
        frameReady = true;
    }

    /** Ends editing of the selected sticker and makes this one the selected, edited sticker. */
    public final void selectSticker(StickerView stickerView) {
        // Picking the already selected sticker again keeps it in edit; with no earlier selection,
        // only the new one is touched.
        if (selectedSticker != stickerView && selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = stickerView;
        // stickerView is dereferenced here, so it must not be null.
        stickerView.setInEdit(true);
    }

    public final void seekToSlide(int index) {
        editVideoViewModel.seekTo(editVideoViewModel.editVideoDataContainer.getDurationBefore(index));
    }

    public final void updateSeekBarPosition() {
        // The total is narrowed to int because the seek bar counts in int milliseconds; an int
        // holds at most 2147483647 ms, about 24.8 days.
        setMaxDuration2((int) editVideoViewModel.editVideoDataContainer.computeTotalDuration());
    }

    public final void showControllerView() {
        ViewUtils.show(findCachedView(R.id.videoControllerView));
    }

    public final void hideControllerView() {
        ViewUtils.hide(findCachedView(R.id.videoControllerView));
    }

    public final void showProgressBar() {
        showProgressDialog();
    }

    public final void hideProgressBar() {
        dismissProgressDialog();
    }

    public final void hideLoading() {
        dismissProgressDialog();
    }

    /** The paused look: keep-screen-on cleared, music paused, play icon and position shown. */
    public final void resetPlayerState() {
        onPlaybackPaused();
        updateVideoController();
    }

    public final void showToolsFragment(String tag) {
        // toolsFragment must be set first. commit queues the transaction, so the fragment appears
        // on a later main-thread pass, not during this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.toolsAction, toolsFragment, tag).commit();
    }

    /** Asks before dropping a tool's changes; on yes runs action and closes the tool. */
    public final void confirmExitThen(Function0<Unit> action) {
        // The untitled dialog runs ConfirmedAction only on yes; no action is passed for the other
        // choice.
        showConfirmDialog(null, getString(R.string.warning_exit_not_save_function), new ConfirmedAction(action), null, true);
    }

    final class ConfirmedAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0<Unit> action;

        ConfirmedAction(Function0<Unit> action) {
            super(0);
            this.action = action;
        }

        @Override
        public Unit invoke() {
            // The action runs while the tool is still open, before resetToolsPanel removes its
            // fragment and clears toolsFragment.
            action.invoke();
            resetToolsPanel();
            return Unit.INSTANCE;
        }
    }

    /** Keeps the open tool's changes and closes it. */
    public final void finishEditing() {
        // Unlike confirmExitThen, no dialog and no action run here; the panel just closes.
        resetToolsPanel();
    }

    @Override
    public void resetToolsPanel() {
        // With no tool open, the removal is skipped, but the rest of the reset still runs.
        if (toolsFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(toolsFragment).commit();
            toolsFragment = null;
        }
        super.resetToolsPanel();
        ViewUtils.hideView(findCachedView(R.id.imgSettingTransition));
        EditVideoViewModel viewModel = editVideoViewModel;
        // Both repeat flags and the finished flag go back to false on every close.
        viewModel.isRepeatAll = false;
        viewModel.isRepeatMode = false;
        viewModel.isFinished = false;
        // setValue must run on the main thread, so this reset must too. Each value reaches the
        // observer bound to that LiveData in setupPlayer; for example, toolsVisible goes to the
        // SlideToolbarLayoutConsumer built with 1.
        viewModel.muteLiveData.setValue(false);
        viewModel.resumeLiveData.setValue(false);
        viewModel.clearSelectionLiveData.setValue(true);
        viewModel.toolsVisible.setValue(true);
        // The controller comes back on every close, whatever hid it.
        showControllerView();
    }

    @Override
    public int getCurrentPosition() {
        return editVideoViewModel.currentPosition;
    }

    @Override
    public boolean isPlaying() {
        return editVideoViewModel.isPlaying2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback after the base class has run its own onPause.
        editVideoViewModel.pausePlayback();
    }

    /** Back applies an open tool, as its apply button does; otherwise it asks before leaving. */
    @Override
    public void onBackPressed() {
        // editMode comes from the base class; any mode other than NONE counts as an open tool.
        if (editMode != EditMode.NONE) {
            finishEditing();
        } else {
            // Leaving needs a yes, and FinishAction calls finish only then.
            showConfirmDialog(null, getString(R.string.warning_exit_not_save), new FinishAction(), null, true);
        }
    }

    final class FinishAction extends Lambda<Unit> implements Function0<Unit> {
        FinishAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            finish();
            return Unit.INSTANCE;
        }
    }

    /** The background tool starts the photo picker from here (request 501); its answer goes back to the tool. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 501 is passed on, and only while a tool is open; other codes stop at the
        // base class.
        if (requestCode == 501 && toolsFragment != null) {
            toolsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds a sticker view for the pair. A text sticker (isEdit) keeps its saved matrix; an image
     * sticker is centred in the sticker container.
     */
    public static final void addStickerView(EditVideoActivity activity, Pair<? extends StickerInfo, ? extends Bitmap> pair, boolean isSelected, boolean isEdit) {
        // A new StickerView is made on every call; none is reused.
        StickerView view = new StickerView(activity, null);
        StickerInfo info = pair.getFirst();
        // getWidth and getHeight are 0 before the container's first layout, so centring uses
        // whatever size the container has at this moment.
        FrameLayout stickerContainer = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
        if (isEdit) {
            view.setStickerBitmapWithMatrix(pair.getSecond(), info.saveMatrix);
        } else {
            view.setStickerBitmapCentered(pair.getSecond(), true, stickerContainer.getWidth(), stickerContainer.getHeight());
        }
        // The view's id is the sticker's id, so findViewById with info.id on the container finds
        // it.
        view.setId(info.id);
        // Only the selected sticker is enabled.
        view.setEnabled(isSelected);
        view.setTextStickerData(info.textInfo);
        view.setAlphaBitmap(info.opacity);
        stickerContainer.addView(view);
        // The edit listener holds both the activity and the view, and it is set after the view has
        // joined the container.
        view.setOperationListener(new StickerEditListener(activity, view));
        if (isSelected) {
            // Through selectSticker, this ends edit mode on any other sticker that was selected.
            activity.selectSticker(view);
        }
    }
}
