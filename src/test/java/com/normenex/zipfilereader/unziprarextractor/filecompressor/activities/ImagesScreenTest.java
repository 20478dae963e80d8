/*
 * Robolectric tests for the images screen, opened from its photos tile. The fixtures are a.jpg in
 * Pictures, b.png in DCIM and c.mp4 in Movies, so the two images must be gathered from separate
 * folders while the video is left out. The tests cover grid and list layouts, ticking with the
 * panel, compress, share in list mode, delete, search and back. MediaRows lays the list out and
 * finds rows by their shown text, so row order does not affect the lookups. Both adapters' static
 * tick counters are reset before each test.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.files.adapter.ImagesDisplayAdapter;
import app.files.adapter.ImagesListAdapter;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ImagesScreenTest {
    private File a;
    private File b;
    private ImagesDisplayActivity screen;
    private RecyclerView list;

    @Before
    public void openFromTile() throws Exception {
        // No ticks counted yet, as in a fresh process (the counters are static and outlive a test).
        ImagesDisplayAdapter.selectedCount = 0;
        ImagesListAdapter.selectedCount = 0;
        // 1536 bytes of "x", which list mode must show as 1.50 Kb (1536 / 1024).
        a = AppHost.file("Pictures/a.jpg", "x".repeat(1536));
        b = AppHost.file("DCIM/b.png", "bb");
        // A video is written only to prove it stays out of the image list.
        AppHost.file("Movies/c.mp4", "cc");
        screen = AppHost.open(R.id.imagePhotos);
        list = screen.findViewById(R.id.rvImageDisplay);
    }

    private View panel() {
        return screen.findViewById(R.id.cv_MainDialog);
    }

    @Test
    public void listsTheImagesAsAGridThenAsAListWithSizeAndDate() {
        // The screen opens as a three-column grid.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        String[] grid = MediaRows.shown(list).split("\n");
        Arrays.sort(grid);
        // The grid shows only names, one per line; sorting them makes the check independent of
        // order and shows c.mp4 is absent.
        assertEquals("[a.jpg, b.png]", Arrays.toString(grid));
        screen.findViewById(R.id.imagePhotosListIcon).performClick();
        // The list icon turns the same GridLayoutManager into one column.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        String shown = MediaRows.shown(list);
        // In list mode a row shows the name, the size followed by " | ", and a dd/MM/yyyy date,
        // each on its own line.
        assertTrue(shown, shown.matches("(?s).*a\\.jpg\n1\\.50 Kb \\| \n\\d\\d/\\d\\d/\\d{4}\n.*"));
        assertTrue(shown, shown.contains("b.png\n"));
        // The grid icon is shown in list mode and switches the layout back.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imagePhotosGridIcon).getVisibility());
        screen.findViewById(R.id.imagePhotosGridIcon).performClick();
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tickingShowsThePanelAndUntickingTheLastHidesIt() {
        MediaRows.click(list, "a.jpg", R.id.cb_imageItem);
        MediaRows.click(list, "b.png", R.id.cb_imageItem);
        // A second click on b.png unticks it, leaving only a.jpg.
        MediaRows.click(list, "b.png", R.id.cb_imageItem);
        assertEquals(View.VISIBLE, panel().getVisibility());
        assertEquals(Arrays.asList(a.getPath()), screen.selectedPaths);
        MediaRows.click(list, "a.jpg", R.id.cb_imageItem);
        assertEquals(View.GONE, panel().getVisibility());
        assertTrue(screen.selectedPaths.isEmpty());
    }

    @Test
    public void compressCopiesTheTickedImagesAndOpensTheCompressDialog() {
        MediaRows.click(list, "a.jpg", R.id.cb_imageItem);
        screen.findViewById(R.id.imageCompress).performClick();
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Zip File Reader/Saved Files").listFiles();
        assertEquals(1, copies.length);
        // Exactly one staging folder, holding just a.jpg.
        assertEquals("[a.jpg]", Arrays.toString(copies[0].list()));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edittext_createDirectory));
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void shareSendsTheTickedPathsOfTheListMode() throws Exception {
        screen.findViewById(R.id.imagePhotosListIcon).performClick();
        // In list mode the checkbox id is cb_docs_designs rather than the grid's cb_imageItem.
        MediaRows.click(list, "a.jpg", R.id.cb_docs_designs);
        MediaRows.click(list, "b.png", R.id.cb_docs_designs);
        MediaRows.click(list, "b.png", R.id.cb_docs_designs);
        screen.findViewById(R.id.imageShare).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Only a.jpg stays ticked, so its 1536 x's are the one stream shared.
        assertEquals(Arrays.asList("x".repeat(1536)), AppHost.streams(send));
    }

    @Test
    public void deleteRemovesTheTickedImagesAndToasts() {
        MediaRows.click(list, "b.png", R.id.cb_imageItem);
        screen.findViewById(R.id.imageDelete).performClick();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // The deleted image also leaves the shown list.
        assertFalse(MediaRows.shown(list).contains("b.png"));
        assertEquals("Files Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersByNameAndClearingShowsAllAgain() {
        SearchView search = screen.findViewById(R.id.searchViewImages);
        // The upper-case query PNG matches b.png by its extension, so the filter ignores case and
        // matches anywhere in the name.
        search.setQuery("PNG", false);
        assertEquals("b.png\n", MediaRows.shown(list));
        search.setQuery("", false);
        // An empty query shows both images again.
        assertEquals(2, MediaRows.shown(list).split("\n").length);
    }

    @Test
    public void backLeaves() {
        screen.findViewById(R.id.imageBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
