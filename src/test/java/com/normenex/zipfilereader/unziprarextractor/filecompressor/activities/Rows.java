package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

/** Test helper: lays a list out and reads or ticks its rows as a user would. */
final class Rows {
    private Rows() {
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 1920 makes the list bind its holders; before that no
        // holder is found.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Null for a position outside the laid-out area.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the checkbox of the row at the given position. */
    static void tick(RecyclerView list, int position) {
        row(list, position).itemView.findViewById(R.id.cb_docs_designs).performClick();
    }

    /** Taps the card of the row at the given position. */
    static void tap(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
    }

    /** The visible text of every row. */
    static String text(RecyclerView list) {
        // Lays the list out before its text is read.
        row(list, 0);
        return AppHost.visibleText(list);
    }
}
