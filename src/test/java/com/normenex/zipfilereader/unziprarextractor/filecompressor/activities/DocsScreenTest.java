/*
 * Robolectric tests for the documents screen, opened through its home tile. They cover its six
 * tabs, ticking rows with the action panel that follows, and the compress, share, delete and back
 * buttons. Each test starts from a cleared static selection on DocsDisplayActivity and from the
 * fixture documents a.pdf, b.docx, c.pptx, d.xlsx and e.txt, which the assertions expect in
 * Download. Rows are found by name in currentFragment's list through TabRows, so a tab must be
 * switched with TabRows.tab before its rows are looked up. The ticked helper leaves a.pdf and
 * b.docx selected for the action tests.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DocsScreenTest {
    /**
     * Download folder under the external storage root; fixture names and the expected selected
     * paths are resolved against it.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Download");

    @Before
    public void cleanSelection() throws Exception {
        // The selection lives in static fields of the activity, so it outlives a screen and would
        // carry into the next test if it were not cleared here; the list and the count are reset
        // together so they stay consistent.
        DocsDisplayActivity.selectedPaths.clear();
        DocsDisplayActivity.selectedCount = 0;
        // Sets up the fixture documents that every test below looks up by name.
        TabRows.writeFiles();
    }

    /**
     * Opening by the home tile goes through the same path a user takes; the returned activity
     * starts on the All tab, which ticked relies on.
     */
    private static DocsDisplayActivity docs() throws Exception {
        return AppHost.open(R.id.imageDocs);
    }

    /** Opens All and ticks a.pdf by its checkbox and b.docx by its card. */
    private static DocsDisplayActivity ticked() throws Exception {
        DocsDisplayActivity docs = docs();
        TabRows.row(TabRows.list(docs.currentFragment), "a.pdf", R.id.cb_docs_designs).performClick();
        TabRows.row(TabRows.list(docs.currentFragment), "b.docx", R.id.cv_itemDoc).performClick();
        return docs;
    }

    @Test
    public void eachTabListsOnlyItsType() throws Exception {
        // Expected names per tab index: 0 is All with all five files, then 1 pptx, 2 pdf, 3 docx,
        // 4 xlsx and 5 txt. Each is compared as a sorted set, so row order does not matter here.
        String[][] expected = {{"a.pdf", "b.docx", "c.pptx", "d.xlsx", "e.txt"}, {"c.pptx"}, {"a.pdf"}, {"b.docx"}, {"d.xlsx"}, {"e.txt"}};
        DocsDisplayActivity docs = docs();
        // Tab indexes 0 to 5 must line up with the rows of expected.
        for (int tab = 0; tab < 6; tab++) {
            TabRows.tab(docs, R.id.tablayoutDocs, tab);
            assertEquals("tab " + tab, new TreeSet<>(Arrays.asList(expected[tab])), TabRows.names(TabRows.list(docs.currentFragment)));
        }
    }

    @Test
    public void eachTabListsEachFileOnceAfterItsViewIsMadeAgain() throws Exception {
        DocsDisplayActivity docs = docs();
        // Expects one row per file on each tab after its view is rebuilt: 5 on All and 1 on each
        // single-type tab, so rebuilding a view must not append the same files a second time.
        assertEquals(Arrays.asList(5, 1, 1, 1, 1, 1), TabRows.rowsAfterViewsMadeAgain(docs, R.id.tablayoutDocs, 6, () -> docs.currentFragment));
    }

    @Test
    public void theDocTabListsTheNewestFirst() throws Exception {
        // Sets b.docx back to a fixed past modification time, so m.docx, written just after it, is
        // the newer of the two.
        new File(dir, "b.docx").setLastModified(1_600_000_000_000L);
        AppHost.file("Download/m.docx", "newer");
        DocsDisplayActivity docs = docs();
        // Tab 3 is the docx tab, as the expected table in eachTabListsOnlyItsType shows; its two
        // rows must come newest first.
        TabRows.tab(docs, R.id.tablayoutDocs, 3);
        RecyclerView rv = TabRows.list(docs.currentFragment);
        // Children 0 and 1 are the first two laid-out rows, so this checks the display order and
        // not just which files are present.
        assertEquals("m.docx", ((TextView) rv.getChildAt(0).findViewById(R.id.textDocFileName)).getText().toString());
        assertEquals("b.docx", ((TextView) rv.getChildAt(1).findViewById(R.id.textDocFileName)).getText().toString());
    }

    @Test
    public void tickingARowSelectsItAndShowsThePanelUntickingUndoes() throws Exception {
        // name[tab] is one file shown on that tab; on All (0) and on the pdf tab (2) it is a.pdf.
        String[] name = {"a.pdf", "c.pptx", "a.pdf", "b.docx", "d.xlsx", "e.txt"};
        DocsDisplayActivity docs = docs();
        View panel = docs.findViewById(R.id.cv_DocsMainDialog);
        for (int tab = 0; tab < 6; tab++) {
            TabRows.tab(docs, R.id.tablayoutDocs, tab);
            // Both the checkbox and the whole card must toggle the selection; each is tried once
            // per tab.
            for (int id : new int[]{R.id.cb_docs_designs, R.id.cv_itemDoc}) {
                TabRows.row(TabRows.list(docs.currentFragment), name[tab], id).performClick();
                // The selection stores full paths under Download, and a single tick gives exactly
                // one entry.
                assertEquals(Collections.singletonList(new File(dir, name[tab]).getPath()), DocsDisplayActivity.selectedPaths);
                assertEquals(View.VISIBLE, panel.getVisibility());
                TabRows.row(TabRows.list(docs.currentFragment), name[tab], id).performClick();
                // A second click on the same control unticks the row: the selection empties and
                // the panel goes away, which leaves a clean state for the next control and tab.
                assertEquals("tab " + tab, 0, DocsDisplayActivity.selectedPaths.size());
                assertEquals("tab " + tab, View.GONE, panel.getVisibility());
            }
        }
    }

    @Test
    public void thePanelStaysWhileARowIsStillTicked() throws Exception {
        DocsDisplayActivity docs = ticked();
        // a.pdf was ticked by its checkbox, and clicking its card now unticks it, so the card and
        // the checkbox share one selection state.
        TabRows.row(TabRows.list(docs.currentFragment), "a.pdf", R.id.cv_itemDoc).performClick();
        // b.docx is still ticked, so the panel must stay visible.
        assertEquals(View.VISIBLE, docs.findViewById(R.id.cv_DocsMainDialog).getVisibility());
        assertEquals(Collections.singletonList(new File(dir, "b.docx").getPath()), DocsDisplayActivity.selectedPaths);
    }

    @Test
    public void compressCopiesTheTickedFilesAndOpensTheCompressDialog() throws Exception {
        DocsDisplayActivity docs = ticked();
        docs.findViewById(R.id.imageDocsCompress).performClick();
        // The copies go into one new folder under Zip File Reader/Saved Files, whose name must be
        // 13 digits.
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Zip File Reader/Saved Files").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().matches("\\d{13}"));
        String[] names = copies[0].list();
        // listFiles gives no fixed order, so the names are sorted before they are compared.
        Arrays.sort(names);
        assertArrayEquals(new String[]{"a.pdf", "b.docx"}, names);
        assertEquals(View.GONE, docs.findViewById(R.id.cv_DocsMainDialog).getVisibility());
        // Compress hides the panel and shows a dialog; the btnYes lookup identifies which dialog
        // it is.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes) != null);
    }

    @Test
    public void aTickedFileGoneBeforeCompressIsSkipped() throws Exception {
        DocsDisplayActivity docs = ticked();
        // A ticked file is removed after selection; compress must still go ahead and copy only the
        // file that remains.
        new File(dir, "a.pdf").delete();
        docs.findViewById(R.id.imageDocsCompress).performClick();
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Zip File Reader/Saved Files").listFiles();
        assertArrayEquals(new String[]{"b.docx"}, copies[0].list());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSendsTheTickedPaths() throws Exception {
        DocsDisplayActivity docs = ticked();
        docs.findViewById(R.id.imageDocsShare).performClick();
        // Share starts a chooser that wraps the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The streams are compared as an ordered list, so the sent files must follow the tick
        // order, a.pdf then b.docx.
        assertEquals(Arrays.asList("a.pdf", "b.docx"), AppHost.streams(send));
    }

    @Test
    public void deleteDeletesTheTickedFilesAndSaysSo() throws Exception {
        DocsDisplayActivity docs = ticked();
        docs.findViewById(R.id.imageDocsDelete).performClick();
        assertFalse(new File(dir, "a.pdf").exists());
        assertFalse(new File(dir, "b.docx").exists());
        assertTrue(new File(dir, "c.pptx").exists());
        assertEquals("Files Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, docs.findViewById(R.id.cv_DocsMainDialog).getVisibility());
        // Runs the queued main-thread work, so the list is read in its state after the delete.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new TreeSet<>(Arrays.asList("c.pptx", "d.xlsx", "e.txt")), TabRows.names(TabRows.list(docs.currentFragment)));
        // A freshly opened screen must show the same three files, which proves the delete reached
        // storage and not just the adapter.
        assertEquals(new TreeSet<>(Arrays.asList("c.pptx", "d.xlsx", "e.txt")), TabRows.names(TabRows.list(docs().currentFragment)));
    }

    @Test
    public void backLeaves() throws Exception {
        DocsDisplayActivity docs = docs();
        docs.findViewById(R.id.imageDocsBack).performClick();
        // Back finishes the activity instead of moving within it.
        assertTrue(docs.isFinishing());
    }
}
