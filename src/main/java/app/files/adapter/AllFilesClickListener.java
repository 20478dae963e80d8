/*
 * Handles taps on one row of an AllFilesAdapter list by toggling that row's selection. A tap on an
 * unselected row sets its FileItem's selected flag, appends the item and its index to the
 * adapter's checkedFiles and checkedPositions, raises OtherFilesDisplayActivity.pendingCount and
 * ticks the row's checkbox. A tap on a selected row reverses those steps. In both cases the
 * adapter's listener is told about the row afterwards.
 */
package app.files.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import model.FileItem;

import java.util.ArrayList;

public final class AllFilesClickListener implements View.OnClickListener {
    /**
     * The selection lists and the row listener live on this adapter, so every change here is
     * visible to the adapter and its other row listeners.
     */
    public final AllFilesAdapter owner;
    /**
     * The row index is fixed when the listener is built, and every filesList lookup in onClick
     * uses it, so it must still be in range when the tap arrives.
     */
    public final int position;
    public final FileItem item;
    public final AllFilesAdapter.AllFilesViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<FileItem> list = this.owner.filesList;
        Intrinsics.checkNotNull(list);
        // The item's selected flag sets the direction of the toggle; checkNotNull throws
        // NullPointerException if the adapter has no list yet.
        if (!list.get(this.position).selected) {
            ArrayList<FileItem> listToCheck = this.owner.filesList;
            Intrinsics.checkNotNull(listToCheck);
            listToCheck.get(this.position).selected = true;
            // pendingCount is static, so it totals selections from every listener that changes it,
            // not only this adapter's.
            OtherFilesDisplayActivity.pendingCount++;
            this.owner.checkedFiles.add(this.item);
            this.owner.checkedPositions.add(Integer.valueOf(this.position));
            ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else {
            ArrayList<FileItem> currentList = this.owner.filesList;
            Intrinsics.checkNotNull(currentList);
            if (currentList.get(this.position).selected) {
                ArrayList<FileItem> listToUncheck = this.owner.filesList;
                Intrinsics.checkNotNull(listToUncheck);
                listToUncheck.get(this.position).selected = false;
                // Positions are removed by value, because Integer.valueOf selects
                // ArrayList.remove(Object): with checkedPositions [5, 2] and position 2 the list
                // becomes [5]. Each branch under this test removes the same way. When
                // checkedPositions is already longer than checkedFiles, no position is removed.
                if (this.owner.checkedFiles.size() == this.owner.checkedPositions.size()) {
                    if (this.position > this.owner.checkedPositions.size()) {
                        this.owner.checkedPositions.size();
                        ArrayList<Integer> positions = this.owner.checkedPositions;
                        positions.remove(Integer.valueOf(this.position));
                    } else if (this.owner.checkedPositions.size() == 1) {
                        this.owner.checkedPositions.remove(Integer.valueOf(this.position));
                    } else if (this.owner.checkedPositions.size() != this.position) {
                        ArrayList<Integer> positions = this.owner.checkedPositions;
                        positions.remove(Integer.valueOf(this.position));
                    } else {
                        ArrayList<Integer> positions = this.owner.checkedPositions;
                        positions.remove(Integer.valueOf(this.position));
                    }
                } else if (this.owner.checkedPositions.size() < this.owner.checkedFiles.size()) {
                    ArrayList<Integer> positions = this.owner.checkedPositions;
                    positions.remove(Integer.valueOf(this.position));
                }
                // Removes the first entry equal to the captured item, then lowers pendingCount to
                // undo the increment from the selecting tap.
                this.owner.checkedFiles.remove(this.item);
                OtherFilesDisplayActivity.pendingCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
            }
        }
        AllFilesAdapter allFilesAdapter = this.owner;
        // Runs after either toggle and passes the FileItem now in filesList at this index, not the
        // captured item.
        allFilesAdapter.listener.onItemClick(this.holder, allFilesAdapter.filesList.get(this.position));
    }

    public AllFilesClickListener(AllFilesAdapter allFilesAdapter, int i, FileItem fileItem, AllFilesAdapter.AllFilesViewHolder allFilesViewHolder) {
        this.owner = allFilesAdapter;
        this.position = i;
        this.item = fileItem;
        this.holder = allFilesViewHolder;
    }
}
