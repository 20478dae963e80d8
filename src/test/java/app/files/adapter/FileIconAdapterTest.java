/*
 * Opens the documents screen from its home tile over a .xlsx file and an upper-case .PDF file, and
 * checks that the All tab's rows show the icon resource for each file's type.
 */
package app.files.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FileIconAdapterTest {

    /** The documents screen's All tab gives .xlsx and upper-case names their type's icon. */
    @Test
    public void theAllTabShowsTheTypeIconOfXlsxAndUpperCaseNames() throws Exception {
        AppHost.file("Documents/d.xlsx", "d");
        AppHost.file("Documents/E.PDF", "e");
        RecyclerView rv = AppHost.open(R.id.imageDocs).findViewById(R.id.rv_AllFiles);
        // Lays the list out at a fixed 1080 by 1920 so the RecyclerView creates its child rows,
        // which it does not do before a layout pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // A TreeMap keyed by the shown file name makes the comparison independent of row order.
        TreeMap<String, Integer> icons = new TreeMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            ImageView icon = rv.getChildAt(i).findViewById(R.id.image_doc);
            icons.put(((TextView) rv.getChildAt(i).findViewById(R.id.textDocFileName)).getText().toString(),
                    icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        TreeMap<String, Integer> expected = new TreeMap<>();
        expected.put("E.PDF", R.drawable.pdf_icon);
        expected.put("d.xlsx", R.drawable.xls_icon);
        // Both files must be listed with these exact icons and no other rows: "E.PDF" needs
        // pdf_icon despite its upper case, and "d.xlsx" needs xls_icon.
        assertEquals(expected, icons);
    }
}
