/*
 * Routes a click on one row to the listener of whichever adapter it was built for, using an
 * integer kind to choose the adapter class, holder class, list and callback. Each branch casts the
 * stored adapter and holder, looks up the entry at the fixed position and calls that adapter's
 * listener with it.
 */
package app.files.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import model.InternalStorageItem;

public final class FileRowClickListener implements View.OnClickListener {
    /**
     * Held as the base RecyclerView.Adapter type; its real class must match kind, or the cast in
     * onClick throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;

    public final RecyclerView.ViewHolder holder;

    /**
     * Index captured when the row was bound; each branch reads the adapter's list at this index.
     */
    public final int position;

    public final int kind;

    @Override
    public final void onClick(View view) {
        // Kind 0 means FileListAdapter, 1 means ExtractedFilesAdapter, and any other value means
        // DocsAdapter.
        switch (this.kind) {
            // The FileListAdapter and ExtractedFilesAdapter callbacks both receive the index,
            // while the DocsAdapter callback gets only holder and item.
            case 0:
                FileListAdapter fileListAdapter = (FileListAdapter) this.adapter;
                FileListAdapter.FileViewHolder fileViewHolder = (FileListAdapter.FileViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(fileListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(fileViewHolder, "$holder");
                FileListAdapter.FileActionListener fileActionListener = fileListAdapter.listener;
                Object file = fileListAdapter.files.get(this.position);
                Intrinsics.checkNotNullExpressionValue(file, "compressfileList[position]");
                fileActionListener.onItemClick(fileViewHolder, (File) file, this.position);
                return;
            // For extracted files the callback is onItemCheck, not onItemClick, with the file and
            // index.
            case 1:
                ExtractedFilesAdapter extractedFilesAdapter = (ExtractedFilesAdapter) this.adapter;
                ExtractedFilesAdapter.FileViewHolder fileViewHolder2 = (ExtractedFilesAdapter.FileViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(extractedFilesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(fileViewHolder2, "$holder");
                ExtractedFilesAdapter.FileActionListener fileActionListener2 = extractedFilesAdapter.listener;
                Object file2 = extractedFilesAdapter.files.get(this.position);
                Intrinsics.checkNotNullExpressionValue(file2, "ExtractfileList[position]");
                fileActionListener2.onItemCheck(fileViewHolder2, (File) file2, this.position);
                return;
            // Reads an InternalStorageItem from items and passes it without the index.
            default:
                DocsAdapter docsAdapter = (DocsAdapter) this.adapter;
                DocsAdapter.DocViewHolder docViewHolder = (DocsAdapter.DocViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(docsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(docViewHolder, "$holder");
                DocsAdapter.ItemListener itemListener = docsAdapter.listener;
                Object fileInfo = docsAdapter.items.get(this.position);
                Intrinsics.checkNotNullExpressionValue(fileInfo, "InternalStroageList[position]");
                itemListener.onItemClick(docViewHolder, (InternalStorageItem) fileInfo);
                return;
        }
    }

    /**
     * The caller must pair kind with a matching adapter and holder; FileListAdapter passes 0 with
     * its own adapter and holder.
     */
    public FileRowClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
    }
}
