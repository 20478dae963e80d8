package app.archive.ui;

import android.annotation.SuppressLint;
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

public final class ImagesSearchListener implements SearchView.m_2, ImagesListAdapter.ImageListClickListener {
    public final ImagesDisplayActivity activity;

    public ImagesSearchListener(ImagesDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageListClick(ImagesListAdapter.ImageListViewHolder holder, ImageGridItem imageListItem) {
        if (((CheckBox) holder.a.findViewById(R.id.cb_docs_designs)).isChecked()) {
            ArrayList<String> selectedPaths = activity.selectedPaths;
            selectedPaths.add(imageListItem.a);
            activity.findCachedViewById(R.id.cv_MainDialog).setVisibility(0);
            return;
        }
        if (ImagesListAdapter.currentIndex != 0) {
            return;
        }
        activity.findCachedViewById(R.id.cv_MainDialog).setVisibility(8);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public boolean b(String str) {
        if (str.length() > 0) {
            ArrayList<ImageListItem> shownImages = activity.allImages;
            if (shownImages != null) {
                shownImages.clear();
            }
            ArrayList<ImageGridItem> shownDetails = activity.imageDetails;
            if (shownDetails != null) {
                shownDetails.clear();
            }
            String lowerQuery = str.toLowerCase(Locale.getDefault());
            // Filter whichever of the list or grid views is currently shown.
            if (activity.findCachedViewById(R.id.imagePhotosListIcon).getVisibility() == 0) {
                ArrayList<ImageListItem> allImages = activity.imagesCopy;
                if (allImages != null) {
                    for (ImageListItem imageListItem : allImages) {
                        String name = imageListItem.b;
                        String lowerName = name != null ? name.toLowerCase(Locale.getDefault()) : null;
                        if (t4.c.W(lowerName, lowerQuery)) {
                            ArrayList<ImageListItem> matches = activity.allImages;
                            if (matches != null) {
                                matches.add(imageListItem);
                            }
                        }
                    }
                }
            } else if (activity.findCachedViewById(R.id.imagePhotosGridIcon).getVisibility() == 0) {
                ArrayList<ImageGridItem> allDetails = activity.imageDetailsCopy;
                if (allDetails != null) {
                    for (ImageGridItem imageGridItem : allDetails) {
                        String name = imageGridItem.b;
                        String lowerName = name != null ? name.toLowerCase(Locale.getDefault()) : null;
                        if (t4.c.W(lowerName, lowerQuery)) {
                            ArrayList<ImageGridItem> matches = activity.imageDetails;
                            if (matches != null) {
                                matches.add(imageGridItem);
                            }
                        }
                    }
                }
            }
            RecyclerView recyclerView = activity.imageRecycler;
            RecyclerView.d_2 adapter = recyclerView != null ? recyclerView.getAdapter() : null;
            adapter.d();
        } else {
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
        RecyclerView recyclerView = activity.imageRecycler;
        if (recyclerView != null) {
            RecyclerView.d_2 adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.d();
            }
        }
        return true;
    }

    @Override
    public boolean c(String str) {
        return true;
    }
}
