/*
 * Drives the music screen under Robolectric. Each test writes two .mp3 files and one .txt file
 * into Music through AppHost, opens the screen from its home tile, and then works the RecyclerView
 * rows through the Rows helpers and the action panel through its buttons. The selection is kept in
 * the screen's selectedPaths and also in the adapter's static tick counter, so the setup zeroes
 * the counter before a screen opens. Assertions read the adapter's item count, the row text, the
 * panel's visibility, the staged folder in zipFile, the latest dialog or toast, and the next
 * started activity.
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
import java.text.SimpleDateFormat;
import java.util.Date;

import app.files.adapter.AudioFilesAdapter;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

/** The music screen (issue 11), opened from its home tile, over two .mp3 files the test writes. */
@RunWith(RobolectricTestRunner.class)
public class MusicScreenTest {
    private File a, b;
    private Mp3DisplayActivity screen;

    @Before
    public void open() throws Exception {
        // The tick counter is static: it outlives a screen, and Robolectric keeps it from one test to the next.
        AudioFilesAdapter.selectedCount = 0;
        // alpha.mp3 holds 2048 NUL characters, which the tests expect as 2048 bytes: the first
        // test reads them as "2.00 Kb" (2048 / 1024), and the vanished-file test reads them as the
        // copy's length.
        a = AppHost.file("Music/alpha.mp3", new String(new char[2048]));
        b = AppHost.file("Music/beta.mp3", "bb");
        // A non-audio file in the same folder, so the count of two rows shows that only audio
        // files are listed.
        AppHost.file("Music/cover.txt", "not audio");
        // The screen opens after all three files exist, so its listing sees them.
        screen = AppHost.open(R.id.imageMusic);
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.rvMusicDisplay);
    }

    private View panel() {
        return screen.findViewById(R.id.cvMusicMainDialog);
    }

    @Test
    public void listsTheAudioFilesWithSizeAndDate() {
        // Two rows, for alpha.mp3 and beta.mp3; cover.txt is left out.
        assertEquals(2, list().getAdapter().getItemCount());
        String rows = Rows.text(list());
        // The row is expected to show the name, then the size followed by " | ", then this
        // dd/MM/yyyy date of alpha's last change, each on its own line.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(a.lastModified()));
        assertTrue(rows, rows.contains("alpha.mp3\n2.00 Kb | \n" + date) && rows.contains("beta.mp3"));
    }

    @Test
    public void tickingShowsThePanelAndUntickingTheLastHidesIt() {
        // A tick on row 0 and a tap on row 1 both select, so the two ways of selecting add to the
        // same list.
        Rows.tick(list(), 0);
        Rows.tap(list(), 1);
        assertEquals(2, screen.selectedPaths.size());
        assertEquals(View.VISIBLE, panel().getVisibility());
        // A second tick on row 0 unticks it; one path remains, so the panel stays visible.
        Rows.tick(list(), 0);
        assertEquals(1, screen.selectedPaths.size());
        assertEquals(View.VISIBLE, panel().getVisibility());
        // Tapping row 1 again unticks the last file, which empties the selection and hides the
        // panel.
        Rows.tap(list(), 1);
        assertTrue(screen.selectedPaths.isEmpty());
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void compressCopiesTheTickedFilesAndOpensTheDialog() {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        // Compress copies the ticked files into a fresh folder, which the screen keeps in zipFile.
        screen.findViewById(R.id.musicCompressDialog).performClick();
        File staged = screen.zipFile;
        // The staged folder sits in "Zip File Reader/Saved Files" under the folder that holds
        // Music, and its name is exactly 13 digits.
        assertEquals(new File(a.getParentFile().getParentFile(), "Zip File Reader/Saved Files"), staged.getParentFile());
        assertTrue(staged.getName().matches("\\d{13}"));
        assertTrue(new File(staged, "alpha.mp3").isFile() && new File(staged, "beta.mp3").isFile());
        // The dialog that opens has the edittext_createDirectory field, and the panel closes once
        // the dialog is up.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edittext_createDirectory));
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void aTickedFileGoneBeforeCompressLeavesAnEmptyCopyAndTheDialogStillOpens() {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        // beta.mp3 disappears after it is ticked but before compress runs.
        b.delete();
        screen.findViewById(R.id.musicCompressDialog).performClick();
        // alpha is copied in full, beta's copy exists with length 0, and the dialog still shows.
        assertEquals(2048, new File(screen.zipFile, "alpha.mp3").length());
        assertEquals(0, new File(screen.zipFile, "beta.mp3").length());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSendsTheTickedFiles() throws Exception {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        screen.findViewById(R.id.musicShareDialog).performClick();
        // Share starts a chooser that wraps an ACTION_SEND_MULTIPLE intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // There are two streams, and one of them reads "bb", which is beta's content.
        assertEquals(2, AppHost.streams(send).size());
        assertTrue(AppHost.streams(send).contains("bb"));
    }

    @Test
    public void deleteRemovesTheTickedFilesAndToasts() {
        Rows.tick(list(), 0);
        Rows.tick(list(), 1);
        // Delete removes both files, empties the list, clears the selection and shows this toast.
        screen.findViewById(R.id.musicDeleteDialog).performClick();
        assertFalse(a.exists() || b.exists());
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(screen.selectedPaths.isEmpty());
        assertEquals("Files Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersByNameAndClearingRestores() {
        SearchView search = screen.findViewById(R.id.searchViewmp3);
        // The uppercase "BET" still matches beta.mp3, so the filter ignores case; an empty query
        // brings both rows back.
        search.setQuery("BET", false);
        assertEquals(1, list().getAdapter().getItemCount());
        assertTrue(Rows.text(list()).contains("beta.mp3"));
        search.setQuery("", false);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void backLeaves() {
        // The back icon finishes the screen.
        screen.findViewById(R.id.imageMusicBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
