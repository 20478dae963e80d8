/*
 * Drives the videos screen as a user does, opened from its home tile, over three files written to
 * external storage before each test. One is a photo and two are videos in different folders. The
 * tests switch between the grid and list layouts, tick and untick rows, and then check what the
 * compress, share, delete and back buttons do to the files, the panel, dialogs, intents and
 * toasts.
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

import app.files.adapter.ImagesListAdapter;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class VideosScreenTest {
    private File c;
    private File d;
    private VediosDisplayActivity screen;
    private RecyclerView list;

    @Before
    public void openFromTile() throws Exception {
        // This is a static field, so it is zeroed before each test to start from no ticks,
        // whatever an earlier test left there.
        ImagesListAdapter.selectedCount = 0;
        // The photo must not appear among the videos, since the grid test expects only the two mp4
        // names. The last test also ticks it on the photos screen.
        AppHost.file("Pictures/a.jpg", "aa");
        // 2048 bytes is written so the list-mode size line can be checked: 2048 / 1000 = 2.048,
        // which is shown as "2.05 kB".
        c = AppHost.file("Movies/c.mp4", "x".repeat(2048));
        // This video sits in a second folder, so the screen has to list videos from more than one
        // folder.
        d = AppHost.file("DCIM/d.mp4", "dd");
        // open goes through splash, Get Started and home, then taps the tile and starts the screen
        // it asks for.
        screen = AppHost.open(R.id.imageVedios);
        list = screen.findViewById(R.id.rvVedioDisplay);
    }

    private View panel() {
        return screen.findViewById(R.id.cv_MainDialog);
    }

    @Test
    public void listsTheVideosAsAGridThenAsAListWithSizeAndDate() {
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Rows are sorted because their order is not part of the check. In grid mode each row
        // shows only its name, with no size or date line.
        String[] grid = MediaRows.shown(list).split("\n");
        Arrays.sort(grid);
        assertEquals("[c.mp4, d.mp4]", Arrays.toString(grid));
        screen.findViewById(R.id.imageVideosListIcon).performClick();
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        String shown = MediaRows.shown(list);
        // (?s) lets .* cross line breaks. In list mode a row shows the name, then the size
        // followed by " | ", then a dd/dd/dddd date.
        assertTrue(shown, shown.matches("(?s).*c\\.mp4\n2\\.05 kB \\| \n\\d\\d/\\d\\d/\\d{4}\n.*"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageVideosGridIcon).getVisibility());
        screen.findViewById(R.id.imageVideosGridIcon).performClick();
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tickingShowsThePanelAndUntickingTheLastHidesIt() {
        MediaRows.click(list, "c.mp4", R.id.cb_VedioItem);
        MediaRows.click(list, "d.mp4", R.id.cb_VedioItem);
        // Ticking and then unticking d leaves only c, so the panel stays open and selectedPaths
        // holds just c's path.
        MediaRows.click(list, "d.mp4", R.id.cb_VedioItem);
        assertEquals(View.VISIBLE, panel().getVisibility());
        assertEquals(Arrays.asList(c.getPath()), screen.selectedPaths);
        MediaRows.click(list, "c.mp4", R.id.cb_VedioItem);
        // Unticking the last ticked row sets the panel to GONE, not INVISIBLE.
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void compressCopiesTheTickedVideosAndOpensTheCompressDialog() {
        MediaRows.click(list, "d.mp4", R.id.cb_VedioItem);
        screen.findViewById(R.id.imageVedioCompress).performClick();
        // The copies go into one new folder under Saved Files, so exactly one entry is expected,
        // holding only the ticked video.
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Zip File Reader/Saved Files").listFiles();
        assertEquals(1, copies.length);
        assertEquals("[d.mp4]", Arrays.toString(copies[0].list()));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edittext_createDirectory));
    }

    @Test
    public void shareSendsTheTickedPathsOfTheListMode() throws Exception {
        screen.findViewById(R.id.imageVideosListIcon).performClick();
        // List mode rows use the cb_docs_designs checkbox instead of the grid's cb_VedioItem.
        MediaRows.click(list, "c.mp4", R.id.cb_docs_designs);
        MediaRows.click(list, "d.mp4", R.id.cb_docs_designs);
        MediaRows.click(list, "c.mp4", R.id.cb_docs_designs);
        screen.findViewById(R.id.imageVedioShare).performClick();
        // The started activity is a chooser that wraps the send intent in EXTRA_INTENT. streams
        // then reads each shared URI and fails if there is no read grant, so "dd" proves that only
        // d was sent.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Arrays.asList("dd"), AppHost.streams(send));
    }

    @Test
    public void deleteRemovesTheTickedVideosAndToasts() {
        MediaRows.click(list, "c.mp4", R.id.cb_VedioItem);
        screen.findViewById(R.id.imageVedioDelete).performClick();
        assertFalse(c.exists());
        assertTrue(d.exists());
        // The deleted file's row also leaves the list, not just the file on disk.
        assertFalse(MediaRows.shown(list).contains("c.mp4"));
        assertEquals("Files Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeaves() {
        screen.findViewById(R.id.imageVedioBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listTicksLeftBehindDoNotKeepThePhotosPanelOpen() throws Exception {
        screen.findViewById(R.id.imageVideosListIcon).performClick();
        // c is left ticked in the videos list when the screen is closed.
        MediaRows.click(list, "c.mp4", R.id.cb_docs_designs);
        screen.findViewById(R.id.imageVedioBack).performClick();
        ImagesDisplayActivity photos = AppHost.open(R.id.imagePhotos);
        RecyclerView images = photos.findViewById(R.id.rvImageDisplay);
        photos.findViewById(R.id.imagePhotosListIcon).performClick();
        MediaRows.click(images, "a.jpg", R.id.cb_docs_designs);
        MediaRows.click(images, "a.jpg", R.id.cb_docs_designs);
        // The photos screen comes from a fresh home. Unticking its only tick must hide the panel
        // there, even though c.mp4 was left ticked on the videos screen.
        assertEquals(View.GONE, photos.findViewById(R.id.cv_MainDialog).getVisibility());
    }
}
