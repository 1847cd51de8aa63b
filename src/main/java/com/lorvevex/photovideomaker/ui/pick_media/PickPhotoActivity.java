/*
 * Lets the user pick device photos through a view model that setupListeners builds; loadMediaData
 * needs it, so it must exist before onResume runs. The view model's repository reads photos on the
 * IO dispatcher and answers through LoadMediaScope. Choosing an album posts that album's items on
 * the default EventBus as a MediaGroup. Picks live in mediaPickedAdapter and in the view model at
 * once, and removePicked and updatePickedState keep both lists and the picked strip in step. A
 * camera shot goes from handleEmptyPath to the camera app, then through onActivityResult and
 * CameraResultCoroutine, which indexes the file before returning to the UI thread. The start
 * button checks the count against the template's minImage, makes sure the template's mp3 is on
 * disk, and only then opens the slideshow.
 */
package com.lorvevex.photovideomaker.ui.pick_media;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.RippleTextView;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequestBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.base.BaseActivity;
import app.base.ViewUtils;
import app.data.ItemSample;
import app.data.MediaGroup;
import app.editor.model.AlbumItem;
import app.editor.model.MediaClip;
import app.media.StorageManager;
import app.media.model.MediaType;
import app.medialist.ActivityResultScope;
import app.medialist.LoadMediaScope;
import app.medialist.LocalStorageViewModelFactory;
import app.medialist.MediaListFragment;
import app.medialist.PickMediaViewModel;
import app.medialist.PickPhotoItemChangeListener;
import app.ui.adapter.AlbumAdapter;
import app.ui.adapter.ItemDragCallback;
import app.ui.adapter.MediaThumbAdapter;
import app.ui.dialog.InternetRequiredDialog;
import app.ui.pager.IoCoroutine;

import org.greenrobot.eventbus.EventBus;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.TypesKt;

import java.io.File;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.MessageConsumer;
import unnamed.PickedMediaConsumer;

/**
 * Photo picker: albums (Recent and the device's folders) and a grid of photos with a camera tile.
 * With key_edit_image the tapped photo opens in the image editor; with a template (start) the user
 * picks minImage..maxImage photos, orders them by dragging and goes on to the slideshow editor;
 * otherwise (key_pick_photo) the tapped photo's path is the result, key_path_image.
 */
public final class PickPhotoActivity extends BaseActivity {
    /**
     * Holds start, which opens this picker with a template; the static start below only forwards
     * to it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Request code of the capture intent, matched in onActivityResult so that only the camera's
     * answer is handled.
     */
    public static final int REQUEST_CAMERA = 1002;

    /**
     * Album list adapter, created in setupListeners; its selectedPath is reset from
     * currentFolderId each time the list opens, so the album on screen is the marked row.
     */
    public AlbumAdapter mMediaFolderAdapter;
    /**
     * Obtained in setupListeners from the factory Kodein supplies; loadMediaData, removePicked and
     * both coroutines read it.
     */
    public PickMediaViewModel mPickMediaViewModel;
    public final ArrayList<AlbumItem> mediaFolders = new ArrayList<>();
    /**
     * Grid of picked clips; the clip its callback reports goes through removePicked, which also
     * updates the view model and the count.
     */
    public final MediaThumbAdapter mediaPickedAdapter = new MediaThumbAdapter(clip -> {
        removePicked(clip);
        return Unit.INSTANCE;
    });
    /** The template being filled, or null when one photo is picked. */
    public ItemSample sampleVideoData;
    /**
     * Read from key_edit_image in setupListeners; the code here only stores it.
     */
    public boolean openEditor;
    /**
     * Absolute path the camera is told to write to; set just before the capture intent and read by
     * CameraResultCoroutine after the shot returns.
     */
    public String capturedImagePath;
    /**
     * Fixed to PHOTO and passed to the album adapter, the list fragment, the loader and every
     * posted MediaGroup.
     */
    public final MediaType mediaType = MediaType.PHOTO;
    /**
     * Folder id of the album on screen; it starts at "GREEN_RECENT" while the title reads Recent,
     * and selectFolder replaces it.
     */
    public String currentFolderId = "GREEN_RECENT";

    public static final class Companion {
        public final void start(Context context, ItemSample itemSample) {
            Intent intent = new Intent(context, PickPhotoActivity.class);
            // The template travels as a parcelable under "sampleVideoData", which setupListeners
            // reads back; a null template there means one tap picks one photo.
            intent.putExtra("sampleVideoData", itemSample);
            context.startActivity(intent);
        }
    }

