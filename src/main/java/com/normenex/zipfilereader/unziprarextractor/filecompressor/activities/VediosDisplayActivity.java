/*
 * Reads the videos once in onCreate into two parallel lists in the same order. videos feeds the
 * three-column grid and videoDetails the one-column list, and the mode switches by replacing the
 * adapter. VideoClickCallback for the grid and ListClickHandler for the list both read a checkbox
 * and call updateSelection. So selectedPaths lives on this instance and outlives a mode switch.
 * Compress, share and delete act on selectedPaths and hide the cv_MainDialog panel.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.archive.ui.FileCompressor;
import app.archive.ui.ListClickHandler;
import app.files.adapter.ListModelAdapter;
import app.files.adapter.VideoListAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.io.OnErrorAction;
import model.DocItem;
import model.VideoItem;

/**
 * The videos screen, twin of the images screen: the videos that the media store holds as a grid
 * or a list, ticked into a selection that can be compressed, shared or deleted.
 */
public class VediosDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public ArrayList<DocItem> videoDetails = new ArrayList<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public File savedFilesDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedios_display);
        recyclerView = findViewById(R.id.rvVedioDisplay);
        // Each row gives a VideoItem and a DocItem with the same path. Removing by path later
        // keeps the two lists aligned.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "_display_name", "_size", "date_added"}, null, null, "date_added DESC");
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String name = cursor.getString(1) != null ? cursor.getString(1) : new File(path).getName();
            videos.add(new VideoItem(path, name));
            // date_added is in seconds, hence the factor of 1000 for Date.
            String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(cursor.getLong(3) * 1000));
            videoDetails.add(new DocItem(name, Formatter.formatFileSize(this, cursor.getLong(2)), date, path));
        }
        cursor.close();
        setupVideoGrid();
        findViewById(R.id.imageVideosListIcon).setOnClickListener(this);
        findViewById(R.id.imageVideosGridIcon).setOnClickListener(this);
        findViewById(R.id.imageVedioBack).setOnClickListener(this);
        findViewById(R.id.imageVedioCompress).setOnClickListener(this);
        findViewById(R.id.imageVedioShare).setOnClickListener(this);
        findViewById(R.id.imageVedioDelete).setOnClickListener(this);
        savedFilesDir = new File(Environment.getExternalStorageDirectory() + "/Zip File Reader/Saved Files");
        savedFilesDir.mkdirs();
    }

    public final void setupVideoGrid() {
        // Three columns; a new adapter is built over the same videos list each time the grid is
        // shown.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new VideoListAdapter(videos, this, new VideoClickCallback()));
    }

    /** Adds or removes a ticked video's path, and shows the panel while anything is ticked. */
    public final void updateSelection(boolean checked, String path) {
        if (checked) {
            selectedPaths.add(path);
        } else {
            selectedPaths.remove(path);
        }
        // Visibility follows the list, not the tick. If a path was added twice and unticked once,
        // remove drops one copy, one stays, and the panel stays visible.
        findViewById(R.id.cv_MainDialog).setVisibility(selectedPaths.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageVideosListIcon) {
            // A one-column grid serves as the list layout, over the detail items that carry name,
            // size and date.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            recyclerView.setAdapter(new ListModelAdapter(videoDetails, this, new ListClickHandler(this)));
            // The tapped icon hides and the other shows, so only the icon for the mode not in use
            // is visible.
            view.setVisibility(View.GONE);
            findViewById(R.id.imageVideosGridIcon).setVisibility(View.VISIBLE);
        } else if (id == R.id.imageVideosGridIcon) {
            setupVideoGrid();
            view.setVisibility(View.GONE);
            findViewById(R.id.imageVideosListIcon).setVisibility(View.VISIBLE);
        } else if (id == R.id.imageVedioBack) {
            onBackPressed();
        } else if (id == R.id.imageVedioCompress) {
            // A folder named by the current time in milliseconds gets a copy of each selected
            // video, overwriting and skipping any that fail. Only then is FileCompressor given its
            // path.
            File zipOutputFile = new File(savedFilesDir, String.valueOf(System.currentTimeMillis()));
            for (String path : selectedPaths) {
                File source = new File(path);
                FilesKt.copyRecursively(source, new File(zipOutputFile, source.getName()), true, (file, e) -> OnErrorAction.SKIP);
            }
            findViewById(R.id.cv_MainDialog).setVisibility(View.GONE);
            new FileCompressor(this, zipOutputFile.getAbsolutePath()).showPasswordDialog();
        } else if (id == R.id.imageVedioShare) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : selectedPaths) {
                // The authority must match the app's declared FileProvider; a path outside the
                // paths it serves makes getUriForFile throw.
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            findViewById(R.id.cv_MainDialog).setVisibility(View.GONE);
            startActivity(Intent.createChooser(intent, "Share using"));
        } else if (id == R.id.imageVedioDelete) {
            findViewById(R.id.cv_MainDialog).setVisibility(View.GONE);
            // Loops over a copy because selectedPaths changes inside the loop. Each path is also
            // dropped from both item lists and rescanned so the media store forgets it.
            for (String path : new ArrayList<>(selectedPaths)) {
                new File(path).delete();
                selectedPaths.remove(path);
                CollectionsKt.removeAll(videos, video -> video.path.equals(path));
                CollectionsKt.removeAll(videoDetails, video -> video.path.equals(path));
                MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
            }
            // Notify is called once, after all removals, on whichever adapter is shown.
            recyclerView.getAdapter().notifyDataSetChanged();
            Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /** Told by the grid when a video's tick changes. */
    public class VideoClickCallback implements VideoListAdapter.VideoClickListener {
        @Override
        public void onItemClick(VideoListAdapter.VideoViewHolder holder, VideoItem item) {
            // Grid rows use cb_VedioItem, not the list rows' cb_docs_designs box; its current
            // state is what gets passed.
            updateSelection(((CheckBox) holder.itemView.findViewById(R.id.cb_VedioItem)).isChecked(), item.path);
        }
    }
}
