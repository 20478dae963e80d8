/*
 * Shows Excel files (.xls and .xlsx) that MediaStore indexes on external storage in a one-column
 * RecyclerView. onCreateView runs a separate MediaStore query for each path pattern in
 * docsExtraList. It turns each row into a FileItem holding a display name, a size string from
 * formatSize and a dd/MM/yyyy date, and appends it to files. XlsFilesAdapter then receives that
 * list, the host activity and a new CursorUtils.
 */
package app.documents;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.adapter.XlsFilesAdapter;
import model.FileItem;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import app.util.CursorUtils;
import kotlin.NotImplementedError;

public final class XlsFilesFragment extends Fragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    /**
     * The adapter gets this same list object; it is emptied at the start of onCreateView so a
     * recreated view lists each file once.
     */
    public ArrayList<FileItem> files = new ArrayList<>();
    public LinkedHashMap cache = new LinkedHashMap();

    /**
     * Fragments must have a public no-argument constructor for the framework to recreate them.
     */
    public XlsFilesFragment(){

    }

    /**
     * Chooses Kb, Mb or Gb by comparing the byte count with 1024, 1024² and 1024³ as floats, then
     * calls ViewHelpers.formatSize with the size, that divisor, a 0.00 pattern and the suffix.
     * Example: 1,048,576 bytes equals fMb, so it is not below fMb and the Mb branch runs. Counts
     * of fTb or more skip all branches and return strKb unchanged.
     */
    public final String formatSize(long totalsize) {
        String strKb = "";
        DecimalFormat dec = new DecimalFormat("0.00");
        float fKb = (float) 1024.0;
        float fMb = fKb * fKb;
        float fGb = fMb * fKb;
        float fTb = fGb * fKb;
        if (totalsize < fMb)
            return strKb = ViewHelpers.formatSize((float) totalsize, fKb, dec, new StringBuilder(), " Kb");
        else if (totalsize < fGb)
            return strKb = ViewHelpers.formatSize((float) totalsize, fMb, dec, new StringBuilder(), " Mb");
        else if (totalsize < fTb)
            return strKb = ViewHelpers.formatSize((float) totalsize, fGb, dec, new StringBuilder(), " Gb");
        return strKb;
    }

    /**
     * Disables lint's check that looked-up ids exist in the inflated layout.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xls, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_XlsFiles);
        Executors.newSingleThreadExecutor();
        String[] projection;
        Uri contentUri;
        ArrayList<String> docsExtraList = new ArrayList<>();
        // '%.xls' requires the path to end in .xls, so .xlsx files are caught only by the next
        // pattern. No path matches both patterns, so no row is added twice.
        docsExtraList.add(MediaStore.Files.FileColumns.DATA + " LIKE " + "'%.xls'");
        docsExtraList.add(MediaStore.Files.FileColumns.DATA + " LIKE " + "'%.xlsx'");
        // The loop reads indices 0 to 3: name, size in bytes, date added, path.
        projection = new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE};
        // MediaStore.VOLUME_EXTERNAL is only present from Android Q; earlier releases pass the
        // volume name as a string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        files.clear();
        // Each pattern gets its own query, and its rows are appended after those of the previous
        // one. All .xls rows therefore come before all .xlsx rows, and newest-first order applies
        // only inside each group.
        for (String docsExtraList_t : docsExtraList) {
            Cursor cursor = requireContext().getContentResolver().query(contentUri, projection, docsExtraList_t, null, "date_added DESC");
            Throwable failure = null;
            try {
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(0);
                    // A null display name is replaced by the last segment of the stored path.
                    if (displayName != null) {
                        displayName = cursor.getString(0);
                    } else {
                        String filePath = cursor.getString(3);
                        File file = new File(filePath);
                        displayName = file.getName();
                    }
                    String sizeInMB = formatSize(cursor.getLong(1));
                    long dateAdded = cursor.getLong(2);
                    // DATE_ADDED counts seconds and Date expects milliseconds, so 2 s becomes
                    // 2,000 ms; the shown day depends on the default time zone.
                    String daDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(dateAdded * 1000));
                    String FilePath = cursor.getString(3);
                    ArrayList<FileItem> arrayList = files;
                    if (arrayList != null) {
                        arrayList.add(new FileItem(displayName, sizeInMB, daDate, FilePath));
                    }
                }
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // Closes the cursor, keeping a failure from the loop as the primary exception
                CursorUtils.closeFinally(cursor, failure);
            }
        }
        CursorUtils cursorUtils = new CursorUtils();
        if (recyclerView != null) {
            // Span count 1 makes the grid a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }
        ArrayList<FileItem> arrayList = files;
        FragmentActivity activity = requireActivity();
        XlsFilesAdapter xlsFilesAdapter = new XlsFilesAdapter(arrayList, activity, cursorUtils);
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(xlsFilesAdapter);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears only the map; onCreateView empties the files list before refilling it.
        cache.clear();
    }

    @Override
    public final void onClick(View v) {
        throw new NotImplementedError();
    }
}
