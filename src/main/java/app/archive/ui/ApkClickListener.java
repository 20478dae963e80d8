/*
 * Handles taps and search text for an APK list screen, writing straight into fields of the
 * ApksDisplayActivity it is given. Ticking an item records its path in the activity's
 * selectedPaths and shows the action panel. Unticking removes the path and hides the panel once
 * the adapter's static count reaches zero. Search filters the activity's searchResults list into
 * its allApks list, which the RecyclerView's adapter shows, so allApks is cleared and rebuilt on
 * each query change while searchResults keeps the full set.
 */
package app.archive.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ApksDisplayActivity;

import app.files.adapter.ApksFilesAdapter;
import kotlin.jvm.internal.Intrinsics;
import model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class ApkClickListener implements SearchView.OnQueryTextListener, ApksFilesAdapter.ApksClickListener {
    public final ApksDisplayActivity activity;
    public ApkClickListener(ApksDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ApksFilesAdapter.ApksViewHolder holder, FileItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The checkbox state is read after the tap, so a checked box means the item was just
        // selected, and fileToShare follows the latest selection.
        if (((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).isChecked()) {
            activity.fileToShare = new File(item.path);
            ArrayList<String> paths = activity.selectedPaths;
            if (paths != null) {
                paths.add(String.valueOf(item.path));
            }
            ((LinearLayout) activity.findCachedViewById(R.id.cv_MainDialog)).setVisibility(View.VISIBLE);
        } else {
            // remove(Object) drops only the first entry equal to the path, so a path added twice
            // leaves one copy in the list.
            activity.selectedPaths.remove(item.path);
            // Share then sends the last file still ticked, not the one just unticked.
            activity.fileToShare = activity.selectedPaths.isEmpty() ? null : new File(activity.selectedPaths.get(activity.selectedPaths.size() - 1));
            // Hiding depends on ApksFilesAdapter.selectedCount, not on selectedPaths; with a count
            // of 2 the method returns here and the panel stays shown.
            int selectedCount = ApksFilesAdapter.selectedCount;
            if (selectedCount != 0) {
                return;
            }
            ((LinearLayout) activity.findCachedViewById(R.id.cv_MainDialog)).setVisibility(View.GONE);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onQueryTextChange( String str) {
        Intrinsics.checkNotNull(str);
        RecyclerView.Adapter adapter = null;
        // A non-empty query filters and an empty one restores the full list. Matching is a
        // case-insensitive substring test in the default locale, so the query "Cam" matches
        // "camera.apk" because both become lower case.
        if (str.length() > 0) {
            ArrayList<FileItem> apks = activity.allApks;
            if (apks != null) {
                apks.clear();
            }
            String lowerQuery = str.toLowerCase(Locale.getDefault());


            ArrayList<FileItem> results = activity.searchResults;
            if (results != null) {
                for (FileItem data : results) {
                    // Every item must have a name; a null name makes checkNotNull throw instead of
                    // skipping the item.
                    String lowerName = data.name != null ? data.name.toLowerCase(Locale.getDefault()) : null;
                    Intrinsics.checkNotNull(lowerName);
                    if (lowerName.contains(lowerQuery)) {
                        ArrayList<FileItem> matches = activity.allApks;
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
            // checkNotNull throws if the RecyclerView is null or has no adapter.
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
        } else {
            ArrayList<FileItem> shownApks = activity.allApks;
            if (shownApks != null) {
                shownApks.clear();
            }
            // fullList must be non-null whenever allApks is, or checkNotNull throws.
            if (activity.allApks != null) {
                ArrayList<FileItem> restored = activity.allApks;
                ArrayList<FileItem> fullList = activity.searchResults;
                Intrinsics.checkNotNull(fullList);
                restored.addAll(fullList);
            }
        }
        // Both branches end here, so the adapter redraws from the rebuilt allApks.
        RecyclerView listView = activity.recyclerView;
        if (listView != null) {
            adapter = listView.getAdapter();
        }
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit( String str) {
        // Submitting does nothing more because filtering already happened as the text changed.
        return true;
    }
}
