/*
 * Lists the device's office and text documents in a single-column RecyclerView. onCreateView
 * inflates the layout and runs one MediaStore query per extension pattern against the external
 * files table. Each row becomes a FileItem with a display name, a size string from formatSize, a
 * dd/MM/yyyy date and the file path, and is appended to fileItems. The list is grouped in the
 * order the patterns are added, newest first within each group, and is then handed to a
 * FileIconAdapter.
 */
package app.documents;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import app.files.adapter.FileIconAdapter;
import model.FileItem;
import app.util.CursorUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import app.util.ViewHelpers;

public final class AllFilesFragment extends Fragment implements View.OnClickListener
{

    /**
     * Set from the inflated layout in onCreateView; if it stays null, no layout manager or adapter
     * is attached.
     */
    public RecyclerView recyclerView;

    /**
     * This same list object is passed to the FileIconAdapter constructor, and it is emptied at the
     * start of each onCreateView.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<FileItem>();

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Picks a unit by comparing the byte count with powers of 1024, then passes the value, the
     * unit size and the suffix to ViewHelpers.formatSize with a two-decimal pattern. For example,
     * 5,000,000 bytes is at least 1,048,576 but below 1,073,741,824, so the Mb branch runs with
     * 1,048,576 as the unit size. Anything below 1,048,576, zero included, takes the Kb branch,
     * and 1,099,511,627,776 bytes or more yield an empty string.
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
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_all_files, container, false);
        this.recyclerView = view != null ? view.findViewById(R.id.rv_AllFiles) : null;
        // Each entry is a SQL selection on the _data path column; '%.doc' requires the path to end
        // in .doc, so it does not also match .docx files.
        ArrayList extensions = new ArrayList();
        extensions.add("_data LIKE '%.doc'");
        extensions.add("_data LIKE '%.docx'");
        extensions.add("_data LIKE '%.ppt'");
        extensions.add("_data LIKE '%.pptx'");
        extensions.add("_data LIKE '%.pdf'");
        extensions.add("_data LIKE '%.xls'");
        extensions.add("_data LIKE '%.xlsx'");
        extensions.add("_data LIKE '%.txt'");
        // The loop reads columns by index, so this order fixes 0 as name, 1 as size, 2 as
        // date_added and 3 as path.
        String[] projection = new String[]{"_display_name", "_size", "date_added", "_data"};
        Uri uri;
        int progress;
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

        // Clearing first keeps a recreated view from listing every file twice, because fileItems
        // belongs to the fragment and outlives its view.
        this.fileItems.clear();
        for(i = 0, progress = extensions.size(); i < progress; ++i)
        {
            // Each pattern gets its own query, so the date_added DESC sort orders rows only within
            // that pattern's results.
            ContentResolver contentResolver = requireContext().getContentResolver();
            Cursor cursor = contentResolver.query(uri, projection, (String)extensions.get(i), (String[])null, "date_added DESC");

            try
            {
                Cursor it = cursor;
                // Throws if the resolver returned no cursor; the catch below closes it and
                // rethrows, so view creation fails.
                Intrinsics.checkNotNull(it);
                while(it.moveToNext())
                {
                    name = it.getString(0);
                    // When MediaStore has no display name, the last segment of the _data path is
                    // used instead.
                    if (name != null)
                    {
                        name = it.getString(0);
                    }
                    else
                    {
                        String filePath = it.getString(3);
                        name = (new File(filePath)).getName();
                    }

                    fileSize = this.formatSize(it.getLong(1));
                    // date_added is in seconds while Date takes milliseconds, so 1,600,000,000
                    // becomes 1,600,000,000,000.
                    Date date = new Date(it.getLong(2) * (long)1000);
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = sdf.format(date);
                    dataPath = it.getString(3);
                    Log.d("TEST", "getdocList: File name: " + name);
                    // set the name into an ArrayList to be returned or processed
                    ArrayList<FileItem> items = this.fileItems;
                    if (items != null)
                    {
                        Intrinsics.checkNotNull(fileSize);
                        Intrinsics.checkNotNull(formattedDate);
                        path = dataPath;
                        Intrinsics.checkNotNull(path);
                        items.add(new FileItem(name, fileSize, formattedDate, path));
                    }
                }
            }
            catch (Throwable throwable)
            {
                // Closes the cursor with the failure attached and lets the original throwable
                // propagate out of onCreateView.
                try
                {
                    throw throwable;
                }
                finally
                {
                    CursorUtils.closeFinally(cursor, throwable);
                }
            }

            CursorUtils.closeFinally(cursor, (Throwable)null);
        }

        ArrayList<FileItem> modifiable = this.fileItems;
        CursorUtils cursorUtils = new CursorUtils();
        Intrinsics.checkNotNull(modifiable);
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        FileIconAdapter fileIconAdapter = new FileIconAdapter(modifiable, activity, cursorUtils);
        RecyclerView list = this.recyclerView;
        if (list != null)
        {
            // A span count of 1 makes the grid a plain vertical list.
            list.setLayoutManager(new GridLayoutManager(getContext(), 1));
            list.setAdapter(fileIconAdapter);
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

    @Override
    public final void onClick(View view)
    {
    }

    public AllFilesFragment()
    {
        super();
        Executors.newSingleThreadExecutor();
    }
}
