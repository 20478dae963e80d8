/*
 * Opens on the All tab's fragment, and DocsTabListener swaps fragments as tabs change. The
 * selection lives in static fields, so CursorUtils, the rows' listener, can fill selectedPaths and
 * show or hide dialogLayout. The buttons here then act on that list. Compressing copies the
 * selection into a new folder and hands it to FileCompressor. Deleting removes the files and
 * reloads the shown tab.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.util.ArrayList;

import app.archive.ui.DocsTabListener;
import app.archive.ui.FileCompressor;
import app.documents.AllFilesFragment;
import kotlin.io.FilesKt;
import kotlin.io.OnErrorAction;

/**
 * Shows the documents in tabs (All, PPT, PDF, DOC, XLS, TXT) and acts on the static selection
 * list: compress, share or delete. The rows' listener fills the selection and shows or hides the
 * action panel.
 */
public class DocsDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    public static int selectedCount;
    // One selection, read under the names its callers use.
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * All three aliases hold the list selectedPaths had when the class loaded. Assigning a new
     * list to any one name leaves the others on the old one.
     */
    public static ArrayList<String> selectedFilePaths = selectedPaths;
    public static ArrayList<String> fileList = selectedPaths;
    public static ArrayList<String> filePaths = selectedPaths;
    /**
     * Static and set only in onCreate, so it is null until this screen has been created.
     */
    public static LinearLayout dialogLayout;

    public Fragment currentFragment;
    public File savedFilesDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docs_display);
        dialogLayout = findViewById(R.id.cv_DocsMainDialog);
        currentFragment = new AllFilesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments, currentFragment).commit();
        ((TabLayout) findViewById(R.id.tablayoutDocs)).addOnTabSelectedListener(new DocsTabListener(this));
        findViewById(R.id.imageDocsBack).setOnClickListener(this);
        findViewById(R.id.imageDocsCompress).setOnClickListener(this);
        findViewById(R.id.imageDocsShare).setOnClickListener(this);
        findViewById(R.id.imageDocsDelete).setOnClickListener(this);
        savedFilesDir = new File(Environment.getExternalStorageDirectory() + "/Zip File Reader/Saved Files");
        savedFilesDir.mkdirs();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageDocsBack) {
            onBackPressed();
        } else if (id == R.id.imageDocsCompress) {
            // Used as a folder, named by the current time in milliseconds, that gets a copy of
            // each selected file. Overwrite is on, and a file that fails to copy is skipped
            // without stopping the rest.
            File zipOutputFile = new File(savedFilesDir, String.valueOf(System.currentTimeMillis()));
            for (String path : selectedPaths) {
                File source = new File(path);
                FilesKt.copyRecursively(source, new File(zipOutputFile, source.getName()), true, (file, e) -> OnErrorAction.SKIP);
            }
            dialogLayout.setVisibility(View.GONE);
            // FileCompressor gets the folder's path only after every copy has run on this thread.
            new FileCompressor(this, zipOutputFile.getAbsolutePath()).showPasswordDialog();
        } else if (id == R.id.imageDocsShare) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : selectedPaths) {
                // The authority, the package name plus .fileprovider, must match the app's
                // declared provider. getUriForFile throws for a file outside the paths that
                // provider serves.
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            dialogLayout.setVisibility(View.GONE);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        } else if (id == R.id.imageDocsDelete) {
            // Loops over a copy because each path is removed from selectedPaths inside the loop,
            // which would break the list's own iterator. The scan tells the media store the file
            // is gone.
            for (String path : new ArrayList<>(selectedPaths)) {
                new File(path).delete();
                selectedPaths.remove(path);
                MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
            }
            // The shown tab is loaded again, so the deleted files leave its list.
            TabLayout tabs = findViewById(R.id.tablayoutDocs);
            // A fresh listener is used just to run the load for the selected tab again.
            new DocsTabListener(this).onTabSelected(tabs.getTabAt(tabs.getSelectedTabPosition()));
            dialogLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
