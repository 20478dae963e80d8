/*
 * Robolectric tests for the downloads screen, opened from its home tile after alpha.txt and
 * beta.pdf are written into Download. They cover the listing with size and date, ticking rows by
 * checkbox or by tap with the action panel, compress staging (files and folders), share, delete,
 * name search and back. Rows reaches rows by position. Tests whose result depends on which file
 * comes first either tick every row or read the shown text first. Selection is read from the
 * screen's selectedPaths, while the tick counter is a static on DownloadFilesAdapter that open
 * resets.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.files.adapter.DownloadFilesAdapter;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

/** The downloads screen (issue 14), opened from its home tile, over files the test writes into Download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    /**
     * Fixture files and the screen, all rebuilt in open before each test.
     */
    private File a, b;
    private DownloadFilesDisplayActivity screen;

    @Before
    public void open() throws Exception {
        // The tick counter is static: it outlives a screen, and Robolectric keeps it from one test to the next.
        DownloadFilesAdapter.selectedCount = 0;
        // 2048 characters, which the row must show as 2.00 Kb (2048 / 1024).
        a = AppHost.file("Download/alpha.txt", new String(new char[2048]));
        b = AppHost.file("Download/beta.pdf", "bb");
        // The screen is opened only after both files exist, so its list is built over them.
        screen = AppHost.open(R.id.imageDownload);
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.rv_DownloadFile);
    }

    private View panel() {
        return screen.findViewById(R.id.cv_DownloadActivity);
    }

    @Test
    public void listsTheDownloadFolderWithSizeAndDate() {
        // Only the two files written in open are in Download at this point.
        assertEquals(2, list().getAdapter().getItemCount());
        String rows = Rows.text(list());
        // The expected date uses the same dd/MM/yyyy pattern as the row and is taken from the
        // file's own modification time.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(a.lastModified()));
        // Row text is joined by newlines: name, then size followed by " | " with nothing after it,
        // then date.
        assertTrue(rows, rows.contains("alpha.txt\n2.00 Kb | \n" + date) && rows.contains("beta.pdf"));
    }

    @Test
    public void tickingShowsThePanelAndUntickingTheLastHidesIt() {
        // Row 0 is ticked by its checkbox and row 1 by tapping the row; both add to the selection.
        Rows.tick(list(), 0);
        Rows.tap(list(), 1);
        assertEquals(2, screen.selectedPaths.size());
        assertEquals(View.VISIBLE, panel().getVisibility());
        // Ticking row 0 again unticks it; one path is left, so the panel stays.
        Rows.tick(list(), 0);
        assertEquals(1, screen.selectedPaths.size());
        assertEquals(View.VISIBLE, panel().getVisibility());
        // Tapping row 1 again removes the last path, and that hides the panel.
        Rows.tap(list(), 1);
        assertTrue(screen.selectedPaths.isEmpty());
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void compressCopiesTheTickedFilesAndOpensTheDialog() {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        screen.findViewById(R.id.imageCompressDownload).performClick();
        File staged = screen.zipFile;
        // The staging folder sits in Zip File Reader/Saved Files under the storage root, two
        // levels up from alpha.txt.
        assertEquals(new File(a.getParentFile().getParentFile(), "Zip File Reader/Saved Files"), staged.getParentFile());
        // The staging folder's name must be 13 digits.
        assertTrue(staged.getName().matches("\\d{13}"));
        assertTrue(new File(staged, "alpha.txt").isFile() && new File(staged, "beta.pdf").isFile());
        // The dialog is recognised by its folder-name field.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edittext_createDirectory));
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void aTickedFolderIsCopiedWithItsContents() throws Exception {
        // Adds a folder holding one file, then reopens the screen so the list includes it as a
        // third row.
        AppHost.file("Download/album/song.mp3", "s");
        screen = AppHost.open(R.id.imageDownload);
        // The row order is not fixed, so all three rows are ticked to be sure album is among them.
        for (int i = 0; i < 3; i++) {
            Rows.tick(list(), i);
        }
        screen.findViewById(R.id.imageCompressDownload).performClick();
        // The folder is copied whole and keeps its inner path.
        assertTrue(new File(screen.zipFile, "album/song.mp3").isFile());
    }

    @Test
    public void shareSendsThisScreensTickedFiles() throws Exception {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        screen.findViewById(R.id.imageShareDownload).performClick();
        // The started activity is the chooser; the send intent is its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, AppHost.streams(send).size());
        // beta.pdf holds "bb", so finding it among the streams ties the share to the ticked files.
        assertTrue(AppHost.streams(send).contains("bb"));
    }

    @Test
    public void deleteRemovesTheTickedFilesAndToasts() {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        screen.findViewById(R.id.imageDeleteDownload).performClick();
        assertFalse(a.exists() || b.exists());
        // Deleted files also leave the list, and the selection is emptied.
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(screen.selectedPaths.isEmpty());
        assertEquals("Files Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersByNameAndClearingRestores() {
        SearchView search = screen.findViewById(R.id.searchViewDownLaod);
        // The upper-case query BET still finds beta.pdf, so the filter ignores case.
        search.setQuery("BET", false);
        assertEquals(1, list().getAdapter().getItemCount());
        assertTrue(Rows.text(list()).contains("beta.pdf"));
        // An empty query brings both rows back.
        search.setQuery("", false);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void aTickStaysWithItsFileThroughASearch() {
        // Which file is row 0 is read from the shown text, because the order is not fixed here.
        boolean alphaFirst = Rows.text(list()).startsWith("alpha");
        Rows.tick(list(), 0);
        SearchView search = screen.findViewById(R.id.searchViewDownLaod);
        // The query hides the ticked file, so the other file becomes row 0.
        search.setQuery(alphaFirst ? "beta" : "alpha", false);
        CheckBox shown = Rows.row(list(), 0).itemView.findViewById(R.id.cb_docs_designs);
        // The file now shown in row 0 must not inherit the tick of the row that held that position
        // before the search.
        assertFalse(shown.isChecked());
        Rows.tick(list(), 0);
        // Ticking it adds a second path; the hidden file's tick is kept.
        assertEquals(2, screen.selectedPaths.size());
        assertEquals(View.VISIBLE, panel().getVisibility());
    }

    @Test
    public void backLeaves() {
        screen.findViewById(R.id.imageDownloadBack).performClick();
        // Back finishes the activity.
        assertTrue(screen.isFinishing());
    }
}
