/*
 * Flips the selection of one audio row on each tap and keeps the adapter's bookkeeping in step
 * with it: the item's selected flag in filesList, the parallel checkedFiles and checkedPositions
 * lists, the shared counter and the row's checkbox. Each row gets its own instance holding a fixed
 * position, item and holder, while the lists are read from the adapter at click time. Both toggles
 * end by passing the row's list entry to the adapter's listener.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.AudioFilesModel;

/**
 * Same toggle as the document rows, but counts selections in AudioFilesAdapter.selectedCount.
 */
public final class AudioItemClickListener implements View.OnClickListener {
    public final AudioFilesAdapter adapter;

    /**
     * Fixed at construction; it indexes filesList and is the value stored in checkedPositions, so
     * it must still match the row's place in the list when the row is tapped.
     */
    public final int position;

    public final AudioFilesModel item;

    public final AudioFilesAdapter.AudioViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<AudioFilesModel> arrayList = this.adapter.filesList;
        Intrinsics.checkNotNull(arrayList);
        // Selecting appends to both checked lists in the same order; tapping row 3 with nothing
        // selected leaves checkedPositions as [3] and raises the counter by one.
        if (!arrayList.get(this.position).selected) {
            ArrayList<AudioFilesModel> arrayList1 = this.adapter.filesList;
            Intrinsics.checkNotNull(arrayList1);
            arrayList1.get(this.position).selected = true;
            AudioFilesAdapter.selectedCount++;
            this.adapter.checkedFiles.add(this.item);
            this.adapter.checkedPositions.add(Integer.valueOf(this.position));
            ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else {
            ArrayList<AudioFilesModel> arrayList2 = this.adapter.filesList;
            Intrinsics.checkNotNull(arrayList2);
            if (arrayList2.get(this.position).selected) {
                ArrayList<AudioFilesModel> arrayList3 = this.adapter.filesList;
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
                    // Only when positions lag behind files.
                    this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                }
                // Removal by equals drops the first matching item.
                this.adapter.checkedFiles.remove(this.item);
                AudioFilesAdapter.selectedCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
            }
        }
        AudioFilesAdapter.AudioClickListener audioClickListener = this.adapter.listener;
        ArrayList<AudioFilesModel> arrayList4 = this.adapter.filesList;
        Intrinsics.checkNotNull(arrayList4);
        // Reads the entry from filesList again rather than using the captured item, and runs after
        // either toggle.
        Object audioFilesModel = arrayList4.get(this.position);
        Intrinsics.checkNotNullExpressionValue(audioFilesModel, "AudioList!![position]");
        audioClickListener.onItemClick(this.holder, (AudioFilesModel) audioFilesModel);
    }

    public AudioItemClickListener(AudioFilesAdapter audioFilesAdapter, int pos, AudioFilesModel audioFilesModel, AudioFilesAdapter.AudioViewHolder audioViewHolder) {
        this.adapter = audioFilesAdapter;
        this.position = pos;
        this.item = audioFilesModel;
        this.holder = audioViewHolder;
    }
}
