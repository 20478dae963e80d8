package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import host.AppHost;

/** Test helper: lays a screen's list out and finds its rows by the text they show. */
public final class MediaRows {
    private MediaRows() {
    }

    /** The list's visible text, one view a line, after a layout pass. */
    public static String shown(RecyclerView list) {
        // Applies posted adapter updates before laying out.
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 1080x1920 bounds so rows are bound and their text can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return AppHost.visibleText(list);
    }

    /** Clicks the view with the given id inside the row that shows the name. */
    public static void click(RecyclerView list, String name, int id) {
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches by contains, so the first row whose text includes the name is used.
            if (AppHost.visibleText(row).contains(name)) {
                row.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not shown");
    }
}
