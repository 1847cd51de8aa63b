/*
 * Inflates the sticker chooser into this vertical LinearLayout and wires all of it in the
 * constructor: a four-column grid backed by StickerAdapter2, nine tab buttons, and close, done and
 * photo buttons. A tab's stickers come from stickersOfTab, which finds drawables by the name
 * sticker_TAB_N and gives the adapter their resource ids as decimal strings. When the adapter
 * reports a pick, the id string is turned back into its resource entry name for the callback. Tab,
 * close and done clicks go through StickerIndicatorClickListener with a mode number.
 * findCachedView memoises the view lookups for all of them.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.ViewUtils;
import app.ui.adapter.StickerAdapter2;
import kotlin.Unit;
import unnamed.StickerIndicatorClickListener;

/**
 * The sticker chooser: nine tabs of bundled stickers (drawables sticker_TAB_N, looked up by name),
 * a button to use a photo instead, and close and done buttons. A picked sticker is reported by its
 * drawable name.
 */
public final class ChooseStickerLayout extends LinearLayout {

    /**
     * What the chooser reports. The editors name the same events differently, so every event is
     * reported under each of its names; a listener implements the ones it knows.
     */
    public interface Callback {
        default void onCloseClick() {
        }

        default void onDoneClick() {
        }

        default void onStickerSelected(String sticker) {
        }

        default void onPickPhotoRequested() {
        }

        default void onAddPhoto() {
        }

        default void onAddPhotoRequested() {
        }

        /**
         * In the shown code these three close-style names are raised only by the wrapper that
         * setCallback builds, from inside its onCloseClick.
         */
        default void onStickerPanelHidden() {
        }

        default void onClose() {
        }

        default void onCloseRequested() {
        }
    }

    /**
     * Adds nothing to Callback; it lets an editor implement the chooser's listener under this
     * name, and OnChooseStickerListener below does the same.
     */
    public interface OnStickerActionListener extends Callback {
    }

    public interface OnChooseStickerListener extends Callback {
    }

    /**
     * Only numbers 1 to 4 are probed in each tab, so a drawable such as sticker_2_5 is never
     * listed.
     */
    private static final int STICKERS_PER_TAB = 4;
    private static final int[] INDICATORS = {R.id.indicator1, R.id.indicator2, R.id.indicator3, R.id.indicator4,
            R.id.indicator5, R.id.indicator6, R.id.indicator7, R.id.indicator8, R.id.indicator9};
    private static final int[] TABS = {R.id.tabSticker1, R.id.tabSticker2, R.id.tabSticker3, R.id.tabSticker4,
            R.id.tabSticker5, R.id.tabSticker6, R.id.tabSticker7, R.id.tabSticker8, R.id.tabSticker9};
    private static final int[] TAB_ICONS = {R.id.tabStickerIcon1, R.id.tabStickerIcon2, R.id.tabStickerIcon3,
            R.id.tabStickerIcon4, R.id.tabStickerIcon5, R.id.tabStickerIcon6, R.id.tabStickerIcon7,
            R.id.tabStickerIcon8, R.id.tabStickerIcon9};
    // StickerIndicatorClickListener modes of tabs 1 to 9
    private static final int[] TAB_MODES = {4, 5, 6, 7, 8, 9, 10, 0, 1};

    public final StickerAdapter2 stickerAdapter;
    private Callback callback;
    /**
     * Created by the first findCachedView call. It maps a view id to the view found; an id that is
     * not in the layout is stored as null and searched again on the next call.
     */
    private HashMap<Integer, View> viewCache;

