/*
 * Lists JSON files that a MediaStore query on the external files collection finds, newest first,
 * in a one-column RecyclerView. onCreateView runs the query synchronously, maps each row to a
 * FileItem of name, formatted size, day/month/year date and path, and passes the list to
 * JsonFilesAdapter with a new CursorUtils. formatSize converts byte counts to a string in Kb, Mb
 * or Gb.
 */
package app.documents;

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

import app.files.adapter.JsonFilesAdapter;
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

public final class JsonFilesFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Filled fresh on every onCreateView; the adapter holds this same list.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    public LinkedHashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_json, container, false);
        this.recyclerView = rootView != null ? (RecyclerView) rootView.findViewById(R.id.rv_AllJsonFiles) : null;
        // Each clause in this list triggers one query, with results appended in order.
        ArrayList selectionsArgs = new ArrayList();
        // Matches paths ending in ".json", ignoring ASCII case as SQLite LIKE does.
        selectionsArgs.add("_data LIKE '%.json'");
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
            // The projection fixes the column indexes read below: name 0, size 1, date_added 2,
            // path 3; the cursor closes when the block exits.
            try (Cursor cursor = requireContext().getContentResolver().query(allNonMediaFiles, new String[]{"_display_name", "_size", "date_added", "_data"}, code, (String[]) null, "date_added DESC")) {
                while (true) {
                    if (!cursor.moveToNext()) {
                        break;
                    }

                    // If the display name is null, the name comes from the path column's last
                    // segment.
                    String tittle = cursor.getString(0) != null ? cursor.getString(0) : (new File(cursor.getString(3))).getName();
                    String size = formatSize(cursor.getLong(1));
                    long dataLong = cursor.getLong(2);
                    // date_added counts seconds, so it is multiplied by 1000 for Date and
                    // formatted as day/month/year.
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

        RecyclerView rv = this.recyclerView;
        if (rv != null) {
            Context context = this.getContext();
            // One span means the grid shows a single-column list.
            rv.setLayoutManager(new GridLayoutManager(context, 1));
        }

        ArrayList<FileItem> dataProvider = this.fileItems;
        FragmentActivity activity = this.requireActivity();
        // The adapter gets the complete list together with the CursorUtils made above.
        JsonFilesAdapter jsonFilesAdapter = new JsonFilesAdapter(dataProvider, activity, cursorUtils);
        rv = this.recyclerView;
        if (rv != null) {
            rv.setAdapter(jsonFilesAdapter);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Tests the float byte count against 1024², 1024³ and 1024⁴ and passes the first matching
     * divisor and unit to ViewHelpers.formatSize.
     */
    public final String formatSize(long size) {
        String hrSize = "";
        DecimalFormat dec = new DecimalFormat("0.00");
        float sizeInBytes = size;
        // A 1,048,575-byte file is just under 1,048,576, so it still takes the Kb branch with
        // divisor 1024, a ratio near 1024.
        if (sizeInBytes < 1.048576E06F) {
            hrSize = ViewHelpers.formatSize(sizeInBytes, 1024.0F, dec, new StringBuilder(), " Kb");
        } else if (sizeInBytes < 1.0737418E09F) {
            hrSize = ViewHelpers.formatSize(sizeInBytes, 1.048576E06F, dec, new StringBuilder(), " Mb");
        } else if (sizeInBytes < 1.0995116E12F) {
            hrSize = ViewHelpers.formatSize(sizeInBytes, 1.0737418E09F, dec, new StringBuilder(), " Gb");
        }

        return hrSize;
    }

    public JsonFilesFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }
}
