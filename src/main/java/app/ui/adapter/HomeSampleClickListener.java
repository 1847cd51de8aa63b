/*
 * Handles a tap on a home sample row. It builds a message with the row position and the entry's
 * name, hands it to OutlineSupport.appendAndLog with a fixed tag, and then calls the adapter's
 * onItemClick with the entry's file path.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.StudioDataModel;
import app.support.OutlineSupport;

public final class HomeSampleClickListener implements View.OnClickListener {
    public final HomeSampleAdapter adapter;
    public final int position;
    public final StudioDataModel studioDataModel;

    public HomeSampleClickListener(HomeSampleAdapter homeSampleAdapter, int i, StudioDataModel studioDataModel) {
        this.adapter = homeSampleAdapter;
        this.position = i;
        this.studioDataModel = studioDataModel;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder builder = new StringBuilder("jdoe onBindViewHolder: ");
        builder.append(this.position);
        builder.append(" = ");
        OutlineSupport.appendAndLog(builder, this.studioDataModel.name, "MyStudioHorizontalAdapter");
        kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback = this.adapter.onItemClick;
        // onItemClick is read at tap time, so a callback assigned after binding is still used;
        // null means there is no handler.
        if (callback != null) {
            callback.invoke(this.studioDataModel.filePath);
        }
    }
}
