/*
 * Builds its list once in onCreate from a media store query for paths ending in .zip, .7z or .tar,
 * newest first. Each row becomes a FileItem with a display name, a formatted size and a
 * day/month/year date. filteredFiles is the list the adapter gets, and one ArchiveSearchListener
 * serves both the adapter and the search view. The extract button builds a 7z command line and
 * runs it on a single-thread executor. getResultMessage maps 7z's exit code to a string resource.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.archive.ui.ArchiveSearchListener;
import app.archive.ui.CommandRunnable;
import app.files.adapter.ArchiveAdapter;
import app.documents.CompressedFilesFragment;
import model.FileItem;

/**
 * Lists the zip, 7z and tar archives that the media store holds; a tapped archive is extracted
 * into the app's ExtractedFiles folder, asking for its password when one is needed.
 */
public class ArcheivFileDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    public static int defaultFlag;

    public RecyclerView recyclerView;
    public ArrayList<FileItem> allFiles = new ArrayList<>();
    public ArrayList<FileItem> filteredFiles = new ArrayList<>();
    public int selectedPosition;
    public File selectedFile;
    public File targetFile;
    public File outputDir;
    public EditText passwordEdit;
    public Editable password;
    /**
     * A single thread, so extract commands run off the main thread one after another, in the order
     * they are submitted.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archeiv_file_display);
        outputDir = new File(Environment.getExternalStorageDirectory() + "/Zip File Reader/ExtractedFiles");
        outputDir.mkdirs();
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_display_name", "_size", "date_added", "_data"},
                "_data LIKE '%.zip' OR _data LIKE '%.7z' OR _data LIKE '%.tar'", null, "date_added DESC");
        while (cursor.moveToNext()) {
            String path = cursor.getString(3);
            // The display name can be null; the last part of the path is used instead.
            String name = cursor.getString(0) != null ? cursor.getString(0) : new File(path).getName();
            // date_added is in seconds, so it is multiplied by 1000 for the milliseconds Date
            // takes.
            String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(cursor.getLong(2) * 1000));
            allFiles.add(new FileItem(name, Formatter.formatFileSize(this, cursor.getLong(1)), date, path));
        }
        cursor.close();
        // Starts as a full copy of allFiles, so the list opens unfiltered.
        filteredFiles.addAll(allFiles);
        ArchiveSearchListener listener = new ArchiveSearchListener(this);
        recyclerView = findViewById(R.id.rvArchiveFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ArchiveAdapter(filteredFiles, this, listener));
        ((SearchView) findViewById(R.id.searchViewArchive)).setOnQueryTextListener(listener);
        findViewById(R.id.imageArchiveBack).setOnClickListener(this);
        findViewById(R.id.imageArchiveExtract).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageArchiveBack) {
            onBackPressed();
        } else if (view.getId() == R.id.imageArchiveExtract) {
            findCachedViewById(R.id.cv_ArchievFiles).setVisibility(View.GONE);
            // Expects selectedFile and targetFile to be set before this tap. x extracts with
            // folder paths kept. -o names the output folder, which is targetFile's path plus -ext,
            // and -aoa overwrites existing files without asking. Each path goes through
            // escapeQuoted before being placed between single quotes.
            String cmd = String.format("7z x '%s' '-o%s' -aoa", CompressedFilesFragment.escapeQuoted(selectedFile.getAbsolutePath()), CompressedFilesFragment.escapeQuoted(targetFile.getPath() + "-ext"));
            executor.submit(new CommandRunnable(0, this, cmd));
        }
    }

    /**
     * Only found views are cached, so an id with no view is looked up again on every call.
     */
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Maps a 7z exit code to its message. */
    public final int getResultMessage(int ret) {
        // Exit code 0, and any code not listed such as 3, falls to the default and maps to
        // msg_ret_success.
        switch (ret) {
            case 1:
                return R.string.msg_ret_warning;
            case 2:
                return R.string.msg_ret_fault;
            case 7:
                return R.string.msg_ret_command;
            case 8:
                return R.string.msg_ret_memmory;
            case 255:
                return R.string.msg_ret_user_stop;
            default:
                return R.string.msg_ret_success;
        }
    }
}
