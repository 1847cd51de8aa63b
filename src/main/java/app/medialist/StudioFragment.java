/*
 * Fragment that shows a grid of saved studio items of one MediaType, VIDEO by default, and opens a
 * share screen when an item is tapped. onViewCreated fetches the activity-scoped
 * StickerListViewModel and wires the adapter and grid layout. It then subscribes a list observer
 * chosen by media type, plus observers for edit mode, preview, saving and ads. setListMedia
 * refills mediaList with a sorted copy of the given items on a main-dispatcher scope and toggles
 * the empty-state icon. onResume reloads from the view model only while mediaList is empty.
 */
package app.medialist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.StudioDataModel;
import app.media.model.MediaType;
import app.slideshow.StickerListViewModel;
import app.ui.adapter.StudioGridAdapter;
import app.ui.pager.IoCoroutine;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.share.ShareImageActivity;
import com.lorvevex.photovideomaker.ui.share.ShareVideoActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import unnamed.ListUpdateObserver;
import unnamed.MediaFlagConsumer;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

/* compiled from: MyStudioFragment.kt */
public final class StudioFragment extends Fragment {
    /**
     * Created in the constructor with the two callbacks below, so it exists before any view.
     * Observers and the span lookup reach it through this field.
     */
    public final StudioGridAdapter adapter;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;
    /**
     * Chooses which view-model list is observed and which share screen a tap opens. On tap, any
     * type other than VIDEO is treated as an image.
     */
    public MediaType mediaType = MediaType.VIDEO;
    public View rootView;
    /**
     * Refilled in place by setListMedia rather than reassigned. onResume checks whether it is
     * empty to decide whether to reload.
     */
    public final ArrayList<StudioDataModel> mediaList = new ArrayList<>();
    /**
     * Assigned in onViewCreated. Any read before that throws an uninitialized-property exception.
     */
    public StickerListViewModel myStudioViewModel;
    /**
     * Maps view ids to Views for findCachedView. It is created on first lookup and cleared when
     * the view is destroyed.
     */
    public HashMap viewCache;

    /* compiled from: MyStudioFragment.kt */
    final class ClickItemReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
        /**
         * Arity 1, with this fragment as the bound receiver. The name and signature strings
         * describe the referenced clickItem function.
         */
        ClickItemReference(StudioFragment studioFragment) {
            super(1, studioFragment, StudioFragment.class, "clickItem", "clickItem(Ljava/lang/String;)V", 0);
        }

