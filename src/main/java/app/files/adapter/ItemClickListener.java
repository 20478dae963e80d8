/*
 * Serves as one click handler for three adapters, with the integer type choosing which adapter and
 * holder to cast to. Type 0 sends an archive FileItem and its index to ArchiveAdapter's listener.
 * Type 1 sends a File to FileListAdapter's extract callback. Any other value reports an item click
 * to ExtractedFilesAdapter. The caller must pass an owner and holder that match the type, or the
 * casts in onClick throw ClassCastException.
 */
package app.files.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.FileItem;

import java.io.File;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Selects the case in onClick; ArchiveAdapter passes 0.
     */
    public final int viewType;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    /**
     * Index captured at construction and used to read the adapter's list at click time, so that
     * list must still contain it.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int position, int viewType) {
        this.viewType = viewType;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (viewType) {
            // The adapter's listener field is read on each click, so a listener swapped after
            // binding is still the one called.
            case 0: {
                ArchiveAdapter adap = (ArchiveAdapter) this.owner;
                ArchiveAdapter.ArchiveViewHolder archiveViewHolder = (ArchiveAdapter.ArchiveViewHolder) this.holder;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adap, "this$0");
                Intrinsics.checkNotNullParameter(archiveViewHolder, "$holder");
                ArchiveAdapter.ArchiveItemClickListener listener = adap.listener;
                FileItem fileItem = adap.files.get(position);
                Intrinsics.checkNotNullExpressionValue(fileItem, "ArcfileList[position]");
                listener.onItemClick(archiveViewHolder, fileItem, position);
            }
            break;

            // Only this case calls onExtractClick; the File comes from FileListAdapter's files at
            // the stored index.
            case 1: {
                FileListAdapter adap = (FileListAdapter) this.owner;
                FileListAdapter.FileViewHolder fileViewHolder = (FileListAdapter.FileViewHolder) this.holder;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adap, "this$0");
                Intrinsics.checkNotNullParameter(fileViewHolder, "$holder");
                FileListAdapter.FileActionListener listener = adap.listener;
                File file = adap.files.get(position);
                Intrinsics.checkNotNullExpressionValue(file, "compressfileList[position]");
                listener.onExtractClick(fileViewHolder, file);
            }
            break;

            // Any other type is treated as a ExtractedFilesAdapter and reports a plain item click.
            default: {
                ExtractedFilesAdapter adap = (ExtractedFilesAdapter) this.owner;
                ExtractedFilesAdapter.FileViewHolder fileViewHolder = (ExtractedFilesAdapter.FileViewHolder) this.holder;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adap, "this$0");
                Intrinsics.checkNotNullParameter(fileViewHolder, "$holder");
                ExtractedFilesAdapter.FileActionListener listener = adap.listener;
                File file = adap.files.get(position);
                Intrinsics.checkNotNullExpressionValue(file, "ExtractfileList[position]");
                listener.onItemClick(fileViewHolder, file);
            }
            break;
        }
    }
}
