/*
 * Toggles one CSS file row between selected and unselected when tapped. It updates the item's
 * selected flag in the adapter's items list, the adapter's checkedCss and checkedPositions lists,
 * the static OtherFilesDisplayActivity.pendingCount and the row's checkbox together. Each instance
 * is bound to one row's fixed position, item and holder. After the toggle it reports the list
 * entry at that position to the adapter's listener, for selection and deselection alike.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.FileItem;

public final class CssItemClickListener implements View.OnClickListener {
    /**
     * Shared by all row listeners of one list, so every click here changes state that the others
     * read.
     */
    public final CssListAdapter adapter;

    public final int position;

    public final FileItem item;

    public final CssListAdapter.CssViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<FileItem> arrayList = this.adapter.items;
        Intrinsics.checkNotNull(arrayList);
        // Unselected rows become selected: pendingCount goes up by one, and the item and its
        // position are appended to the checked lists, keeping their sizes equal.
        if (!arrayList.get(this.position).selected) {
            ArrayList<FileItem> arrayList1 = this.adapter.items;
            Intrinsics.checkNotNull(arrayList1);
            arrayList1.get(this.position).selected = true;
            OtherFilesDisplayActivity.pendingCount++;
            this.adapter.checkedCss.add(this.item);
            this.adapter.checkedPositions.add(Integer.valueOf(this.position));
            ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else {
            ArrayList<FileItem> arrayList2 = this.adapter.items;
            Intrinsics.checkNotNull(arrayList2);
            if (arrayList2.get(this.position).selected) {
                ArrayList<FileItem> arrayList3 = this.adapter.items;
                Intrinsics.checkNotNull(arrayList3);
                arrayList3.get(this.position).selected = false;
                // positions are removed by value, not by index
                if (this.adapter.checkedCss.size() == this.adapter.checkedPositions.size()) {
                    // Boxing the position calls List.remove(Object), so the value is matched; with
                    // positions [1, 4], tapping row 4 leaves [1] rather than indexing slot 4.
                    if (this.position > this.adapter.checkedPositions.size()) {
                        this.adapter.checkedPositions.size();
                        this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                    } else if (this.adapter.checkedPositions.size() == 1) {
                        this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                    } else if (this.adapter.checkedPositions.size() == this.position) {
                        this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                    } else {
                        this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                    }
                } else if (this.adapter.checkedPositions.size() < this.adapter.checkedCss.size()) {
                    this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                }
                this.adapter.checkedCss.remove(this.item);
                OtherFilesDisplayActivity.pendingCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
            }
        }
        CssListAdapter.CssClickListener cssClickListener = this.adapter.listener;
        // The callback fires after every tap with the entry at the fixed position.
        Object fileItem = this.adapter.items.get(this.position);
        Intrinsics.checkNotNullExpressionValue(fileItem, "CSSFilesList[position]");
        cssClickListener.onItemClick(this.holder, (FileItem) fileItem);
    }

    public CssItemClickListener(CssListAdapter cssListAdapter, int pos, FileItem fileItem, CssListAdapter.CssViewHolder cssViewHolder) {
        this.adapter = cssListAdapter;
        this.position = pos;
        this.item = fileItem;
        this.holder = cssViewHolder;
    }
}
