/*
 * Shows the other-files tabs and a bottom action panel that compresses, shares or deletes the
 * paths held in the static selectedPaths list. onCreate stores the panel in the static
 * dialogLayout so DialogVisibility can show or hide it from outside, and creates the Saved Files
 * and CompressFiles folders under external storage. Compress copies each selected path into a
 * fresh timestamp-named folder under Saved Files and hands that folder to FileCompressor's
 * password dialog. Share sends FileProvider URIs to a chooser, and delete removes the files,
 * notifies the media scanner and reloads the shown tab.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.google.android.material.tabs.TabLayout;

import app.archive.ui.FileCompressor;
import app.archive.ui.OtherFilesTabListener;
import app.documents.OtherFilesFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

public final class OtherFilesDisplayActivity extends AppCompatActivity implements View.OnClickListener {

    public Fragment currentFragment;
    public FragmentTransaction fragmentTransaction;
    public TabLayout tabLayout;

    /**
     * Parent of each compress job's staging folder; it is set in onCreate.
     */
    public File savedFilesDir;
    public File compressFilesDir;
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Static so DialogVisibility can reach the panel without an activity reference; it stays null
     * until onCreate.
     */
    public static LinearLayout dialogLayout;

    /**
     * Paths shared across the screen's tabs. Compress, share and delete all read it, and only
     * delete removes entries here.
     */
    public static ArrayList<String> selectedPaths;
    public Context dialogContext;
    /**
     * Staging folder of the latest compress action, named by the click time in milliseconds.
     */
    public File zipOutputFile;

    /**
     * Number of ticked rows; the tabs' row listeners raise and lower it.
     */
    public static int pendingCount;

    public OtherFilesDisplayActivity() {
        Executors.newSingleThreadExecutor();
    }

    @Override
    public void onClick(View view) {
        int viewId = view != null ? view.getId() : -1;
        if (viewId == R.id.imageOtherFilesBack) {
            onBackPressed();
        } else if (viewId == R.id.imageOtherFilesCompress) {
            // Example: with Saved Files at /s and a clock reading 12345, the staging folder is
            // /s/12345. It is not created here but by copyFile's mkdirs when the first file lands.
            StringBuilder builder = new StringBuilder()
                    .append(this.savedFilesDir != null ? this.savedFilesDir.getAbsolutePath() : null).append('/');
            long now = System.currentTimeMillis();
            String outputPath = builder.append(now).toString();
            this.zipOutputFile = new File(outputPath);

            ArrayList<String> paths = selectedPaths;
            int size = paths.size();

            // Copy every selected entry into the new folder that is compressed afterwards
            for (int i = 0; i < size; ++i) {
                ArrayList<String> currentPaths = selectedPaths;
                if (currentPaths != null) {
                    String currentPath = currentPaths.get(i);
                }

                String sourcePath = selectedPaths.get(i);
                // Each entry lands under its own name, so a selected folder keeps its tree inside
                // the staging folder.
                this.copyRecursively(sourcePath, this.zipOutputFile.getPath());
            }

            LinearLayout dialog = (LinearLayout) this.findCachedView(R.id.cv_OtherFilesMainDialog);
            dialog.setVisibility(View.GONE);
            // FileCompressor receives the staging folder's path, not the original selections.
            String absolutePath = this.zipOutputFile.getAbsolutePath();
            (new FileCompressor(this.dialogContext, absolutePath)).showPasswordDialog();
        } else if (viewId == R.id.imageOtherFilesShare) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : selectedPaths) {
                // Each path goes out as the app's FileProvider URI, readable by the chosen app.
                uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
            }

            Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
            shareIntent.setType("*/*");
            shareIntent.putExtra("android.intent.extra.STREAM", uris);
            // Lets the chosen app read the URIs without holding storage permission itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            LinearLayout dialog = (LinearLayout) this.findCachedView(R.id.cv_OtherFilesMainDialog);
            dialog.setVisibility(View.GONE);

            startActivity(Intent.createChooser(shareIntent, "Share using"));
        } else if (viewId == R.id.imageOtherFilesDelete) {
            // Iterate over a copy because entries are removed from the list while deleting
            for (String pathOfFileForDelete : new ArrayList<>(selectedPaths)) {
                // The panel is hidden inside the loop, so with an empty selection it stays
                // visible.
                LinearLayout dialog = (LinearLayout) this.findCachedView(R.id.cv_OtherFilesMainDialog);
                dialog.setVisibility(View.GONE);

                File deleteFile = new File(pathOfFileForDelete.toString());
                deleteFile.delete();

                // The path is removed even when delete() failed, so it leaves the selection either
                // way.
                selectedPaths.remove(pathOfFileForDelete);

                String[] scanPaths = new String[1];
                scanPaths[0] = deleteFile.getPath();

                // Scanning the now-missing path lets the media store drop its entry for it.
                MediaScannerConnection.scanFile(this, scanPaths, null, null);
            }
            // The shown tab is loaded again, so the deleted files leave its list.
            new OtherFilesTabListener(this).onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));

            Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_other_files_display);
        // Set first, because DialogVisibility does nothing while this is null.
        dialogLayout = (LinearLayout) this.findViewById(R.id.cv_OtherFilesMainDialog);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        tabLayout = (TabLayout) this.findViewById(R.id.tablayoutOtherFile);
        FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.fl_fragmentsOtherFile);
        currentFragment = new OtherFilesFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragmentsOtherFile, currentFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
        // The first fragment is committed directly because the listener only reacts to later tab
        // selections.
        tabLayout.addOnTabSelectedListener(new OtherFilesTabListener(this));

        ((ImageView) this.findCachedView(R.id.imageOtherFilesBack)).setOnClickListener(this);
        ((LinearLayout) this.findCachedView(R.id.cv_OtherFilesMainDialog)).setOnClickListener(this);
        ((LinearLayout) this.findCachedView(R.id.imageOtherFilesShare)).setOnClickListener(this);
        ((LinearLayout) this.findCachedView(R.id.imageOtherFilesCompress)).setOnClickListener(this);
        ((LinearLayout) this.findCachedView(R.id.imageOtherFilesDelete)).setOnClickListener(this);
        this.dialogContext = this;
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root + "/Zip File Reader");
        if (myDir.exists()) {
            myDir.mkdirs();
        }

        // mkdirs also creates the app folder above when it is missing, so both subfolders exist
        // after onCreate unless creation fails.
        this.savedFilesDir = new File(myDir + "/Saved Files");
        if (!this.savedFilesDir.exists()) {
            this.savedFilesDir.mkdirs();
        }

        this.compressFilesDir = new File(myDir + "/CompressFiles");
        if (!this.compressFilesDir.exists()) {
            this.compressFilesDir.mkdirs();
        }
    }

    /**
     * Looks a view up once and caches it by id; null results are not cached, so a missing id is
     * searched again on each call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;

        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    /**
     * Creates missing parent folders and the target, then copies the whole source in one channel
     * transfer starting at position 0. Opening the output stream truncates an existing target, so
     * it is overwritten. Both channels are closed in finally even when the transfer throws, and
     * the IOException still reaches the caller.
     */
    public final void copyFile(File source, File dest) throws IOException {
        if (!dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }

        if (!dest.exists()) {
            dest.createNewFile();
        }

        FileChannel source1 = null;
        FileChannel dest1 = null;

        try {
            source1 = (new FileInputStream(source)).getChannel();
            dest1 = (new FileOutputStream(dest)).getChannel();
            dest1.transferFrom(source1, 0L, source1.size());
        } finally {
            if (source1 != null) {
                source1.close();
            }

            if (dest1 != null) {
                dest1.close();
            }

        }

    }

    /**
     * Mirrors path into destination/<name>. Example: copying folder /x/docs holding a.txt and
     * sub/b.txt into /d gives /d/docs/a.txt and /d/docs/sub/b.txt. Folders appear only when a file
     * inside them is copied, so empty folders are not reproduced.
     */
    public final void copyRecursively(String path, String destination) {
        try {
            File sourceFile = new File(path);
            File destinationFile = new File(destination, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                // A null listing from an unreadable folder throws on .length, and the catch below
                // then skips that folder.
                String[] children = sourceFile.list();
                int length = children.length;

                for (int i = 0; i < length; ++i) {
                    String childPath = (new File(sourceFile, children[i])).getPath();
                    this.copyRecursively(childPath, destinationFile.getPath());
                }
            } else {
                this.copyFile(sourceFile, destinationFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        selectedPaths = new ArrayList<>();
    }

    /**
     * Static show and hide of the action panel for code outside the activity; both do nothing
     * until onCreate has set dialogLayout.
     */
    public static final class DialogVisibility {
        public static void showDialog() {
            View dialogLayout = OtherFilesDisplayActivity.dialogLayout;
            if (dialogLayout != null) {
                dialogLayout.setVisibility(View.VISIBLE);
            }
        }

        public static void hideDialog() {
            View dialogLayout = OtherFilesDisplayActivity.dialogLayout;
            if (dialogLayout != null) {
                dialogLayout.setVisibility(View.GONE);
            }
        }
    }
}
