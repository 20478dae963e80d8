package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;

import model.DownloadItem;

/**
 * Selection toggle for a DownloadFilesAdapter row. It has the same shape as the other row listeners,
 * but the callback receives a File from adapter.files rather than the model object.
 */
public final class DownloadItemClickListener implements View.OnClickListener {

    public final DownloadFilesAdapter adapter;
    public final int position;
    public final DownloadItem item;
    public final DownloadFilesAdapter.FileViewHolder holder;

    public DownloadItemClickListener(DownloadFilesAdapter downloadFilesAdapter, int pos, DownloadItem downloadItem, DownloadFilesAdapter.FileViewHolder fileViewHolder) {
        adapter = downloadFilesAdapter;
        position = pos;
        item = downloadItem;
        holder = fileViewHolder;
    }

    @Override
    public final void onClick(View v) {
        // The model's selected flag in fileModels is the source of truth. The checkbox is only set
        // to match it.
        if (!(adapter.fileModels.get(position)).selected) {
            (adapter.fileModels.get(position)).selected = true;
            // selectedCount is static, so it is shared across all DownloadFilesAdapter instances. Each
            // increment here has a matching decrement on deselect.
            DownloadFilesAdapter.selectedCount++;
            adapter.checkedItems.add(item);
            adapter.checkedPositions.add(position);
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else if ((adapter.fileModels.get(position)).selected) {
            (adapter.fileModels.get(position)).selected = false;
            // stored positions are removed by value, not by index
            if (adapter.checkedItems.size() == adapter.checkedPositions.size()) {
                // remove(Integer) deletes the first matching value, not the element at that index.
                if (position > adapter.checkedPositions.size()) {
                    adapter.checkedPositions.size();
                    adapter.checkedPositions.remove(Integer.valueOf(position));
                } else if (adapter.checkedPositions.size() == 1) {
                    adapter.checkedPositions.remove(Integer.valueOf(position));
                } else {
                    adapter.checkedPositions.remove(Integer.valueOf(position));
                }
            } else if (adapter.checkedPositions.size() < adapter.checkedItems.size()) {
                // This runs only when positions are fewer than items.
                adapter.checkedPositions.remove(Integer.valueOf(position));
            }
            adapter.checkedItems.remove(item);
            DownloadFilesAdapter.selectedCount--;
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
        }
        DownloadFilesAdapter.DownloadClickListener listener = adapter.listener;
        // The callback takes the File at the same index in adapter.files. That list has to line up
        // index for index with fileModels.
        File file = adapter.files.get(position);
        listener.updateSelection(holder, file);
    }
}
