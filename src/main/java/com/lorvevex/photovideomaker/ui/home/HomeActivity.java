/*
 * Home screen activity that shows the user's saved outputs in a horizontal list and wires the
 * create, edit-video, edit-image and header buttons. It also turns the back button into a rating
 * prompt or an exit confirmation. setupListeners creates myStudioAdapter, which loadMyStudio later
 * fills by scanning the output folder on the IO dispatcher and then updating views on the main
 * dispatcher, so the adapter must exist before that update runs. sampleItems comes from the
 * launching intent or from bundled assets and is handed on to the sample grid. Views are fetched
 * through findCachedView, which memoizes findViewById by id.
 */
package com.lorvevex.photovideomaker.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity;
import com.lorvevex.photovideomaker.ui.torrifen.GridSampleActivity;
import com.lorvevex.photovideomaker.ui.share.ShareImageActivity;
import com.lorvevex.photovideomaker.ui.share.ShareVideoActivity;

import app.ui.adapter.HomeSampleAdapter;
import app.ads.AdManager;
import app.base.BaseActivity;
import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.data.ItemSample;
import app.data.ResponseSample;
import app.media.StorageManager;
import app.editor.model.StudioDataModel;
import app.rating.RateDialog;
import app.rating.RatingPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import unnamed.HomeRateAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class HomeActivity extends BaseActivity {
    public static final int COMPANION_ID;
    public static final int defaultRequestCode = 0;
    public FirebaseAnalytics firebaseAnalytics;
    public HomeSampleAdapter myStudioAdapter;
    /**
     * Id-to-View map used by findCachedView; it stays null until the first view lookup creates it.
     */
    public HashMap viewCache;
    /**
     * setupListeners replaces this with the launching intent's sampleVideoData list, or appends
     * asset results when that list is empty; the create button passes it on under the same key.
     */
    public ArrayList<ItemSample> sampleItems = new ArrayList<>();
    /**
     * Holds the RateDialog factory set in the constructor. The dialog is built on the first
     * getRateDialog call and the same instance is reused, which lets onBackPressed and
     * removeRateDialogView check whether it is already attached.
     */
    public final Lazy rateDialogLazy;

    static {
        COMPANION_ID = 0;
    }

    @Override
    public void setupListeners() {
        // The edit buttons' listeners read this field and throw an uninitialized-property error if
        // they fire before this assignment.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(this)");
        this.firebaseAnalytics = firebaseAnalytics;
        this.myStudioAdapter = new HomeSampleAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.myStudioRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "myStudioRecyclerView");
        HomeSampleAdapter homeSampleAdapter = this.myStudioAdapter;
        if (homeSampleAdapter != null) {
            recyclerView.setAdapter(homeSampleAdapter);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.myStudioRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "myStudioRecyclerView");
            // Orientation 0 with reverse set to false gives a horizontal, left-to-right row of
            // items.
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, 0, false));
            HomeSampleAdapter homeSampleAdapter2 = this.myStudioAdapter;
            class OpenStudioItem extends Lambda<Unit> implements Function1<String, Unit> {
                OpenStudioItem() {
                    super(1);
                }

                @Override
                public Unit invoke(String path) {
                    Intrinsics.checkNotNullParameter(path, "it");
                    if (StringsKt.endsWith(path, ".png", true)) {
                        ShareImageActivity.launch(HomeActivity.this, path);
                    } else {
                        ShareVideoActivity.start(HomeActivity.this, path);
                    }
                    return Unit.INSTANCE;
                }
            }
            OpenStudioItem openStudioItem = new OpenStudioItem();
            if (homeSampleAdapter2 != null) {
                homeSampleAdapter2.onItemClick = openStudioItem;
                // An intent carrying sampleVideoData replaces the default list. If the key is
                // present but its list is null, an empty list is used instead, so the asset load
                // below still runs.
                if (getIntent().hasExtra("sampleVideoData")) {
                    ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("sampleVideoData");
                    if (parcelableArrayListExtra == null) {
                        parcelableArrayListExtra = new ArrayList();
                    }
                    this.sampleItems = parcelableArrayListExtra;
                }
                if (this.sampleItems.isEmpty()) {
                    class AddSampleItems extends Lambda<Unit> implements Function1<ResponseSample, Unit> {
                        AddSampleItems() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(ResponseSample responseSample) {
                            ArrayList<ItemSample> arrayList;
                            // A null response or null results leaves sampleItems unchanged;
                            // otherwise the results are appended to whichever list the field holds
                            // when the callback runs.
                            if (!(responseSample == null || (arrayList = responseSample.results) == null)) {
                                HomeActivity.this.sampleItems.addAll(arrayList);
                            }
                            return Unit.INSTANCE;
                        }
                    }

                    getTorriFenFromAssets(new AddSampleItems());
                }
                RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.myStudioRecyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView3, "myStudioRecyclerView");
                HomeSampleAdapter homeSampleAdapter3 = this.myStudioAdapter;
                if (homeSampleAdapter3 != null) {
                    recyclerView3.setAdapter(homeSampleAdapter3);
                    // Creates the AdManager singleton here if no other caller has made it yet,
                    // then asks it to load a native ad for this screen.
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager();
                    }
                    AdManager adManager = AdManager.instance;
                    Intrinsics.checkNotNull(adManager);
                    adManager.loadNativeAd(this, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("myStudioAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("myStudioAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myStudioAdapter");
        throw null;
    }

    /**
     * Runs LoadStudioTask on the IO dispatcher to scan the output folder; it then posts
     * ShowStudioTask to the main dispatcher to update the list. Each task's invoke builds a fresh
     * copy bound to the given continuation and calls invokeSuspend on it directly.
     */
    public final void loadMyStudio() {
        @DebugMetadata(c = "com.lorvevex.photovideomaker.ui.home.HomeActivity$getListMyStudio$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
        final class LoadStudioTask extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

            LoadStudioTask(Continuation continuation) {
                super(1, continuation);
            }

            @Override
            public final Object invoke(Continuation<? super Unit> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                LoadStudioTask task = new LoadStudioTask(completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                ArrayList studioItems = new ArrayList();
                // Each file in the output video folder becomes one StudioDataModel holding its
                // name, full path and modification time. A failure on one file is printed and that
                // file is skipped, so the remaining files still load.
                for (File file : StorageManager.instance.listFilesIn(StorageManager.OUTPUT_VIDEO_PATH)) {
                    try {
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "path");
                        // Keeps the text after the last slash as the display name:
                        // '/x/out/clip.mp4' gives 'clip.mp4'. A path with no slash gives
                        // lastIndexOf -1, so the start index is 0 and the whole path is kept.
                        String substring = absolutePath.substring(StringsKt.lastIndexOf(absolutePath, "/", StringsKt.getLastIndex(absolutePath), false) + 1);
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                        studioItems.add(new StudioDataModel(substring, absolutePath, file.lastModified(), false, 8));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                HomeActivity homeActivity = HomeActivity.this;
                @DebugMetadata(c = "com.lorvevex.photovideomaker.ui.home.HomeActivity$getListMyStudio$1$2", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
                final class ShowStudioTask extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

                    ShowStudioTask(Continuation continuation) {
                        super(1, continuation);
                    }

                    @Override
                    public final Object invoke(Continuation<? super Unit> completion) {
                        Intrinsics.checkNotNullParameter(completion, "completion");
                        ShowStudioTask task = new ShowStudioTask(completion);
                        Unit unit = Unit.INSTANCE;
                        task.invokeSuspend(unit);
                        return unit;
                    }

                    @Override
                    public final Object invokeSuspend(Object obj) {
                        ResultKt.throwOnFailure(obj);
                        // Sorts by StudioDataModel's own natural ordering before the cut, so which
                        // eight items are kept depends on that ordering.
                        CollectionsKt.sort(studioItems);
                        // The home screen shows at most eight studio items.
                        ArrayList shownItems;
                        // With 11 items only indices 0 to 7 are copied into a new list; with 8 or
                        // fewer, the sorted list itself goes to the adapter.
                        if (studioItems.size() > 8) {
                            shownItems = new ArrayList();
                            for (int i = 0; i < 8; i++) {
                                shownItems.add(studioItems.get(i));
                            }
                        } else {
                            shownItems = studioItems;
                        }
                        // myStudioAdapter must already be set by setupListeners when this runs on
                        // the main thread, or an uninitialized-property error is thrown.
                        HomeSampleAdapter homeSampleAdapter = HomeActivity.this.myStudioAdapter;
                        if (homeSampleAdapter != null) {
                            homeSampleAdapter.setItems(shownItems);
                            HomeActivity homeActivity = HomeActivity.this;
                            HomeSampleAdapter homeSampleAdapter2 = homeActivity.myStudioAdapter;
                            if (homeSampleAdapter2 != null) {
                                // A non-empty adapter shows the list and hides the empty-state
                                // view, and an empty one does the reverse, so exactly one of the
                                // two is visible.
                                if (homeSampleAdapter2.getItemCount() != 0) {
                                    RecyclerView recyclerView = (RecyclerView) homeActivity.findCachedView(R.id.myStudioRecyclerView);
                                    Intrinsics.checkNotNullExpressionValue(recyclerView, "myStudioRecyclerView");
                                    ViewUtils.show(recyclerView);
                                    ConstraintLayout constraintLayout = (ConstraintLayout) homeActivity.findCachedView(R.id.viewNoVideoStudio);
                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "viewNoVideoStudio");
                                    ViewUtils.hide(constraintLayout);
                                } else {
                                    RecyclerView recyclerView2 = (RecyclerView) homeActivity.findCachedView(R.id.myStudioRecyclerView);
                                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "myStudioRecyclerView");
                                    ViewUtils.hide(recyclerView2);
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) homeActivity.findCachedView(R.id.viewNoVideoStudio);
                                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "viewNoVideoStudio");
                                    ViewUtils.show(constraintLayout2);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("myStudioAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("myStudioAdapter");
                            throw null;
                        }
                        return Unit.INSTANCE;
                    }
                }

                ShowStudioTask showTask = new ShowStudioTask(null);
                Intrinsics.checkNotNullParameter(homeActivity, "$this$runOnMain");
                Intrinsics.checkNotNullParameter(showTask, "onRun");

                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The display step runs in a scope on the main dispatcher because it touches
                // views, while the file scan stays on the IO dispatcher.
                ViewUtils.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(showTask, null), 3, null);
                return Unit.INSTANCE;
            }
        }

        LoadStudioTask loadTask = new LoadStudioTask(null);
        Intrinsics.checkNotNullParameter(this, "$this$runOnIO");
        Intrinsics.checkNotNullParameter(loadTask, "onRun");
        // Starts the scan in a new scope on the IO dispatcher so that disk access stays off the
        // main thread.
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new IoCoroutine(loadTask, null), 3, null);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        if (RatingPreferences.instance == null) {
            RatingPreferences.instance = new RatingPreferences();
        }
        RatingPreferences ratingPreferences = RatingPreferences.instance;
        Intrinsics.checkNotNull(ratingPreferences);
        // Ask for a rating while the app is not rated and the reminder time, if any, has passed.
        boolean showRating = false;
        // A prompt is due when 'Rated' is false and 'TimeShowRating' is either unset (read as -1)
        // or not later than now. A stored time 5000 ms in the future leads to the exit dialog,
        // while a time already passed shows the prompt.
        if (!ratingPreferences.preferences.getBoolean("Rated", false)) {
            long showRatingTime = ratingPreferences.preferences.getLong("TimeShowRating", -1);
            if (showRatingTime < 0 || System.currentTimeMillis() - showRatingTime >= 0) {
                showRating = true;
            }
        }
        if (showRating) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.baseRootView);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "baseRootView");
            // The dialog view is added and animated in only when it is not already a child of the
            // root, so repeated back presses never add it twice. removeRateDialogView is the
            // matching removal.
            if (constraintLayout.indexOfChild(getRateDialog()) == -1) {
                ((ConstraintLayout) findCachedView(R.id.baseRootView)).addView(getRateDialog());
                RateDialog dialog = getRateDialog();
                Group contentGroup = (Group) dialog.findDialogView(R.id.layoutRateDialogMainContentGroup);
                Intrinsics.checkNotNullExpressionValue(contentGroup, "layoutRateDialogMainContentGroup");
                ViewUtils.animateShow(contentGroup);
                View background = dialog.findDialogView(R.id.bgBlackViewInRate);
                Intrinsics.checkNotNullExpressionValue(background, "bgBlackViewInRate");
                ViewUtils.animateFade(background);
            }
            RateDialog rateDialog = getRateDialog();
            // The three button callbacks are reattached on every back press that shows the prompt,
            // replacing any set earlier. Each uses this activity as owner, with kinds 0, 1 and 2
            // for no-thanks, rate-us and later.
            rateDialog.setOnClickNoThank(new HomeRateAction(0, this));
            RateDialog rateDialog2 = getRateDialog();
            rateDialog2.setOnClickRateUs(new HomeRateAction(1, this));
            RateDialog rateDialog3 = getRateDialog();
            rateDialog3.setOnClickLater(new HomeRateAction(2, this));
            return;
        }
        String string = getString(R.string.are_you_sure_you_want_exit);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.are_you_sure_you_want_exit)");
        // The confirm dialog gets two ExitDialogAction callbacks on this activity: kind 0 finishes
        // it and kind 1 loads a native ad.
        BaseActivity.showConfirmDialog(this, null, string, new ExitDialogAction(0, this), new ExitDialogAction(1, this), true, 1, null);
    }

    /**
     * Only installs the lazy RateDialog factory, so building the dialog waits until getRateDialog
     * is first called.
     */
    public HomeActivity() {
        final class CreateRateDialog extends Lambda<RateDialog> implements Function0<RateDialog> {
            CreateRateDialog() {
                super(0);
            }

            @Override
            public RateDialog invoke() {
                return new RateDialog(HomeActivity.this, null, 0, 6);
            }
        }
        rateDialogLazy = LazyKt.lazy(new CreateRateDialog());
    }

    /** Goes back to Home, closing the screens opened above it. */
    public static final void proceed(Activity activity) {
        start(activity);
    }

    /**
     * Starts HomeActivity from any context with a fixed flag set on the intent; proceed routes
     * through here.
     */
    public static final void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(67108864);
        context.startActivity(intent);
    }

    @Override
    public View findCachedView(int id) {
        // The map is built on the first lookup. A null result from findViewById is stored too, but
        // it reads as a miss, so that id is looked up again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        ((ConstraintLayout) findCachedView(R.id.viewCreateMV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseActivity baseActivity = HomeActivity.this;
                final class OpenSampleGrid extends Lambda<Unit> implements Function0<Unit> {
                    OpenSampleGrid() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        HomeActivity activity = HomeActivity.this;
                        ArrayList<ItemSample> list = activity.sampleItems;
                        Intrinsics.checkNotNullParameter(activity, "context");
                        Intrinsics.checkNotNullParameter(list, "listItemSample");
                        Intent intent = new Intent(activity, GridSampleActivity.class);
                        // The current sampleItems list is passed under sampleVideoData, the same
                        // key setupListeners reads.
                        intent.putParcelableArrayListExtra("sampleVideoData", list);
                        activity.startActivity(intent);
                        return Unit.INSTANCE;
                    }
                }
                OpenSampleGrid openSampleGrid = new OpenSampleGrid();
                int companionId = HomeActivity.COMPANION_ID;
                // The grid is opened through runAction, which receives the intent-building lambda
                // instead of this listener starting the activity itself.
                baseActivity.runAction(openSampleGrid);
            }
        });
        ((ConstraintLayout) findCachedView(R.id.viewEditVideo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FirebaseAnalytics analytics = HomeActivity.this.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analytics.logEvent("Edit_Video", null);
                // Free space in MB at the app's DCIM folder; 120 when it cannot be read.
                long freeSpaceMb = 120L;
                readFreeSpace:
                {
                    long availableBlocks;
                    long blockSize;
                    try {
                        File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        VideoMakerApplication application = VideoMakerApplication.instance;
                        String appName = VideoMakerApplication.getAppContext().getString(R.string.app_name);
                        File file = new File(dcimDirectory, appName);
                        // Creates the folder first so that StatFs has an existing path to query on
                        // that volume.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String absolutePath = file.getAbsolutePath();
                        StatFs statFs = new StatFs(absolutePath);
                        availableBlocks = statFs.getAvailableBlocksLong();
                        blockSize = statFs.getBlockSizeLong();
                    } catch (Exception e) {
                        break readFreeSpace;
                    }
                    freeSpaceMb = availableBlocks * blockSize / 1048576L;
                }
                if (freeSpaceMb > 200) {
                    final class OpenPickPhotoVideo extends Lambda<Unit> implements Function0<Unit> {
                        OpenPickPhotoVideo() {
                            super(0);
                        }

                        @Override
                        public Unit invoke() {
                            PickPhotoVideoActivity.Companion companion = PickPhotoVideoActivity.Companion;
                            Context context = HomeActivity.this;
                            Objects.requireNonNull(companion);
                            Intrinsics.checkNotNullParameter(context, "context");
                            context.startActivity(new Intent(context, PickPhotoVideoActivity.class));
                            return Unit.INSTANCE;
                        }
                    }
                    HomeActivity.this.runAction(new OpenPickPhotoVideo());
                } else {
                    HomeActivity activity = HomeActivity.this;
                    String string = activity.getString(R.string.free_space_too_low);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.free_space_too_low)");
                    activity.showMessage(string);
                }
            }
        });
        ((ConstraintLayout) findCachedView(R.id.viewEditImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FirebaseAnalytics analytics = HomeActivity.this.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analytics.logEvent("Edit_Image", null);
                final class OpenPickPhoto extends Lambda<Unit> implements Function0<Unit> {
                    OpenPickPhoto() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        PickPhotoActivity.Companion companion = PickPhotoActivity.Companion;
                        Activity activity = HomeActivity.this;
                        Objects.requireNonNull(companion);
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        Intent intent = new Intent(activity, PickPhotoActivity.class);
                        // This picker is started with key_edit_image set to true, whereas the
                        // edit-video path opens PickPhotoVideoActivity with no extras.
                        intent.putExtra("key_edit_image", true);
                        activity.startActivity(intent);
                        return Unit.INSTANCE;
                    }
                }
                HomeActivity.this.runAction(new OpenPickPhoto());
            }
        });
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.headerMyStudio);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "headerMyStudio");
        // Both header rows use HeaderClickAction with this activity as owner: kind 0 opens My
        // Studio and kind 1 opens the store listing.
        ViewUtils.setOnClick(constraintLayout, new HeaderClickAction(0, this));
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.headerSponsoredBy);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "headerSponsoredBy");
        ViewUtils.setOnClick(constraintLayout2, new HeaderClickAction(1, this));
    }

    @Override
    public void onAdditionalSetup() {
        // Loads the studio list from this hook. It depends on myStudioAdapter from setupListeners,
        // which is checked when the main-thread update runs.
        loadMyStudio();
    }

    public final RateDialog getRateDialog() {
        return (RateDialog) this.rateDialogLazy.getValue();
    }

    /**
     * Detaches the rate dialog from the root view when it is attached; when it is absent, the call
     * does nothing.
     */
    public static final void removeRateDialogView(HomeActivity activity) {
        ConstraintLayout constraintLayout = (ConstraintLayout) activity.findCachedView(R.id.baseRootView);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "baseRootView");
        if (constraintLayout.indexOfChild(activity.getRateDialog()) != -1) {
            ((ConstraintLayout) activity.findCachedView(R.id.baseRootView)).removeView(activity.getRateDialog());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the temporary folders through the shared StorageManager on every resume,
        // including the first.
        StorageManager.instance.deleteTempFolders();
    }
}
