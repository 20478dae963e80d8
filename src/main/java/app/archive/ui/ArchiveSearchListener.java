/*
 * Handles item taps and live search on the archive browsing screen, writing into fields of the
 * ArcheivFileDisplayActivity it holds. A tap records the item's position and file, derives the
 * extraction target inside the activity's outputDir, and shows the archive action panel. Search
 * rebuilds the activity's filteredFiles list, which the adapter displays, from its allFiles list
 * on each text change.
 */
package app.archive.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ArcheivFileDisplayActivity;

import app.files.adapter.ArchiveAdapter;
import kotlin.jvm.internal.Intrinsics;
import model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class ArchiveSearchListener implements SearchView.OnQueryTextListener, ArchiveAdapter.ArchiveItemClickListener {
    public final ArcheivFileDisplayActivity activity;
    public ArchiveSearchListener(ArcheivFileDisplayActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onItemClick( ArchiveAdapter.ArchiveViewHolder holder,  FileItem item, int position) {

        // targetFile keeps only the archive's file name under outputDir: tapping "/sdcard/a/b.zip"
        // with outputDir "/x" gives "/x/b.zip". Extraction later appends "-ext" to this path.
        activity.selectedPosition = position;
        activity.selectedFile = new File(item.path);
        activity.targetFile = new File(activity.outputDir, activity.selectedFile.getName());
        ((LinearLayout) activity.findCachedViewById(R.id.cv_ArchievFiles)).setVisibility(View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onQueryTextChange( String str) {
        Intrinsics.checkNotNull(str);

        RecyclerView.Adapter adapter = null;
        // Empty text means the search was cleared, so the full allFiles list is copied back.
        // Otherwise only names containing the lower-cased query stay, compared in the default
        // locale.
        if (str.length() > 0) {
            ArrayList<FileItem> filtered = activity.filteredFiles;
            if (filtered != null) {
                filtered.clear();
            }
            String lowerQuery = str.toLowerCase(Locale.getDefault());

            ArrayList<FileItem> currentLevel = activity.allFiles;
            if (currentLevel != null) {
                for (FileItem data : currentLevel) {
                    Locale currentLocale = Locale.getDefault();
                    String fileName = data.name;
                    // An item with a null name makes checkNotNull throw rather than being skipped.
                    String lowerName = fileName != null ? fileName.toLowerCase(currentLocale) : null;
                    Intrinsics.checkNotNull(lowerName);
                    if (lowerName.contains(lowerQuery)) {
                        ArrayList<FileItem> matches = activity.filteredFiles;
                        if (matches != null) {
                            matches.add(data);
                        }
                    }
                }
            }
            RecyclerView recyclerView = activity.recyclerView;
            if (recyclerView != null) {
                adapter = recyclerView.getAdapter();
            }
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
        } else {
            ArrayList<FileItem> shown = activity.filteredFiles;
            if (shown != null) {
                shown.clear();
            }
            // fullList must be non-null here or checkNotNull throws; when allFiles holds 5 items,
            // the list shows all 5 again.
            if (activity.filteredFiles != null) {
                ArrayList<FileItem> restored = activity.filteredFiles;
                ArrayList<FileItem> fullList = activity.allFiles;
                Intrinsics.checkNotNull(fullList);
                restored.addAll(fullList);
            }
        }
        // Reached from both branches; a missing RecyclerView or adapter makes checkNotNull throw.
        RecyclerView listView = activity.recyclerView;
        if (listView != null) {
            adapter = listView.getAdapter();
        }
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit( String str) {

        // Submit is consumed with no extra work because results update on each keystroke.
        return true;
    }
}
