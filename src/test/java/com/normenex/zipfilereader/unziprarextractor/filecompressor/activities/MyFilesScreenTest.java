/*
 * Drives My Files under Robolectric over the app folder "Zip File Reader" on external storage:
 * CompressFiles feeds the first tab and ExtractedFiles feeds the second. The setup resets the
 * static lists, adapters, selections, folder depth and current file that the fragments and the
 * activity keep, because these outlive a test. Tests build archives either directly with zip4j or
 * through the images screen's compress dialog, open the screen from its tile, then tap rows or
 * their menu icons and read the rows shown. Opening and extracting finish on other threads, so
 * waitFor polls and runs the main looper between polls until the expected rows, dialog or toast
 * appear.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.documents.CompressedFilesFragment;
import app.documents.ExtractedFilesFragment;
import app.files.adapter.ImagesDisplayAdapter;
import app.archive.ui.CompressDialogTest;
import host.AppHost;

/** My Files from its home tile: the compressed tab (CompressFiles) and the extracted tab (ExtractedFiles). */
@RunWith(RobolectricTestRunner.class)
public class MyFilesScreenTest {
    /**
     * The app folder on external storage that holds CompressFiles, ExtractedFiles and
     * ExtractForOpen-ext.
     */
    private File app;
    private MyFilesActivity screen;

    @Before
    public void freshProcess() {
        // Static state outlives a test; a fresh process starts with these.
        CompressedFilesFragment.fileList = null;
        CompressedFilesFragment.adapter = null;
        CompressedFilesFragment.selectedIndex = null;
        CompressedFilesFragment.extractForOpenDir = null;
        ExtractedFilesFragment.files = null;
        ExtractedFilesFragment.adapter = null;
        ExtractedFilesFragment.selectedPosition = null;
        MyFilesActivity.stackDepth = 0;
        MyFilesActivity.currentFile = null;
        ImagesDisplayAdapter.selectedCount = 0;
        // Set after the resets, so each test starts from the same root path.
        app = new File(Environment.getExternalStorageDirectory(), "Zip File Reader");
    }

    /** A zip in CompressFiles holding the folder docs with a.txt, locked when a password is given. */
    private File zip(String name, String password) throws Exception {
        // a.txt ("aaa") is written under Src/docs, and the docs folder itself is what gets added,
        // so its entries sit under docs/. That is why extraction later yields
        // ExtractedFiles/docs.zip-ext/docs/a.txt.
        File docs = AppHost.file("Src/docs/a.txt", "aaa").getParentFile();
        File archive = new File(app, "CompressFiles/" + name);
        archive.getParentFile().mkdirs();
        ZipParameters parameters = new ZipParameters();
        // Encryption is on only when a password is given, and it then uses AES; otherwise the
        // method is NONE.
        parameters.setEncryptFiles(password != null);
        parameters.setEncryptionMethod(password != null ? EncryptionMethod.AES : EncryptionMethod.NONE);
        // A null password opens an unlocked archive, and try-with-resources closes the zip after
        // the folder is added.
        try (ZipFile zip = new ZipFile(archive, password == null ? null : password.toCharArray())) {
            zip.addFolder(docs, parameters);
        }
        return archive;
    }

    /** Compresses two ticked images with the images screen's compress dialog. */
    private static void compressTwoImages(String name, int format, String password) throws Exception {
        // As the tests below use it, format 0 gives a .zip (photos gives photos.zip) and format 2
        // gives a .7z (bob's photos gives bob's photos.7z).
        CompressDialogTest.fillInAndConfirm(CompressDialogTest.openWithTwoTickedImages(), name, format, password);
    }

