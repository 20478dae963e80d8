package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import androidx.appcompat.app.AppCompatActivity;

import app.files.adapter.DocsAdapter;

/** Browses a storage folder given by the "path" extra. */
public class InternalStroageDisplayActivity extends AppCompatActivity {

    /** Told by the list when a row is tapped or its box is ticked. */
    public abstract class DocsActionListener implements DocsAdapter.ItemListener {
    }
}
