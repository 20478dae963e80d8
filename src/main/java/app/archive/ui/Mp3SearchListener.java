/*
 * Filters the audio list as the user types and tracks which tracks are ticked. mediaItems is the
 * list the adapter shows, and allItems is the full set it is rebuilt from. selectedPaths collects
 * the chosen paths. The selection card appears on a tick and is hidden once the adapter's static
 * selectedCount drops to zero.
 */
package app.archive.ui;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.Mp3DisplayActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.files.adapter.AudioFilesAdapter;
import model.AudioFilesModel;

public final class Mp3SearchListener implements SearchView.OnQueryTextListener, AudioFilesAdapter.AudioClickListener {
    public final Mp3DisplayActivity activity;

    public Mp3SearchListener(Mp3DisplayActivity activity) {
        this.activity = activity;
    }

    /**
     * A tick adds the path, shows the card and returns at once. An untick removes the path and
     * hides the card only if no rows remain selected.
     */
    @Override
    public void onItemClick(AudioFilesAdapter.AudioViewHolder holder, AudioFilesModel item) {
        if (((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).isChecked()) {
            ArrayList<String> selectedPaths = activity.selectedPaths;
            selectedPaths.add(item.path);
            activity.findViewCached(R.id.cvMusicMainDialog).setVisibility(View.VISIBLE);
            return;
        }
        activity.selectedPaths.remove(item.path);
        if (AudioFilesAdapter.selectedCount != 0) {
            return;
        }
        activity.findViewCached(R.id.cvMusicMainDialog).setVisibility(View.GONE);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public boolean onQueryTextChange(String str) {
        // A non-empty query clears the shown list in place, then adds back each item whose
        // lower-cased name contains the lower-cased query. For example, "love" keeps "Love
        // Song.mp3".
        if (str.length() > 0) {
            ArrayList<AudioFilesModel> shownItems = activity.mediaItems;
            if (shownItems != null) {
                shownItems.clear();
            }
            String lowerQuery = str.toLowerCase(Locale.getDefault());
            ArrayList<AudioFilesModel> allItems = activity.allItems;
            if (allItems != null) {
                for (AudioFilesModel audioFilesModel : allItems) {
                    String name = audioFilesModel.name;
                    String lowerName = name != null ? name.toLowerCase(Locale.getDefault()) : null;
                    if (StringsKt.contains(lowerName, lowerQuery, false)) {
                        ArrayList<AudioFilesModel> matches = activity.mediaItems;
                        if (matches != null) {
                            matches.add(audioFilesModel);
                        }
                    }
                }
            }
            RecyclerView recyclerView = activity.recyclerView;
            RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
            adapter.notifyDataSetChanged();
        } else {
            // An empty query copies every item from allItems back into the shown list, in its
            // original order.
            ArrayList<AudioFilesModel> shownItems = activity.mediaItems;
            if (shownItems != null) {
                shownItems.clear();
            }
            ArrayList restoredItems = activity.mediaItems;
            if (restoredItems != null) {
                ArrayList<AudioFilesModel> allItems = activity.allItems;
                restoredItems.addAll(allItems);
            }
        }
        // This refresh runs after either branch, so the list is redrawn after a restore as well as
        // after a filter.
        RecyclerView recyclerView = activity.recyclerView;
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Submitting does nothing extra and returns true, so filtering happens only as the text
     * changes.
     */
    @Override
    public boolean onQueryTextSubmit(String str) {
        return true;
    }
}
