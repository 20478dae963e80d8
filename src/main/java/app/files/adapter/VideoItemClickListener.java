/*
 * Switches one video row between selected and unselected on each tap. It mirrors the change in the
 * item's selected flag in items, the adapter's checkedVideos and checkedPositions lists, the
 * static VideoSelectionState.selectedCount and the row's checkbox with id cb_VedioItem. An
 * instance serves a single row with a fixed position, item and holder, and reads the lists from
 * the adapter at click time. Once the toggle is done it hands the entry at that position to the
 * adapter's listener, whether the row was selected or cleared.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.VideoItem;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;

    /**
     * Index fixed when the listener is built; it selects the entry in items and is what
     * checkedPositions records.
     */
    public final int position;

    public final VideoItem item;

    public final VideoListAdapter.VideoViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<VideoItem> arrayList = this.adapter.items;
        Intrinsics.checkNotNull(arrayList);
        // Selecting bumps the shared counter and appends to both checked lists; with row 2 then
        // row 7 selected, checkedPositions is [2, 7].
        if (!arrayList.get(this.position).selected) {
            ArrayList<VideoItem> arrayList1 = this.adapter.items;
            Intrinsics.checkNotNull(arrayList1);
            arrayList1.get(this.position).selected = true;
            VideoSelectionState.selectedCount++;
            this.adapter.checkedVideos.add(this.item);
            this.adapter.checkedPositions.add(Integer.valueOf(this.position));
            ((CheckBox) this.holder.itemView.findViewById(R.id.cb_VedioItem)).setChecked(true);
        } else {
            ArrayList<VideoItem> arrayList2 = this.adapter.items;
            Intrinsics.checkNotNull(arrayList2);
            if (arrayList2.get(this.position).selected) {
                ArrayList<VideoItem> arrayList3 = this.adapter.items;
                Intrinsics.checkNotNull(arrayList3);
                arrayList3.get(this.position).selected = false;
                // positions are removed by value, not by index
                if (this.adapter.checkedVideos.size() == this.adapter.checkedPositions.size()) {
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
                } else if (this.adapter.checkedPositions.size() < this.adapter.checkedVideos.size()) {
                    // Reached only when positions lag behind videos.
                    this.adapter.checkedPositions.remove(Integer.valueOf(this.position));
                }
                // Removes the first element of checkedVideos equal to the captured item before the
                // counter drops.
                this.adapter.checkedVideos.remove(this.item);
                VideoSelectionState.selectedCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_VedioItem)).setChecked(false);
            }
        }
        VideoListAdapter.VideoClickListener videoClickListener = this.adapter.listener;
        ArrayList<VideoItem> arrayList4 = this.adapter.items;
        Intrinsics.checkNotNull(arrayList4);
        Object videoItem = arrayList4.get(this.position);
        Intrinsics.checkNotNullExpressionValue(videoItem, "Vediolist!![position]");
        videoClickListener.onItemClick(this.holder, (VideoItem) videoItem);
    }

    public VideoItemClickListener(VideoListAdapter videoListAdapter, int pos, VideoItem videoItem, VideoListAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = videoListAdapter;
        this.position = pos;
        this.item = videoItem;
        this.holder = videoViewHolder;
    }
}
