/*
 * Shows the images known to MediaStore either as a three-column grid or as a single-column list
 * with size and date, and lets the user compress, share or delete the checked images. onCreate
 * queries MediaStore twice, newest first. The first query fills allImages (path and name) for the
 * grid, the second fills imageDetails (path, name, size text and date text) for the list, and both
 * are then copied for search. setupImageGrid attaches the grid adapter, whose checkbox callback
 * adds paths to or removes them from selectedPaths and shows or hides the cv_MainDialog bar.
 * onClick switches the layouts and runs the compress, share and delete actions on selectedPaths.
 * Compress copies each selected file into a timestamped folder under savedFilesDir through
 * copyPath and copyFile, then opens FileCompressor's password dialog.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import app.util.ViewHelpers;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.NotImplementedError;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import app.files.adapter.ImagesDisplayAdapter;
import app.files.adapter.ImagesListAdapter;

import app.archive.ui.FileCompressor;
import app.archive.ui.ImagesSearchListener;

import model.ImageGridItem;
import model.ImageListItem;

public final class ImagesDisplayActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Grid adapter over allImages, replaced each time setupImageGrid runs.
     */
    public ImagesDisplayAdapter imageAdapter;


    /**
     * Search snapshot of imageDetails, taken once in onCreate and trimmed on delete.
     */
    public ArrayList<ImageGridItem> imageDetailsCopy;

    public RecyclerView imageRecycler;

    /**
     * List-mode adapter; it stays null until the list icon is first tapped.
     */
    public ImagesListAdapter listAdapter;
    public ArrayList<ImageGridItem> imageDetails;
    public ArrayList<ImageListItem> allImages;
    /**
     * Search snapshot of allImages, taken once in onCreate and trimmed on delete.
     */
    public ArrayList<ImageListItem> imagesCopy;

    public SearchView searchView;
    /**
     * Paths of the checked images, filled and emptied by the grid's check callback and by delete.
     */
    public ArrayList<String> selectedPaths;
    public File savedFilesDir;
    public File zipFile;
    public File compressDir;


    public Context dialogContext;
    /**
     * External storage root, used here as the parent of CompressFiles.
     */
    public File storageRoot;


    public String[] archiveExtensions;
    public LinkedHashMap viewCache;
    public ImagesDisplayActivity() {
        this.imagesCopy = new ArrayList();
        this.imageDetailsCopy = new ArrayList();
        this.selectedPaths = new ArrayList();
        this.viewCache = new LinkedHashMap();
        Executors.newSingleThreadExecutor();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "getExternalStorageDirectory()");
        this.storageRoot = externalStorageDirectory;
        // Indexed by spinner position: 0 is "7z", 1 is "tar" and 2 is "zip".
        this.archiveExtensions = new String[]{"7z", "tar", "zip"};
    }

    @Override
    public void onClick(View view) {
        // True only when a non-null view carries the list icon's id.
        boolean isListIcon = true;
        if (view == null || view.getId() != R.id.imagePhotosListIcon) {
            isListIcon = false;
        }
        if (isListIcon) {
            RecyclerView recyclerView = this.imageRecycler;
            if (recyclerView != null) {
                // A GridLayoutManager with a span of 1 lays items out as a single-column list.
                recyclerView.setLayoutManager(new GridLayoutManager(ImagesDisplayActivity.this, 1));
            }
            final ImagesSearchListener imagesSearchListener = new ImagesSearchListener(this);
            Intrinsics.checkNotNull(this.imageDetails);
            // A new list adapter is built over imageDetails on every tap, so it shows the current
            // contents of the list.
            final ImagesListAdapter adapter = new ImagesListAdapter(this.imageDetails, this, imagesSearchListener);
            this.listAdapter = adapter;
            RecyclerView targetRecycler = this.imageRecycler;
            if (targetRecycler != null) {
                targetRecycler.setAdapter(adapter);
            }
            ((ImageView) findCachedViewById(R.id.imagePhotosListIcon)).setVisibility(View.GONE);
            ((ImageView) findCachedViewById(R.id.imagePhotosGridIcon)).setVisibility(View.VISIBLE);
        } else if (view != null && view.getId() == R.id.imagePhotosGridIcon) {
            // Rebuilds the grid adapter and layout; the icon swap leaves only the icon for the
            // other mode visible.
            setupImageGrid();
            ((ImageView) findCachedViewById(R.id.imagePhotosListIcon)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedViewById(R.id.imagePhotosGridIcon)).setVisibility(View.GONE);
        } else if (view != null && view.getId() == R.id.imageBack) {
            onBackPressed();
        } else if (view != null && view.getId() == R.id.imageCompress) {
            // For example, savedFilesDir ".../Saved Files" and a clock of 12345 give the folder
            // ".../Saved Files/12345".
            StringBuilder sb = new StringBuilder();
            File file = this.savedFilesDir;
            sb.append(file != null ? file.getAbsolutePath() : null);
            sb.append('/');
            sb.append(System.currentTimeMillis());
            this.zipFile = new File(sb.toString());
            // The size is read once, so selectedPaths must stay unchanged during the copy loop.
            int size = this.selectedPaths.size();
            for (int i = 0; i < size; i++) {
                if (this.selectedPaths != null) {
                    this.selectedPaths.get(i);
                }
                ArrayList<String> paths = this.selectedPaths;
                Intrinsics.checkNotNull(paths);
                String path = paths.get(i);
                File targetDir = this.zipFile;
                Intrinsics.checkNotNull(targetDir);
                // Each image keeps its file name inside the folder, and copy failures are printed
                // and skipped by copyPath.
                copyPath(path, targetDir.getPath());
            }
            ((LinearLayout) findCachedViewById(R.id.cv_MainDialog)).setVisibility(View.GONE);
            Context context = this.dialogContext;
            if (context != null) {
                File zipTarget = this.zipFile;
                Intrinsics.checkNotNull(zipTarget);
                String absolutePath = zipTarget.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "pathOfFileForZip!!.absolutePath");
                // FileCompressor gets the folder path and continues with its password dialog.
                new FileCompressor(context, absolutePath).showPasswordDialog();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("contextForDialog");
            throw null;
        } else if (view != null && view.getId() == R.id.imageShare) {
            // Builds one content URI per checked path through the app's FileProvider authority.
            ArrayList uris = new ArrayList();
            ArrayList sharedPaths = this.selectedPaths;
            Intrinsics.checkNotNull(sharedPaths);
            Iterator it = sharedPaths.iterator();
            while (it.hasNext()) {
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File((String) it.next())));
            }
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((LinearLayout) findCachedViewById(R.id.cv_MainDialog)).setVisibility(View.GONE);
            startActivity(Intent.createChooser(intent, "Share using"));
        } else if (view != null && view.getId() == R.id.imageDelete) {
            ((LinearLayout) findCachedViewById(R.id.cv_MainDialog)).setVisibility(View.GONE);
            // selectedPaths is emptied path by path as the images are deleted.
            ArrayList<String> paths = this.selectedPaths;
            Intrinsics.checkNotNull(paths);
            // Iterate over a copy so entries can be removed from the list inside the loop
            for (String path : CollectionsKt.toList(paths)) {
                File deleteFile = new File(path);
                // The result is ignored, so the image leaves every list even if the file remains
                // on disk.
                deleteFile.delete();
                ArrayList<String> remaining = this.selectedPaths;
                Intrinsics.checkNotNull(remaining);
                remaining.remove(path);
                // The image also leaves the grid's and the list mode's items and their search copies.
                CollectionsKt.removeAll(this.allImages, image -> image.path.equals(path));
                CollectionsKt.removeAll(this.imageDetails, image -> image.path.equals(path));
                CollectionsKt.removeAll(this.imagesCopy, image -> image.path.equals(path));
                CollectionsKt.removeAll(this.imageDetailsCopy, image -> image.path.equals(path));
                // The deleted path is passed to the media scanner so the media store can update
                // its record for the now-missing file; no callback is needed.
                String[] scanPaths = new String[1];
                String deletedPath = deleteFile.getPath();
                Intrinsics.checkNotNullExpressionValue(deletedPath, "deleteFile.path");
                scanPaths[0] = deletedPath;
                MediaScannerConnection.scanFile(this, scanPaths, null, null);
            }
            // Both adapters are refreshed; listAdapter is null if list mode was never opened.
            RecyclerView.Adapter gridAdapter = this.imageAdapter;
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
            RecyclerView.Adapter detailsAdapter = this.listAdapter;
            if (detailsAdapter != null) {
                detailsAdapter.notifyDataSetChanged();
            }
            Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"MissingInflate?Id", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_images_display);


        // Stored for the compress action, which needs it to build FileCompressor.
        this.dialogContext = this;

        // The recycler view must be found before setupImageGrid runs below.
        this.imageRecycler = (RecyclerView) findViewById(R.id.rvImageDisplay);
        this.allImages = new ArrayList<>();
        this.imageDetails = new ArrayList<>();




        // Sorted by datetaken in descending order, so the newest images come first. Only _data
        // (the full path) and _display_name are read; the other two requested columns are not
        // used.
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name", "bucket_display_name", "mime_type"}, null, null, "datetaken DESC");
        Intrinsics.checkNotNull(cursor);
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            // With no display name, the last segment of the path is used.
            if (name == null) {
                name = new File(cursor.getString(0)).getName();
            }
            ArrayList images = this.allImages;
            if (images != null) {
                images.add(new ImageListItem(path, name));

            }
        }

        // The same ordering as the first query, so both lists normally line up. _size is in bytes
        // and date_added in seconds.
        Cursor detailsCursor = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name", "_size", "date_added"}, null, null, "datetaken DESC");
        Intrinsics.checkNotNull(detailsCursor);
        while (detailsCursor.moveToNext()) {
            String path = detailsCursor.getString(0);
            String name = detailsCursor.getString(1);
            if (name == null) {
                name = new File(detailsCursor.getString(0)).getName();
            }
            long sizeBytes = detailsCursor.getLong(2);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            float size = (float) sizeBytes;
            String sizeText = "";
            // The thresholds are 2^20, 2^30 and 2^40 bytes. For example, 524288 bytes becomes
            // "512.00 Kb", a size under 2^30 gets an "Mb" text from ViewHelpers.formatSize, and
            // anything at 2^40 or above keeps the empty text.
            if (size < 1048576.0f) {
                sizeText = decimalFormat.format(Float.valueOf(size / 1024.0f)) + " Kb";
            } else if (size < 1.07374182E9f) {
                sizeText = ViewHelpers.formatSize(size, 1048576.0f, decimalFormat, new StringBuilder(), " Mb");
            } else if (size < 1.0995116E12f) {
                sizeText = decimalFormat.format(Float.valueOf(size / 1.07374182E9f)) + " Gb";
            }
            // date_added is in seconds, so it is multiplied by 1000 for Date, then formatted as
            // day/month/year in the default time zone.
            String dateText = new SimpleDateFormat("dd/MM/yyyy").format(new Date(detailsCursor.getLong(3) * 1000));
            ArrayList details = this.imageDetails;
            if (details != null) {
                Intrinsics.checkNotNull(sizeText);
                Intrinsics.checkNotNull(dateText);
                details.add(new ImageGridItem(path, name, sizeText, dateText));
            }
        }
        // The copies are taken only after both queries finish, so each starts equal to its source
        // list.
        ArrayList imagesCopyList = this.imagesCopy;
        if (imagesCopyList != null) {
            ArrayList images = this.allImages;
            Intrinsics.checkNotNull(images);
            imagesCopyList.addAll(images);
        }
        ArrayList detailsCopyList = this.imageDetailsCopy;
        if (detailsCopyList != null) {
            ArrayList details = this.imageDetails;
            Intrinsics.checkNotNull(details);
            detailsCopyList.addAll(details);
        }
        ArrayList images = this.allImages;
        Intrinsics.checkNotNull(images);
        int[] indices = new int[images.size()];

        // setupImageGrid must run after allImages is filled and the recycler view is found.
        setupImageGrid();

        ((ImageView) findCachedViewById(R.id.imagePhotosListIcon)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.imagePhotosGridIcon)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.imageBack)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(R.id.imageCompress)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(R.id.imageShare)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(R.id.imageDelete)).setOnClickListener(this);
        File storageDir = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(storageDir, "getExternalStorageDirectory()");
        // The app folder under external storage holds "Saved Files", where the compress folders
        // are created.
        File appDir = new File(ViewHelpers.concat(storageDir, "/Zip File Reader"));
        if (appDir.exists()) {
            appDir.mkdirs();
        }
        File savedDir = new File(ViewHelpers.concat(appDir, "/Saved Files"));
        this.savedFilesDir = savedDir;
        if (!savedDir.exists()) {
            File savedDirToCreate = this.savedFilesDir;
            Intrinsics.checkNotNull(savedDirToCreate);
            savedDirToCreate.mkdirs();
        }

        // CompressFiles sits directly under the storage root, unlike the Downloads screen, which
        // places it inside the app folder.
        File compressFilesDir = new File(this.storageRoot + "/CompressFiles");
        this.compressDir = compressFilesDir;
        if (!compressFilesDir.exists()) {
            File compressDirToCreate = this.compressDir;
            Intrinsics.checkNotNull(compressDirToCreate);
            compressDirToCreate.mkdirs();
        }
        View searchViewFound = findViewById(R.id.searchViewImages);
        Intrinsics.checkNotNullExpressionValue(searchViewFound, "findViewById(R.id.searchViewImages)");
        SearchView imagesSearchView = (SearchView) searchViewFound;
        this.searchView = imagesSearchView;
        imagesSearchView.clearFocus();
        SearchView currentSearchView = this.searchView;
        if (currentSearchView != null) {
            // Query text goes to an ImagesSearchListener that receives this activity.
            currentSearchView.setOnQueryTextListener(new ImagesSearchListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Maps a spinner position to an archive extension; a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        String extension = this.archiveExtensions[position];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // Throws Kotlin's NotImplementedError whenever the spinner reports that nothing is
        // selected.
        throw new NotImplementedError();
    }

    /**
     * Builds a fresh 3-column grid adapter over allImages, so it must run after allImages is
     * filled. Checking an image appends its path and unchecking removes it.
     */
    public final void setupImageGrid() {
        RecyclerView recyclerView = this.imageRecycler;
        if (recyclerView != null) {
            // Three columns for the thumbnail grid.
            recyclerView.setLayoutManager(new GridLayoutManager(ImagesDisplayActivity.this, 3));
        }
        ImagesDisplayAdapter.ImageClickListener checkListener = new ImagesDisplayAdapter.ImageClickListener() {
            @Override
            public final void onImageClick(ImagesDisplayAdapter.ImageViewHolder holder, ImageListItem item) {
                View dialog;
                int visibility;
                // The checkbox state is read from the holder's view when the callback fires, so
                // the adapter must have toggled it before calling.
                if (((CheckBox) holder.itemView.findViewById(R.id.cb_imageItem)).isChecked()) {
                    ArrayList<String> paths = ImagesDisplayActivity.this.selectedPaths;
                    Intrinsics.checkNotNull(paths);
                    paths.add(item.path);
                    dialog = (LinearLayout) ImagesDisplayActivity.this.findCachedViewById(R.id.cv_MainDialog);
                    visibility = View.VISIBLE;
                } else {
                    // Keep the action bar while other images are still checked
                    ImagesDisplayActivity.this.selectedPaths.remove(item.path);
                    // selectedCount is a static field of the adapter, so its value is shared by
                    // every ImagesDisplayAdapter instance.
                    if (ImagesDisplayAdapter.selectedCount != 0) {
                        return;
                    }
                    dialog = (LinearLayout) ImagesDisplayActivity.this.findCachedViewById(R.id.cv_MainDialog);
                    visibility = View.GONE;
                }
                dialog.setVisibility(visibility);
            }
        };
        ArrayList<ImageListItem> images = this.allImages;
        Intrinsics.checkNotNull(images);
        // The adapter holds the same allImages list that delete trims, so deletions show after
        // notifyDataSetChanged.
        final ImagesDisplayAdapter adapter = new ImagesDisplayAdapter(images, this, checkListener);
        this.imageAdapter = adapter;
        RecyclerView targetRecycler = this.imageRecycler;
        if (targetRecycler != null) {
            targetRecycler.setAdapter(adapter);
        }
    }

    /**
     * Returns the cached view if present, otherwise looks the id up and caches it only when found;
     * an absent id returns null, which the callers dereference without a check.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                map.put(id, found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Creates any missing parent folders and the target file, then copies the source in one
     * channel transfer from position 0; the output stream truncates an existing target first.
     */
    public final void copyFile(File sourceLocation, File targetLocation) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;

        File destinationDir = targetLocation.getParentFile();
        if (!destinationDir.exists()) {
            destinationDir.mkdirs();
        }

        if (!targetLocation.exists()) {
            targetLocation.createNewFile();
        }

        try {
            FileInputStream fis = new FileInputStream(sourceLocation);
            source = fis.getChannel();
            FileOutputStream fos = new FileOutputStream(targetLocation);
            destination = fos.getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            // Closing each channel also closes its stream, and this runs even when opening or
            // transferring throws.
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Copies a file, or a directory tree, to destination/sourceName. For example,
     * copyPath("/p/a.jpg", "/s/7") writes /s/7/a.jpg. Empty directories produce no folder, and
     * every exception is printed and swallowed.
     */
    public final void copyPath(String sourcePath, String destinationPath) {
        try {
            File sourceLocation = new File(sourcePath);
            File targetLocation = new File(destinationPath, sourceLocation.getName());

            if (sourceLocation.isDirectory()) {
                String[] files = sourceLocation.list();
                for (String file : files) {
                    // Recurses with the directory's own target as the new destination, so nested
                    // folders keep their relative paths.
                    copyPath(new File(sourceLocation, file).getPath(), targetLocation.getPath());
                }
            } else {
                copyFile(sourceLocation, targetLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
