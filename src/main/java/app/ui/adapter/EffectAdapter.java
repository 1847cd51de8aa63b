/*
 * Builds the list of visual effects shown as icons. There is one ItemEffect per EffectType
 * constant, in declaration order, and each takes its icon from effectIconRes and its color from
 * the color_effect string array by the same index. On binding, each row gets a name, a bordered
 * icon, and long-click and touch listeners that receive the view, this adapter and the item. The
 * adapter holds the start and end callbacks and the effectActive flag so those listeners can share
 * them.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.data.ItemEffect;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.EffectBorderView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EffectAdapter extends ItemListAdapter {

    /**
     * Called with the chosen effect; the adapter only stores it so the listeners built in
     * onBindViewHolder can reach it.
     */
    public final Function1<ItemEffect, Unit> onStartEffect;
    public final Function0<Unit> onEndEffect;
    /**
     * Shared between the long-click and touch listeners of every row, since they all receive this
     * adapter instance.
     */
    public boolean effectActive;

    /**
     * Indexed by EffectType ordinal, so entry i must be the icon for the i-th constant. The
     * trailing comments record that pairing, and a list shorter than EffectType.values() makes get
     * throw IndexOutOfBoundsException in the constructor.
     */
    public ArrayList<Integer> effectIconRes;

    public EffectAdapter(Context context,
                         Function1<? super ItemEffect, Unit> onStartEffect,
                         Function0<Unit> onEndEffect) {
        // The cast narrows the wildcard type; any function that accepts a supertype of ItemEffect
        // can also take an ItemEffect.
        this.onStartEffect = (Function1<ItemEffect, Unit>) onStartEffect;
        this.onEndEffect = onEndEffect;

        effectIconRes = CollectionsKt.arrayListOf(
                R.drawable.ic_none,                //NONE,
                R.drawable.wisp,                //WISP,
                R.drawable.wavy,                //WAVY,
                R.drawable.rain,                //RAIN,
                R.drawable.snow,                //SNOW,
                R.drawable.matrix,                //MATRIX,
                R.drawable.mirror,                //MIRROR,
                R.drawable.mirror_01,                //MIRROR_01,
                R.drawable.anaglyph,                //ANAGLYPH,
                R.drawable.tv_show,                //TV_SHOW,
                R.drawable.beveled,                //BEVELED,
                R.drawable.binary_glitch,                //BINARY_GLITCH,
                R.drawable.black_body,                //BLACK_BODY,
                R.drawable.bleach,                //BLEACH,
                R.drawable.bw_strobe,                //BW_STROBE,
                R.drawable.commodore,                //COMMODORE,
                R.drawable.dispersion,                //DISPERSION,
                R.drawable.droste,                //DROSTE,
                R.drawable.drunk,                //DRUNK,
                R.drawable.fire,                //FIRE,
                R.drawable.fixed_tone,                //FIXED_TONE,
                R.drawable.fresnel,                //FRESNEL,
                R.drawable.low_quality,                //LOW_QUALITY,
                R.drawable.mirror_02,                //MIRROR_02,
                R.drawable.mirror_03,                //MIRROR_03,
                R.drawable.mirror_04,                //MIRROR_04,
                R.drawable.night_vision,                //NIGHT_VISION,
                R.drawable.old_movie,                //OLD_MOVIE,
                R.drawable.orange_teal,                //ORANGE_TEAL,
                R.drawable.polygon,                //POLYGON,
                R.drawable.radial_blur,                //RADIAL_BLUR,
                R.drawable.seventy,                //SEVENTY,
                R.drawable.solarization,                //SOLARIZATION,
                R.drawable.spiral,                //SPIRALS,
                R.drawable.spy_glass,                //SPY_GLASS,
                R.drawable.thermal,                //THERMAL,
                R.drawable.gray_scale,                //GRAY_SCALE,
                R.drawable.invert,                //INVERT,
                R.drawable.sepia,                //SEPIA,
                R.drawable.solarize,                //SOLARIZE,
                R.drawable.vignette                //VIGNETTE
        );

        ArrayList<ItemEffect> list = new ArrayList<>();
        // Entries are matched to effects by position; when the resource array has fewer entries
        // than EffectType has constants, the remaining effects fall back to "#000000".
        String[] listEffectName = context.getResources().getStringArray(R.array.color_effect);
        EffectType[] values = EffectType.values();
        for (int index = 0, nIndex = 0; index < values.length; index++) {
            EffectType effectType = values[index];
            if (nIndex++ < EffectType.values().length) {
                // The icon comes from the same index as the enum constant, which ties the order of
                // effectIconRes to the declaration order of EffectType.
                int res = effectIconRes.get(index);

                ItemEffect itemEffect = new ItemEffect(
                        res,
                        effectType.name(),
                        effectType,
                        index < listEffectName.length ? listEffectName[index] : "#000000");
                list.add(itemEffect);
            }
        }

        // Installing the list through setItems makes the effects available for binding as soon as
        // the constructor returns.
        setItems(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) rawHolder;
        ItemEffect item = (ItemEffect) items.get(position);
        final View itemView = holder.itemView;
        AppCompatTextView themeName = itemView.findViewById(R.id.themeName);
        themeName.setText(item.getEffectName());
        View themeIcon = itemView.findViewById(R.id.themeIcon);
        ((EffectBorderView) themeIcon).setIcon(item.getRes(), item.getColorCode());

        // Both listeners are rebuilt on every bind so they hold the item currently shown in this
        // recycled row.
        itemView.setOnLongClickListener(new ThemeLongClickListener(itemView, this, item));
        itemView.setOnTouchListener(new EffectTouchListener(itemView, this, item));
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_theme_in_home;
    }
}
