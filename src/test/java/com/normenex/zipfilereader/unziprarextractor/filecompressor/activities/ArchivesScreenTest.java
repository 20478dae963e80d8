/*
 * Builds archives with zip4j and Commons Compress under an Archives folder, opens the archives
 * screen from its home tile, and taps Extract on the first row. Extraction runs off the main
 * thread, so awaitResult keeps idling the main looper until a new toast or a new dialog shows up.
 * A plain zip must extract straight away, while a password 7z first brings up a password dialog,
 * which enterPassword fills in and confirms. Files land in ExtractedFiles, inside a folder named
 * after the archive with "-ext" added.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import net.lingala.zip4j.ZipFile;

import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ArchivesScreenTest {

    private static File extracted(String path) {
        return new File(Environment.getExternalStorageDirectory(), "Zip File Reader/ExtractedFiles/" + path);
    }

    private static void zip(String name) throws Exception {
        File archive = new File(Environment.getExternalStorageDirectory(), "Archives/" + name);
        archive.getParentFile().mkdirs();
        try (ZipFile zip = new ZipFile(archive)) {
            // The source file is written first, then added to the archive, where it is found as
            // note.txt after extraction.
            zip.addFile(AppHost.file("src/note.txt", "plain"));
        }
    }

    private static void sevenZip(String name, String password) throws Exception {
        File archive = new File(Environment.getExternalStorageDirectory(), "Archives/" + name);
        archive.getParentFile().mkdirs();
        // Passing a password makes the 7z encrypted, so the screen has to ask for it before
        // extracting.
        try (SevenZOutputFile out = new SevenZOutputFile(archive, password.toCharArray())) {
            out.putArchiveEntry(out.createArchiveEntry(AppHost.file("src/secret.txt", "hidden"), "secret.txt"));
            // SevenZOutputFile takes the content through write, so "hidden" is written here after
            // the entry is opened and before it is closed.
            out.write("hidden".getBytes());
            out.closeArchiveEntry();
        }
    }

    /** Taps the archive's row, then Extract. */
    private static void extract(ArcheivFileDisplayActivity screen) {
        // A measure spec of 0 is UNSPECIFIED with size 0, and the layout that follows creates the
        // row views so the first row can be clicked.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 1080, 1920);
        screen.recyclerView.getChildAt(0).findViewById(R.id.checkboxArc).performClick();
        // Ticking the row must show the panel that holds the Extract button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cv_ArchievFiles).getVisibility());
        screen.findViewById(R.id.imageArchiveExtract).performClick();
    }

    /** Idles the main looper until the executor's result has been shown. */
    private static void awaitResult() throws Exception {
        int shown = ShadowToast.shownToastCount();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls for up to 400 rounds of 50 ms, about 20 seconds, and stops as soon as a new toast
        // is shown or the newest dialog changes; a password dialog counts as a result.
        for (int i = 0; i < 400 && shown == ShadowToast.shownToastCount() && dialog == ShadowDialog.getLatestDialog(); i++) {
            Thread.sleep(50);
            AppHost.idle(10);
        }
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(extracted(path).toPath()));
    }

    /** Types into the password dialog and taps its Extract button. */
    private static void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edittext_Password)).getText().append(password);
        dialog.findViewById(R.id.btnExtractpassword).performClick();
    }

    @Test
    public void plainZipExtractsIntoExtractedFiles() throws Exception {
        // The name has an apostrophe and a space, so extraction must cope with both in the archive
        // name and its output folder.
        zip("bob's plain.zip");
        ArcheivFileDisplayActivity screen = AppHost.open(R.id.imageArcheives);
        extract(screen);
        awaitResult();
        assertEquals("Files Extract Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("plain", read("bob's plain.zip-ext/note.txt"));
    }

    @Test
    public void passwordSevenZipAsksForThePasswordAndExtractsWithIt() throws Exception {
        // The password has an apostrophe and a space too, so it must reach the 7z reader
        // unchanged.
        sevenZip("locked.7z", "sesame's door");
        ArcheivFileDisplayActivity screen = AppHost.open(R.id.imageArcheives);
        extract(screen);
        // This wait ends when the password dialog shows, not when a toast does.
        awaitResult();
        enterPassword("sesame's door");
        // The second wait covers the extraction run with the given password.
        awaitResult();
        assertEquals("Files Extract Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("hidden", read("locked.7z-ext/secret.txt"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        sevenZip("locked.7z", "s3cret");
        ArcheivFileDisplayActivity screen = AppHost.open(R.id.imageArcheives);
        extract(screen);
        awaitResult();
        enterPassword("wrong");
        awaitResult();
        // A wrong password ends with this toast and no extraction.
        assertEquals("Your Password is Incorect", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersArchivesByName() throws Exception {
        zip("alpha.zip");
        sevenZip("beta.7z", "x");
        ArcheivFileDisplayActivity screen = AppHost.open(R.id.imageArcheives);
        RecyclerView list = screen.findViewById(R.id.rvArchiveFiles);
        assertEquals(2, list.getAdapter().getItemCount());
        ((SearchView) screen.findViewById(R.id.searchViewArchive)).setQuery("BET", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // The screen's filteredFiles holds the rows the list now shows.
        assertEquals("beta.7z", screen.filteredFiles.get(0).name);
        ((SearchView) screen.findViewById(R.id.searchViewArchive)).setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
