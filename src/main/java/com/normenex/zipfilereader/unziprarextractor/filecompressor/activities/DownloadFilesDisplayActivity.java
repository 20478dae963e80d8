/*
 * Lists the entries of the public Downloads folder and lets the user compress, share or delete the
 * paths held in selectedPaths. onCreate fills downloadedFiles and its search copy
 * downloadedFilesCopy, makes sure the "Saved Files" and "CompressFiles" folders exist, and wires
 * the search view and the list adapter. onClick picks an action by the tapped view's id. Compress
 * copies each selected path, using copyPath, into a new folder named by the current time under
 * savedFilesDir, then hands that folder to FileCompressor's password dialog. Share and delete work
 * on selectedPaths directly.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import app.util.ViewHelpers;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import app.files.adapter.DownloadFilesAdapter;

import app.archive.ui.DownloadSearchListener;
import app.archive.ui.FileCompressor;

public final class DownloadFilesDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Unfiltered snapshot of the listing; delete removes entries from it together with
     * downloadedFiles, so the two stay in step.
     */
    public ArrayList<File> downloadedFilesCopy;
    public DownloadFilesAdapter downloadAdapter;
    /**
     * The list object handed to the adapter, so changes to it show after notifyDataSetChanged.
     */
    public ArrayList<File> downloadedFiles;
    public RecyclerView recyclerView;
    public Context dialogContext;
    /**
     * Parent of the timestamped compress folders; it is set in onCreate, and while it is null the
     * compress path starts with the text "null/".
     */
    public File savedFilesDir;
    public File zipFile;
    public SearchView searchView;
    public File compressFilesDir;


    /**
     * Raw map from boxed view id to View, filled lazily by findCachedViewById.
     */
    public LinkedHashMap viewCache;
    public DownloadFilesDisplayActivity() {
        this.viewCache = new LinkedHashMap();
        Executors.newSingleThreadExecutor();
    }

    @Override
    public void onClick(View view) {
        // A null view matches none of the id checks and falls through every branch.
        if (view != null && view.getId() == R.id.imageDownloadBack) {
            onBackPressed();
        } else if (view != null && view.getId() == R.id.imageCompressDownload) {
            // For example, with savedFilesDir ".../Zip File Reader/Saved Files" and a clock of
            // 12345, the folder becomes ".../Saved Files/12345".
            StringBuilder sb = new StringBuilder();
            File file = this.savedFilesDir;
            sb.append(file != null ? file.getAbsolutePath() : null);
            sb.append('/');
            sb.append(System.currentTimeMillis());
            this.zipFile = new File(sb.toString());
            // The count is read once, so selectedPaths must not change while the loop runs.
            int size = this.selectedPaths.size();
            for (int i = 0; i < size; i++) {
                ArrayList<String> paths = this.selectedPaths;
                if (paths != null) {
                    paths.get(i);
                }
                String path = this.selectedPaths.get(i);
                File targetDir = this.zipFile;
                if (targetDir != null) {
                    // Each path lands under the folder with its own name, so a selected directory
                    // arrives as a whole subtree; copyPath catches its own errors, so one failed
                    // copy does not stop the rest.
                    copyPath(path, targetDir.getPath());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pathOfFileForZip");
                    throw null;
                }
            }
            ((LinearLayout) findCachedViewById(R.id.cv_DownloadActivity)).setVisibility(View.GONE);
            Context context = this.dialogContext;
            if (context != null) {
                File zipTarget = this.zipFile;
                if (zipTarget != null) {
                    String absolutePath = zipTarget.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "pathOfFileForZip!!.absolutePath");
                    // The compressor receives the folder path, and the password dialog takes over
                    // from here.
                    new FileCompressor(context, absolutePath).showPasswordDialog();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pathOfFileForZip");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("contextForDialog");
            throw null;
        } else if (view != null && view.getId() == R.id.imageShareDownload) {
            // Collects one content URI per selected path.
            ArrayList uris = new ArrayList();
            // Sharing sends this screen's ticked paths.
            ArrayList sharedPaths = this.selectedPaths;
            Intrinsics.checkNotNull(sharedPaths);
            Iterator it = sharedPaths.iterator();
            while (it.hasNext()) {
                // Each path goes out as the app's FileProvider URI, readable by the chosen app.
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File((String) it.next())));
            }
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.STREAM", uris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((LinearLayout) findCachedViewById(R.id.cv_DownloadActivity)).setVisibility(View.GONE);
            startActivity(Intent.createChooser(intent, "Share using"));
        } else if (view == null || view.getId() != R.id.imageDeleteDownload) {
        } else {
            ((LinearLayout) findCachedViewById(R.id.cv_DownloadActivity)).setVisibility(View.GONE);
            // selectedPaths is emptied path by path as files are deleted.
            ArrayList<String> paths = this.selectedPaths;
            Intrinsics.checkNotNull(paths);
            // Iterate over a copy so entries can be removed from the list inside the loop
            for (String path : CollectionsKt.toList(paths)) {
                // The boolean result is not checked, so the path leaves every list whether or not
                // the file was actually removed.
                new File(path).delete();
                ArrayList<String> remaining = this.selectedPaths;
                Intrinsics.checkNotNull(remaining);
                remaining.remove(path);
                // The file also leaves the listed files and the search's full copy.
                this.downloadedFiles.remove(new File(path));
                this.downloadedFilesCopy.remove(new File(path));
            }
            RecyclerView.Adapter adapter = this.downloadAdapter;
            if (adapter != null) {
                // Refreshes the whole list because any number of rows may have gone.
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }


    public ArrayList<String> selectedPaths = new ArrayList<>();


    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_files_display);


        // Both lists are created before any adapter or listing uses them.
        this.downloadedFiles = new ArrayList<>();

        this.downloadedFilesCopy = new ArrayList<>();

        final DownloadSearchListener firstListener = new DownloadSearchListener(this);
        Intrinsics.checkNotNull(this.downloadedFiles);

        final DownloadFilesAdapter firstAdapter = new DownloadFilesAdapter(this.downloadedFiles, this, firstListener);
        this.downloadAdapter = firstAdapter;
        if (this.recyclerView != null) {
            recyclerView.setAdapter(firstAdapter);

        }

        ((LinearLayout) findCachedViewById(R.id.imageCompressDownload)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.imageDownloadBack)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(R.id.imageShareDownload)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(R.id.imageDeleteDownload)).setOnClickListener(this);

        dialogContext = this;

        // Only the direct children of Downloads are listed, files and folders alike, without
        // recursion and in no guaranteed order.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Intrinsics.checkNotNull(path);
        for (File file : path.listFiles()) {
            ArrayList files = downloadedFiles;
            Intrinsics.checkNotNull(files);
            files.add(file);
        }
        ArrayList filesCopy = downloadedFilesCopy;
        if (filesCopy != null) {
            ArrayList files = downloadedFiles;
            Intrinsics.checkNotNull(files);
            // The copy is taken after the listing is complete, so it starts equal to
            // downloadedFiles.
            filesCopy.addAll(files);
        }

        File storageDir = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(storageDir, "getExternalStorageDirectory()");
        File appDir = new File(ViewHelpers.concat(storageDir, "/Zip File Reader"));

        if (appDir.exists()) {
            appDir.mkdirs();
        }

        // The timestamped compress folders are created under this folder.
        File savedDir = new File(ViewHelpers.concat(appDir, "/Saved Files"));
        this.savedFilesDir = savedDir;
        if (!savedDir.exists()) {
            File savedDirToCreate = this.savedFilesDir;
            Intrinsics.checkNotNull(savedDirToCreate);
            savedDirToCreate.mkdirs();
        }

        File compressDir = new File(ViewHelpers.concat(appDir, "/CompressFiles"));
        this.compressFilesDir = compressDir;
        if (!compressDir.exists()) {
            File compressDirToCreate = this.compressFilesDir;
            Intrinsics.checkNotNull(compressDirToCreate);
            compressDirToCreate.mkdirs();
        }
        View searchViewFound = findViewById(R.id.searchViewDownLaod);
        Intrinsics.checkNotNullExpressionValue(searchViewFound, "findViewById(R.id.searchViewDownLaod)");
        SearchView downloadSearchView = (SearchView) searchViewFound;
        this.searchView = downloadSearchView;
        downloadSearchView.clearFocus();
        // The listener receives the activity itself, so it can reach the lists and the adapter.
        searchView.setOnQueryTextListener(new DownloadSearchListener(this));
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_DownloadFile);
        if (this.recyclerView != null) {
            // A vertical linear layout gives one row per file.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(DownloadFilesDisplayActivity.this));
        }
        final DownloadSearchListener secondListener = new DownloadSearchListener(this);
        Intrinsics.checkNotNull(this.downloadedFiles);
        // This second adapter is the one stored in downloadAdapter and attached to the recycler
        // view found just above.
        final DownloadFilesAdapter secondAdapter = new DownloadFilesAdapter(this.downloadedFiles, this, secondListener);
        this.downloadAdapter = secondAdapter;
        if (this.recyclerView != null) {
            recyclerView.setAdapter(secondAdapter);

        }
    }

    /**
     * Checks viewCache first and falls back to findViewById. Only non-null results are cached, so
     * a missing id is searched again on every call and returns null, which the callers cast and
     * dereference directly.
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
     * Creates the parent folders and an empty target if they are missing, then copies
     * source.size() bytes starting at position 0. Opening the FileOutputStream truncates an
     * existing target, so an older, longer file is fully replaced.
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
            // A single transferFrom call moves the whole file, from the length read when the call
            // starts.
            destination.transferFrom(source, 0, source.size());
        } finally {
            // Closing the channels in finally also closes their streams, even when the transfer
            // throws.
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Mirrors a tree, with the target at destination/sourceName. For example, copyPath("/a/docs",
     * "/s/9") with /a/docs/x.txt writes /s/9/docs/x.txt. An empty directory produces nothing,
     * because folders are only made as the parents of copied files. Any exception is printed and
     * swallowed.
     */
    public final void copyPath(String sourcePath, String destinationPath) {
        try {
            File sourceLocation = new File(sourcePath);
            File targetLocation = new File(destinationPath, sourceLocation.getName());

            if (sourceLocation.isDirectory()) {
                String[] files = sourceLocation.list();
                for (String file : files) {
                    // The child's destination is the directory's own target path, which keeps one
                    // level of nesting per recursion.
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
