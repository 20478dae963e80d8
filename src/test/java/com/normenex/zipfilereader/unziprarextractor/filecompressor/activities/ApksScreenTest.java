/*
 * Opens the APKs screen from its home tile over two .apk files in different folders, plus one .txt
 * file that must not be listed. Tests tick rows through their checkbox (Rows.tick) or through a
 * row tap (Rows.tap), and read the screen's selectedPaths and its action panel. The compress,
 * share and delete buttons then act on the ticked paths; search narrows the list by name.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.files.adapter.ApksFilesAdapter;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

/** The APKs screen (issue 15), opened from its home tile, over two .apk files the test writes. */
@RunWith(RobolectricTestRunner.class)
public class ApksScreenTest {
    private File a, b;
    private ApksDisplayActivity screen;

    @Before
    public void open() throws Exception {
        // The tick counter is static: it outlives a screen, and Robolectric keeps it from one test to the next.
        ApksFilesAdapter.selectedCount = 0;
        // 2048 characters of content, which the row shows as 2.00 Kb, that is 2048 / 1024.
        a = AppHost.file("Download/alpha.apk", new String(new char[2048]));
        // Placed in another folder than alpha.apk, so the list has to gather .apk files from more
        // than one folder.
        b = AppHost.file("Apps/beta.apk", "bb");
        AppHost.file("Apps/notes.txt", "not an apk");
        screen = AppHost.open(R.id.imageApp);
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.rv_ApksDisplay);
    }

    private View panel() {
        return screen.findViewById(R.id.cv_MainDialog);
    }

    @Test
    public void listsTheApkFilesWithSizeAndDate() {
        // Only the two .apk files count; notes.txt is left out.
        assertEquals(2, list().getAdapter().getItemCount());
        String rows = Rows.text(list());
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(a.lastModified()));
        // A row's text is the name, a newline, the size followed by " | ", a newline, and the date
        // in dd/MM/yyyy.
        assertTrue(rows, rows.contains("alpha.apk\n2.00 Kb | \n" + date) && rows.contains("beta.apk"));
    }

    @Test
    public void tickingShowsThePanelAndUntickingTheLastHidesIt() {
        // A checkbox tick and a row tap both toggle a row, and the panel stays visible while at
        // least one path is ticked.
        Rows.tick(list(), 0);
        Rows.tap(list(), 1);
        assertEquals(2, screen.selectedPaths.size());
        assertEquals(View.VISIBLE, panel().getVisibility());
        Rows.tick(list(), 0);
        assertEquals(1, screen.selectedPaths.size());
        assertEquals(View.VISIBLE, panel().getVisibility());
        Rows.tap(list(), 1);
        assertTrue(screen.selectedPaths.isEmpty());
        // Unticking the last ticked row empties selectedPaths and hides the panel.
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void compressCopiesTheTickedFilesAndOpensTheDialog() {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        screen.findViewById(R.id.apksimageCompressDialog).performClick();
        File staged = screen.zipOutputDir;
        // Ticked files are copied into a new folder under Saved Files, next to the Download
        // folder's parent.
        assertEquals(new File(a.getParentFile().getParentFile(), "Zip File Reader/Saved Files"), staged.getParentFile());
        // The staging folder's name is 13 digits.
        assertTrue(staged.getName().matches("\\d{13}"));
        assertTrue(new File(staged, "alpha.apk").isFile() && new File(staged, "beta.apk").isFile());
        // The compress dialog is shown, recognized by its name field.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edittext_createDirectory));
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void shareSendsTheLastTickedFile() throws Exception {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        Rows.tick(list(), 1);
        // Row 1 was ticked and then unticked, so the one path left is row 0's.
        String last = screen.selectedPaths.get(0);
        screen.findViewById(R.id.apksimageShareDialog).performClick();
        // The started activity carries the send intent in EXTRA_INTENT, as a chooser wrapping it
        // does.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream must hold exactly the content of the one ticked file.
        assertEquals(Collections.singletonList(new String(Files.readAllBytes(new File(last).toPath()))), AppHost.streams(send));
    }

    @Test
    public void deleteRemovesTheTickedFilesAndToasts() {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        screen.findViewById(R.id.ApksimageDeleteDialog).performClick();
        // Both files are gone from storage, and the list is emptied along with the ticks.
        assertFalse(a.exists() || b.exists());
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(screen.selectedPaths.isEmpty());
        assertEquals("Files Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersByNameAndClearingRestores() {
        SearchView search = screen.findViewById(R.id.searchViewApks);
        // The query "BET" in upper case matches beta.apk, so the match ignores case.
        search.setQuery("BET", false);
        assertEquals(1, list().getAdapter().getItemCount());
        assertTrue(Rows.text(list()).contains("beta.apk"));
        // An empty query brings back the full list of two.
        search.setQuery("", false);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void backLeaves() {
        // The back arrow finishes the screen.
        screen.findViewById(R.id.imageBackApks).performClick();
        assertTrue(screen.isFinishing());
    }
}
