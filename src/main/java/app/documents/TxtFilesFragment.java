/*
 * Shows plain-text documents that MediaStore indexes on external storage, newest first, in a
 * one-column RecyclerView. onCreateView gets the MIME type for the txt extension from MimeTypeMap
 * and runs one MediaStore query on that MIME type. Each row becomes a FileItem with a display
 * name, a size string from formatSize and a dd/MM/yyyy date, and is added to files.
 * DocsListAdapter then receives that list, the host activity and a new CursorUtils.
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
import android.webkit.MimeTypeMap;

import app.util.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.adapter.DocsListAdapter;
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

public final class TxtFilesFragment extends Fragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    /**
     * The adapter is constructed with this same list object, and onCreateView clears it before
     * querying so the rows are not repeated when the view is rebuilt.
     */
    public ArrayList<FileItem> files = new ArrayList<>();
    public LinkedHashMap cache = new LinkedHashMap();

    /**
     * A public no-argument constructor lets the framework recreate the fragment from saved state.
     */
    public TxtFilesFragment(){

    }

    /**
     * Tests the byte count against 1024, 1024² and 1024³ as floats to pick Kb, Mb or Gb, then
     * passes the size, that divisor, a 0.00 pattern and the suffix to ViewHelpers.formatSize.
     * Example: 0 bytes is below fMb, so the Kb branch with divisor 1024 runs. Counts of fTb or
     * more reach no branch and return strKb as first set.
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
     * Turns off lint's check that each looked-up id exists in the inflated layout.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_txt, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_txtFiles);
        Executors.newSingleThreadExecutor();
        String[] projection;
        Uri contentUri;

        String A_FILE_TYPE = "txt";
        // Cursor indices 0 to 3 used in the loop are name, size in bytes, date added and path.
        projection = new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE};
        // The ? placeholder takes selectionArgs[0], so rows are selected on the MIME_TYPE column
        // and not on the file path.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String mimeType = singleton.getMimeTypeFromExtension(A_FILE_TYPE);
        String[] selectionArgs = new String[]{mimeType};
        // MediaStore.VOLUME_EXTERNAL is defined only from Android Q, so older releases pass the
        // volume name directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        files.clear();
        // Sorting by date_added DESC returns the newest files first.
        Cursor cursor = requireContext().getContentResolver().query(contentUri, projection, selection, selectionArgs, "date_added DESC");
        Throwable failure = null;
        try {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(0);
                // If the display name is null, the last segment of the stored path is used as the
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
                // DATE_ADDED is in seconds and Date needs milliseconds, so 30 s becomes 30,000 ms;
                // the date text follows the default time zone.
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
        CursorUtils cursorUtils = new CursorUtils();
        if (recyclerView != null) {
            // A span count of 1 gives a single-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }
        ArrayList<FileItem> arrayList = files;
        FragmentActivity activity = requireActivity();
        DocsListAdapter docsListAdapter = new DocsListAdapter(arrayList, activity, cursorUtils);
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(docsListAdapter);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the map is emptied; onCreateView empties files before refilling it.
        cache.clear();
    }

    @Override
    public final void onClick(View v) {
        throw new NotImplementedError();
    }
}
