/*
 * Callback that receives a chosen aspect ratio as a (width, height) pair and opens the video
 * editor with the picked media. The list is captured at construction and sent as a parcelable
 * extra under "Media picked list". The two ints go under "ratio_width" and "ratio_height", so the
 * pair (16, 9) puts 16 and 9 in the intent.
 */
package app.medialist;

import android.content.Intent;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity;

import java.util.ArrayList;

public final class EditRatioHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<kotlin.Pair<? extends Integer, ? extends Integer>, kotlin.Unit> {
    public final PickPhotoVideoActivity activity;
    public final ArrayList pickedList;

    public EditRatioHandler(PickPhotoVideoActivity pickPhotoVideoActivity, ArrayList arrayList) {
        super(1);
        this.activity = pickPhotoVideoActivity;
        this.pickedList = arrayList;
    }

    @Override
    public kotlin.Unit invoke(kotlin.Pair<? extends Integer, ? extends Integer> obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "it");
        // Both components are read through Number. A null component fails here, before any intent
        // is built.
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        Intent intent = new Intent(this.activity, EditVideoActivity.class);
        intent.putParcelableArrayListExtra("Media picked list", this.pickedList);
        intent.putExtra("ratio_width", intValue);
        intent.putExtra("ratio_height", intValue2);
        this.activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
