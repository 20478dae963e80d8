/*
 * Filters the downloaded-files list as the user types and tracks which files are ticked. Both
 * callbacks share the activity's state. downloadedFiles is the list the adapter shows,
 * downloadedFilesCopy is the full list it is rebuilt from, and selectedPaths holds the chosen file
 * paths. The selection card appears when a box is ticked and is hidden once the adapter's static
 * selectedCount reaches zero.
 */
package app.archive.ui;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DownloadFilesDisplayActivity;

import app.files.adapter.DownloadFilesAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class DownloadSearchListener implements SearchView.OnQueryTextListener, DownloadFilesAdapter.DownloadClickListener {
    public final DownloadFilesDisplayActivity activity;

    public DownloadSearchListener(DownloadFilesDisplayActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the row's checkbox after the click has toggled it, so a ticked box adds the file's
     * path and shows the card, while an unticked box removes the path.
     */
    @Override
    public void updateSelection(DownloadFilesAdapter.FileViewHolder holder, File file) {
        if (((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).isChecked()) {
            activity.selectedPaths.add(file.getPath());
            activity.findCachedViewById(R.id.cv_DownloadActivity).setVisibility(View.VISIBLE);
        } else {
            activity.selectedPaths.remove(file.getPath());
        }
        // Whether the card is hidden depends on the adapter's static counter rather than on
        // selectedPaths, so it stays visible until the adapter reports no ticked rows.
        if (DownloadFilesAdapter.selectedCount == 0) {
            activity.findCachedViewById(R.id.cv_DownloadActivity).setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public boolean onQueryTextChange(String str) {
        // The shown list is cleared and refilled in place rather than replaced, so the list object
        // keeps its identity.
        if (str.length() > 0) {
            ArrayList<File> shownFiles = activity.downloadedFiles;
            if (shownFiles != null) {
                shownFiles.clear();
            }
            // Both the query and each name are lower-cased with the default locale and matched as
            // a substring. For example, "rep" matches "Report.pdf" because "report.pdf" contains
            // "rep".
            String lowerQuery = str.toLowerCase(Locale.getDefault());
            ArrayList<File> allFiles = activity.downloadedFilesCopy;
            if (allFiles != null) {
                for (File file : allFiles) {
                    String name = file.getName();
                    String lowerName = name != null ? name.toLowerCase(Locale.getDefault()) : null;
                    if (StringsKt.contains(lowerName, lowerQuery, false)) {
                        ArrayList<File> matches = activity.downloadedFiles;
                        if (matches != null) {
                            matches.add(file);
                        }
                    }
                }
            }
            RecyclerView recyclerView = activity.recyclerView;
            RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
            adapter.notifyDataSetChanged();
        } else {
            // An empty query puts every file from downloadedFilesCopy back, undoing any earlier
            // filter.
            ArrayList shownFiles = activity.downloadedFiles;
            if (shownFiles != null) {
                shownFiles.clear();
            }
            ArrayList restoredFiles = activity.downloadedFiles;
            if (restoredFiles != null) {
                ArrayList<File> allFiles = activity.downloadedFilesCopy;
                restoredFiles.addAll(allFiles);
            }
        }
        // This refresh runs after either branch, so the list is redrawn after a restore as well as
        // after a filter.
        RecyclerView recyclerView = activity.recyclerView;
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return true;
    }
}