    public static void start(Context context, ItemSample itemSample) {
        Companion.start(context, itemSample);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pick_photo;
    }

    @Override
    public void initViews() {
        // The shared header is hidden, and titleActivity carries the screen title instead.
        ViewUtils.hide(findViewById(R.id.headerView));
        ViewUtils.setOnSafeClick(findCachedView(R.id.btnBack), it -> {
            finish();
            return Unit.INSTANCE;
        });
        // Tapping the title toggles the album list, and the arrow is turned to match in both
        // cases.
        findCachedView(R.id.viewTitle).setOnClickListener(v -> {
            RecyclerView folders = (RecyclerView) findCachedView(R.id.recyclerViewFolder);
            if (folders.getVisibility() == View.VISIBLE) {
                ViewUtils.hide(folders);
            } else {
                // Before the list shows, the adapter learns the current album and redraws in full,
                // so the marked row follows albums chosen since the list was last open.
                mMediaFolderAdapter.selectedPath = currentFolderId;
                mMediaFolderAdapter.notifyDataSetChanged();
                ViewUtils.show(folders);
            }
            updateFolderArrow();
        });
        ((RippleTextView) findCachedView(R.id.startButton)).setClick(() -> {
            // With minImage 3, maxImage 10 and two picks, the toast is formatted with 3 and 10 and
            // nothing opens; with three picks their paths go on.
            int minImage = sampleVideoData.dataSample.minImage;
            if (mediaPickedAdapter.getItemCount() < minImage) {
                showToast(String.format(getString(R.string.please_select_range_photos), minImage, sampleVideoData.dataSample.maxImage));
            } else {
                ArrayList<String> paths = new ArrayList<>();
                for (MediaClip clip : mediaPickedAdapter.items) {
                    // Each pick's title is what the slide show gets as its path, taken in the
                    // adapter's current order, so dragging sets the slide order.
                    paths.add(clip.title);
                }
                openSlideShow(paths);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The slide show plays the template's soundtrack from the sample folder and closes when it is
     * not in the online music folder, so it is downloaded there once and copied for playback.
     */
    private void openSlideShow(ArrayList<String> paths) {
        // The soundtrack is named after the template's itemId plus ".mp3" in the online music
        // folder, so one download serves every later run of that template.
        File music = new File(StorageManager.MUSIC_ONLINE_PATH, sampleVideoData.itemId + ".mp3");
        if (!music.exists()) {
            showProgressDialog();
            // Downloads fileMp3Url under that name; on success the method runs again, now finds
            // the file and goes on with the same paths.
            new DownloadRequestBuilder(sampleVideoData.fileMp3Url, StorageManager.MUSIC_ONLINE_PATH, music.getName()).build()
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            dismissProgressDialog();
                            openSlideShow(paths);
                        }

                        @Override
                        public void onError(Error error) {
                            dismissProgressDialog();
                            // After a failed download the picks stay as they are and nothing
                            // opens; the user can tap start again.
                            new InternetRequiredDialog(PickPhotoActivity.this).show();
                        }
                    });
            // Returning here keeps the slide show from opening before the file exists.
            return;
        }
        // Copies the file into the sample folder, overwriting any older copy, with an 8192-byte
        // buffer; the online copy stays, so the next run skips the download.
        FilesKt.copyTo(music, new File(StorageManager.MUSIC_SAMPLE_PATH, music.getName()), true, 8192);
        Intent intent = new Intent(this, ImageSlideShowActivity.class);
        intent.putStringArrayListExtra("Image picked list", paths);
        intent.putExtra("sampleVideoData", sampleVideoData);
        startActivity(intent);
    }

    @Override
    public void setupListeners() {
        // The factory comes from the application's Kodein container, so the application object
        // must implement KodeinAware or this cast throws.
        LocalStorageViewModelFactory factory = KodeinAwareKt.getDirect((KodeinAware) getApplicationContext())
                .Instance(TypesKt.TT(new KodeinTypeRef()), null);
        // Scoped to this activity's ViewModelStore, so the picks held in the view model outlive a
        // rotation.
        mPickMediaViewModel = new ViewModelProvider(getViewModelStore(), factory).get(PickMediaViewModel.class);
        openEditor = getIntent().getBooleanExtra("key_edit_image", false);
        sampleVideoData = getIntent().getParcelableExtra("sampleVideoData");
        // Without a template each tap is the answer; with one, taps gather up to maxImage photos.
        mPickMediaViewModel.isPickMediaEnabled = sampleVideoData == null;
        if (sampleVideoData != null) {
            mPickMediaViewModel.maxMedia = sampleVideoData.dataSample.maxImage;
        }
        // Each consumer gets a kind number for its stream: 0 and 1 for the error and limit
        // messages, then 0 and 1 for the video and photo lists.
        mPickMediaViewModel.errorLiveData.observe(this, new MessageConsumer<>(0, this));
        mPickMediaViewModel.limitLiveData.observe(this, new MessageConsumer<>(1, this));
        mPickMediaViewModel.videoListLiveData.observe(this, new PickedMediaConsumer<>(0, this));
        mPickMediaViewModel.photoListLiveData.observe(this, new PickedMediaConsumer<>(1, this));
        setScreenTitle(getString(R.string.recent));

        mMediaFolderAdapter = new AlbumAdapter(this);
        mMediaFolderAdapter.setMediaType(MediaType.PHOTO);
        // Picking an album runs selectFolder, which also closes the list.
        mMediaFolderAdapter.onAlbumSelected = album -> {
            selectFolder(this, album);
            return Unit.INSTANCE;
        };
        RecyclerView folders = (RecyclerView) findCachedView(R.id.recyclerViewFolder);
        folders.setLayoutManager(new LinearLayoutManager(this));
        folders.setAdapter(mMediaFolderAdapter);

        // After a recreation the FragmentManager has already restored the list fragment, so adding
        // one only into an empty container keeps a single list; commitNow attaches it at once.
        if (getSupportFragmentManager().findFragmentById(R.id.mediaListContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mediaListContainer, MediaListFragment.newInstance(mediaType))
                    .commitNow();
        }

        // Columns are how many picked thumbnails fit the screen width less 10 dp: on a 1080 px
        // screen at density 3 with 150 px items, floor((1080 − 30) / 150) = 7.
        int columnCount = (int) Math.floor((getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().density * 10)
                / getResources().getDimension(R.dimen.size_item_media_picked));
        // The adapter and the grid layout get the same count, so both lay out the same number of
        // columns.
        mediaPickedAdapter.setColumnCount(columnCount);
        RecyclerView pickedList = (RecyclerView) findCachedView(R.id.mediaPickedListView);
        pickedList.setLayoutManager(new GridLayoutManager(this, columnCount));
        pickedList.setAdapter(mediaPickedAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragCallback(new PickPhotoItemChangeListener(this)));
        itemTouchHelper.attachToRecyclerView(pickedList);
        mediaPickedAdapter.longClickListener = itemTouchHelper;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photos added or deleted outside the app show up after a return to the screen.
        loadMediaData();
        // Picks whose files have gone since the last visit are dropped, then the count and the
        // strip are redrawn.
        mediaPickedAdapter.removeMissingFiles();
        updatePickedState();
    }

    @Override
    public void setScreenTitle(String title) {
        ((AppCompatTextView) findCachedView(R.id.titleActivity)).setText(title);
    }

    @Override
    public void onBackPressed() {
        RecyclerView folders = (RecyclerView) findCachedView(R.id.recyclerViewFolder);
        // The first back closes an open album list; only a second back leaves the screen.
        if (folders.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(folders);
            updateFolderArrow();
        } else {
            finish();
        }
    }

    /** Reads the device's photos on the IO thread; LoadMediaScope takes the answer. */
    public final void loadMediaData() {
        // Each call starts a new scope on Dispatchers.IO; the repository answers through
        // LoadMediaScope, not through a return value.
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null,
                new IoCoroutine(new LoadMediaCoroutine(this, null), null), 3, null);
    }

