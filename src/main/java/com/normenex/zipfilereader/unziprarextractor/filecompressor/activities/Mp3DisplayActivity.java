/*
 * Lists the device's audio files from MediaStore, newest first, and lets the user compress, share
 * or delete the paths held in selectedPaths. onCreate reads each row into an AudioFilesModel with
 * a readable size and date and fills mediaItems for the RecyclerView adapter. It also copies the
 * same items into allItems for searching and makes the Saved Files and CompressFiles folders.
 * Compress copies each selected path into a new timestamp-named folder under Saved Files through
 * copyPath and copyFile, then hands that folder to FileCompressor. Share sends FileProvider URIs,
 * and delete removes files from disk, from both lists and from the media index.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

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

import app.files.adapter.AudioFilesAdapter;
import model.AudioFilesModel;
import app.archive.ui.FileCompressor;
import app.archive.ui.Mp3SearchListener;

public final class Mp3DisplayActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public AudioFilesAdapter adapter;
    /**
     * Both folders sit under Zip File Reader on external storage and are set and created in
     * onCreate; compress clicks build their output inside savedFilesDir.
     */
    public File savedFilesDir, compressFilesDir;
    /**
     * Absolute file paths used by the compress, share and delete actions; delete removes each
     * entry it handles.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * The timestamp-named folder that the latest compress click copies its selection into.
     */
    public File zipFile;
    public ArrayList<AudioFilesModel> mediaItems;
    public Context dialogContext;
    public SearchView searchView;
    /**
     * Holds the loaded items apart from mediaItems so search can work from the full set; deletions
     * remove from both.
     */
    public ArrayList<AudioFilesModel> allItems = new ArrayList<>();
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Creates the target's parent folders and an empty target when missing, then copies the whole
     * source from position 0 through file channels. FileOutputStream truncates, so an existing
     * target is overwritten. Both channels are closed in finally even when the transfer throws.
     */
    public final void copyFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }

        if (!dst.exists()) {
            dst.createNewFile();
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }

            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    // Copies a file, or a directory tree, into targetDirPath
    public final void copyPath(String sourceDirPath, String targetDirPath) {
        // The target keeps the source's own name, and each child of a directory recurses with that
        // new folder as its target, mirroring the tree. Example: copyPath("/m/Album", "/s/5")
        // calls copyPath("/m/Album/a.mp3", "/s/5/Album"), which copies the file to
        // /s/5/Album/a.mp3.
        try {
            File sourceDir = new File(sourceDirPath);
            File targetDir = new File(targetDirPath, sourceDir.getName());

            if (sourceDir.isDirectory()) {
                int i = 0;
                // list returns null when the folder cannot be read. The resulting exception is
                // caught below and ends that folder's copy, while siblings handled in other
                // recursive calls go on.
                String[] children = sourceDir.list();

                int count = children.length;

                for (; i < count; ++i) {
                    copyPath((new File(sourceDir, children[i])).getPath(), targetDir.getPath());
                }
            } else {
                copyFile(sourceDir, targetDir);
            }
        } catch (Exception e) {
            // Any error is printed and swallowed; the method returns normally either way.
            e.printStackTrace();
        }

    }

    public Mp3DisplayActivity() {
        super();
        Executors.newSingleThreadExecutor();
    }

    @Override
    public void onClick(final View view) {
        if (view != null && view.getId() == R.id.imageMusicBack) {
            this.onBackPressed();
        } else {
            if (view != null && view.getId() == R.id.musicCompressDialog) {
                File savedfile = this.savedFilesDir;
                // Example: with savedFilesDir at /x/Saved Files and a clock of 12345 ms, the
                // folder is /x/Saved Files/12345. It is not created here; copyFile's mkdirs on
                // each target's parent makes it.
                String filePath = (savedfile != null ? savedfile.getAbsolutePath() : null) + '/' + System.currentTimeMillis();
                this.zipFile = new File(filePath);
                ArrayList<String> pathsList = this.selectedPaths;
                int i = 0;

                for (int end = pathsList.size(); i < end; ++i) {
                    ArrayList<String> paths = this.selectedPaths;
                    if (paths != null) {
                        String selectedPath = paths.get(i);
                    }

                    ArrayList<String> selectedPaths = this.selectedPaths;
                    String inputFilePath = selectedPaths.get(i);
                    File zipFile = this.zipFile;

                    String outputZipFilePath = zipFile.getPath();
                    // Each selected item lands inside the folder under its own name, and
                    // selectedPaths is not cleared afterwards.
                    copyPath(inputFilePath, outputZipFilePath);
                }

                ((LinearLayout) this.findViewCached( R.id.cvMusicMainDialog)).setVisibility(View.GONE);
                Context context = this.dialogContext;

                File file = this.zipFile;

                String zipFilePath = file.getAbsolutePath();
                // FileCompressor receives the folder path and the context saved in dialogContext
                // before its password dialog opens.
                FileCompressor compressor = new FileCompressor(context, zipFilePath);
                compressor.showPasswordDialog();

            } else if (view != null && view.getId() == R.id.musicShareDialog) {
                ArrayList filesList = new ArrayList();
                ArrayList<String> list = this.selectedPaths;

                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    String selectedAudio = (String) iterator.next();
                    // Each stored path goes out as the app's FileProvider URI.
                    Uri audioUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(selectedAudio));
                    // getUriForFile throws IllegalArgumentException when a file lies outside the
                    // paths configured for that provider authority.
                    filesList.add(audioUri);
                }

                // SEND_MULTIPLE carries the URI list as EXTRA_STREAM, and the read-grant flag lets
                // the chosen app open these content URIs.
                Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                shareIntent.setType("*/*");
                shareIntent.putExtra("android.intent.extra.STREAM", filesList);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ((LinearLayout) this.findViewCached(R.id.cvMusicMainDialog)).setVisibility(View.GONE);
                this.startActivity(android.content.Intent.createChooser(shareIntent, "Share using"));
            } else if (view != null && view.getId() == R.id.musicDeleteDialog) {
                ArrayList<String> list = this.selectedPaths;

                // Iterates over a copy so entries can be removed from selectedPaths
                Iterator iterator = CollectionsKt.toList(list).iterator();

                while (iterator.hasNext()) {
                    String path = (String) iterator.next();
                    ((LinearLayout) this.findViewCached(R.id.cvMusicMainDialog)).setVisibility(View.GONE);
                    File deleteFile = new File(path.toString());
                    // The result of delete is not checked; the path is dropped from the lists
                    // either way.
                    deleteFile.delete();
                    ArrayList<String> remainingPaths = this.selectedPaths;

                    remainingPaths.remove(path);
                    // The file also leaves the listed items and the search's full copy.
                    CollectionsKt.removeAll(this.mediaItems, item -> item.path.equals(path));
                    CollectionsKt.removeAll(this.allItems, item -> item.path.equals(path));
                    String[] scanPaths = new String[1];
                    String deletedPath = deleteFile.getPath();
                    scanPaths[0] = deletedPath;
                    // Rescanning the deleted path lets MediaStore drop its entry, so a later query
                    // no longer lists it.
                    MediaScannerConnection.scanFile(this, scanPaths, null, null);
                }

                AudioFilesAdapter currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    // The adapter is refreshed once after all deletions rather than once per file.
                    currentAdapter.notifyDataSetChanged();
                }

                Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp3_display);

        // mediaItems gets a new empty list on each creation, and dialogContext keeps this activity
        // for the compressor.
        ArrayList<AudioFilesModel> list = this.mediaItems = new ArrayList();
        this.dialogContext = this;
        AudioFilesAdapter firstAdapter = new AudioFilesAdapter(
                list,
                this,
                new Mp3SearchListener(this)
        );
        this.adapter = firstAdapter;
        // recyclerView is still null on a fresh creation, so this attach is skipped and the
        // adapter built after the query is the one shown.
        if (this.recyclerView != null) {
            recyclerView.setAdapter(firstAdapter);
        }
        ImageView mp3Back = (ImageView) this.findViewCached( R.id.imageMusicBack);
        mp3Back.setOnClickListener(this);
        LinearLayout compressBtn = (LinearLayout) this.findViewCached(R.id.musicCompressDialog);
        compressBtn.setOnClickListener(this);
        LinearLayout shareBtn = (LinearLayout) this.findViewCached(R.id.musicShareDialog);
        shareBtn.setOnClickListener(this);
        LinearLayout deleteBtn = (LinearLayout) this.findViewCached(R.id.musicDeleteDialog);
        deleteBtn.setOnClickListener(this);
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Column order fixes the cursor indexes read below: 0 name, 1 size in bytes, 2 date_added
        // in seconds, 3 file path. Rows come newest first.
        String[] projection = new String[]{"_display_name", "_size", "date_added", "_data"};
        String selection = null;
        Cursor cursor = this.getApplicationContext().getContentResolver().query(musicUri, projection, selection, null, "date_added DESC");

        // The inner loop consumes one row per pass. When moveToNext fails, the setup below runs
        // once and return leaves both loops.
        while(true) {
            while (true) {
                if (cursor.moveToNext()) {
                    String mName = cursor.getString(0);
                    // A row without a display name falls back to the last segment of its file
                    // path.
                    if (mName == null) {
                        String filePath = cursor.getString(3);
                        mName = (new File(filePath)).getName();
                    } else {
                        mName = cursor.getString(0);
                    }

                    Long mSize = cursor.getLong(1);
                    Float mSizeinKb = mSize / 1024.0F;
                    Float mSizeinMb = mSize / (float) 1048576;
                    Float mSizeinGb = mSize / (1.0F * 1073741824F);
                    String sizeMusicFile = "";
                    DecimalFormat decimal = new DecimalFormat("0.00");
                    // Example: 3145728 bytes is at least 1048576 and below 1073741824, so it shows
                    // 3145728 / 1048576 = "3.00 Mb". The three thresholds are 1024 raised to the
                    // second, third and fourth power.
                    float s = mSize.floatValue();
                    // Kb below 1 MiB, Mb below 1 GiB, Gb below 1 TiB, empty otherwise
                    if (s < 1.048576E6F) {
                        sizeMusicFile = "" + decimal.format(mSizeinKb) + " Kb";
                    } else if (s < 1.0737418E9F) {
                        sizeMusicFile = "" + decimal.format(mSizeinMb) + " Mb";
                    } else if (s < 1.0995116E12F) {
                        sizeMusicFile = "" + decimal.format(mSizeinGb) + " Gb";
                    }

                    mSize = cursor.getLong(2);
                    // date_added is in seconds while Date expects milliseconds; the result is
                    // formatted as day/month/year in the default time zone.
                    mSize *= 1000L;
                    String date = (new SimpleDateFormat("dd/MM/yyyy")).format(new Date(mSize));
                    String pathToLoadData = cursor.getString(3);
                    ArrayList<AudioFilesModel> items = this.mediaItems;
                    if (items != null) {
                        items.add(new AudioFilesModel(mName, sizeMusicFile, date, pathToLoadData));
                    }
                    continue;
                }

                this.recyclerView = (RecyclerView) this.findViewById(R.id.rvMusicDisplay);
                RecyclerView audioList = this.recyclerView;
                if (audioList != null) {
                    audioList.setLayoutManager(new GridLayoutManager(Mp3DisplayActivity.this, 1));
                }

                ArrayList<AudioFilesModel> loadedItems = this.mediaItems;
                AudioFilesAdapter secondAdapter = new AudioFilesAdapter(
                        loadedItems,
                        this,
                        new Mp3SearchListener(this)
                );
                this.adapter = secondAdapter;
                if (this.recyclerView != null) {
                    this.recyclerView.setAdapter(secondAdapter);
                }
                // allItems receives the same item objects after loading, giving search a full list
                // separate from the one shown.
                if (this.allItems != null) {
                    ArrayList<AudioFilesModel> foundItems = this.mediaItems;

                    this.allItems.addAll(foundItems);
                }

                File externalStorage = Environment.getExternalStorageDirectory();
                String zipDirPath = externalStorage + "/Zip File Reader";
                File zipDir = new File(zipDirPath);
                if (zipDir.exists()) {
                    zipDir.mkdirs();
                }

                String saveFileDir = zipDir + "/Saved Files";
                File savedDir = new File(saveFileDir);
                this.savedFilesDir = savedDir;
                // mkdirs also creates a missing Zip File Reader parent, so both folders exist
                // afterwards when storage allows it.
                if (!savedDir.exists()) {
                    savedDir = this.savedFilesDir;

                    savedDir.mkdirs();
                }

                saveFileDir = zipDir + "/CompressFiles";
                File compressDir = new File(saveFileDir);
                this.compressFilesDir = compressDir;
                if (!compressDir.exists()) {
                    compressDir = this.compressFilesDir;

                    compressDir.mkdirs();
                }

                View searchViewLayout = this.findViewById(R.id.searchViewmp3);
                this.searchView = (SearchView) searchViewLayout;
                SearchView querySearch = this.searchView;
                // Clearing focus keeps the search field from taking input focus as the screen
                // opens; queries then go to a new Mp3SearchListener.
                querySearch.clearFocus();
                querySearch = this.searchView;
                querySearch.setOnQueryTextListener(new Mp3SearchListener(this));
                return;
            }
        }
    }
    public final View findViewCached(int resId) {
        // Found views are stored by boxed id, and a missing id returns null and is looked up again
        // on the next call.
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            }
        }
        return view;
    }

}
