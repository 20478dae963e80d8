/*
 * Toggles selection of one XlsFilesAdapter row on tap. It keeps the model's selected flag,
 * selectedFiles, selectedPositions, the row checkbox and the static
 * DocsDisplayActivity.selectedCount in step. The current flag on adapter.files picks the branch:
 * selecting adds the FileItem and its position and increments the count, and deselecting removes
 * both and decrements it. The adapter's clickListener is then notified with the holder and the
 * model item.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DocsDisplayActivity;

import java.util.ArrayList;

import model.FileItem;

public final class XlsItemClickListener implements View.OnClickListener {

    public final XlsFilesAdapter adapter;
    public final int position;
    public final FileItem item;
    public final XlsFilesAdapter.XlsViewHolder holder;

    /**
     * The position is stored once when the row is bound and reused as the index into adapter.files
     * on each click, so the list must keep that order.
     */
    public XlsItemClickListener(XlsFilesAdapter xlsFilesAdapter, int pos, FileItem fileItem, XlsFilesAdapter.XlsViewHolder xlsViewHolder) {
        adapter = xlsFilesAdapter;
        position = pos;
        item = fileItem;
        holder = xlsViewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (!(adapter.files.get(position)).selected) {
            (adapter.files.get(position)).selected = true;
            ArrayList<String> list = DocsDisplayActivity.filePaths;
            // The count is static on the activity, so it collects selections from every adapter
            // that updates it. Each increment here is matched by the decrement in the deselect
            // branch.
            DocsDisplayActivity.selectedCount++;
            adapter.selectedFiles.add(item);
            adapter.selectedPositions.add(position);
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else if ((adapter.files.get(position)).selected) {
            (adapter.files.get(position)).selected = false;
            // stored positions are removed by value, not by index
            if (adapter.selectedFiles.size() == adapter.selectedPositions.size()) {
                // Removal is by value, because Integer.valueOf selects remove(Object).
                if (position > adapter.selectedPositions.size()) {
                    adapter.selectedPositions.size();
                    adapter.selectedPositions.remove(Integer.valueOf(position));
                } else if (adapter.selectedPositions.size() == 1) {
                    adapter.selectedPositions.remove(Integer.valueOf(position));
                } else {
                    adapter.selectedPositions.remove(Integer.valueOf(position));
                }
            } else if (adapter.selectedPositions.size() < adapter.selectedFiles.size()) {
                // Reached only when fewer positions than files are stored; the position is still
                // removed by value.
                adapter.selectedPositions.remove(Integer.valueOf(position));
            }
            adapter.selectedFiles.remove(item);
            ArrayList<String> list = DocsDisplayActivity.filePaths;
            DocsDisplayActivity.selectedCount--;
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
        }
        XlsFilesAdapter.XlsClickListener clickListener = adapter.clickListener;
        // Runs after the toggle, so the callback receives the item with its new selected state.
        clickListener.onDocumentClick(holder, adapter.files.get(position));
    }
}
