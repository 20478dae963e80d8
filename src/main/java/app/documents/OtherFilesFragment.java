/*
 * Lists web and source files (html, xml, css, json, js, kt, java) from the device's external
 * MediaStore files table in a single-column RecyclerView. onCreateView runs one query per
 * extension pattern, each sorted newest first. Each row's display name, formatted size, dd/MM/yyyy
 * date and path become a FileItem appended to fileItems, so the final list is grouped in pattern
 * order. That list is then bound through an AllFilesAdapter.
 */
package app.documents;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import app.files.adapter.AllFilesAdapter;
import model.FileItem;
import app.util.CursorUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import app.util.ViewHelpers;

public final class OtherFilesFragment extends Fragment
{

    /**
     * Taken from the inflated layout; if it is null, layout manager and adapter setup are both
     * skipped.
     */
    public RecyclerView recyclerView;

    /**
     * Outlives the view and is cleared at the start of each onCreateView.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<FileItem>();

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Compares the byte count with 1024 squared, cubed and to the fourth power to choose Kb, Mb or
     * Gb, then passes the matching unit size and suffix to ViewHelpers.formatSize. For instance,
     * 3,000,000,000 bytes is at least 1,073,741,824 and below 1,099,511,627,776, so the Gb branch
     * runs; 1,099,511,627,776 bytes or more give an empty string.
     */
    public final String formatSize(long bytes)
    {
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0F;
        float sizeMb = (float)sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;
        StringBuilder fileSizeString = new StringBuilder();
        if (bytes < sizeMb)
        {
            return ViewHelpers.formatSize((float)bytes, sizeKb, df, fileSizeString, " Kb");
        }
        else if (bytes < sizeGb)
        {
            return ViewHelpers.formatSize((float)bytes, sizeMb, df, fileSizeString, " Mb");
        }
        else
        {
            return bytes < sizeTerra ? ViewHelpers.formatSize((float)bytes, sizeGb, df, fileSizeString, " Gb") : "";
        }
    }

    @SuppressLint({"Range", "SimpleDateFormat", "NotifyDataSetChanged"})
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_all_other_file, container, false);
        this.recyclerView = view != null ? view.findViewById(R.id.rv_AllOtherFiles) : null;
        ArrayList extensions = new ArrayList();
        // Each string is a selection on the _data column; '%.js' needs the path to end in .js, so
        // .json files match only the separate '%.json' entry.
        extensions.add("_data LIKE '%.html'");
        extensions.add("_data LIKE '%.xml'");
        // .css files also appear in CssFilesFragment's list.
        extensions.add("_data LIKE '%.css'");
        extensions.add("_data LIKE '%.json'");
        extensions.add("_data LIKE '%.js'");
        extensions.add("_data LIKE '%.kt'");
        extensions.add("_data LIKE '%.java'");
        // The cursor is read by index, so this order fixes 0 as name, 1 as size, 2 as date_added
        // and 3 as path.
        String[] projection = new String[]{"_display_name", "_size", "date_added", "_data"};
        Uri uri;
        int count;
        int i;
        String name;
        String fileSize;
        String dataPath;
        String path;

        if (Build.VERSION.SDK_INT >= 29)
        {
            uri = MediaStore.Files.getContentUri("external");
            Intrinsics.checkNotNullExpressionValue(uri, "{\n            MediaStore\u2026OLUME_EXTERNAL)\n        }");
        }
        else
        {
            uri = MediaStore.Files.getContentUri("external");
            Intrinsics.checkNotNullExpressionValue(uri, "{\n            MediaStore\u2026Uri(\"external\")\n        }");
        }

        this.fileItems.clear();
        for(i = 0, count = extensions.size(); i < count; ++i)
        {
            // One query runs per pattern, so date_added DESC orders rows within a pattern, not
            // across the whole list.
            ContentResolver contentResolver = requireContext().getContentResolver();
            Cursor cursor = contentResolver.query(uri, projection, (String)extensions.get(i), (String[])null, "date_added DESC");

            try
            {
                Cursor it = cursor;
                // A null cursor throws here, and the catch closes it and rethrows, so the view is
                // never returned.
                Intrinsics.checkNotNull(it);
                while(it.moveToNext())
                {
                    String displayName;
                    name = it.getString(0);
                    // If _display_name is null, the name comes from the last segment of the _data
                    // path.
                    if (name != null)
                    {
                        displayName = it.getString(0);
                    }
                    else
                    {
                        String filePath = it.getString(3);
                        displayName = (new File(filePath)).getName();
                    }
                    fileSize = this.formatSize(it.getLong(1));
                    // date_added holds seconds; multiplying by 1000 gives the milliseconds Date
                    // expects, so 1,650,000,000 becomes 1,650,000,000,000.
                    Date date = new Date(it.getLong(2) * (long)1000);
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = sdf.format(date);
                    dataPath = it.getString(3);
                    // path here holds the display name, which becomes FileItem's first argument;
                    // filePath below carries the real _data path.
                    path = displayName;
                    // set the name into an ArrayList to be returned or processed
                    ArrayList<FileItem> items = this.fileItems;
                    if (items != null)
                    {
                        Intrinsics.checkNotNull(fileSize);
                        Intrinsics.checkNotNull(formattedDate);
                        String filePath = dataPath;
                        Intrinsics.checkNotNull(filePath);
                        items.add(new FileItem(path, fileSize, formattedDate, filePath));
                    }
                }
            }
            catch (Throwable throwable)
            {
                try
                {
                    throw throwable;
                }
                finally
                {
                    // Closes the cursor with the failure attached before the throwable leaves
                    // onCreateView.
                    CursorUtils.closeFinally(cursor, throwable);
                }
            }

            CursorUtils.closeFinally(cursor, (Throwable)null);
        }

        CursorUtils cursorUtils = new CursorUtils();
        RecyclerView list = this.recyclerView;
        if (list != null)
        {
            Context context = this.getContext();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
            list.setLayoutManager(gridLayoutManager);
        }
        ArrayList<FileItem> fileItems2 = this.fileItems;
        // requireActivity throws IllegalStateException if the fragment is not attached.
        androidx.fragment.app.FragmentActivity activity = this.requireActivity();
        AllFilesAdapter otherFilesAdapter = new AllFilesAdapter(fileItems2, activity, cursorUtils);
        RecyclerView list2 = this.recyclerView;
        if (list2 != null)
        {
            list2.setAdapter(otherFilesAdapter);
        }

        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        this.viewCache.clear();
    }


}
