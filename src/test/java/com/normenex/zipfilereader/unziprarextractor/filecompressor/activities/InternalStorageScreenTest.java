/*
 * Robolectric tests for the internal storage browser, opened from its home tile at the storage
 * root. Folders show their entry count and files their byte size and date. Tapping a folder lists
 * it, tapping a file offers a chooser, back goes up a level before it leaves, and the row checkbox
 * toggles. The tree fixture gives Folder with two files, plus top.bin at the root with five bytes
 * and a fixed date. The row helper forces a layout and finds a row by its exact name, failing if
 * the row is not shown.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class InternalStorageScreenTest {
    private File top;

    /** A folder with two files and a file at the root. */
    @Before
    public void tree() throws Exception {
        AppHost.file("Folder/a.bin", "a");
        AppHost.file("Folder/b.bin", "b");
        top = AppHost.file("top.bin", "hello");
        // The date is parsed with the same dd/MM/yyyy pattern the row uses, so the row must show
        // back exactly the same string.
        top.setLastModified(new SimpleDateFormat("dd/MM/yyyy").parse("15/03/2021").getTime());
    }

    /** The shown row whose name is the given one. */
    private static View row(InternalStroageDisplayActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rvInternalFiles);
        // Measures and lays out the list at 1080 x 1920 so that it creates child views to search.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.textDocFileName)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFoldersWithEntryCountAndFilesWithSizeAndDate() throws Exception {
        InternalStroageDisplayActivity screen = AppHost.open(R.id.cv_InternalFiles);
        // Folder holds two entries, shown as a count; the trailing " | " comes before the date
        // field.
        assertEquals("2 files | ", text(row(screen, "Folder"), R.id.textDocsFilesSize));
        // top.bin holds "hello", five bytes, shown as 5 B.
        assertEquals("5 B | ", text(row(screen, "top.bin"), R.id.textDocsFilesSize));
        assertEquals("15/03/2021", text(row(screen, "top.bin"), R.id.textDocFileDate));
    }

    @Test
    public void tappingAFolderListsIt() throws Exception {
        InternalStroageDisplayActivity screen = AppHost.open(R.id.cv_InternalFiles);
        row(screen, "Folder").performClick();
        // After the tap the adapter holds only Folder's two files.
        assertEquals(2, screen.adapter.getItemCount());
        row(screen, "a.bin");
        row(screen, "b.bin");
    }

    @Test
    public void tappingAFileOffersAChooser() throws Exception {
        InternalStroageDisplayActivity screen = AppHost.open(R.id.cv_InternalFiles);
        row(screen, "top.bin").performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent's data URI must read back top.bin's content.
        assertEquals("hello", AppHost.read(view.getData()));
    }

    @Test
    public void backGoesUpAFolderThenLeaves() throws Exception {
        InternalStroageDisplayActivity screen = AppHost.open(R.id.cv_InternalFiles);
        row(screen, "Folder").performClick();
        screen.findViewById(R.id.imageInternalBack).performClick();
        // One back returns to the root, shown by top.bin's row, without finishing.
        row(screen, "top.bin");
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.imageInternalBack).performClick();
        // At the root, back finishes the activity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checkboxTogglesTheRowSelection() throws Exception {
        InternalStroageDisplayActivity screen = AppHost.open(R.id.cv_InternalFiles);
        row(screen, "top.bin").findViewById(R.id.cb_docs_designs).performClick();
        // Rebinds the rows so the checkbox reflects the stored selection and not only the click's
        // own toggle.
        screen.adapter.notifyDataSetChanged();
        assertTrue(((CheckBox) row(screen, "top.bin").findViewById(R.id.cb_docs_designs)).isChecked());
        row(screen, "top.bin").findViewById(R.id.cb_docs_designs).performClick();
        screen.adapter.notifyDataSetChanged();
        assertFalse(((CheckBox) row(screen, "top.bin").findViewById(R.id.cb_docs_designs)).isChecked());
    }
}
