/*
 * Builds the list of split layouts shown as icons, one ItemSplit per SplitType constant, taking
 * its icon from splitIconRes and its color from the color_split string array by index. Each bound
 * row gets a name, a bordered icon, and long-click and touch listeners. Those listeners share the
 * start and end callbacks and the splitActive flag through this adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.data.ItemSplit;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.EffectBorderView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SplitAdapter extends ItemListAdapter {
    public final Function1<ItemSplit, Unit> onStartSplit;
    public final Function0<Unit> onEndSplit;
    /**
     * Read and cleared by SplitTouchListener when a press ends; it is shared by all rows because
     * each listener holds this adapter.
     */
    public boolean splitActive;

    /**
     * Its eight entries follow SplitType's eight constants in order, as the trailing comments
     * show, since the constructor reads icons by ordinal.
     */
    public ArrayList<Integer> splitIconRes;

    public SplitAdapter(Context context,
                        Function1<? super ItemSplit, Unit> onStartSplit,
                        Function0<Unit> onEndSplit) {

        this.onStartSplit = (Function1<ItemSplit, Unit>) onStartSplit;
        this.onEndSplit = onEndSplit;

        splitIconRes = CollectionsKt.arrayListOf(
                R.drawable.split_default,                //DEFAULT,
                R.drawable.split_fuzzy,                //FUZZY,
                R.drawable.split_mixed,                //MIXED,
                R.drawable.split_two,                //TWO,
                R.drawable.split_three,                //THREE,
                R.drawable.split_four,                //FOUR,
                R.drawable.split_six,                //SIX,
                R.drawable.split_nine                //NINE,
        );

        ArrayList<ItemSplit> list = new ArrayList<>();
        // Colors are taken by position; splits beyond the length of the array get "#000000".
        String[] listEffectName = context.getResources().getStringArray(R.array.color_split);
        SplitType[] values = SplitType.values();
        for (int index = 0, nIndex = 0; index < values.length; ++index) {
            SplitType effectType = values[index];
            if (nIndex++ < EffectType.values().length - 1) {
                int res = splitIconRes.get(index);

                ItemSplit itemEffect = new ItemSplit(
                        res,
                        effectType.name(),
                        effectType,
                        index < listEffectName.length ? listEffectName[index] : "#000000");
                list.add(itemEffect);
            }
        }

        setItems(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) rawHolder;
        ItemSplit item = (ItemSplit) items.get(position);
        final View itemView = holder.itemView;
        AppCompatTextView themeName = itemView.findViewById(R.id.themeName);
        themeName.setText(item.getSplitName());
        View themeIcon = itemView.findViewById(R.id.themeIcon);
        ((EffectBorderView) themeIcon).setIcon(item.getResId(), item.getColorCode());

        // Both listeners are created again on each bind so they refer to the split currently shown
        // in this recycled row.
        itemView.setOnLongClickListener(new ImageLongClickListener(itemView, this, item));
        itemView.setOnTouchListener(new SplitTouchListener(itemView, this, item));
    }

    @Override
    public int getLayoutRes(int position) { return R.layout.item_theme_in_home; }
}
