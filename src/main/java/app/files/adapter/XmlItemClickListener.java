/*
 * Toggles selection of one XmlFilesAdapter row when it is tapped. It keeps the model's selected
 * flag, selectedFiles, selectedPositions, the row checkbox and the static
 * OtherFilesDisplayActivity.pendingCount together. The flag on adapter.files chooses the branch:
 * selecting adds the FileItem and its position and increments the count, and deselecting removes
 * them and decrements it. The adapter's clickListener is then called with the holder and the model
 * item.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import model.FileItem;

public final class XmlItemClickListener implements View.OnClickListener {

    public final XmlFilesAdapter adapter;
    public final int position;
    public final FileItem item;
    public final XmlFilesAdapter.XmlViewHolder holder;

    /**
     * The position comes from bind time and indexes adapter.files on every click, so it is correct
     * only while the row stays at that index.
     */
    public XmlItemClickListener(XmlFilesAdapter xmlFilesAdapter, int pos, FileItem fileItem, XmlFilesAdapter.XmlViewHolder xmlViewHolder) {
        adapter = xmlFilesAdapter;
        position = pos;
        item = fileItem;
        holder = xmlViewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (!(adapter.files.get(position)).selected) {
            (adapter.files.get(position)).selected = true;
            LinearLayout layout = OtherFilesDisplayActivity.dialogLayout;
            // pendingCount is static and shared with every other adapter that updates it on the
            // same activity. The deselect path decrements it once for each increment made here.
            OtherFilesDisplayActivity.pendingCount++;
            adapter.selectedFiles.add(item);
            adapter.selectedPositions.add(position);
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else if ((adapter.files.get(position)).selected) {
            (adapter.files.get(position)).selected = false;
            // stored positions are removed by value, not by index
            if (adapter.selectedFiles.size() == adapter.selectedPositions.size()) {
                // The removes below pass an Integer and so remove by value.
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
            LinearLayout layout = OtherFilesDisplayActivity.dialogLayout;
            OtherFilesDisplayActivity.pendingCount--;
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
        }
        XmlFilesAdapter.XmlClickListener clickListener = adapter.clickListener;
        // The callback runs after the toggle, so it sees the item's selected flag already flipped.
        clickListener.onXmlClick(holder, adapter.files.get(position));
    }
}
