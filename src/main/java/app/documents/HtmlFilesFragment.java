/*
 * Lists HTML files found through a MediaStore query on the external files collection, newest
 * first, in a one-column RecyclerView. onCreateView runs the query while the view is built, turns
 * each row into a FileItem with name, formatted size, date and path, and hands the list to
 * HtmlFilesAdapter together with a new CursorUtils. formatSize picks the unit from fixed byte
 * thresholds.
 */
package app.documents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.adapter.HtmlFilesAdapter;
import model.FileItem;
import app.util.CursorUtils;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import app.util.ViewHelpers;

public final class HtmlFilesFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Cleared and refilled in each onCreateView, then passed to the adapter.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    public LinkedHashMap viewCache;

    @Override
    @SuppressLint({"MissingInflatedId"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_html, container, false);
        this.recyclerView = rootView != null ? (RecyclerView) rootView.findViewById(R.id.rv_AllHTMLFiles) : null;
        // One query runs per clause in this list, and results are appended in list order.
        ArrayList selectionsArgs = new ArrayList();
        // Matches paths ending in ".html"; SQLite LIKE ignores ASCII case, so ".HTML" matches, but
        // ".htm" does not.
        selectionsArgs.add("_data LIKE '%.html'");
        Uri contentUri;
        // Both API levels query the same external files collection.
        if (Build.VERSION.SDK_INT >= 29) {
            contentUri = MediaStore.Files.getContentUri("external");
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        Uri allNonMediaFiles = contentUri;

        int len = selectionsArgs.size();
        this.fileItems.clear();
        for (int i = 0; i < len; ++i) {
            Object selectionArgs = selectionsArgs.get(i);
            String code = (String) selectionArgs;
            // try-with-resources closes the cursor once all rows are read; rows come sorted by
            // date_added, newest first.
            try (Cursor cursor = requireContext().getContentResolver().query(allNonMediaFiles, new String[]{"_display_name", "_size", "date_added", "_data"}, code, (String[]) null, "date_added DESC")) {
                while (true) {
                    if (!cursor.moveToNext()) {
                        break;
                    }

                    // When the display name is null, the name falls back to the last segment of
                    // the file path.
                    String tittle = cursor.getString(0) != null ? cursor.getString(0) : (new File(cursor.getString(3))).getName();
                    String size = formatSize(cursor.getLong(1));
                    long dataLong = cursor.getLong(2);
                    // date_added holds seconds since the epoch, so it is multiplied by 1000 for
                    // Date's milliseconds, then shown as day/month/year.
                    String dateConverted = (new SimpleDateFormat("dd/MM/yyyy")).format(new Date(dataLong * (long) 1000));
                    String path = cursor.getString(3);
                    ArrayList<FileItem> items = this.fileItems;
                    if (items != null) {
                        FileItem item = new FileItem(tittle, size, dateConverted, path);
                        items.add(item);
                    }
                }
            }
        }

        CursorUtils cursorUtils = new CursorUtils();

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            Context context1 = this.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(context1, 1));
        }

        ArrayList<FileItem> dataProvider1 = this.fileItems;
        FragmentActivity activity = this.requireActivity();
        // The adapter holds the same list object the loop filled.
        HtmlFilesAdapter htmlFileAdapter = new HtmlFilesAdapter(dataProvider1, activity, cursorUtils);
        RecyclerView rv = this.recyclerView;
        if (rv != null) {
            rv.setAdapter(htmlFileAdapter);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Picks a unit by comparing bytes with 1024², 1024³ and 1024⁴ and passes the matching divisor
     * and suffix to ViewHelpers.formatSize.
     */
    public final String formatSize(long size) {
        String hrSize = "";
        DecimalFormat dec = new DecimalFormat("0.00");
        float sizeInBytes = size;
        // For example, 2,621,440 bytes is at least 1,048,576 but below 1,073,741,824, so the Mb
        // branch gets divisor 1,048,576, a ratio of 2.5.
        if (sizeInBytes < 1.048576E06F) {
            hrSize = ViewHelpers.formatSize(sizeInBytes, 1024.0F, dec, new StringBuilder(), " Kb");
        } else if (sizeInBytes < 1.0737418E09F) {
            hrSize = ViewHelpers.formatSize(sizeInBytes, 1.048576E06F, dec, new StringBuilder(), " Mb");
        } else if (sizeInBytes < 1.0995116E12F) {
            hrSize = ViewHelpers.formatSize(sizeInBytes, 1.0737418E09F, dec, new StringBuilder(), " Gb");
        }

        return hrSize;
    }

    public HtmlFilesFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }
}
