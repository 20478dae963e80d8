/*
 * Drives the Other files screen under Robolectric over files that TabRows writes into Download on
 * external storage: tab 0 lists every type, and tabs 1 to 7 list one type each. The selection
 * lives in the activity's static selectedPaths and pendingCount, which the setup clears before the
 * files are written. Rows are found by name in the current fragment's list and ticked either by
 * their checkbox or by their card. The panel's compress, share and delete buttons then act on the
 * ticked paths.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import host.AppHost;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

@RunWith(RobolectricTestRunner.class)
public class OtherFilesScreenTest {
    /**
     * selectedPaths holds full paths under this folder.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Download");

    @Before
    public void cleanSelection() throws Exception {
        OtherFilesDisplayActivity.selectedPaths.clear();
        OtherFilesDisplayActivity.pendingCount = 0;
        TabRows.writeFiles();
    }

    private static OtherFilesDisplayActivity other() throws Exception {
        return AppHost.open(R.id.imageOtherFiles);
    }

    /** Opens Other and ticks f.html by its checkbox and l.json by its card. */
    private static OtherFilesDisplayActivity ticked() throws Exception {
        OtherFilesDisplayActivity other = other();
        // f.html is ticked by its checkbox and l.json by its card, so both ways of ticking are
        // exercised.
        TabRows.row(TabRows.list(other.currentFragment), "f.html", R.id.cb_docs_designs).performClick();
        TabRows.row(TabRows.list(other.currentFragment), "l.json", R.id.cv_itemDoc).performClick();
        return other;
    }

    @Test
    public void eachTabListsOnlyItsType() throws Exception {
        // Index 0 is a placeholder, so that name[t] is the single file tab t should show; tab 0
        // expects entries 1 to 7.
        String[] name = {null, "f.html", "g.xml", "h.css", "i.java", "j.js", "k.kt", "l.json"};
        OtherFilesDisplayActivity other = other();
        assertEquals(new TreeSet<>(Arrays.asList(name).subList(1, 8)), TabRows.names(TabRows.list(other.currentFragment)));
        for (int tab = 1; tab < 8; tab++) {
            TabRows.tab(other, R.id.tablayoutOtherFile, tab);
            assertEquals("tab " + tab, Collections.singleton(name[tab]), TabRows.names(TabRows.list(other.currentFragment)));
        }
    }

    @Test
    public void eachTabListsEachFileOnceAfterItsViewIsMadeAgain() throws Exception {
        OtherFilesDisplayActivity other = other();
        // After each tab's view is made again, tab 0 still has 7 rows and each other tab has 1, so
        // no file is listed twice.
        assertEquals(Arrays.asList(7, 1, 1, 1, 1, 1, 1, 1), TabRows.rowsAfterViewsMadeAgain(other, R.id.tablayoutOtherFile, 8, () -> other.currentFragment));
    }

    @Test
    public void tickingARowSelectsItAndShowsThePanelUntickingUndoes() throws Exception {
        // name[t] is the file to tick on tab t; tab 0 lists every file, so k.kt stands for it.
        String[] name = {"k.kt", "f.html", "g.xml", "h.css", "i.java", "j.js", "k.kt", "l.json"};
        OtherFilesDisplayActivity other = other();
        View panel = other.findViewById(R.id.cv_OtherFilesMainDialog);
        for (int tab = 0; tab < 8; tab++) {
            TabRows.tab(other, R.id.tablayoutOtherFile, tab);
            for (int id : new int[]{R.id.cb_docs_designs, R.id.cv_itemDoc}) {
                // The first click ticks the file, giving one full path and a visible panel; the
                // same control clicked again unticks it and hides the panel.
                TabRows.row(TabRows.list(other.currentFragment), name[tab], id).performClick();
                assertEquals(Collections.singletonList(new File(dir, name[tab]).getPath()), OtherFilesDisplayActivity.selectedPaths);
                assertEquals(View.VISIBLE, panel.getVisibility());
                TabRows.row(TabRows.list(other.currentFragment), name[tab], id).performClick();
                assertEquals("tab " + tab, 0, OtherFilesDisplayActivity.selectedPaths.size());
                assertEquals("tab " + tab, View.GONE, panel.getVisibility());
            }
        }
    }

    @Test
    public void thePanelStaysWhileARowIsStillTicked() throws Exception {
        OtherFilesDisplayActivity other = ticked();
        // Clicking f.html's card unticks the file that its checkbox ticked, so both controls
        // toggle one selection. l.json stays ticked, so the panel stays.
        TabRows.row(TabRows.list(other.currentFragment), "f.html", R.id.cv_itemDoc).performClick();
        assertEquals(View.VISIBLE, other.findViewById(R.id.cv_OtherFilesMainDialog).getVisibility());
        assertEquals(Collections.singletonList(new File(dir, "l.json").getPath()), OtherFilesDisplayActivity.selectedPaths);
    }

    @Test
    public void compressCopiesTheTickedFilesAndOpensTheCompressDialog() throws Exception {
        OtherFilesDisplayActivity other = ticked();
        other.findViewById(R.id.imageOtherFilesCompress).performClick();
        // Compress makes exactly one folder in "Zip File Reader/Saved Files", named with 13
        // digits, that holds copies of both ticked files.
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Zip File Reader/Saved Files").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().matches("\\d{13}"));
        String[] names = copies[0].list();
        Arrays.sort(names);
        assertArrayEquals(new String[]{"f.html", "l.json"}, names);
        // The panel hides, and the dialog that opens has a Yes button.
        assertEquals(View.GONE, other.findViewById(R.id.cv_OtherFilesMainDialog).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes) != null);
    }

    @Test
    public void aTickedFileGoneBeforeCompressDoesNotStopTheOthers() throws Exception {
        OtherFilesDisplayActivity other = ticked();
        // f.html vanishes after it is ticked; the copy of l.json is still made, and its content is
        // its own name.
        new File(dir, "f.html").delete();
        other.findViewById(R.id.imageOtherFilesCompress).performClick();
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Zip File Reader/Saved Files").listFiles();
        assertEquals("l.json", new String(java.nio.file.Files.readAllBytes(new File(copies[0], "l.json").toPath())));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSendsTheTickedPaths() throws Exception {
        OtherFilesDisplayActivity other = ticked();
        other.findViewById(R.id.imageOtherFilesShare).performClick();
        Intent chooser = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Each written file holds its own name, so the streams read back in tick order as f.html,
        // then l.json.
        assertEquals(Arrays.asList("f.html", "l.json"), AppHost.streams(send));
    }

    @Test
    public void deleteDeletesTheTickedFilesAndSaysSo() throws Exception {
        OtherFilesDisplayActivity other = ticked();
        // Only the two ticked files are deleted; g.xml stays.
        other.findViewById(R.id.imageOtherFilesDelete).performClick();
        assertFalse(new File(dir, "f.html").exists());
        assertFalse(new File(dir, "l.json").exists());
        assertTrue(new File(dir, "g.xml").exists());
        assertEquals("Files Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, other.findViewById(R.id.cv_OtherFilesMainDialog).getVisibility());
        // The idle runs the list refresh posted after the delete, so the current list and a
        // freshly opened screen both show the five files left.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new TreeSet<>(Arrays.asList("g.xml", "h.css", "i.java", "j.js", "k.kt")), TabRows.names(TabRows.list(other.currentFragment)));
        assertEquals(new TreeSet<>(Arrays.asList("g.xml", "h.css", "i.java", "j.js", "k.kt")), TabRows.names(TabRows.list(other().currentFragment)));
    }

    @Test
    public void backLeaves() throws Exception {
        OtherFilesDisplayActivity other = other();
        // The back icon finishes the screen.
        other.findViewById(R.id.imageOtherFilesBack).performClick();
        assertTrue(other.isFinishing());
    }
}
