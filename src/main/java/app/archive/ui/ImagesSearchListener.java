/*
 * Filters the image screen as the user types and tracks which images are ticked. The activity
 * keeps two pairs of lists: allImages with imagesCopy for the list view, and imageDetails with
 * imageDetailsCopy for the grid view. In each pair, the first list is what is shown and the second
 * is the full set it is rebuilt from. The visible toggle icon decides which pair a query filters,
 * while clearing the query restores both. Ticked paths go into selectedPaths, and the selection
 * card is hidden only when the adapter's static selectedCount is zero.
 */
package app.archive.ui;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ImagesDisplayActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.files.adapter.ImagesListAdapter;
import model.ImageGridItem;
import model.ImageListItem;

public final class ImagesSearchListener implements SearchView.OnQueryTextListener, ImagesListAdapter.ImageListClickListener {
    public final ImagesDisplayActivity activity;

    public ImagesSearchListener(ImagesDisplayActivity activity) {
        this.activity = activity;
    }

    /**
     * A tick adds the path, shows the card and returns early. An untick removes the path and hides
     * the card only if the adapter reports no selections left.
     */
    @Override
    public void onImageListClick(ImagesListAdapter.ImageListViewHolder holder, ImageGridItem item) {
        if (((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).isChecked()) {
            ArrayList<String> selectedPaths = activity.selectedPaths;
            selectedPaths.add(item.path);
            activity.findCachedViewById(R.id.cv_MainDialog).setVisibility(View.VISIBLE);
            return;
        }
        activity.selectedPaths.remove(item.path);
        if (ImagesListAdapter.selectedCount != 0) {
            return;
        }
        activity.findCachedViewById(R.id.cv_MainDialog).setVisibility(View.GONE);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public boolean onQueryTextChange(String str) {
        // Both shown lists are emptied first, so whichever view is not being filtered stays empty
        // until the query is cleared.
        if (str.length() > 0) {
            ArrayList<ImageListItem> shownImages = activity.allImages;
            if (shownImages != null) {
                shownImages.clear();
            }
            ArrayList<ImageGridItem> shownDetails = activity.imageDetails;
            if (shownDetails != null) {
                shownDetails.clear();
            }
            // Lower-casing both strings with the default locale makes the match case-insensitive,
            // so "img" matches "IMG_01.jpg".
            String lowerQuery = str.toLowerCase(Locale.getDefault());
            // Filter whichever of the list or grid views is currently shown.
            if (activity.findCachedViewById(R.id.imagePhotosListIcon).getVisibility() == View.VISIBLE) {
                ArrayList<ImageListItem> allImages = activity.imagesCopy;
                if (allImages != null) {
                    for (ImageListItem imageListItem : allImages) {
                        String name = imageListItem.name;
                        String lowerName = name != null ? name.toLowerCase(Locale.getDefault()) : null;
                        if (StringsKt.contains(lowerName, lowerQuery, false)) {
                            ArrayList<ImageListItem> matches = activity.allImages;
                            if (matches != null) {
                                matches.add(imageListItem);
                            }
                        }
                    }
                }
            } else if (activity.findCachedViewById(R.id.imagePhotosGridIcon).getVisibility() == View.VISIBLE) {
                ArrayList<ImageGridItem> allDetails = activity.imageDetailsCopy;
                if (allDetails != null) {
                    for (ImageGridItem imageGridItem : allDetails) {
                        String name = imageGridItem.name;
                        String lowerName = name != null ? name.toLowerCase(Locale.getDefault()) : null;
                        if (StringsKt.contains(lowerName, lowerQuery, false)) {
                            ArrayList<ImageGridItem> matches = activity.imageDetails;
                            if (matches != null) {
                                matches.add(imageGridItem);
                            }
                        }
                    }
                }
            }
            RecyclerView recyclerView = activity.imageRecycler;
            RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
            adapter.notifyDataSetChanged();
        } else {
            // An empty query refills both lists from their full copies, whichever view is showing.
            ArrayList<ImageListItem> shownImages = activity.allImages;
            if (shownImages != null) {
                shownImages.clear();
            }
            ArrayList restoredImages = activity.allImages;
            if (restoredImages != null) {
                ArrayList<ImageListItem> allImages = activity.imagesCopy;
                restoredImages.addAll(allImages);
            }
            ArrayList restoredDetails = activity.imageDetails;
            if (restoredDetails != null) {
                restoredDetails.clear();
                ArrayList<ImageGridItem> allDetails = activity.imageDetailsCopy;
                restoredDetails.addAll(allDetails);
            }
        }
        // This refresh runs after either branch and checks the view and its adapter for null
        // before notifying.
        RecyclerView recyclerView = activity.imageRecycler;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return true;
    }
}