    /** After a camera shot joined the picks: the albums are read again so that they hold it. */
    public final void refreshPickedMedia() {
        loadMediaData();
    }

    /** The picked strip: its count, the drag hint from two picks on, hidden when empty. */
    public final void updatePickedState() {
        int count = mediaPickedAdapter.getItemCount();
        ConstraintLayout pickedArea = (ConstraintLayout) findCachedView(R.id.imagePickedArea);
        // The strip is GONE when empty so it takes no room, while the hint is INVISIBLE below two
        // picks so the layout does not shift when it appears; with one pick the strip shows and
        // the hint stays hidden.
        ViewUtils.setVisible(pickedArea, count > 0, View.VISIBLE, View.GONE);
        ((AppCompatTextView) findCachedView(R.id.numberMediaPicked)).setText(String.valueOf(count));
        ViewUtils.setVisible(findCachedView(R.id.pressItemToMove), count > 1, View.VISIBLE, View.INVISIBLE);
    }

    public final void removePicked(MediaClip clip) {
        // The adapter's list and the view model both lose the clip, so the two keep the same
        // picks; notifyDataSetChanged redraws the whole grid.
        mediaPickedAdapter.items.remove(clip);
        mediaPickedAdapter.notifyDataSetChanged();
        mPickMediaViewModel.removeMedia(clip);
        updatePickedState();
    }

