/*
 * Handles taps on rows of a PptFilesAdapter list, flipping each row's selection. In one step it
 * updates the item's selected flag in filesList, the adapter's checkedFiles and checkedPositions,
 * the static DocsDisplayActivity.selectedCount and the row's checkbox. TxtItemClickListener also
 * raises and lowers the same static counter, so it totals selections across both adapters. The
 * instance keeps a fixed position, item and holder for one row, and every tap ends by handing the
 * row's filesList entry to the adapter's listener.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DocsDisplayActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.FileItem;

public final class DocsItemClickListener implements View.OnClickListener {
    public final PptFilesAdapter adapter;

    /**
     * Row index captured at creation; it is used both to index filesList and as the value stored
     * in checkedPositions.
     */
    public final int position;

    public final FileItem item;

    public final PptFilesAdapter.PptFilesViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<FileItem> arrayList = this.adapter.filesList;
        Intrinsics.checkNotNull(arrayList);
        // Entering here marks the row, adds one to the counter and appends to both checked lists,
        // so selecting rows 0 and 2 gives checkedPositions [0, 2].
        if (!arrayList.get(this.position).selected) {
            ArrayList<FileItem> arrayList1 = this.adapter.filesList;
            Intrinsics.checkNotNull(arrayList1);
            arrayList1.get(this.position).selected = true;
            DocsDisplayActivity.selectedCount++;
            this.adapter.checkedFiles.add(this.item);
            this.adapter.checkedPositions.add(Integer.valueOf(this.position));
            ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else {
            ArrayList<FileItem> arrayList2 = this.adapter.filesList;
            Intrinsics.checkNotNull(arrayList2);
            if (arrayList2.get(this.position).selected) {
                ArrayList<FileItem> arrayList3 = this.adapter.filesList;
                Intrinsics.checkNotNull(arrayList3);
                arrayList3.get(this.position).selected = false;
                // positions are removed by value, not by index
                if (this.adapter.checkedFiles.size() == this.adapter.checkedPositions.size()) {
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
                } else if (this.adapter.checkedPositions.size() < this.adapter.checkedFiles.size()) {
                    // Reached only when the lists have drifted apart.
                    this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                }
                // Removes the first element equal to the captured item; the counter falls by one
                // only when a selected row is cleared.
                this.adapter.checkedFiles.remove(this.item);
                DocsDisplayActivity.selectedCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
            }
        }
        PptFilesAdapter.PptFilesClickListener pptFilesClickListener = this.adapter.listener;
        Object fileItem = this.adapter.filesList.get(this.position);
        Intrinsics.checkNotNullExpressionValue(fileItem, "PPTFilesList[position]");
        pptFilesClickListener.onItemClick(this.holder, (FileItem) fileItem);
    }

    public DocsItemClickListener(PptFilesAdapter pptFilesAdapter, int pos, FileItem fileItem, PptFilesAdapter.PptFilesViewHolder pptFilesViewHolder) {
        this.adapter = pptFilesAdapter;
        this.position = pos;
        this.item = fileItem;
        this.holder = pptFilesViewHolder;
    }
}
