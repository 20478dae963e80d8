/*
 * Passes a list-mode row's tick to the videos screen. The row's cb_docs_designs box and the item's
 * path go to VediosDisplayActivity.updateSelection, which keeps the selection and the action
 * panel.
 */
package app.archive.ui;

import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.VediosDisplayActivity;

import app.files.adapter.ListModelAdapter;
import model.DocItem;

/** Told by the videos list (list mode) when a row's tick changes. */
public final class ListClickHandler implements ListModelAdapter.ListModelClickListener {
    public final VediosDisplayActivity activity;

    public ListClickHandler(VediosDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ListModelAdapter.ListModelViewHolder holder, DocItem item) {
        // The row layout must hold a cb_docs_designs checkbox. Its current state is read, not
        // flipped.
        activity.updateSelection(((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).isChecked(), item.path);
    }
}
