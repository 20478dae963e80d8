/*
 * Toggles selection for one row of a DocsListAdapter when tapped. It keeps the item's selected
 * flag in items, the adapter's checkedDocs and checkedPositions lists,
 * DocsDisplayActivity.selectedCount and the row's checkbox in agreement. That counter is static
 * and DocsItemClickListener also changes it, so both lists add into one total. Each instance
 * serves one row with a fixed position, item and holder and, after either toggle, passes the entry
 * at that position to the adapter's listener.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DocsDisplayActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.FileItem;

public final class TxtItemClickListener implements View.OnClickListener {
    public final DocsListAdapter adapter;

    public final int position;

    public final FileItem item;

    /**
     * The holder whose checkbox is looked up by id on each tap to show the new state.
     */
    public final DocsListAdapter.DocsViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<FileItem> arrayList = this.adapter.items;
        Intrinsics.checkNotNull(arrayList);
        // Selection appends the item to checkedDocs and its index to checkedPositions together, so
        // both grow by one per selected row.
        if (!arrayList.get(this.position).selected) {
            ArrayList<FileItem> arrayList1 = this.adapter.items;
            Intrinsics.checkNotNull(arrayList1);
            arrayList1.get(this.position).selected = true;
            DocsDisplayActivity.selectedCount++;
            this.adapter.checkedDocs.add(this.item);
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
                if (this.adapter.checkedDocs.size() == this.adapter.checkedPositions.size()) {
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
                } else if (this.adapter.checkedPositions.size() < this.adapter.checkedDocs.size()) {
                    // Boxing forces the remove(Object) overload; a plain int would remove by index
                    // instead.
                    this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                }
                this.adapter.checkedDocs.remove(this.item);
                DocsDisplayActivity.selectedCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
            }
        }
        DocsListAdapter.DocsClickListener docsClickListener = this.adapter.listener;
        // Read after the toggle, so the listener sees the entry with its updated selected flag.
        Object fileItem = this.adapter.items.get(this.position);
        Intrinsics.checkNotNullExpressionValue(fileItem, "TxtFileList[position]");
        docsClickListener.onItemClick(this.holder, (FileItem) fileItem);
    }

    public TxtItemClickListener(DocsListAdapter docsListAdapter, int pos, FileItem fileItem, DocsListAdapter.DocsViewHolder docsViewHolder) {
        this.adapter = docsListAdapter;
        this.position = pos;
        this.item = fileItem;
        this.holder = docsViewHolder;
    }
}
