/*
 * Gives activities typed properties for the back icon, search field, tabs, pager and banner slot
 * of layout activity_music. Each property does a fresh findViewById lookup on every read.
 */
package kotlinx.android.synthetic.main.activity_music

import android.app.Activity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lorvevex.photovideomaker.R

// The views of layout activity_music that its screens read, by id.

val Activity.ivBack: AppCompatImageView get() = findViewById(R.id.ivBack)

/**
 * Typed as AppCompatEditText, so the view at this id must be one or the read throws.
 */
val Activity.edtSearch: AppCompatEditText get() = findViewById(R.id.edtSearch)

val Activity.ivSearch: AppCompatImageView get() = findViewById(R.id.ivSearch)

val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)

val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)

val Activity.adBannerMusic: FrameLayout get() = findViewById(R.id.adBannerMusic)