    /** Polls while the executors work, running the main looper between polls. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls at most 200 times, sleeping 50 ms each time, which is about 10 s. Idling
        // the main looper runs whatever the workers posted back to it, and the assert after the
        // loop fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private MyFilesActivity open() throws Exception {
        screen = AppHost.open(R.id.cv_MyFiles);
        return screen;
    }

    private void extractedTab() {
        ((TabLayout) screen.findViewById(R.id.tablayoutMyFile)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        RecyclerView list = screen.findViewById(R.id.rv_CompressFiles);
        // Only the current tab's list is in the layout, so the compressed list is tried first and
        // the extracted list is the fallback.
        return list != null ? list : screen.findViewById(R.id.rv_ExtractedFiles);
    }

    private String shown() {
        return MediaRows.shown(list());
    }

    /** Taps the row showing the name, or its menu icon. */
    private void tap(String name, boolean menu) {
        RecyclerView list = list();
        MediaRows.shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The name must be followed by a newline, so "docs" does not match "docs.zip\n" and
            // "Old" does not match a row called "Older".
            if (AppHost.visibleText(row).startsWith(name + "\n")) {
                (menu ? row.findViewById(R.id.imageExtendMyFiles) : row).performClick();
                return;
            }
        }
        // Fails the test when no row on screen carries the name.
        throw new AssertionError(name + " is not shown");
    }

    private Dialog menu(String name) {
        tap(name, true);
        return ShadowDialog.getLatestDialog();
    }

    private Intent chosen(String action) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Waits for the extraction's fault to open the password dialog. */
    private static Dialog passwordDialog() throws InterruptedException {
        // The latest dialog counts only once it carries the Extract-password button, which tells
        // it apart from a progress dialog opened earlier.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnExtractpassword) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the password dialog the fragment opens on a fault and taps its Extract button. */
    private void password(String password) throws Exception {
        Dialog dialog = passwordDialog();
        ((EditText) dialog.findViewById(R.id.edittext_Password)).getText().append(password);
        dialog.findViewById(R.id.btnExtractpassword).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theCompressedTabListsCompressFiles() throws Exception {
        // CompressFiles lists both an archive and a plain file.
        zip("docs.zip", null);
        AppHost.file("Zip File Reader/CompressFiles/notes.txt", "n");
        open();
        String shown = shown();
        assertTrue(shown, shown.contains("docs.zip\n"));
        assertTrue(shown, shown.contains("notes.txt\n"));
    }

    @Test
    public void tappingAnArchiveTheCompressDialogWroteListsWhatItHolds() throws Exception {
        // Format 0 writes photos.zip into CompressFiles through the compress dialog.
        compressTwoImages("photos", 0, null);
        open();
        tap("photos.zip", false);
        // Tapping the archive unpacks it into ExtractForOpen-ext and shows its entries in place of
        // the archive row.
        waitFor(() -> shown().contains("a.jpg\n") && shown().contains("b.png\n"));
        assertFalse(shown().contains("photos.zip"));
        assertTrue(new File(app, "ExtractForOpen-ext").isDirectory());
    }

    @Test
    public void anArchiveWithAQuoteInItsNameOpensToo() throws Exception {
        // A name with an apostrophe must open the same way.
        zip("it's.zip", null);
        open();
        tap("it's.zip", false);
        waitFor(() -> shown().contains("a.txt\n"));
    }

    @Test
    public void aPlainFileInTheCompressedTabOffersAViewer() throws Exception {
        File notes = AppHost.file("Zip File Reader/CompressFiles/notes.txt", "n");
        open();
        tap("notes.txt", false);
        // The viewer intent's data reads back the file's content "n".
        assertEquals("n", AppHost.read(chosen(Intent.ACTION_VIEW).getData()));
    }

    @Test
    public void backWalksUpAFolderThenLeaves() throws Exception {
        zip("docs.zip", null);
        AppHost.file("Zip File Reader/CompressFiles/Old/inner.txt", "i");
        open();
        // Tapping the folder Old lists what it holds instead of the CompressFiles root.
        tap("Old", false);
        assertFalse(shown().contains("docs.zip"));
        assertTrue(shown().contains("inner.txt\n"));
        // The first back walks up to the root without finishing; the second back finishes.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(shown().contains("docs.zip\n"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFromAnOpenedArchiveLeavesAndRemovesItsExtraction() throws Exception {
        zip("docs.zip", null);
        open();
        tap("docs.zip", false);
        waitFor(() -> shown().contains("a.txt\n"));
        // Back from an opened archive finishes at once and deletes the ExtractForOpen-ext folder.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(new File(app, "ExtractForOpen-ext").exists());
    }

    @Test
    public void theBackIconLeavesAtOnceFromAFolder() throws Exception {
        AppHost.file("Zip File Reader/CompressFiles/Old/inner.txt", "i");
        open();
        tap("Old", false);
        // Unlike onBackPressed, the back icon finishes even from one folder deep.
        screen.findViewById(R.id.imageBackMyFiles).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMenuHidesOpenAndExtractsIntoExtractedFiles() throws Exception {
        zip("docs.zip", null);
        open();
        Dialog menu = menu("docs.zip");
        // Open is hidden in the compressed tab's menu.
        assertEquals(View.GONE, menu.findViewById(R.id.cv_1_open).getVisibility());
        menu.findViewById(R.id.cv_2_Extract).performClick();
        // Extract shows a progress dialog, which hides when the worker is done.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        // Output goes to ExtractedFiles/<archive name>-ext and keeps the archive's docs/ folder.
        assertEquals("aaa", new String(java.nio.file.Files.readAllBytes(
                new File(app, "ExtractedFiles/docs.zip-ext/docs/a.txt").toPath())));
    }

    @Test
    public void theMenuSharesTheArchive() throws Exception {
        File archive = zip("docs.zip", null);
        open();
        menu("docs.zip").findViewById(R.id.cv_3_Share).performClick();
        // The one shared stream holds exactly the archive's bytes.
        assertEquals(Collections.singletonList(new String(java.nio.file.Files.readAllBytes(archive.toPath()))), AppHost.streams(chosen(Intent.ACTION_SEND)));
    }

    @Test
    public void theMenuDeletesTheArchiveAndItsRow() throws Exception {
        File archive = zip("docs.zip", null);
        AppHost.file("Zip File Reader/CompressFiles/notes.txt", "n");
        open();
        // Deleting removes the file and its row, leaves notes.txt listed and shows this toast.
        menu("docs.zip").findViewById(R.id.cv_4_Delete).performClick();
        assertFalse(archive.exists());
        assertFalse(shown().contains("docs.zip"));
        assertTrue(shown().contains("notes.txt\n"));
        assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockedArchiveAsksForThePasswordAndExtractsWithIt() throws Exception {
        // Both the name and the password contain an apostrophe, and format 2 makes a .7z.
        compressTwoImages("bob's photos", 2, "sesame's door");
        open();
        // Extracting the locked archive faults first, and the fault opens the password dialog.
        menu("bob's photos.7z").findViewById(R.id.cv_2_Extract).performClick();
        password("sesame's door");
        waitFor(() -> "Files Extract Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The -ext folder holds exactly one folder, and a.jpg is inside it.
        File[] folders = new File(app, "ExtractedFiles/bob's photos.7z-ext").listFiles();
        assertEquals(1, folders.length);
        assertTrue(new File(folders[0], "a.jpg").isFile());
    }

    @Test
    public void aWrongPasswordShowsTheFault() throws Exception {
        zip("locked.zip", "secret");
        open();
        // A plain tap on a locked archive also brings up the password dialog.
        tap("locked.zip", false);
        password("wrong");
        // A wrong password ends in this toast, and nothing is written to ExtractedFiles.
        waitFor(() -> "Your Password is Incorect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(app, "ExtractedFiles/locked.zip-ext/docs/a.txt").exists());
    }

    @Test
    public void cancelClosesThePasswordDialog() throws Exception {
        zip("locked.zip", "secret");
        open();
        tap("locked.zip", false);
        Dialog dialog = passwordDialog();
        // Cancel closes the dialog and leaves the list as it was, with locked.zip as its first
        // row.
        dialog.findViewById(R.id.textCancle).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shown().startsWith("locked.zip\n"));
    }

    @Test
    public void theExtractedTabListsExtractedFilesAndAFolderRowOpensInPlace() throws Exception {
        AppHost.file("Zip File Reader/ExtractedFiles/docs-ext/a.txt", "a");
        AppHost.file("Zip File Reader/ExtractedFiles/note.txt", "n");
        open();
        extractedTab();
        // The extracted tab lists both folders and files from ExtractedFiles.
        assertTrue(shown().contains("docs-ext\n"));
        assertTrue(shown().contains("note.txt\n"));
        // Tapping a folder row lists its contents in the same list, hiding the sibling note.txt.
        tap("docs-ext", false);
        assertTrue(shown().contains("a.txt\n"));
        assertFalse(shown().contains("note.txt"));
    }

    @Test
    public void backInTheExtractedTabWalksUpThenLeaves() throws Exception {
        AppHost.file("Zip File Reader/ExtractedFiles/docs-ext/a.txt", "a");
        open();
        extractedTab();
        tap("docs-ext", false);
        // As in the compressed tab, the first back returns to the root and the second finishes.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(shown().contains("docs-ext\n"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anExtractedFileRowOffersAViewer() throws Exception {
        File note = AppHost.file("Zip File Reader/ExtractedFiles/note.txt", "n");
        open();
        extractedTab();
        tap("note.txt", false);
        // The viewer intent's data reads back "n".
        assertEquals("n", AppHost.read(chosen(Intent.ACTION_VIEW).getData()));
    }

    @Test
    public void theExtractedMenuOpensAFolderAndHidesExtract() throws Exception {
        AppHost.file("Zip File Reader/ExtractedFiles/docs-ext/a.txt", "a");
        open();
        extractedTab();
        Dialog menu = menu("docs-ext");
        // Extract is hidden in the extracted tab's menu; Open closes the menu and goes into the
        // folder.
        assertEquals(View.GONE, menu.findViewById(R.id.cv_2_Extract).getVisibility());
        menu.findViewById(R.id.cv_1_open).performClick();
        assertFalse(menu.isShowing());
        assertTrue(shown().contains("a.txt\n"));
    }

    @Test
    public void theExtractedMenuSharesTheChosenFile() throws Exception {
        File note = AppHost.file("Zip File Reader/ExtractedFiles/note.txt", "n");
        open();
        extractedTab();
        menu("note.txt").findViewById(R.id.cv_3_Share).performClick();
        // The one shared stream holds the file's content "n".
        assertEquals(Collections.singletonList("n"), AppHost.streams(chosen(Intent.ACTION_SEND)));
    }

    @Test
    public void theExtractedMenuDeletesAFileAndItsRow() throws Exception {
        File note = AppHost.file("Zip File Reader/ExtractedFiles/note.txt", "n");
        AppHost.file("Zip File Reader/ExtractedFiles/other.txt", "o");
        open();
        extractedTab();
        // Deleting removes only the chosen file and its row and shows the same toast as the
        // compressed tab.
        menu("note.txt").findViewById(R.id.cv_4_Delete).performClick();
        assertFalse(note.exists());
        assertFalse(shown().contains("note.txt"));
        assertTrue(shown().contains("other.txt\n"));
        assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theExtractedMenuDeletesAFolderWithWhatItHolds() throws Exception {
        File folder = AppHost.file("Zip File Reader/ExtractedFiles/docs-ext/a.txt", "a").getParentFile();
        open();
        extractedTab();
        // A folder is deleted together with a.txt inside it, and its row goes.
        menu("docs-ext").findViewById(R.id.cv_4_Delete).performClick();
        assertFalse(folder.exists());
        assertFalse(shown().contains("docs-ext"));
    }

    /** Runs the listener a pull-down gesture runs. */
    private void pull() throws Exception {
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection, so no gesture is needed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout layout = screen.findViewById(R.id.container);
        // Refreshing is set first, so the assert below shows that the listener itself turns the
        // spinner off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void pullingDownRefreshesEitherList() throws Exception {
        open();
        // A file added after the screen opens is not shown until a pull.
        assertFalse(shown().contains("docs.zip"));
        zip("docs.zip", null);
        pull();
        assertTrue(shown().contains("docs.zip\n"));
        // The same pull works for the extracted tab once it is selected.
        extractedTab();
        AppHost.file("Zip File Reader/ExtractedFiles/note.txt", "n");
        assertFalse(shown().contains("note.txt"));
        pull();
        assertTrue(shown().contains("note.txt\n"));
    }
}
