/*
 * Shows the PDF documents that MediaStore indexes on external storage, newest first, in a
 * one-column RecyclerView. onCreateView asks MimeTypeMap for the MIME type of the pdf extension
 * and runs a single MediaStore query matching that MIME type. It builds a FileItem from each row,
 * with a display name, a size string from formatSize and a dd/MM/yyyy date, and puts it in files.
 * PdfAdapter then receives that list, the fragment's context and a new CursorUtils.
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
import android.webkit.MimeTypeMap;

import app.util.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.docs.PdfAdapter;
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

public final class PdfFilesFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * The adapter is handed this same list object; onCreateView clears it first so recreating the
     * view does not duplicate rows.
     */
    public ArrayList<FileItem> files = new ArrayList<>();
    public LinkedHashMap cache = new LinkedHashMap();

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them from
     * saved state.
     */
    public PdfFilesFragment(){

    }

    /**
     * Chooses Kb, Mb or Gb by testing the byte count against 1024, 1024² and 1024³ as floats, then
     * gives ViewHelpers.formatSize the size, that divisor, a 0.00 pattern and the suffix. Example:
     * 2,000 bytes is below fMb (1,048,576), so the Kb branch with divisor 1024 runs. Counts of fTb
     * or more skip every branch and return strKb unchanged.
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
     * Silences lint's check that looked-up ids exist in the inflated layout.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdp, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_PDFFiles);
        Executors.newSingleThreadExecutor();
        String[] projection;
        Uri contentUri;

        String A_FILE_TYPE = "pdf";
        // The loop reads indices 0 to 3 of this projection: name, size, date added, path.
        projection = new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE};
        // The ? is bound to selectionArgs[0], so rows are matched on their MIME_TYPE column rather
        // than on the path.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String mimeType = singleton.getMimeTypeFromExtension(A_FILE_TYPE);
        String[] selectionArgs = new String[]{mimeType};
        // MediaStore.VOLUME_EXTERNAL is only available from Android Q, so earlier versions pass
        // the volume name as a string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        files.clear();
        // The date_added DESC sort puts the most recently added files first.
        Cursor cursor = requireContext().getContentResolver().query(contentUri, projection, selection, selectionArgs, "date_added DESC");
        Throwable failure = null;
        try {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(0);
                // Rows without a display name take the last segment of their stored path as the
                // name.
                if (displayName != null) {
                    displayName = cursor.getString(0);
                } else {
                    String filePath = cursor.getString(3);
                    File file = new File(filePath);
                    displayName = file.getName();
                }

                String sizeInMB = formatSize(cursor.getLong(1));
                long dateAdded = cursor.getLong(2);
                // DATE_ADDED is in seconds and Date wants milliseconds, so 5 s becomes 5,000 ms;
                // the result is formatted in the default time zone.
                String daDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(dateAdded * 1000));
                String FilePath = cursor.getString(3);
                ArrayList<FileItem> arrayList = files;

                arrayList.add(new FileItem(displayName, sizeInMB, daDate, FilePath));
            }
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // Closes the cursor, keeping a failure from the loop as the primary exception
            CursorUtils.closeFinally(cursor, failure);
        }
        CursorUtils cursorUtils = new CursorUtils();
        if (recyclerView != null) {
            // Span count 1 makes the grid a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }
        ArrayList<FileItem> arrayList = files;
        Context context = requireContext();
        PdfAdapter pdfAdapter = new PdfAdapter(arrayList, context, cursorUtils);
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(pdfAdapter);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the map is cleared; onCreateView empties the files list before refilling it.
        cache.clear();
    }
}
