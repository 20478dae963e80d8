package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Lists the archives that the media store holds and extracts the one picked. */
public class ArcheivFileDisplayActivity extends AppCompatActivity {
    public static int defaultFlag;
}
