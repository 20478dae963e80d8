/*
 * Drives the compress dialog end to end through the UI: the setup ticks two images on the images
 * screen and taps Compress, and each test either fills the dialog in or pokes its controls. The
 * two public static helpers are shared, so other tests can open the same dialog and confirm it the
 * same way. Archive tests confirm through fillInAndConfirm, then open the written file with zip4j
 * or Commons Compress and check that it holds both ticked images. The spinner index picks the
 * format: 0 gives a zip, 1 a tar and 2 a 7z.
 */
package app.archive.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ImagesDisplayActivity;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MediaRows;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.apache.commons.compress.PasswordRequiredException;
import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;

/** The compress dialog, opened from the images screen with two images ticked. */
@RunWith(RobolectricTestRunner.class)
public class CompressDialogTest {
    private Dialog dialog;
    private File compressFiles;

    @Before
    public void tickTwoImagesAndCompress() throws Exception {
        dialog = openWithTwoTickedImages();
        // The dialog's output folder under external storage; the archive tests read from it and
        // the empty-name test expects it to exist and be empty.
        compressFiles = new File(Environment.getExternalStorageDirectory(), "Zip File Reader/CompressFiles");
    }

    /** Ticks a.jpg and b.png on the images screen, opened from its tile, and taps Compress. */
    public static Dialog openWithTwoTickedImages() throws Exception {
        // Different contents of 3 and 2 bytes, so the 7z test can check that a.jpg's own bytes
        // came back.
        AppHost.file("Pictures/a.jpg", "aaa");
        AppHost.file("Pictures/b.png", "bb");
        ImagesDisplayActivity screen = AppHost.open(R.id.imagePhotos);
        RecyclerView list = screen.findViewById(R.id.rvImageDisplay);
        MediaRows.click(list, "a.jpg", R.id.cb_imageItem);
        MediaRows.click(list, "b.png", R.id.cb_imageItem);
        screen.findViewById(R.id.imageCompress).performClick();
        // The compress dialog is the newest dialog right after the tap, so the most recent shadow
        // dialog is taken as it.
        return ShadowDialog.getLatestDialog();
    }

    private File compress(String name, int format, String password) throws Exception {
        fillInAndConfirm(dialog, name, format, password);
        // The expected archive is the typed name plus a dot plus the spinner's selected item, so
        // the extension comes from the format that was picked; a name of "photos" with index 0
        // expects photos.<item 0>.
        return new File(compressFiles, name + "." + ((Spinner) dialog.findViewById(R.id.spinner)).getSelectedItem());
    }

    /** Fills the dialog in, taps Yes and waits for the progress dialog to go. */
    public static void fillInAndConfirm(Dialog dialog, String name, int format, String password) throws Exception {
        ((EditText) dialog.findViewById(R.id.edittext_createDirectory)).setText(name);
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(format);
        // A null password leaves the encryption box unticked; otherwise the box is ticked first so
        // the password field is shown before text goes into it.
        if (password != null) {
            dialog.findViewById(R.id.checkboxPaswordEncryt).performClick();
            ((EditText) dialog.findViewById(R.id.edittext_Password)).setText(password);
        }
        // Runs the work queued on the main looper by the clicks and text changes, so the dialog
        // reads settled values when Yes is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btnYes).performClick();
        // Yes must close the compress dialog at once, before the compressing is done.
        assertFalse(dialog.isShowing());
        // After Yes, the newest dialog is taken as the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls for up to 200 rounds of 50 ms, about 10 seconds, and idles the main looper each
        // time so any task posted there, such as the progress dialog's dismissal, gets run.
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the progress dialog is still up after the wait, the archive is treated as never
        // finished.
        assertFalse(progress.isShowing());
    }

    /**
     * Entry order is not fixed, so each name is looked for in either slot, and only by its
     * "/a.jpg" or "/b.png" ending, which lets any folder prefix pass.
     */
    private static void assertHoldsBoth(List<String> names) {
        assertEquals(names.toString(), 2, names.size());
        assertTrue(names.toString(), names.get(0).endsWith("/a.jpg") || names.get(1).endsWith("/a.jpg"));
        assertTrue(names.toString(), names.get(0).endsWith("/b.png") || names.get(1).endsWith("/b.png"));
    }

    @Test
    public void zipHoldsBothTickedFiles() throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(compress("photos", 0, null))) {
            for (FileHeader header : zip.getFileHeaders()) {
                // Folder entries are skipped so only the two files are counted.
                if (!header.isDirectory()) {
                    names.add(header.getFileName());
                }
            }
        }
        assertHoldsBoth(names);
    }

    @Test
    public void sevenZWithAPasswordNeedsItToOpen() throws Exception {
        File archive = compress("photos", 2, "secret");
        // Walking and reading every entry without a password must fail with
        // PasswordRequiredException, so the archive cannot be read without it.
        assertThrows(PasswordRequiredException.class, () -> {
            try (SevenZFile locked = SevenZFile.builder().setFile(archive).get()) {
                while (locked.getNextEntry() != null) {
                    locked.read();
                }
            }
        });
        List<String> names = new ArrayList<>();
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).setPassword("secret").get()) {
            for (SevenZArchiveEntry entry; (entry = sevenZ.getNextEntry()) != null; ) {
                if (entry.getName().endsWith("a.jpg")) {
                    // The buffer is exactly 3 bytes, the length of a.jpg's content, so one read is
                    // checked against "aaa".
                    byte[] content = new byte[3];
                    sevenZ.read(content);
                    assertArrayEquals("aaa".getBytes(), content);
                }
                if (!entry.isDirectory()) {
                    names.add(entry.getName());
                }
            }
        }
        assertHoldsBoth(names);
    }

    @Test
    public void tarHoldsBothTickedFiles() throws Exception {
        List<String> names = new ArrayList<>();
        // A tar is a plain stream, so it is read entry by entry from a FileInputStream rather than
        // opened as a file.
        try (ArchiveInputStream<?> tar = new TarArchiveInputStream(new FileInputStream(compress("photos", 1, null)))) {
            for (ArchiveEntry entry; (entry = tar.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    names.add(entry.getName());
                }
            }
        }
        assertHoldsBoth(names);
    }

    @Test
    public void anEmptyNameShowsTheErrorAndWritesNothing() {
        // Yes is tapped with the name field left empty.
        dialog.findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter File Name", ((EditText) dialog.findViewById(R.id.edittext_createDirectory)).getError().toString());
        assertTrue(dialog.isShowing());
        // list() gives null for a folder that does not exist, so this check also needs the output
        // folder to be there already.
        assertEquals(0, compressFiles.list().length);
    }

    @Test
    public void thePasswordBoxShowsAndHidesThePasswordField() {
        View field = dialog.findViewById(R.id.edittext_Password);
        // The box toggles: one click shows the field and its label, a second click hides the field
        // again.
        dialog.findViewById(R.id.checkboxPaswordEncryt).performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.textPassword).getVisibility());
        dialog.findViewById(R.id.checkboxPaswordEncryt).performClick();
        assertEquals(View.GONE, field.getVisibility());
    }

    @Test
    public void noClosesTheDialog() {
        // No must only close the dialog, with nothing else asserted.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
    }
}
