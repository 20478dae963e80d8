/*
 * Keeps an ApksFilesAdapter's selection state in step with taps on a single row. A tap on an
 * unselected row flags its FileItem, appends the item and its index to checkedFiles and
 * checkedPositions, and checks the row's box. A tap on a selected row undoes each of those steps.
 * Either way the adapter's listener then receives the holder and the row's current FileItem.
 */
package app.files.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import model.FileItem;

import java.util.ArrayList;

/**
 * Toggles one APK row. Unlike the other file listeners, it counts through
 * ApksFilesAdapter.selectedCount.
 */
public final class AppFilesClickListener implements View.OnClickListener {
    /**
     * Holds the lists this listener changes; the listener keeps no selection state of its own.
     */
    public final ApksFilesAdapter owner;
    /**
     * Captured when the row is bound and reused for every lookup, so the adapter's list must not
     * shrink below it before the tap.
     */
    public final int position;
    public final FileItem item;
    public final ApksFilesAdapter.ApksViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<FileItem> list = this.owner.filesList;
        Intrinsics.checkNotNull(list);
        // checkNotNull throws NullPointerException when filesList is null; otherwise the item's
        // current flag chooses between selecting and clearing.
        if (!list.get(this.position).selected) {
            ArrayList<FileItem> listToCheck = this.owner.filesList;
            Intrinsics.checkNotNull(listToCheck);
            listToCheck.get(this.position).selected = true;
            // The counter is static, so its value is one total shared by all ApksFilesAdapter
            // instances.
            ApksFilesAdapter.selectedCount++;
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
                // Every branch below calls remove with a boxed Integer, which removes the matching
                // value rather than the element at that index. For example, position 7 with
                // checkedPositions [7, 1] leaves [1]. If checkedPositions already holds more
                // entries than checkedFiles, the position stays in the list.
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
                // ArrayList.remove(Object) drops the first element equal to the item, and the
                // count falls by one to match the earlier rise.
                this.owner.checkedFiles.remove(this.item);
                ApksFilesAdapter.selectedCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
            }
        }
        ApksFilesAdapter apksFilesAdapter = this.owner;
        // Called on both paths, using the list's current item at the stored index.
        apksFilesAdapter.listener.onItemClick(this.holder, apksFilesAdapter.filesList.get(this.position));
    }

    public AppFilesClickListener(ApksFilesAdapter apksFilesAdapter, int i, FileItem fileItem, ApksFilesAdapter.ApksViewHolder apksViewHolder) {
        this.owner = apksFilesAdapter;
        this.position = i;
        this.item = fileItem;
        this.holder = apksViewHolder;
    }
}