        /**
         * Opens ShareVideoActivity for VIDEO and ShareImageActivity for every other type, passing
         * the tapped path. Nothing happens when the fragment has no activity.
         */
        @Override
        public Object invoke(Object obj) {
            String path = (String) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "p1");
            StudioFragment studioFragment = (StudioFragment) this.receiver;
            MediaType currentType = studioFragment.mediaType;
            MediaType mediaType = MediaType.VIDEO;
            androidx.fragment.app.FragmentActivity activity = studioFragment.getActivity();
            if (currentType == mediaType) {
                if (activity != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "it");
                    ShareVideoActivity.start(activity, path);
                }
            } else if (activity != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "it");
                ShareImageActivity.launch(activity, path);
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    /* compiled from: MyStudioFragment.kt */
    final class UpdateViewReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
        /**
         * Arity 0, bound to this fragment, describing the referenced updateViewCallback function.
         */
        UpdateViewReference(StudioFragment studioFragment) {
            super(0, studioFragment, StudioFragment.class, "updateViewCallback", "updateViewCallback()V", 0);
        }

        /**
         * Recomputes selection state after the adapter reports a change. Edit mode is on when at
         * least one item is selected, and the second flag is true only when the selected count
         * equals allItems.size(). For example, 0 of 5 selected gives false and false, and 5 of 5
         * gives true and true. An empty allItems with 0 selected gives false and true.
         */
        @Override
        public Object invoke() {
            StickerListViewModel viewModel = ((StudioFragment) this.receiver).myStudioViewModel;
            if (viewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                throw null;
            }
            boolean z = true;
            if (viewModel.countSelected() == 0) {
                z = false;
            }
            viewModel.editModeLiveData.postValue(z);
            viewModel.hasItemsLiveData.postValue(viewModel.countSelected() == viewModel.allItems.size());
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The layout is passed to the Fragment constructor, so the base class inflates it. The
     * adapter's callbacks are bound to this instance.
     */
    public StudioFragment() {
        super(R.layout.layout_my_studio_fragment);
        this.adapter = new StudioGridAdapter(new ClickItemReference(this), new UpdateViewReference(this));
    }

    public final void setListMedia(ArrayList<StudioDataModel> arrayList) {
        // Null is treated as an empty list, which later shows the empty-state icon.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        Context context = getContext();
        // Without an attached context the call is dropped, so lists sent before attach or after
        // detach are lost.
        if (context != null) {
            final ArrayList items = arrayList;
            @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lorvevex.photovideomaker.ui.pick_media.MyStudioFragment$setListMedia$1", f = "MyStudioFragment.kt", l = {}, m = "invokeSuspend")
            final class SetListMediaTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
                SetListMediaTask(kotlin.coroutines.Continuation completion) {
                    super(1, completion);
                }

                // Runs the update inline without creating a new task; invokeSuspend does the same
                // work when the coroutine resumes.
                @Override
                public final Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> obj) {
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
                    StudioFragment fragment = StudioFragment.this;
                    ArrayList list = items;
                    completion.getContext();
                    ResultKt.throwOnFailure(unit);
                    // mediaList is cleared and refilled, not replaced, and then sorted by
                    // StudioDataModel's natural order. That sort requires the element type to be
                    // Comparable.
                    ArrayList<StudioDataModel> currentList = fragment.mediaList;
                    currentList.clear();
                    currentList.addAll(list);
                    CollectionsKt.sort(currentList);
                    fragment.adapter.setItems(fragment.mediaList);
                    LinearLayout iconNoItem = (LinearLayout) fragment.findCachedView(R.id.iconNoItem);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconNoItem, "iconNoItem");
                    Collection collection = fragment.mediaList;
                    // The empty-state icon is visible only when mediaList has no items. The
                    // fragment's view must still exist here, because a null lookup fails the check
                    // above.
                    iconNoItem.setVisibility(collection != null && !collection.isEmpty() ? View.GONE : View.VISIBLE);
                    return unit;
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    // Rethrows a failed resume value before mediaList is cleared, so a failure
                    // leaves the old list in place.
                    ResultKt.throwOnFailure(obj);
                    ArrayList<StudioDataModel> currentList = StudioFragment.this.mediaList;
                    currentList.clear();
                    currentList.addAll(items);
                    CollectionsKt.sort(currentList);
                    StudioFragment fragment = StudioFragment.this;
                    fragment.adapter.setItems(fragment.mediaList);
                    LinearLayout iconNoItem = (LinearLayout) StudioFragment.this.findCachedView(R.id.iconNoItem);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconNoItem, "iconNoItem");
                    Collection collection = StudioFragment.this.mediaList;
                    iconNoItem.setVisibility(collection != null && !collection.isEmpty() ? View.GONE : View.VISIBLE);
                    return kotlin.Unit.INSTANCE;
                }
            }
            // The task gets no completion of its own. It is wrapped in IoCoroutine and launched in
            // a scope built from the main dispatcher.
            SetListMediaTask task = new SetListMediaTask(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$runOnMain");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "onRun");
            CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(task, null), 3, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onPause() {
        // Cleared here so resumed reflects only the span between onResume and onPause.
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // Reloads only when mediaList is empty; a non-empty list is left to the observers. This
        // requires onViewCreated to have set myStudioViewModel first.
        if (this.mediaList.isEmpty()) {
            // VIDEO takes the view model's visibleItems, and every other type takes its
            // selectedItems.
            if (this.mediaType == MediaType.VIDEO) {
                StickerListViewModel viewModel = this.myStudioViewModel;
                if (viewModel != null) {
                    setListMedia(viewModel.visibleItems);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                    throw null;
                }
            }
            StickerListViewModel viewModel2 = this.myStudioViewModel;
            if (viewModel2 != null) {
                setListMedia(viewModel2.selectedItems);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Kept for later use; findCachedView itself goes through getView().
        this.rootView = view;
        // Requires an attached activity. Without one, a checked Exception is thrown through
        // sneakyThrow even though this method declares none.
        if (getActivity() != null) {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
            // The key follows ViewModelProvider's default key scheme. Callers using get(Class) on
            // the same activity therefore receive this same instance, which outlives the
            // fragment's view.
            String canonicalName = StickerListViewModel.class.getCanonicalName();
            // Class.getCanonicalName is null only for local or anonymous classes, which leads to
            // the IllegalArgumentException below.
            if (canonicalName != null) {
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                ViewModel a0Var = new ViewModelProvider(activity).get(key, StickerListViewModel.class);
                StickerListViewModel viewModel = (StickerListViewModel) a0Var;
                if (viewModel != null) {
                    this.myStudioViewModel = viewModel;
                    RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.studioRecyclerView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "studioRecyclerView");
                    // The adapter is attached before the layout manager; both look up the
                    // RecyclerView through the view cache.
                    recyclerView.setAdapter(this.adapter);
                    RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.studioRecyclerView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "studioRecyclerView");
                    // The span count comes from the adapter. Orientation 1 is vertical and the
                    // layout is not reversed.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), this.adapter.spanCount, 1, false);
                    // Lets non-square items take a whole row instead of one cell.
                    gridLayoutManager.setSpanSizeLookup(new StudioSpanSizeLookup(this));
                    recyclerView2.setLayoutManager(gridLayoutManager);
                    MediaType currentType = this.mediaType;
                    // VIDEO observes itemsLiveData and PHOTO observes visibleLiveData, each with a
                    // ListUpdateObserver tagged 0 or 1. Any other type subscribes to neither list.
                    if (currentType == MediaType.VIDEO) {
                        StickerListViewModel viewModel2 = this.myStudioViewModel;
                        if (viewModel2 != null) {
                            viewModel2.itemsLiveData.observe(getViewLifecycleOwner(), new ListUpdateObserver<>(0, this));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                            throw null;
                        }
                    } else if (currentType == MediaType.PHOTO) {
                        StickerListViewModel viewModel3 = this.myStudioViewModel;
                        if (viewModel3 != null) {
                            viewModel3.visibleLiveData.observe(getViewLifecycleOwner(), new ListUpdateObserver<>(1, this));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                            throw null;
                        }
                    }
                    StickerListViewModel viewModel4 = this.myStudioViewModel;
                    if (viewModel4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                        throw null;
                    }
                    // Every observer is tied to the view lifecycle owner. Observers are removed
                    // when the view is destroyed, so the next onViewCreated adds them again
                    // without duplicates.
                    viewModel4.editModeLiveData.observe(getViewLifecycleOwner(), new LoadingObserver<>(this));
                    StickerListViewModel viewModel5 = this.myStudioViewModel;
                    if (viewModel5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                        throw null;
                    }
                    viewModel5.previewModeLiveData.observe(getViewLifecycleOwner(), new MediaFlagConsumer<>(0, this));
                    StickerListViewModel viewModel6 = this.myStudioViewModel;
                    if (viewModel6 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                        throw null;
                    }
                    viewModel6.savingLiveData.observe(getViewLifecycleOwner(), new MediaFlagConsumer<>(1, this));
                    StickerListViewModel viewModel7 = this.myStudioViewModel;
                    if (viewModel7 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myStudioViewModel");
                        throw null;
                    }
                    // Ad updates go to AdsObserver, which changes the adapter's items or its
                    // stored ad.
                    viewModel7.adLiveData.observe(getViewLifecycleOwner(), new AdsObserver<>(this));
                    return;
                }
                // Reached when the provider returns null.
                throw sneakyThrow(new Exception("Invalid Activity"));
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        throw sneakyThrow(new Exception("Invalid Activity"));
    }

    /**
     * Returns the cached View for an id, or finds it under getView() and caches it. It returns
     * null when the fragment has no view. A failed lookup stores null, and because null counts as
     * a miss, later calls repeat the lookup.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
