/*
 * Checks the ticked-positions list of every list adapter across the documents, other-files, APKs,
 * music, download, images and videos screens. Each list is driven through the same six clicks by
 * check, once through its row checkbox and once through its row card. Because adapters name this
 * list differently, positions finds it by trying several public field names in turn. For tabbed
 * screens, tabs selects each tab and finds the list through a depth-first search from the content
 * view.
 */
package app.files.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

/** Each list's ticked-positions list holds exactly the rows still ticked, whichever rows are unticked. */
@RunWith(RobolectricTestRunner.class)
public class SelectionPositionsTest {

    /** Ticks rows 1 and 2, unticks 2, then 1; ticks 2 alone and unticks it; compares the positions after each click. */
    private static void check(RecyclerView rv, int id) throws Exception {
        List<Object> seen = new ArrayList<>();
        // The clicks go to rows 1, 2, 2, 1, 2, 2, so the positions should read [1], [1, 2], [1],
        // [], [2], []; unticking 2 first and 1 last covers removing both a later and an earlier
        // entry.
        for (int row : new int[]{1, 2, 2, 1, 2, 2}) {
            // Measures and lays out again before every click, so the view holder for the row
            // exists and shows the binding after the last click.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
            // Stores the text at once; the adapter may keep changing the same list object, which
            // would alter any earlier entry stored by reference.
            seen.add(positions(rv.getAdapter()).toString());
        }
        // The failure message names the adapter class and the clicked view's resource name, so a
        // failure shows which list and which control broke.
        assertEquals(rv.getAdapter().getClass().getSimpleName() + " " + rv.getResources().getResourceEntryName(id), "[[1], [1, 2], [1], [], [2], []]", seen.toString());
    }

    private static Object positions(Object adapter) throws Exception {
        // Tries each name in order and returns the first public field found; getField sees only
        // public fields, inherited ones included.
        for (String name : new String[]{"positions", "checkedPositions", "selectedPositions", "selectedIndices"}) {
            try {
                return adapter.getClass().getField(name).get(adapter);
            } catch (NoSuchFieldException e) {
                // the next name
            }
        }
        // No adapter field matched any of the names, so the test fails and names the adapter
        // class.
        throw new AssertionError(adapter.getClass());
    }

    private static RecyclerView recycler(View view) {
        // The loop stops at once when the view is a RecyclerView itself or is not a ViewGroup, and
        // otherwise returns the first RecyclerView found depth first among the children.
        for (int i = 0; !(view instanceof RecyclerView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Returns the view when it is a RecyclerView, or null when nothing under it was one.
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }

    /** Every tab of a tabbed screen, by its row checkbox and by its card. */
    private static void tabs(Activity screen, int tabsId) throws Exception {
        TabLayout tabs = screen.findViewById(tabsId);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            tabs.getTabAt(tab).select();
            // Idles the main looper so the selected tab's content is shown before its list is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : new int[]{R.id.cb_docs_designs, R.id.cv_itemDoc}) {
                // Takes the first RecyclerView found under the content view, so that list is the
                // one the current tab is taken to show.
                check(recycler(screen.findViewById(android.R.id.content)), id);
            }
        }
    }

    @Test
    public void documentAndOtherFileTabs() throws Exception {
        // Three files per extension give any tab that lists one of these types at least rows 0 to
        // 2, which check needs because it clicks rows 1 and 2.
        for (String ext : new String[]{"pdf", "docx", "pptx", "xlsx", "txt", "html", "xml", "css", "java", "js", "kt", "json"}) {
            for (int i = 0; i < 3; i++) {
                AppHost.file("Documents/" + i + "." + ext, ext);
            }
        }
        tabs(AppHost.open(R.id.imageDocs), R.id.tablayoutDocs);
        tabs(AppHost.open(R.id.imageOtherFiles), R.id.tablayoutOtherFile);
    }

    @Test
    public void mediaScreens() throws Exception {
        // Three files per folder, written with their own path as content, again give rows 0 to 2
        // in each list.
        for (String name : new String[]{"Download/a.apk", "Download/b.apk", "Download/c.apk", "Music/a.mp3", "Music/b.mp3", "Music/c.mp3",
                "Pictures/a.jpg", "Pictures/b.jpg", "Pictures/c.jpg", "Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4"}) {
            AppHost.file(name, name);
        }
        // Pairs of a home tile id and the list id on the screen that tile opens.
        int[][] screens = {{R.id.imageApp, R.id.rv_ApksDisplay}, {R.id.imageMusic, R.id.rvMusicDisplay}, {R.id.imageDownload, R.id.rv_DownloadFile}};
        for (int[] s : screens) {
            RecyclerView rv = AppHost.open(s[0]).findViewById(s[1]);
            check(rv, R.id.cb_docs_designs);
            check(rv, R.id.cv_itemDoc);
        }
        Activity images = AppHost.open(R.id.imagePhotos);
        RecyclerView rv = images.findViewById(R.id.rvImageDisplay);
        check(rv, R.id.cb_imageItem);
        check(rv, R.id.cl_image_item);
        // The list icon switches the images screen to its list layout; the same RecyclerView then
        // shows rows with the document-style checkbox and card, so those ids are checked next.
        images.findViewById(R.id.imagePhotosListIcon).performClick();
        check(rv, R.id.cb_docs_designs);
        check(rv, R.id.cv_itemDoc);
        Activity videos = AppHost.open(R.id.imageVedios);
        rv = videos.findViewById(R.id.rvVedioDisplay);
        check(rv, R.id.cb_VedioItem);
        check(rv, R.id.clVideosItem);
        // The videos screen switches to list rows the same way.
        videos.findViewById(R.id.imageVideosListIcon).performClick();
        check(rv, R.id.cb_docs_designs);
        check(rv, R.id.cv_itemDoc);
    }
}