    public ChooseStickerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        // Inflation must come before any findCachedView call. A view, once found, is cached and
        // never looked up again.
        View.inflate(context, R.layout.layout_choose_sticker, this);
        // The adapter returns the decimal resource id that stickersOfTab produced. parseInt and
        // getResourceEntryName turn it back into the drawable's name, e.g. the id of sticker_1_2
        // gives "sticker_1_2". callback is read at pick time, so a callback set after construction
        // still hears picks.
        stickerAdapter = new StickerAdapter2(sticker -> {
            if (callback != null) {
                callback.onStickerSelected(getResources().getResourceEntryName(Integer.parseInt(sticker)));
            }
            return Unit.INSTANCE;
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.stickerListRecyclerView);
        // Four columns match STICKERS_PER_TAB, so one tab fills exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(stickerAdapter);
        // Tab index i shows the icon sticker_{i+1}_1 and clicks with mode TAB_MODES[i]; e.g. index
        // 7 shows sticker_8_1 and uses mode 0. TABS, TAB_ICONS and TAB_MODES must stay the same
        // length and order.
        for (int tab = 0; tab < TABS.length; tab++) {
            ((AppCompatImageView) findCachedView(TAB_ICONS[tab])).setImageResource(stickerRes(this, tab + 1, 1));
            findCachedView(TABS[tab]).setOnClickListener(new StickerIndicatorClickListener(TAB_MODES[tab], this));
        }
        // Modes 2 and 3 mark the close and done buttons, which share the listener class with the
        // tabs.
        findCachedView(R.id.btnCloseSticker).setOnClickListener(new StickerIndicatorClickListener(2, this));
        findCachedView(R.id.btnDoneSticker).setOnClickListener(new StickerIndicatorClickListener(3, this));
        // Each of the three add-photo names passes straight through the wrapper, so a listener
        // hears whichever one it implements.
        findCachedView(R.id.btnPhotoSticker).setOnClickListener(view -> {
            if (callback != null) {
                callback.onPickPhotoRequested();
                callback.onAddPhoto();
                callback.onAddPhotoRequested();
            }
        });
        // The chooser opens with tab 1's stickers listed.
        stickerAdapter.setData(getStickersTab1(this));
    }

    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Returns the wrapper built by setCallback, not the object that was passed in.
     */
    public final Callback getCallback() {
        return callback;
    }

    /**
     * The close button also reports the close under the names the listeners use for hiding the
     * panel.
     */
    public final void setCallback(Callback callback) {
        // null clears the callback, and picks and photo clicks are then dropped. The wrapper
        // overrides only six methods; calling onStickerPanelHidden, onClose or onCloseRequested on
        // it directly reaches the empty defaults.
        this.callback = callback == null ? null : new Callback() {
            @Override
            public void onCloseClick() {
                callback.onCloseClick();
                callback.onStickerPanelHidden();
                callback.onClose();
                callback.onCloseRequested();
            }

            @Override
            public void onDoneClick() {
                callback.onDoneClick();
            }

            @Override
            public void onStickerSelected(String sticker) {
                callback.onStickerSelected(sticker);
            }

            @Override
            public void onPickPhotoRequested() {
                callback.onPickPhotoRequested();
            }

            @Override
            public void onAddPhoto() {
                callback.onAddPhoto();
            }

            @Override
            public void onAddPhotoRequested() {
                callback.onAddPhotoRequested();
            }
        };
    }

    /**
     * Every INDICATORS id must name a FrameLayout in the inflated layout, or the cast fails.
     */
    public static void hideAllIndicators(ChooseStickerLayout layout) {
        for (int indicator : INDICATORS) {
            ViewUtils.hide((FrameLayout) layout.findCachedView(indicator));
        }
    }

    /**
     * Looks up a drawable by name at run time, e.g. tab 3, number 2 gives sticker_3_2 in this
     * app's package. getIdentifier returns 0 when no such drawable exists.
     */
    private static int stickerRes(ChooseStickerLayout layout, int tab, int number) {
        Context context = layout.getContext();
        return context.getResources().getIdentifier("sticker_" + tab + "_" + number, "drawable", context.getPackageName());
    }

    /** The drawables of one tab, as resource ids written in decimal. */
    private static ArrayList<String> stickersOfTab(ChooseStickerLayout layout, int tab) {
        ArrayList<String> stickers = new ArrayList<>();
        for (int number = 1; number <= STICKERS_PER_TAB; number++) {
            int res = stickerRes(layout, tab, number);
            // Skips numbers that have no drawable: a tab with only sticker_5_1 and sticker_5_2
            // lists two items, and a tab with none gives an empty list.
            if (res != 0) {
                stickers.add(String.valueOf(res));
            }
        }
        return stickers;
    }

    /**
     * The nine getStickersTabN methods differ only in the tab number. Each call repeats the
     * getIdentifier lookups; nothing is cached.
     */
    public static ArrayList<String> getStickersTab1(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 1);
    }

    public static ArrayList<String> getStickersTab2(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 2);
    }

    public static ArrayList<String> getStickersTab3(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 3);
    }

    public static ArrayList<String> getStickersTab4(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 4);
    }

    public static ArrayList<String> getStickersTab5(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 5);
    }

    public static ArrayList<String> getStickersTab6(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 6);
    }

    public static ArrayList<String> getStickersTab7(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 7);
    }

    public static ArrayList<String> getStickersTab8(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 8);
    }

    public static ArrayList<String> getStickersTab9(ChooseStickerLayout layout) {
        return stickersOfTab(layout, 9);
    }
}
