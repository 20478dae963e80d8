/*
 * Toggles selection of one HtmlFilesAdapter row when it is tapped. It keeps the model's selected
 * flag, the adapter's selectedFiles and selectedPositions, the row checkbox and the static
 * OtherFilesDisplayActivity.pendingCount in step. The flag on adapter.files decides the direction:
 * selecting adds to both collections and increments the count, and deselecting removes from both
 * and decrements it. After either path, the adapter's clickListener receives the same model item.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import model.FileItem;

public final class HtmlItemClickListener implements View.OnClickListener {

    public final HtmlFilesAdapter adapter;
    public final int position;
    public final FileItem item;
    public final HtmlFilesAdapter.HtmlViewHolder holder;

    /**
     * The position is fixed when the listener is created during binding, and every click indexes
     * adapter.files with it. The row must still sit at that index when tapped.
     */
    public HtmlItemClickListener(HtmlFilesAdapter htmlFilesAdapter, int pos, FileItem fileItem, HtmlFilesAdapter.HtmlViewHolder htmlViewHolder) {
        adapter = htmlFilesAdapter;
        position = pos;
        item = fileItem;
        holder = htmlViewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (!(adapter.files.get(position)).selected) {
            (adapter.files.get(position)).selected = true;
            LinearLayout layout = OtherFilesDisplayActivity.dialogLayout;
            // pendingCount is static on the activity, so selections from every adapter that uses
            // it add up in one counter. The deselect branch undoes this increment.
            OtherFilesDisplayActivity.pendingCount++;
            adapter.selectedFiles.add(item);
            adapter.selectedPositions.add(position);
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else if ((adapter.files.get(position)).selected) {
            (adapter.files.get(position)).selected = false;
            // stored positions are removed by value, not by index
            if (adapter.selectedFiles.size() == adapter.selectedPositions.size()) {
                // Integer.valueOf makes each remove below delete by value.
                if (position > adapter.selectedPositions.size()) {
                    adapter.selectedPositions.size();
                    adapter.selectedPositions.remove(Integer.valueOf(position));
                } else if (adapter.selectedPositions.size() == 1) {
                    adapter.selectedPositions.remove(Integer.valueOf(position));
                } else {
                    adapter.selectedPositions.remove(Integer.valueOf(position));
                }
            } else if (adapter.selectedPositions.size() < adapter.selectedFiles.size()) {
                // This applies only when positions are fewer than stored files.
                adapter.selectedPositions.remove(Integer.valueOf(position));
            }
            adapter.selectedFiles.remove(item);
            LinearLayout layout = OtherFilesDisplayActivity.dialogLayout;
            OtherFilesDisplayActivity.pendingCount--;
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
        }
        HtmlFilesAdapter.HtmlClickListener clickListener = adapter.clickListener;
        // The callback runs after the toggle, so it sees the model item with its selected flag
        // already flipped.
        clickListener.onHtmlClick(holder, adapter.files.get(position));
    }
}