    public final void updateFolderArrow() {
        boolean open = findCachedView(R.id.recyclerViewFolder).getVisibility() == View.VISIBLE;
        // The arrow turns 180° while the album list is open and back to 0 when it closes; every
        // show or hide of the list calls this.
        findCachedView(R.id.selectAlbumButton).setRotation(open ? 180.0f : 0.0f);
    }

    /** Shows the album's photos and names the screen after it. */
    public static void selectFolder(PickPhotoActivity activity, AlbumItem album) {
        // Stored so that reopening the album list marks this album.
        activity.currentFolderId = album.folderId;
        ViewUtils.hide(activity.findCachedView(R.id.recyclerViewFolder));
        activity.updateFolderArrow();
        activity.setScreenTitle(album.title);
        // Subscribers of the default EventBus receive the album's items as a MediaGroup typed
        // PHOTO.
        EventBus.getDefault().post(new MediaGroup(album.items, activity.mediaType));
    }

    /** The camera tile was tapped: asks for the camera, then takes a photo into DCIM/Camera. */
    public static void handleEmptyPath(PickPhotoActivity activity) {
        // The permission subscription is kept in the activity's disposables, and a refusal ends
        // here with no message.
        activity.disposables.add(new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (!granted) {
                return;
            }
            // The shot goes to DCIM/Camera on external storage; mkdirs creates the folder if it is
            // missing, and its result is ignored.
            File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            folder.mkdirs();
            // The current time in ms in the name keeps shots taken one after another apart.
            File photo = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            activity.capturedImagePath = photo.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera gets a content URI from FileProvider, whose authority must be the package
            // name plus ".provider" as declared for the provider; the write flag lets the camera
            // app write through that URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or any other request, does nothing; only RESULT_OK for
        // REQUEST_CAMERA goes on to index the file off the main thread.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null,
                    new IoCoroutine(new CameraResultCoroutine(this, null), null), 3, null);
        }
    }

    /** Asks the loader for the photos; LoadMediaScope gets them. */
    public static final class LoadMediaCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
        public final PickPhotoActivity this$0;

        public LoadMediaCoroutine(PickPhotoActivity activity, Continuation completion) {
            super(1, completion);
            this$0 = activity;
        }

        @Override
        public final Object invoke(Continuation<? super Unit> completion) {
            // Each run gets a fresh instance bound to its completion and executes at once, with no
            // suspension point.
            return new LoadMediaCoroutine(this$0, completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);
            // The repository gets a LoadMediaScope wrapping this coroutine and replies through it.
            this$0.mPickMediaViewModel.mediaRepository.loadMedia(this$0.mediaType, new LoadMediaScope(this));
            return Unit.INSTANCE;
        }
    }

    /** Adds the camera shot to the device's media index, then goes on on the main thread. */
    public static final class CameraResultCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
        public final PickPhotoActivity this$0;

        public CameraResultCoroutine(PickPhotoActivity activity, Continuation completion) {
            super(1, completion);
            this$0 = activity;
        }

        @Override
        public final Object invoke(Continuation<? super Unit> completion) {
            return new CameraResultCoroutine(this$0, completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Scanning puts the new photo into the media index so the next load includes it; with
            // no callback the coroutine does not wait for the scan to finish.
            MediaScannerConnection.scanFile(this$0, new String[]{this$0.capturedImagePath}, null, null);
            // ActivityResultScope then runs on the main thread, where views may be touched.
            this$0.runOnUiThread(new ActivityResultScope(this));
            return Unit.INSTANCE;
        }
    }
}
