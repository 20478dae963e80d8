/*
 * Toggles selection of one ListModelAdapter row on tap by flipping the selected flag of the
 * adapter.items entry at the stored position. It updates checkedItems, checkedPositions, the row
 * checkbox and the static VideoSelectionState.selectedCount together. Selecting adds the DocItem
 * and its position and increments the count; deselecting removes both and decrements it. The
 * adapter's listener is then called with the holder and the item at that position.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import model.DocItem;

public final class ListModelItemClickListener implements View.OnClickListener {

    public final ListModelAdapter adapter;
    public final int position;
    public final DocItem item;
    public final ListModelAdapter.ListModelViewHolder holder;

    /**
     * The position is captured at bind time and used as the index into adapter.items on every
     * click, so it is only right while the list keeps that order.
     */
    public ListModelItemClickListener(ListModelAdapter listModelAdapter, int pos, DocItem docItem, ListModelAdapter.ListModelViewHolder listModelViewHolder) {
        adapter = listModelAdapter;
        position = pos;
        item = docItem;
        holder = listModelViewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (!(adapter.items.get(position)).selected) {
            (adapter.items.get(position)).selected = true;
            // selectedCount is static and so shared across adapters. The deselect path below
            // decrements it once for each increment made here.
            VideoSelectionState.selectedCount++;
            adapter.checkedItems.add(item);
            adapter.checkedPositions.add(position);
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
        } else if ((adapter.items.get(position)).selected) {
            (adapter.items.get(position)).selected = false;
            // stored positions are removed by value, not by index
            if (adapter.checkedItems.size() == adapter.checkedPositions.size()) {
                // Every remove below passes an Integer, which removes a matching value rather than
                // an index.
                if (position > adapter.checkedPositions.size()) {
                    adapter.checkedPositions.size();
                    adapter.checkedPositions.remove(Integer.valueOf(position));
                } else if (adapter.checkedPositions.size() == 1) {
                    adapter.checkedPositions.remove(Integer.valueOf(position));
                } else {
                    adapter.checkedPositions.remove(Integer.valueOf(position));
                }
            } else if (adapter.checkedPositions.size() < adapter.checkedItems.size()) {
                // This branch runs only when fewer positions than items are stored.
                adapter.checkedPositions.remove(Integer.valueOf(position));
            }
            adapter.checkedItems.remove(item);
            VideoSelectionState.selectedCount--;
            ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
        }
        ListModelAdapter.ListModelClickListener listener = adapter.listener;
        // Called after the toggle, so the listener sees the item's updated selected flag.
        listener.onItemClick(holder, adapter.items.get(position));
    }
}
