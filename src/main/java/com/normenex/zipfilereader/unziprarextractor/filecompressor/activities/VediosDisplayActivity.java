package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import androidx.appcompat.app.AppCompatActivity;

import app.files.adapter.VideoListAdapter;

/** The videos screen. */
public class VediosDisplayActivity extends AppCompatActivity {

    /** Told by the grid when a video's tick changes. */
    public abstract static class VideoClickCallback implements VideoListAdapter.VideoClickListener {
    }
}
