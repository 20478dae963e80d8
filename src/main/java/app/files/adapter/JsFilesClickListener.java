/*
 * Handles taps on a JsFilesAdapter row by flipping that row's selection. A tap on an unselected
 * row flags the FileItem, appends it to selected and its index to positions, increments
 * OtherFilesDisplayActivity.pendingCount and checks the box. A tap on a selected row undoes the
 * same four changes. The adapter's listener is notified last in both cases.
 */
package app.files.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import model.FileItem;

import java.util.ArrayList;

public final class JsFilesClickListener implements View.OnClickListener {
    /**
     * All selection state is kept on this adapter and shared through it.
     */
    public final JsFilesAdapter owner;
    /**
     * Stays as it was at bind time; items must still reach this index when clicked.
     */
    public final int position;
    public final FileItem item;
    public final JsFilesAdapter.JsViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<FileItem> list = this.owner.items;
        Intrinsics.checkNotNull(list);
        // Decides select versus deselect from the flag on the list's item; a null list makes
        // checkNotNull throw NullPointerException.
        if (!list.get(this.position).selected) {
            ArrayList<FileItem> listToCheck = this.owner.items;
            Intrinsics.checkNotNull(listToCheck);
            listToCheck.get(this.position).selected = true;
            // Static, so the count is a total across every adapter whose listeners change it.
            OtherFilesDisplayActivity.pendingCount++;
            this.owner.selected.add(this.item);
            this.owner.positions.add(Integer.valueOf(this.position));
            ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else {
            ArrayList<FileItem> currentList = this.owner.items;
            Intrinsics.checkNotNull(currentList);
            if (currentList.get(this.position).selected) {
                ArrayList<FileItem> listToUncheck = this.owner.items;
                Intrinsics.checkNotNull(listToUncheck);
                listToUncheck.get(this.position).selected = false;
                // Each removal passes a boxed Integer, which removes by value: positions [0, 3]
                // with position 0 leaves [3]. If positions is longer than selected, no position is
                // removed on this path.
                if (this.owner.selected.size() == this.owner.positions.size()) {
                    if (this.position > this.owner.positions.size()) {
                        this.owner.positions.size();
                        ArrayList<Integer> positions = this.owner.positions;
                        positions.remove(Integer.valueOf(this.position));
                    } else if (this.owner.positions.size() == 1) {
                        this.owner.positions.remove(Integer.valueOf(this.position));
                    } else if (this.owner.positions.size() != this.position) {
                        ArrayList<Integer> positions = this.owner.positions;
                        positions.remove(Integer.valueOf(this.position));
                    } else {
                        ArrayList<Integer> positions = this.owner.positions;
                        positions.remove(Integer.valueOf(this.position));
                    }
                } else if (this.owner.positions.size() < this.owner.selected.size()) {
                    ArrayList<Integer> positions = this.owner.positions;
                    positions.remove(Integer.valueOf(this.position));
                }
                // Drops the first element equal to the item and lowers pendingCount by one.
                this.owner.selected.remove(this.item);
                OtherFilesDisplayActivity.pendingCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
            }
        }
        JsFilesAdapter jsFilesAdapter = this.owner;
        // Runs whether the tap selected or cleared the row, passing the item now at this index.
        jsFilesAdapter.listener.onItemClick(this.holder, jsFilesAdapter.items.get(this.position));
    }

    public JsFilesClickListener(JsFilesAdapter jsFilesAdapter, int i, FileItem fileItem, JsFilesAdapter.JsViewHolder jsViewHolder) {
        this.owner = jsFilesAdapter;
        this.position = i;
        this.item = fileItem;
        this.holder = jsViewHolder;
    }
}
