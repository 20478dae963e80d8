/*
 * Shows PowerPoint files (.ppt and .pptx) that MediaStore indexes on external storage in a
 * one-column RecyclerView. onCreateView runs one MediaStore query for each path pattern in
 * docsExtraList. It converts every row into a FileItem carrying a display name, a size string from
 * formatSize and a dd/MM/yyyy date, and appends it to files. PptFilesAdapter then gets that list,
 * the fragment's context and a new CursorUtils.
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
import android.widget.Button;
import android.widget.CheckBox;

import app.util.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.adapter.PptFilesAdapter;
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

public final class PptFilesFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Passed as this same object to the adapter; onCreateView empties it before the queries so a
     * recreated view shows each file once.
     */
    public ArrayList<FileItem> files = new ArrayList<>();
    public LinkedHashMap cache = new LinkedHashMap();

    /**
     * The framework recreates fragments through a public no-argument constructor, so one must
     * exist.
     */
    public PptFilesFragment(){

    }

    /**
     * Compares the byte count with 1024, 1024² and 1024³ stored as floats to choose Kb, Mb or Gb,
     * then calls ViewHelpers.formatSize with the size, the matching divisor, a 0.00 pattern and
     * the suffix. Example: 3,000,000,000 bytes is not below fGb (1,073,741,824) but is below fTb,
     * so the Gb branch runs. Counts of fTb or more fall through and return strKb unchanged.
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
     * Suppresses lint's check that each looked-up id belongs to the inflated layout.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_p_p_t_files, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_PPtFiles);
        Executors.newSingleThreadExecutor();
        CheckBox cbAllPptFiles = (CheckBox) view.findViewById(R.id.cb_pptAllFiles);
        Button btnZipFilesXls = (Button) view.findViewById(R.id.btnzippptfiles);
        String[] projection;
        Uri contentUri;
        ArrayList<String> docsExtraList = new ArrayList<>();
        // A path ending in .pptx does not end in .ppt, so this pattern misses .pptx files and the
        // next one catches them. No path matches both patterns, so no row is added twice.
        docsExtraList.add(MediaStore.Files.FileColumns.DATA + " LIKE " + "'%.ppt'");
        docsExtraList.add(MediaStore.Files.FileColumns.DATA + " LIKE " + "'%.pptx'");
        // The loop reads indices 0 to 3: name, size in bytes, date added, path.
        projection = new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE};
        // MediaStore.VOLUME_EXTERNAL exists only from Android Q; older versions use the volume
        // name as a literal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        files.clear();
        // The patterns are queried one after another and their rows appended in turn. Every .ppt
        // row therefore precedes every .pptx row, and newest-first order holds only within each
        // group.
        for (String docsExtraList_t : docsExtraList) {
            Cursor cursor = requireContext().getContentResolver().query(contentUri, projection, docsExtraList_t, null, "date_added DESC");
            Throwable failure = null;
            try {
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(0);
                    // A missing display name is replaced by the last segment of the stored path.
                    if (displayName != null) {
                        displayName = cursor.getString(0);
                    } else {
                        String filePath = cursor.getString(3);
                        File file = new File(filePath);
                        displayName = file.getName();
                    }
                    String sizeInMB = formatSize(cursor.getLong(1));
                    long dateAdded = cursor.getLong(2);
                    // DATE_ADDED holds seconds and Date takes milliseconds, so 60 s becomes 60,000
                    // ms; the default time zone decides the day shown.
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
            // With span count 1 the grid is a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }
        ArrayList<FileItem> arrayList = files;
        Context context = requireContext();
        PptFilesAdapter pptFilesAdapter = new PptFilesAdapter(arrayList, context, cursorUtils);
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(pptFilesAdapter);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears only the map; onCreateView empties the files list before refilling it.
        cache.clear();
    }
}
