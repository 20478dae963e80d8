/*
 * Toggles selection for one row of a JavaFilesAdapter on each tap. Selecting flags the item in
 * items, appends it to selected and its index to positions, raises
 * OtherFilesDisplayActivity.pendingCount and checks the row's box. Deselecting reverses those
 * changes. The adapter's listener is then called with the holder and the row's item.
 */
package app.files.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import model.FileItem;

import java.util.ArrayList;

public final class JavaFilesClickListener implements View.OnClickListener {
    /**
     * Owns items, selected, positions and listener; this listener only mutates them.
     */
    public final JavaFilesAdapter owner;
    /**
     * Bound once per listener, so onClick assumes items still has an entry at this index.
     */
    public final int position;
    public final FileItem item;
    public final JavaFilesAdapter.JavaViewHolder holder;

    @Override
    public final void onClick(View view) {
        ArrayList<FileItem> list = this.owner.items;
        Intrinsics.checkNotNull(list);
        // checkNotNull throws NullPointerException for a null list; the item's flag then decides
        // which way the toggle goes.
        if (!list.get(this.position).selected) {
            ArrayList<FileItem> listToCheck = this.owner.items;
            Intrinsics.checkNotNull(listToCheck);
            listToCheck.get(this.position).selected = true;
            // Static counter, so selections made through other adapters that touch pendingCount
            // add to the same total.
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
                // In every branch the boxed Integer makes remove match a value, not an index:
                // positions [4, 9] with position 9 becomes [4]. When positions already has more
                // entries than selected, it is left unchanged.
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
                // Removes the first element equal to the captured item, then decrements
                // pendingCount to balance the selecting tap.
                this.owner.selected.remove(this.item);
                OtherFilesDisplayActivity.pendingCount--;
                ((CheckBox) this.holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
            }
        }
        JavaFilesAdapter javaFilesAdapter = this.owner;
        // Reached after either branch and passes the item currently stored at the index, not the
        // one captured.
        javaFilesAdapter.listener.onItemClick(this.holder, javaFilesAdapter.items.get(this.position));
    }

    public JavaFilesClickListener(JavaFilesAdapter javaFilesAdapter, int i, FileItem fileItem, JavaFilesAdapter.JavaViewHolder javaViewHolder) {
        this.owner = javaFilesAdapter;
        this.position = i;
        this.item = fileItem;
        this.holder = javaViewHolder;
    }
}
