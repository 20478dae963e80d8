package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Supplier;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

/** The rows of a tabbed file screen (documents, other files), as the user sees them. */
final class TabRows {
    /**
     * Static helpers only, so the constructor is private.
     */
    private TabRows() {
    }

    /** Selects a tab of the screen's TabLayout. */
    static void tab(Activity screen, int tabs, int tab) {
        ((TabLayout) screen.findViewById(tabs)).getTabAt(tab).select();
        // Runs whatever the tab selection queued on the main thread, so the caller sees the new
        // tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown fragment's list, laid out. */
    static RecyclerView list(Fragment fragment) {
        RecyclerView rv = recycler(fragment.getView());
        // Lays out at a fixed 1080 by 4000 pixels so the RecyclerView binds its rows as child
        // views. Only rows that fit in that height are seen by names and row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Depth-first in child order; the first RecyclerView found wins. Gives null when there is
        // none, and list then fails on it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Each tab's row count after the shown fragment's view is made again (detached, then attached). */
    static List<Integer> rowsAfterViewsMadeAgain(FragmentActivity screen, int tabs, int count, Supplier<Fragment> shown) {
        List<Integer> rows = new ArrayList<>();
        for (int tab = 0; tab < count; tab++) {
            tab(screen, tabs, tab);
            // Detaching and attaching again throws away the fragment's view and builds a new one,
            // so the count below comes from the new view.
            screen.getSupportFragmentManager().beginTransaction().detach(shown.get()).commitNow();
            screen.getSupportFragmentManager().beginTransaction().attach(shown.get()).commitNow();
            // shown is asked again after each step, because which fragment is shown depends on the
            // selected tab.
            rows.add(list(shown.get()).getAdapter().getItemCount());
        }
        return rows;
    }

    /** The file names the list shows. */
    static TreeSet<String> names(RecyclerView rv) {
        TreeSet<String> names = new TreeSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A set: two rows with the same name count once, and the names come back sorted.
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.textDocFileName)).getText().toString());
        }
        return names;
    }

    /** The view with the given id in the row that shows the named file. */
    static View row(RecyclerView rv, String name, int id) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.textDocFileName)).getText().toString().equals(name)) {
                return row.findViewById(id);
            }
        }
        // Only rows that are laid out are searched.
        throw new AssertionError("no row " + name);
    }

    /** Writes one file of each document and other-files type under Download. */
    static void writeFiles() throws Exception {
        // Twelve files, a to l, one per type.
        for (String name : new String[]{"a.pdf", "b.docx", "c.pptx", "d.xlsx", "e.txt", "f.html", "g.xml", "h.css", "i.java", "j.js", "k.kt", "l.json"}) {
            AppHost.file("Download/" + name, name);
        }
    }
}
