/*
 * Lists .css files from the device's external MediaStore files table in a single-column
 * RecyclerView. onCreateView runs one query whose selection matches paths ending in .css, newest
 * first. Each row becomes a FileItem of display name, formatSize string, dd/MM/yyyy date and path,
 * collected in fileItems and bound through a CssListAdapter. AllFilesFragment and
 * OtherFilesFragment use the same size and date formatting, name fallback and cursor handling.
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

import app.files.adapter.CssListAdapter;
import model.FileItem;
import app.util.CursorUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import app.util.ViewHelpers;

public final class CssFilesFragment extends Fragment {
    /**
     * Found by id in the inflated layout; when it is null, neither the layout manager nor the
     * adapter is set.
     */
    public RecyclerView recyclerView;


    public ArrayList<FileItem> fileItems = new ArrayList<FileItem>();

    public LinkedHashMap viewCache;

    /**
     * Chooses Kb below 1,048,576 bytes, Mb below 1,073,741,824 and Gb below 1,099,511,627,776,
     * passing the matching power of 1024 and suffix to ViewHelpers.formatSize; larger sizes return
     * an empty string. A 2,048-byte file takes the Kb branch with 1024 as the unit size.
     */
    public final String formatSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0F;
        float sizeMb = (float)sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;
        StringBuilder fileSizeString = new StringBuilder();
        if(bytes < sizeMb) {
            return ViewHelpers.formatSize((float)bytes, sizeKb, df, fileSizeString, " Kb");
        } else if(bytes < sizeGb) {
            return ViewHelpers.formatSize((float)bytes, sizeMb, df, fileSizeString, " Mb");
        } else {
            return bytes < sizeTerra ? ViewHelpers.formatSize((float)bytes, sizeGb, df, fileSizeString, " Gb") : "";
        }
    }

    @SuppressLint({"Range", "SimpleDateFormat", "NotifyDataSetChanged"})
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_c_s_s, container, false);
        this.recyclerView = view != null?view.findViewById(R.id.rv_AllCSSFiles):null;

        ArrayList extensions = new ArrayList();
        // This is the only pattern; a .css file also matches OtherFilesFragment's selections, so
        // it can appear in both screens.
        extensions.add("_data LIKE '%.css'");
        // The getString and getLong indexes 0 to 3 used below follow this order.
        String[] projection = new String[]{"_display_name", "_size", "date_added", "_data"};
        Uri uri;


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

        int i;
        int count = 0;

        // Emptied first because the list outlives the view and would otherwise collect duplicates
        // each time the view is recreated.
        this.fileItems.clear();
        for(i = 0, count = extensions.size(); i < count; ++i) {
            ContentResolver contentResolver = requireContext().getContentResolver();
            Cursor cursor = contentResolver.query(uri, projection, (String)extensions.get(i), (String[])null, "date_added DESC");

            try {
                Cursor it = cursor;


                // A null cursor throws here, and the catch closes it and rethrows.
                Intrinsics.checkNotNull(it);

                while(it.moveToNext()) {
                    String displayName;
                    String name;
                    name = it.getString(0);
                    // If _display_name is null, the file name is taken from the last segment of
                    // the _data path.
                    if(name != null) {
                        displayName = it.getString(0);
                    } else {
                        String filePath = it.getString(3);
                        displayName = (new File(filePath)).getName();
                    }

                    String fileSize = this.formatSize(it.getLong(1));
                    // Converts seconds to milliseconds: a date_added of 1,700,000,000 becomes
                    // 1,700,000,000,000 ms before formatting.
                    Date date = new Date(it.getLong(2) * (long)1000);
                    // A new formatter is made for each row and uses the device's default time
                    // zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = sdf.format(date);
                    String dataPath = it.getString(3);
                    ArrayList<FileItem> items = this.fileItems;
                    if(items != null) {
                        Intrinsics.checkNotNull(fileSize);
                        Intrinsics.checkNotNull(formattedDate);
                        String path = dataPath;

                        Intrinsics.checkNotNull(path);
                        items.add(new FileItem(displayName, fileSize, formattedDate, path));
                    } }
            }
            catch (Throwable throwable) {
                try {
                    throw throwable;
                }
                finally {
                    // Closes the cursor with the failure recorded, then the original throwable
                    // keeps propagating out of onCreateView.
                    CursorUtils.closeFinally(cursor, throwable);
                }
            }

            CursorUtils.closeFinally(cursor, (Throwable)null);
        }

        CursorUtils cursorUtils = new CursorUtils();
        RecyclerView list = this.recyclerView;

        if(list != null) {
            Context context = this.getContext();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
            list.setLayoutManager(gridLayoutManager);
        }

        ArrayList<FileItem> fileItems2 = this.fileItems;
        // requireActivity throws IllegalStateException when the fragment is detached, so this must
        // run while it is attached.
        androidx.fragment.app.FragmentActivity activity = this.requireActivity();
        CssListAdapter cssListAdapter = new CssListAdapter(fileItems2, activity,cursorUtils);
        RecyclerView list2 = this.recyclerView;
        if(list2 != null) {
            list2.setAdapter(cssListAdapter);
        }

        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onDestroyView() {

        super.onDestroyView();
        this.viewCache.clear();
    }

    public CssFilesFragment() {


        // The cache is made here rather than at the field, and onDestroyView clears it.
        viewCache = new LinkedHashMap();
    }
}
