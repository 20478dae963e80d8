/*
 * Hosts two tabs over one frame, a compressed-files list and an extracted-files list, and swaps in
 * a new fragment whenever a tab is selected, recording its position in tabIndex. A back press
 * first deletes the temporary "-ext" folder beside the fragment's open-extraction path. It then
 * walks up folders using the shared static currentFile and stackDepth: while stackDepth is
 * non-zero, the parent of currentFile is listed in the active tab's fragment and the depth drops
 * by one, and at zero the screen closes. The back image skips that walk and closes at once.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.google.android.material.tabs.TabLayout;

import app.documents.CompressedFilesFragment;
import app.documents.ExtractedFilesFragment;

import java.io.File;
import java.util.LinkedHashMap;

public final class MyFilesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static and read only by back navigation, which lists its parent folder; this class never
     * assigns it.
     */
    public static File currentFile;
    public Fragment currentFragment;
    public Integer tabIndex = 0;
    /**
     * Counts the folders opened below the tab's root. Back lowers it by one per press and closes
     * the screen only at 0; the static block starts it at 0.
     */
    public static Integer stackDepth;
    public TabLayout tabLayout;
    public FragmentTransaction fragmentTransaction;
    /**
     * Maps a view id to its view so findViewById runs once per id; ids that are not found are not
     * stored, so later lookups try again.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    static {
        stackDepth = 0;
    }

    @Override
    public final void onBackPressed() {
        final File extractedFolderPath = CompressedFilesFragment.extractForOpenDir;

        String pathOfFolder = extractedFolderPath.getPath();
        // For an extraction folder /x/arch the removed path is /x/arch-ext, and it is deleted on
        // every back press before any navigation.
        String path = pathOfFolder + "-ext";
        deleteRecursively(new File(path));

        Integer tab = tabIndex;
        if (tab != null) {
            if (tab == 0) {
                Integer depth = stackDepth;
                // Null counts as non-zero here, so navigation runs and the decrement below keeps
                // the value null.
                if (depth == null || depth != 0) {
                    // Go one folder up inside the current tab instead of leaving the screen
                    File file = currentFile;
                    if (file != null) {
                        File parentFile = file.getParentFile();
                        CompressedFilesFragment.FileListLoader.loadFiles(parentFile, false);
                    }

                    // Example: with stackDepth 2, two presses list two parent levels and bring it
                    // to 0; the third press leaves the screen.
                    stackDepth = stackDepth != null ? stackDepth - 1 : null;
                } else {
                    super.onBackPressed();
                }
            } else {
                // A tab index other than 0 or 1 gets only the cleanup above, and back then does
                // nothing else.
                if (tab == 1) {
                    Integer depth = stackDepth;
                    if (depth == null || depth != 0) {
                        File file = currentFile;
                        if (file != null) {
                            Integer selectedPosition = ExtractedFilesFragment.selectedPosition;
                            // Unlike tab 0, this loader takes only the folder, with no flag.
                            ExtractedFilesFragment.FileLister.loadFiles(file.getParentFile());
                        }

                        stackDepth = stackDepth != null ? stackDepth - 1 : null;
                    } else {
                        super.onBackPressed();
                    }
                }

            }
        }
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_files);

        Integer backId = R.id.imageBackMyFiles;
        View backButton = (View) this.viewCache.get(backId);
        if (backButton == null) {
            backButton = this.findViewById(R.id.imageBackMyFiles);
            if (backButton != null) {
                this.viewCache.put(backId, backButton);
            }
        }

        ((ImageView) backButton).setOnClickListener(this);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        tabLayout = (TabLayout) this.findViewById(R.id.tablayoutMyFile);
        FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.fl_fragmentsMyFile);
        // The first tab's fragment is committed directly because the listener is added afterwards
        // and only reacts to later tab selections.
        currentFragment = new CompressedFilesFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragmentsMyFile, currentFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                int position = tab.getPosition();

                if (position == 0) {
                    // A fresh fragment is built on every selection, so the previous fragment
                    // instance is discarded by the replace.
                    currentFragment = new CompressedFilesFragment();
                } else if (position == 1) {
                    currentFragment = new ExtractedFilesFragment();
                }

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fl_fragmentsMyFile, currentFragment);
                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view != null ? view.getId() : -1;
        if (id == R.id.imageBackMyFiles) {
            // Calls the superclass directly and skips this class's override, so no "-ext" cleanup
            // or folder walk happens.
            super.onBackPressed();
        }

    }

    /**
     * Deletes depth-first, children before the folder itself, because File.delete fails on a
     * non-empty directory. A plain file is simply deleted, and a null listing skips straight to
     * the final delete. Delete results are ignored, so one undeletable child leaves its ancestors
     * in place.
     */
    public static void deleteRecursively(File pathOfFolder) {
        if (pathOfFolder.isDirectory()) {
            File[] children = pathOfFolder.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }

        pathOfFolder.delete();
    }
}
