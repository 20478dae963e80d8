/*
 * Keeps two folders: rootDir, fixed from the path extra, and currentDir, which loadFiles moves.
 * Tapping a folder row calls loadFiles on it, and back calls it on the parent. loadFiles refills
 * the adapter's own items list and notifies it. Files open in a chooser through a FileProvider
 * uri.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.files.adapter.DocsAdapter;
import model.InternalStorageItem;

/**
 * Browses a storage folder given by the "path" extra: folders open in place, files are offered to
 * a chooser, and back goes up until the starting folder.
 */
public class InternalStroageDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    public File rootDir;
    public File currentDir;
    public DocsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_stroage_display);
        // The path extra must be present; new File throws NullPointerException on a null string.
        rootDir = new File(getIntent().getStringExtra("path"));
        adapter = new DocsAdapter(this, new DocsActionListener());
        RecyclerView recyclerView = findViewById(R.id.rvInternalFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.imageInternalBack).setOnClickListener(this);
        loadFiles(rootDir);
    }

    /** Lists a folder's entries: folders with their entry count, files with their size. */
    public final void loadFiles(File dir) {
        currentDir = dir;
        // Cleared first so that entries of the previous folder never stay behind.
        adapter.items.clear();
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable folder, which leaves the list
        // empty.
        if (files != null) {
            for (File file : files) {
                InternalStorageItem item = new InternalStorageItem();
                item.fileName = file.getName();
                item.filePath = file.getPath();
                item.fileDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(file.lastModified()));
                item.isFolder = file.isDirectory();
                String[] children = file.list();
                // list() is null for a plain file, so files get a count of 0.
                item.filesCount = children != null ? children.length : 0;
                item.fileSize = Formatter.formatFileSize(this, file.length());
                adapter.items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the back image is given this listener, so every click here means back.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Walking up stops when currentDir equals rootDir. With root /storage/x, back from
        // /storage/x/a/b shows /storage/x/a, then /storage/x, and the next back closes the screen.
        if (currentDir.equals(rootDir)) {
            super.onBackPressed();
        } else {
            loadFiles(currentDir.getParentFile());
        }
    }

    /** Told by the list when a row is tapped or its box is ticked. */
    public class DocsActionListener implements DocsAdapter.ItemListener {
        @Override
        public void onItemClick(DocsAdapter.DocViewHolder holder, InternalStorageItem item) {
            File file = new File(item.filePath);
            if (item.isFolder) {
                loadFiles(file);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The uri is given both as data and as a stream extra, with read permission
                // granted to the chosen app.
                Uri uri = FileProvider.getUriForFile(InternalStroageDisplayActivity.this, getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "*/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "View using"));
            }
        }

        @Override
        public void onItemSelected(DocsAdapter.DocViewHolder holder, InternalStorageItem item) {
            // Only flips the item's flag; no panel or selection list is updated.
            item.isSelected = !item.isSelected;
        }
    }
}
