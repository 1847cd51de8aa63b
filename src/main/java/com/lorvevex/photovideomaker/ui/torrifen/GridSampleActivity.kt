/*
 * Shows the sample templates passed in the intent as a grid and routes the adapter's two
 * callbacks. A tap on a position opens TorriFenActivity with that position and the whole list, and
 * a create request starts the storage-permission chain. listData is filled once in initViews and
 * read by openPreview, so initViews must run before any tap.
 */
package com.lorvevex.photovideomaker.ui.torrifen

import android.Manifest
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.data.ItemSample
import app.torrifen.snap.GridSamplePermissionErrorHandler
import app.torrifen.snap.GridSampleStorageChecker
import app.ui.adapter.SampleGridAdapter
import com.lorvevex.photovideomaker.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.rxkotlin.addTo

/**
 * The grid of sample templates (the list Home passes as "sampleVideoData"). Tapping a template
 * opens its demo video in TorriFenActivity; "create now" asks for storage, checks the free space,
 * shows the interstitial and opens the photo picker for that template.
 */
class GridSampleActivity : BaseActivity() {
    private lateinit var listData: ArrayList<ItemSample>

    override fun getLayoutResId(): Int {
        return R.layout.activity_grid_sample
    }

    override fun initViews() {
        setScreenTitle(getString(R.string.sample_mv))
        // A missing extra gives an empty list, so the grid shows nothing instead of failing on the
        // lateinit field.
        listData = intent.getParcelableArrayListExtra("sampleVideoData") ?: arrayListOf()
        val sampleAdapter = SampleGridAdapter({ position: Int -> openPreview(position) },
            { itemSample: ItemSample -> createNow(itemSample) })
        val recyclerView = findViewById<RecyclerView>(R.id.sampleGridRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, sampleAdapter.spanCount)
        recyclerView.adapter = sampleAdapter
        sampleAdapter.setItems(listData)
    }

    override fun setupListeners() {
    }

    private fun openPreview(position: Int) {
        val intent = Intent(this, TorriFenActivity::class.java)
        intent.putExtra("Position", position)
        intent.putParcelableArrayListExtra("DataSample", listData)
        startActivity(intent)
    }

    /**
     * The request emits once the user answers, and its errors go to
     * GridSamplePermissionErrorHandler; the subscription is added to disposables so it can be
     * disposed with the others kept there.
     */
    private fun createNow(itemSample: ItemSample) {
        // GridSampleStorageChecker checks the answer and the free space, then runs the interstitial
        // and the picker.
        RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .doOnError(GridSamplePermissionErrorHandler<Any>(this))
            .subscribe(GridSampleStorageChecker<Any>(this, itemSample))
            .addTo(disposables)
    }
}
