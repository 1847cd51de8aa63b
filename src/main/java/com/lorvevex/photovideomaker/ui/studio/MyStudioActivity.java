/*
 * Lists the app's saved videos and images in two tabs that share one StickerListViewModel, which
 * every method here fetches through getViewModel. onCreate puts a native ad into adLiveData, and
 * onResume reloads the items through StudioDataLoader. The select-all button, the back key and the
 * two StudioSelectionObserver instances all work through the view model's LiveData flags. Delete
 * is handed to StudioClearHandler.
 */
package com.lorvevex.photovideomaker.ui.studio;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvevex.photovideomaker.R;

import app.ads.AdManager;
import app.base.BaseActivity;
import app.base.ViewUtils;
import app.slideshow.StickerListViewModel;
import app.slideshow.StudioDataLoader;
import app.studio.clear.StudioClearHandler;
import app.ui.adapter.TabPagerAdapter2;
import kotlin.Unit;
import unnamed.StudioSelectionObserver;

/**
 * My Studio: the app's outputs in two tabs, videos (.mp4) and images (.png), listed from the
 * output folder on every resume. A long press starts selecting; select all and delete act on
 * every checked item of both tabs.
 */
public final class MyStudioActivity extends BaseActivity {

    /** The view model the studio pages share with this screen. */
    public static final StickerListViewModel getViewModel(MyStudioActivity activity) {
        // ViewModelProvider keeps the instance in the activity's ViewModelStore, so every call
        // returns the same view model until the activity finishes, rotation included.
        return new ViewModelProvider(activity).get(StickerListViewModel.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_studio;
    }

    @Override
    public void initViews() {
        setScreenTitle(getString(R.string.my_studio));
        ViewPager viewPager = (ViewPager) findCachedView(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter2(this, getSupportFragmentManager()));
        ((TabLayout) findCachedView(R.id.tabLayout)).setupWithViewPager(viewPager);
        // Both flags go to the same observer class, and only its first constructor argument, 0 or
        // 1, tells the two apart.
        StickerListViewModel viewModel = getViewModel(this);
        viewModel.hasItemsLiveData.observe(this, new StudioSelectionObserver<>(0, this));
        viewModel.editModeLiveData.observe(this, new StudioSelectionObserver<>(1, this));
    }

    @Override
    public void setupListeners() {
        ViewUtils.setOnSafeClickListener(findCachedView(R.id.btnInfoStudio), view -> {
            showMessage(getString(R.string.studio_info));
            return Unit.INSTANCE;
        });
        findCachedView(R.id.btnSelectAllStudio).setOnClickListener(view -> selectAll());
        ViewUtils.setOnSafeClickListener(findCachedView(R.id.btnDeleteStudio), new StudioClearHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on first use and then kept in the static field, so later reads reuse the same
        // manager.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        // A null ad (the load failed) makes the pages drop their ad cell.
        AdManager.instance.loadNativeAd(this, ad -> {
            getViewModel(this).adLiveData.setValue(ad);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StickerListViewModel viewModel = getViewModel(this);
        // The loader runs on viewModelScope, so it is cancelled if the view model is cleared;
        // starting it on each resume picks up files saved or deleted while another screen was in
        // front.
        ViewUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new StudioDataLoader(viewModel), 3, null);
    }

    /**
     * With every item checked this clears the selection (and so leaves select mode); otherwise it
     * checks every item.
     */
    public final void selectAll() {
        StickerListViewModel viewModel = getViewModel(this);
        // Example with 4 items: 4 checked takes the first branch and 2 checked the second; with no
        // items at all, 0 equals 0 and the first branch runs.
        if (viewModel.countSelected() == viewModel.allItems.size()) {
            viewModel.previewModeLiveData.setValue(true);
        } else {
            viewModel.savingLiveData.setValue(true);
        }
        // countSelected is read again, not reused, because setValue above has already reached
        // active observers, which may have changed the selection; edit mode stays on while
        // anything is checked, and hasItemsLiveData is true only when every item is.
        viewModel.editModeLiveData.setValue(viewModel.countSelected() != 0);
        viewModel.hasItemsLiveData.setValue(viewModel.countSelected() == viewModel.allItems.size());
    }

    /** Back leaves select mode first, then the screen. */
    @Override
    public void onBackPressed() {
        StickerListViewModel viewModel = getViewModel(this);
        // getValue is null until something is set, and Boolean.TRUE.equals treats that as not
        // being in select mode.
        if (Boolean.TRUE.equals(viewModel.editModeLiveData.getValue())) {
            viewModel.enterPreviewMode();
        } else {
            super.onBackPressed();
        }
    }
}
