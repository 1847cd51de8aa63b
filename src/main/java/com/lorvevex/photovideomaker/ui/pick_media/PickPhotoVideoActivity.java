/*
 * Screen for choosing photos and videos. It has two pager tabs (video first, then image), a folder
 * drop-down, and a grid of picked clips that can be reordered by dragging. On each resume it loads
 * photos and videos on the IO dispatcher, groups each list into folders, and posts the items of
 * the folder matching currentFolderId over EventBus as a MediaGroup. Choosing a folder updates
 * currentFolderId and posts items for both tabs. The start button checks that enough media was
 * picked. It then either returns the picks as a result (request code 1003) or reads the first
 * item's size and passes the list to EditRatioHandler.
 */
package com.lorvevex.photovideomaker.ui.pick_media;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.customview.RippleTextView;

import app.base.BaseActivity;
import app.base.ViewUtils;
import app.media.VideoFrameSizeTask;
import app.media.BitmapUtils;
import app.media.StorageManager;
import app.media.ItemGrouper;
import app.media.AspectRatioCallback;
import app.medialist.PickMediaViewModel;
import app.medialist.LocalStorageViewModelFactory;
import app.medialist.PhotoVideoItemChangeListener;
import app.medialist.MediaErrorObserver;
import app.medialist.EditRatioHandler;
import app.medialist.FolderUpdateCoroutine;
import app.ads.AdManager;
import app.ui.adapter.ItemDragCallback;
import app.ui.adapter.AlbumAdapter;
import app.ui.adapter.MediaThumbAdapter;
import app.ui.adapter.StudioPagerAdapter;
import app.data.MediaData;
import app.data.MediaGroup;
import app.editor.model.AlbumItem;
import app.editor.model.MediaClip;
import app.media.model.MediaType;
import app.ui.pager.IoCoroutine;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.greenrobot.eventbus.EventBus;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.TypesKt;
import org.kodein.di.android.ClosestKt;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinProperty;
import org.kodein.di.KodeinTrigger;
import org.kodein.di.TypeReference;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PickPhotoVideoActivity extends BaseActivity implements KodeinAware {
	/**
	 * Kotlin property metadata for the two Kodein delegates: index 0 is the view-model factory and
	 * index 1 the Kodein container. The constructor and getters use these indices.
	 */
	public static final KProperty[] $$delegatedProperties;
	public static final Companion Companion;

	/**
	 * Created in onCreate; ClickListener fills it with listFolderVideo or listFolderPhoto
	 * depending on the tab shown.
	 */
	public AlbumAdapter mMediaFolderAdapter;
	/**
	 * True while the picked area is enlarged; ClickListener mode 1 flips it.
	 */
	public boolean isFolderExpanded;
	public PickMediaViewModel mPickMediaViewModel;
	public StudioPagerAdapter viewPagerAdapter;
	/**
	 * Views found by id, built on the first findCachedView call.
	 */
	public HashMap viewCache8;
	/**
	 * The latest full lists from the repository, cleared and refilled on each load, then grouped
	 * into listFolderVideo and listFolderPhoto.
	 */
	public ArrayList<MediaData> videoItems = new ArrayList<>();
	public ArrayList<MediaData> photoItems = new ArrayList<>();
	/**
	 * The factory is resolved through Kodein on first access in setupListeners.
	 */
	public final Lazy mPickMediaViewModelFactory$delegate;
	public final ArrayList<AlbumItem> listFolderVideo;
	public final ArrayList<AlbumItem> listFolderPhoto;
	public final MediaThumbAdapter mediaPickedAdapter;
	/**
	 * Holds either "GREEN_RECENT" or a folder's absolute path, and is compared with the key
	 * derived from each AlbumItem to decide which items to post.
	 */
	public String currentFolderId;
	/**
	 * Only 1003 changes what the start button does; any other value, including the initial -1,
	 * goes on to the aspect-ratio step.
	 */
	public int requestCode;
	public final Lazy kodein$delegate;
	public final ArrayList<MediaClip> pickedMediaItems;
	/**
	 * Starts at -1 so the first opening of the folder list always loads the adapter.
	 */
	public int lastPagerPosition;

	static {
		KProperty[] properties = new KProperty[2];
		properties[0] = Reflection.property1(new PropertyReference1Impl(PickPhotoVideoActivity.class, "mPickMediaViewModelFactory",
				"getMPickMediaViewModelFactory()Lcom/lorvevex/photovideomaker/ui/pick_media/PickMediaViewModelFactory;", 0));
		properties[1] = Reflection.property1(new PropertyReference1Impl(PickPhotoVideoActivity.class, "kodein",
				"getKodein()Lorg/kodein/di/Kodein;", 0));
		$$delegatedProperties = properties;
		// Companion has no members in the shown code.
		Companion = new Companion(null);
	}

	/**
	 * Run by MediaThumbAdapter when a picked clip is removed. It drops the clip from the activity
	 * list, the view model and the adapter, hides the picked area once it is empty, and then
	 * refreshes the counter.
	 */
	public final class OnMediaRemovedCallback extends Lambda<Unit> implements Function1<MediaClip, Unit> {

		public OnMediaRemovedCallback() {
			super(1);
		}

		@Override
		public Unit invoke(MediaClip mediaClip) {
			PickPhotoVideoActivity activity = PickPhotoVideoActivity.this;
			activity.pickedMediaItems.remove(mediaClip);
			activity.mPickMediaViewModel.removeMedia(mediaClip);
			activity.mediaPickedAdapter.items.remove(mediaClip);
			activity.mediaPickedAdapter.notifyDataSetChanged();
			ConstraintLayout constraintLayout = (ConstraintLayout) activity.findCachedView(R.id.imagePickedArea);
			Intrinsics.checkNotNullExpressionValue(constraintLayout, "imagePickedArea");
			// gone is 1 only when no picked clips remain; e.g. removing the only clip leaves a
			// count of 0, so the area hides.
			int gone = activity.mediaPickedAdapter.getItemCount() >= 1 ? 0 : 1;
			if (gone != 0) {
				ViewUtils.hide(constraintLayout);
			}
			updateNumberPicked();
			return Unit.INSTANCE;
		}
	}

	public PickPhotoVideoActivity() {
		TypeReference<LocalStorageViewModelFactory> factoryType = new KodeinTypeRef();
		// The Kodein delegates are only created here and resolved on first getValue, so the
		// factory is first looked up in setupListeners.
		KodeinProperty factoryProperty = KodeinAwareKt.Instance(this, TypesKt.TT(factoryType.getSuperType()), null);
		KProperty[] properties = PickPhotoVideoActivity.$$delegatedProperties;
		mPickMediaViewModelFactory$delegate = factoryProperty.provideDelegate(this, properties[0]);
		listFolderVideo = new ArrayList<>();
		listFolderPhoto = new ArrayList<>();
		// The removal callback is an inner class, so the adapter keeps a reference to this
		// activity.
		mediaPickedAdapter = new MediaThumbAdapter(new OnMediaRemovedCallback());
		// Starts on the "GREEN_RECENT" id, which matches the recent title set in setupListeners.
		currentFolderId = "GREEN_RECENT";
		requestCode = -1;
		kodein$delegate = ClosestKt.closestKodein(this).provideDelegate(this, properties[1]);
		pickedMediaItems = new ArrayList<>();
		lastPagerPosition = -1;
	}

	/**
	 * The activity argument is only null-checked; the event carries just the list and the media
	 * type.
	 */
	public static final void postMediaListEvent(PickPhotoVideoActivity pickPhotoVideoActivity, ArrayList arrayList, MediaType mediaType) {
		Objects.requireNonNull(pickPhotoVideoActivity);
		EventBus.getDefault().post(new MediaGroup(arrayList, mediaType));
	}

	@Override
	public void setupListeners() {
		String string = getString(R.string.recent);
		Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.recent)");
		setScreenTitle(string);
		Lazy factoryDelegate = mPickMediaViewModelFactory$delegate;
		KProperty factoryProperty = $$delegatedProperties[0];
		LocalStorageViewModelFactory factory = (LocalStorageViewModelFactory) factoryDelegate.getValue();
		// Scoped to this activity's ViewModelStore, so the same PickMediaViewModel survives
		// configuration changes.
		ViewModel viewModel = new ViewModelProvider(getViewModelStore(), factory).get(PickMediaViewModel.class);
		Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026diaViewModel::class.java)");
		mPickMediaViewModel = (PickMediaViewModel) viewModel;
		// Without the extra, the view model keeps its own value of isPickMediaEnabled.
		if (getIntent().hasExtra("key_pick_media")) {
			mPickMediaViewModel.isPickMediaEnabled = getIntent().getBooleanExtra("key_pick_media", false);
		}
		mPickMediaViewModel.errorLiveData.observe(this, new MediaErrorObserver<>(this));
		mPickMediaViewModel.videoListLiveData.observe(this, new unnamed.PickMediaConsumer<>(0, this));
		mPickMediaViewModel.photoListLiveData.observe(this, new unnamed.PickMediaConsumer<>(1, this));
		FragmentManager fragmentManager = getSupportFragmentManager();
		Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
		Lifecycle lifecycle = getLifecycle();
		Intrinsics.checkNotNullExpressionValue(lifecycle, "this.lifecycle");

		viewPagerAdapter = new StudioPagerAdapter(fragmentManager, lifecycle);
		ViewPager2 viewPager = (ViewPager2) findCachedView(R.id.viewPager);
		Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
		StudioPagerAdapter studioPagerAdapter = viewPagerAdapter;
		viewPager.setAdapter(studioPagerAdapter);
		ViewPager2 viewPager2 = (ViewPager2) findCachedView(R.id.viewPager);
		Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
		// A limit of 2 keeps both tab pages created while one is off-screen.
		viewPager2.setOffscreenPageLimit(2);
		TabLayout tabLayout = (TabLayout) findCachedView(R.id.tabLayout);
		ViewPager2 viewPager3 = (ViewPager2) findCachedView(R.id.viewPager);
		TabLayoutMediator.TabConfigurationStrategy tabStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
			@Override
			public final void onConfigureTab(TabLayout.Tab tab, int position) {
				int titleRes;
				// Position 0 is video and 1 is image. Every getCurrentItem check in this activity
				// and in ClickListener assumes this order.
				if (position == 0) {
					titleRes = R.string.video;
				} else {
					titleRes = R.string.image;
				}
				tab.setText(PickPhotoVideoActivity.this.getString(titleRes));
			}
		};
		TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager3, tabStrategy);
		mediator.attach();
		AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.titleActivity);
		Intrinsics.checkNotNullExpressionValue(appCompatTextView, "titleActivity");
		Resources resources = getResources();
		float screenWidth = resources.getDisplayMetrics().widthPixels;
		List<String> testDeviceIds = VideoMakerApplication.testDeviceIds;
		Resources appResources = VideoMakerApplication.getContext().getResources();
		// Leaves 100 dp of the width for the controls beside the title; e.g. 1080 px at density 3
		// gives 780 px.
		appCompatTextView.setMaxWidth((int) (screenWidth - appResources.getDisplayMetrics().density * 100));

		Resources resources2 = getResources();
		float screenWidth2 = resources2.getDisplayMetrics().widthPixels;
		Resources appResources2 = VideoMakerApplication.getContext().getResources();
		// The number of item-sized columns that fit in the width minus 10 dp, rounded down; e.g.
		// 1080 px at density 3 with a 100 px item gives floor(1050 / 100) = 10. The adapter and
		// the GridLayoutManager get the same count so they agree.
		int columnCount = (int) (float) Math.floor((screenWidth2 - appResources2.getDisplayMetrics().density * 10)
				/ getResources().getDimension(R.dimen.size_item_media_picked));
		mediaPickedAdapter.setColumnCount(columnCount);
		RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.mediaPickedListView);
		Intrinsics.checkNotNullExpressionValue(recyclerView, "mediaPickedListView");
		recyclerView.setAdapter(mediaPickedAdapter);
		RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.mediaPickedListView);
		Intrinsics.checkNotNullExpressionValue(recyclerView2, "mediaPickedListView");
		recyclerView2.setLayoutManager(new GridLayoutManager(this, columnCount));
		RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.mediaPickedListView);
		Intrinsics.checkNotNullExpressionValue(recyclerView3, "mediaPickedListView");
		PhotoVideoItemChangeListener changeListener = new PhotoVideoItemChangeListener(this);
		ItemDragCallback dragCallback = new ItemDragCallback(changeListener);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
		// Attaches drag handling to the picked grid; the same helper is stored on the adapter as
		// its longClickListener.
		itemTouchHelper.attachToRecyclerView(recyclerView3);
		MediaThumbAdapter thumbAdapter = mediaPickedAdapter;
		Objects.requireNonNull(thumbAdapter);
		thumbAdapter.longClickListener = itemTouchHelper;
	}

	/**
	 * Starts a coroutine on the IO dispatcher that asks the repository for one media type. The
	 * repository callback stores the result in the list for the first item's type, regroups that
	 * list by folder, and sends the folders on to sendNotifyUpdateListData.
	 */
	public void loadMediaData(MediaType mediaType, Function1<? super ArrayList<MediaData>, Unit> function1) {
		@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity$loadMediaData$1", f = "PickPhotoVideoActivity.kt", l = {}, m = "invokeSuspend")
		final class LoadMediaDataCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

			public LoadMediaDataCoroutine(Continuation completion) {
				super(1, completion);
			}

			@Override
			public final Object invoke(Continuation<? super Unit> completion) {
				LoadMediaDataCoroutine coroutine = new LoadMediaDataCoroutine(completion);
				Unit unit = Unit.INSTANCE;
				// invoke runs the body at once and returns Unit; the body has no suspension
				// points.
				coroutine.invokeSuspend(unit);
				return unit;
			}

			@Override
			public final Object invokeSuspend(Object result) {
				ResultKt.throwOnFailure(result);
				PickMediaViewModel viewModel = PickPhotoVideoActivity.this.mPickMediaViewModel;

				final class MediaLoadedCallback extends Lambda<Unit> implements Function1<ArrayList<MediaData>, Unit> {

					public MediaLoadedCallback() {
						super(1);
					}

					@Override
					public Unit invoke(ArrayList<MediaData> list) {
						// An empty result is ignored, so a type with no media keeps its previous
						// lists. Only the first item's mediaKind decides which lists are replaced.
						if (!list.isEmpty()) {
							MediaType firstType = list.get(0).mediaKind;
							MediaType kind = MediaType.PHOTO;
							PickPhotoVideoActivity activity = PickPhotoVideoActivity.this;
							if (firstType == kind) {
								activity.photoItems.clear();
								activity.photoItems.addAll(list);
								activity.listFolderPhoto.clear();
								// Clearing first keeps the folder list from growing on each
								// resume; ItemGrouper rebuilds it from the fresh items.
								activity.listFolderPhoto.addAll(ItemGrouper.groupByFolder(activity, activity.photoItems));
								activity.sendNotifyUpdateListData(activity.listFolderPhoto, kind);
							} else {
								MediaType secondType = list.get(0).mediaKind;
								kind = MediaType.VIDEO;
								if (secondType == kind) {
									activity.videoItems.clear();
									activity.videoItems.addAll(list);
									activity.listFolderVideo.clear();
									activity.listFolderVideo.addAll(ItemGrouper.groupByFolder(activity, activity.videoItems));
									activity.sendNotifyUpdateListData(activity.listFolderVideo, kind);
								}
							}
							KProperty[] properties = PickPhotoVideoActivity.$$delegatedProperties;
							View folderView = activity.findCachedView(R.id.recyclerViewFolder);
							Intrinsics.checkNotNullExpressionValue(folderView, "recyclerViewFolder");
							// Refresh the folder list on the main thread while it is shown
							if (folderView.getVisibility() == View.VISIBLE) {
								FolderUpdateCoroutine folderUpdate = new FolderUpdateCoroutine(activity, null);
								CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
								ViewUtils.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, null,
										new IoCoroutine(folderUpdate, null), 3, null);
							}
						}
						return Unit.INSTANCE;
					}
				}
				// The coroutine body ends once loadMedia returns, and MediaLoadedCallback handles
				// the result.
				viewModel.mediaRepository.loadMedia(mediaType, new MediaLoadedCallback());
				return Unit.INSTANCE;
			}
		}
		LoadMediaDataCoroutine loadMediaDataCoroutine = new LoadMediaDataCoroutine(null);
		CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
		ViewUtils.launch(CoroutineScopeKt.CoroutineScope(coroutineDispatcher), null, null, new IoCoroutine(loadMediaDataCoroutine, null), 3, null);
	}

	/**
	 * Posts, on the IO dispatcher, the items of each folder in arrayList whose key matches
	 * currentFolderId. Nothing is posted while the activity is not in the foreground.
	 */
	public final void sendNotifyUpdateListData(ArrayList<AlbumItem> arrayList, MediaType mediaType) {
		if (!isForeground) {
			return;
		}
		@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity$sendNotifyUpdateListData$1", f = "PickPhotoVideoActivity.kt", l = {}, m = "invokeSuspend")
		final class NotifyUpdateCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

			public NotifyUpdateCoroutine(Continuation completion) {
				super(1, completion);
			}

			@Override
			public final Object invoke(Continuation<? super Unit> completion) {
				NotifyUpdateCoroutine coroutine = new NotifyUpdateCoroutine(completion);
				Unit unit = Unit.INSTANCE;
				coroutine.invokeSuspend(unit);
				return unit;
			}

			@Override
			public final Object invokeSuspend(Object result) {
				ResultKt.throwOnFailure(result);
				int size = arrayList.size();
				// Copies each AlbumItem into a new list before matching, so the matching loop runs
				// over a list that only this coroutine holds. If copying an entry throws, the
				// error is logged and copying stops, keeping the earlier entries.
				ArrayList<AlbumItem> copies = new ArrayList<>();
				int index = 0;
				while (index < size) {
					try {
						AlbumItem copy = new AlbumItem(arrayList.get(index).title, arrayList.get(index).folderId);
						copy.items.addAll(arrayList.get(index).items);
						copies.add(copy);
						index++;
						continue;
					} catch (Exception e) {
						Log.d("PickPhotoVideoActivity", "jdoe sendNotifyUpdateListData addList: " + e);
					}
					break;
				}
				try {
					for (AlbumItem albumItem : copies) {
						String folderKey;
						// The key is "GREEN_RECENT" for the recent entry, otherwise the parent
						// directory of the first item's file, or folderId when the entry is empty
						// or has no parent. E.g. /sdcard/DCIM/a.jpg gives /sdcard/DCIM.
						// OnMediaPickedCallback sets currentFolderId by the same rule, so the keys
						// compare equal.
						if (Intrinsics.areEqual(albumItem.folderId, "GREEN_RECENT")) {
							folderKey = "GREEN_RECENT";
						} else if (!albumItem.items.isEmpty()) {
							File parentFile = new File(albumItem.items.get(0).filePath).getParentFile();
							if (parentFile != null) {
								folderKey = parentFile.getAbsolutePath();
								if (folderKey == null) {
									folderKey = albumItem.folderId;
								}
							} else {
								folderKey = albumItem.folderId;
							}
						} else {
							folderKey = albumItem.folderId;
						}
						if (Intrinsics.areEqual(folderKey, PickPhotoVideoActivity.this.currentFolderId)) {
							// Posts for each matching entry; when none match, nothing is posted.
							PickPhotoVideoActivity.postMediaListEvent(PickPhotoVideoActivity.this, albumItem.items, mediaType);
						}
					}
				} catch (Exception e) {
					Log.d("PickPhotoVideoActivity", "jdoe sendNotifyUpdateListData iteratorList: " + e);
				}
				return Unit.INSTANCE;
			}
		}
		NotifyUpdateCoroutine notifyUpdateCoroutine = new NotifyUpdateCoroutine(null);
		CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
		ViewUtils.launch(CoroutineScopeKt.CoroutineScope(coroutineDispatcher), null, null, new IoCoroutine(notifyUpdateCoroutine, null), 3, null);
	}

	@Override
	public KodeinContext<?> getKodeinContext() {
		return KodeinAwareKt.getAnyKodeinContext();
	}

	@Override
	public void onBackPressed() {
		// Check if Album Dropdown is open
		if (((RecyclerView) findCachedView(R.id.recyclerViewFolder)).getVisibility() == View.VISIBLE) {
			// Close the Dropdown
			RecyclerView recyclerViewFolder = (RecyclerView) findCachedView(R.id.recyclerViewFolder);
			Intrinsics.checkNotNullExpressionValue(recyclerViewFolder, "recyclerViewFolder");
			ViewUtils.hide(recyclerViewFolder);
			updateFolderArrow(); // Update the arrow direction (up/down)
			updateFolderArrow();
		} else {
			finish(); // If dropdown is closed, close the screen
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Built after super.onCreate. ClickListener and OnMediaPickedCallback read this adapter,
		// so folder clicks rely on onCreate having run.
		mMediaFolderAdapter = new AlbumAdapter(this);
		mMediaFolderAdapter.onAlbumSelected = new OnMediaPickedCallback();
		// Creates the shared AdManager the first time any caller needs it.
		if (AdManager.instance == null) {
			AdManager.instance = new AdManager();
		}
		AdManager adManager = AdManager.instance;
		Intrinsics.checkNotNull(adManager);
		FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.adBannerPickVideoPhoto);
		Intrinsics.checkNotNullExpressionValue(frameLayout, "adBannerPickVideoPhoto");
		adManager.loadBannerAd(frameLayout);
	}

	/**
	 * Throws Kotlin's uninitialized-property exception if called before onCreate has set the
	 * adapter.
	 */
	public static final AlbumAdapter access$getMediaFolderAdapter$p(PickPhotoVideoActivity activity) {
		AlbumAdapter adapter = activity.mMediaFolderAdapter;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mMediaFolderAdapter");
			throw null;
		}
		return adapter;
	}

	@Override
	public View findCachedView(int i) {
		if (viewCache8 == null) {
			viewCache8 = new HashMap();
		}
		View view = (View) viewCache8.get(Integer.valueOf(i));
		if (view == null) {
			view = findViewById(i);
			viewCache8.put(Integer.valueOf(i), view);
		}
		return view;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_pick_photo_video;
	}

	@Override
	public Kodein getKodein() {
		Lazy delegate = kodein$delegate;
		KProperty property = $$delegatedProperties[1];
		return (Kodein) delegate.getValue();
	}

	@Override
	public KodeinTrigger getKodeinTrigger() {
		return null;
	}

	@Override
	public void initViews() {
		ViewUtils.hide(findViewById(R.id.headerView));
		AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.btnBack);
		Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnBack");
		final class OnBackClicked extends Lambda<Unit> implements Function1<View, Unit> {

			public OnBackClicked() {
				super(1);
			}

			@Override
			public Unit invoke(View it) {
				PickPhotoVideoActivity.this.finish();
				return Unit.INSTANCE;
			}
		}
		// Back finishes the screen. Below it, tapping the title bar toggles the folder list
		// (ClickListener mode 0) and the expand button resizes the picked area (mode 1).
		ViewUtils.setOnSafeClick(appCompatImageView, new OnBackClicked());
		((ConstraintLayout) findCachedView(R.id.viewTitle)).setOnClickListener(new ClickListener(0, this));
		((AppCompatImageView) findCachedView(R.id.expandViewButton)).setOnClickListener(new ClickListener(1, this));
		final class OnStartClicked extends Lambda<Unit> implements Function0<Unit> {

			public OnStartClicked() {
				super(0);
			}

			@Override
			public Unit invoke() {
				PickPhotoVideoActivity activity = PickPhotoVideoActivity.this;
				// Enough media: at least 3 photos or one video of at least 3 seconds
				Iterator<MediaClip> iterator = activity.mediaPickedAdapter.items.iterator();
				// photoCount counts only the photos seen before the loop stops, so the scan ends
				// at the first video that is long enough or at the third photo.
				int photoCount = 0;
				boolean enough;
				while (true) {
					if (!iterator.hasNext()) {
						enough = false;
						break;
					}
					MediaClip clip = iterator.next();
					// length is compared with 3000 as milliseconds. E.g. [photo, 2 s video, photo]
					// gives photoCount 2 and no long video, so the toast shows; adding a third
					// photo passes.
					if (clip.source == MediaType.PHOTO ? ++photoCount >= 3 : clip.length >= 3000) {
						enough = true;
						break;
					}
				}
				if (!enough) {
					String message = activity.getString(R.string.select_at_least_3_image_or_video_lager_3_sec);
					Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.selec\u2026age_or_video_lager_3_sec)");
					activity.showToast(message);
				} else {
					// A new list holding the adapter's clips in their current, possibly dragged,
					// order.
					ArrayList items = new ArrayList<>();
					for (MediaClip clip : activity.mediaPickedAdapter.items) {
						Log.d("PickPhotoVideoActivity", new StringBuilder("jdoe clickButtonStart: ").append(clip.title).toString());
						items.add(clip);
					}
					// 1003 returns the picks to the caller with RESULT_OK (-1) under the "Media
					// picked list" extra, and skips the ratio step.
					if (activity.requestCode == 1003) {
						Intent intent = new Intent();
						intent.putParcelableArrayListExtra("Media picked list", items);
						activity.setResult(-1, intent);
						activity.finish();
					} else {
						// items is never empty here, because enough is set only after reading a
						// clip.
						MediaClip first = (MediaClip) items.get(0);
						EditRatioHandler ratioCallBack = new EditRatioHandler(activity, items);
						if (first.source != MediaType.VIDEO) {
							// For a photo, first.title is used as the file path, and the bitmap is
							// decoded on the click thread.
							Bitmap bitmap = BitmapUtils.INSTANCE.loadBitmapFile(first.title);
							// Reduced to its simplest ratio, as a video's frame size is
							new AspectRatioCallback(ratioCallBack).invoke(new int[]{bitmap.getWidth(), bitmap.getHeight()});
						} else {
							// For a video, the frame size is read by a task on a new single-thread
							// executor, which gets the path, the callback and the executor, so the
							// click does not wait for it.
							String path = first.title;
							AspectRatioCallback callback = new AspectRatioCallback(ratioCallBack);
							ExecutorService service = Executors.newSingleThreadExecutor();
							service.execute(new VideoFrameSizeTask(path, callback, service));
						}
					}
				}
				return Unit.INSTANCE;
			}
		}
		((RippleTextView) findCachedView(R.id.startButton)).setClick(new OnStartClicked());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both loads start on every resume, so media added or deleted while the screen was hidden
		// shows up; their results are handled in the background after this call.
		loadMediaData(MediaType.PHOTO, ListCallback.photoCallback);
		loadMediaData(MediaType.VIDEO, ListCallback.videoCallback);
		// Drops picked clips whose files are gone before the visibility of the area and the
		// counter are decided.
		mediaPickedAdapter.removeMissingFiles();
		if (mediaPickedAdapter.getItemCount() <= 0) {
			ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.imagePickedArea);
			Intrinsics.checkNotNullExpressionValue(constraintLayout, "imagePickedArea");
			ViewUtils.hide(constraintLayout);
		} else {
			updateNumberPicked();
		}
		StorageManager.instance.deleteTempFolders();
	}

	@Override
	public void setScreenTitle(String str) {
		AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.titleActivity);
		Intrinsics.checkNotNullExpressionValue(appCompatTextView, "titleActivity");
		appCompatTextView.setText(str);
	}

	/**
	 * Runs when a folder is chosen in the drop-down. It sets currentFolderId by the same key rule
	 * as sendNotifyUpdateListData, closes the list, shows the folder title, and posts MediaGroup
	 * events for both tabs.
	 */
	private final class OnMediaPickedCallback extends Lambda<Unit> implements Function1<AlbumItem, Unit> {

		private OnMediaPickedCallback() {
			super(1);
		}

		@Override
		public Unit invoke(AlbumItem albumItem) {
			MediaType video = MediaType.VIDEO;
			MediaType photo = MediaType.PHOTO;
			PickPhotoVideoActivity pickPhotoVideoActivity = PickPhotoVideoActivity.this;
			boolean isRecent = Intrinsics.areEqual(albumItem.folderId, "GREEN_RECENT");
			boolean found = true;
			File parentFile;
			String absolutePath;
			// E.g. a folder whose first item is /sdcard/Movies/x.mp4 gives /sdcard/Movies; the
			// recent entry, an empty folder or a missing parent keep folderId.
			if (isRecent || albumItem.items.isEmpty() || (parentFile = new File(albumItem.items.get(0).filePath).getParentFile()) == null
					|| (absolutePath = parentFile.getAbsolutePath()) == null) {
				absolutePath = albumItem.folderId;
			}
			Objects.requireNonNull(pickPhotoVideoActivity);
			pickPhotoVideoActivity.currentFolderId = absolutePath;
			RecyclerView recyclerViewFolder = (RecyclerView) findCachedView(R.id.recyclerViewFolder);
			Intrinsics.checkNotNullExpressionValue(recyclerViewFolder, "recyclerViewFolder");
			ViewUtils.hide(recyclerViewFolder);
			updateFolderArrow();
			setScreenTitle(albumItem.title);
			ViewPager2 viewPager = (ViewPager2) findCachedView(R.id.viewPager);
			Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
			// The tab in view gets exactly the chosen folder's items.
			MediaType type = viewPager.getCurrentItem() == 0 ? video : photo;
			EventBus.getDefault().post(new MediaGroup(albumItem.items, type));
			ViewPager2 viewPager1 = (ViewPager2) findCachedView(R.id.viewPager);
			Intrinsics.checkNotNullExpressionValue(viewPager1, "viewPager");
			// Also post the matching folder of the other tab, or an empty list when none matches
			if (viewPager1.getCurrentItem() == 0) {
				// Searches the other tab's folders for the same key. When currentFolderId is
				// "GREEN_RECENT", the first entry matches whatever its path. An entry without a
				// parent gets an empty key here, which matches only an empty currentFolderId.
				int size = listFolderPhoto.size();
				int index = 0;
				while (true) {
					if (index < size) {
						AlbumItem folder = listFolderPhoto.get(index);
						Intrinsics.checkNotNullExpressionValue(folder, "listFolderPhoto[i]");
						String folderPath;
						if (Intrinsics.areEqual(folder.folderId, "GREEN_RECENT")) {
							folderPath = "GREEN_RECENT";
						} else {
							File folderParent = new File(folder.items.get(0).filePath).getParentFile();
							if (folderParent != null) {
								folderPath = folderParent.getAbsolutePath();
								if (folderPath == null) {
									folderPath = "";
								}
							} else {
								folderPath = "";
							}
						}
						if (!Intrinsics.areEqual(currentFolderId, folderPath)
								&& !Intrinsics.areEqual(currentFolderId, "GREEN_RECENT")) {
							index++;
							continue;
						}
						// Posting and then leaving the loop sends one event for the other tab,
						// even if later entries match too.
						postMediaListEvent(PickPhotoVideoActivity.this, folder.items, photo);
					} else {
						found = false;
					}
					if (!found) {
						postMediaListEvent(PickPhotoVideoActivity.this, new ArrayList<>(), photo);
					}
					break;
				}
			} else {
				int size = listFolderVideo.size();
				int index = 0;
				while (true) {
					if (index < size) {
						AlbumItem folder = listFolderVideo.get(index);
						Intrinsics.checkNotNullExpressionValue(folder, "listFolderVideo[i]");
						String folderPath;
						if (Intrinsics.areEqual(folder.folderId, "GREEN_RECENT")) {
							folderPath = "GREEN_RECENT";
						} else {
							File folderParent = new File(folder.items.get(0).filePath).getParentFile();
							if (folderParent != null) {
								folderPath = folderParent.getAbsolutePath();
								if (folderPath == null) {
									folderPath = "";
								}
							} else {
								folderPath = "";
							}
						}
						if (!Intrinsics.areEqual(currentFolderId, folderPath)
								&& !Intrinsics.areEqual(currentFolderId, "GREEN_RECENT")) {
							index++;
							continue;
						}
						postMediaListEvent(PickPhotoVideoActivity.this, folder.items, video);
					} else {
						found = false;
					}
					if (!found) {
						postMediaListEvent(PickPhotoVideoActivity.this, new ArrayList<>(), video);
					}
					break;
				}
			}
			return Unit.INSTANCE;
		}
	}

	/**
	 * Sets the album arrow from the list's visibility, 180 while the list is shown and 0
	 * otherwise, so callers change the visibility first.
	 */
	public final void updateFolderArrow() {
		if (((RecyclerView) findCachedView(R.id.recyclerViewFolder)).getVisibility() == View.VISIBLE) {
			AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.selectAlbumButton);
			Intrinsics.checkNotNullExpressionValue(appCompatImageView, "selectAlbumButton");
			appCompatImageView.setRotation(180.0f);
		} else {
			AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.selectAlbumButton);
			Intrinsics.checkNotNullExpressionValue(appCompatImageView, "selectAlbumButton");
			appCompatImageView.setRotation(0.0f);
		}
	}

	/**
	 * Shows the picked count, and shows the move hint only for two or more items, since a single
	 * item has nothing to reorder.
	 */
	public final void updateNumberPicked() {
		AppCompatTextView numberView = (AppCompatTextView) findCachedView(R.id.numberMediaPicked);
		Intrinsics.checkNotNullExpressionValue(numberView, "numberMediaPicked");
		numberView.setText(String.valueOf(mediaPickedAdapter.getItemCount()));
		AppCompatTextView pressItemToMove = (AppCompatTextView) findCachedView(R.id.pressItemToMove);
		Intrinsics.checkNotNullExpressionValue(pressItemToMove, "pressItemToMove");
		ViewUtils.setVisible(pressItemToMove, mediaPickedAdapter.getItemCount() > 1, 0, 4);
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
