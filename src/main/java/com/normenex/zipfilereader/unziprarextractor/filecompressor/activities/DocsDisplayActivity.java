package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** The documents screen: tabs of document lists, and one selection of ticked paths. */
public class DocsDisplayActivity extends AppCompatActivity {
    public static int selectedCount;
    // One selection, read under the names its callers use.
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static ArrayList<String> selectedFilePaths = selectedPaths;
    public static ArrayList<String> fileList = selectedPaths;
    public static ArrayList<String> filePaths = selectedPaths;
}
