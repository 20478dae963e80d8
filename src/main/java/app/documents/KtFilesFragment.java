/*
 * Shows the .kt files that MediaStore indexes on external storage in a one-column RecyclerView.
 * onCreateView runs one MediaStore query per LIKE pattern in docsExtraList. It turns each cursor
 * row into a FileItem with a display name, a size string from formatSize and a dd/MM/yyyy date,
 * and appends it to files. That list, the host activity and a new CursorUtils then go to
 * KtFilesAdapter.
 */
package app.documents;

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

import app.files.adapter.KtFilesAdapter;
import model.FileItem;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import app.util.CursorUtils;

public final class KtFilesFragment extends Fragment {

    /**
     * Set again on every onCreateView and stays null when inflate returns null; each later use
     * checks for null first.
     */
    public RecyclerView recyclerView;
    /**
     * The adapter is built with this same list object, and onCreateView clears it before querying
     * so a recreated view does not list each file twice.
     */
    public ArrayList<FileItem> files = new ArrayList<>();
    public LinkedHashMap cache = new LinkedHashMap();

    /**
     * Picks a unit by comparing the byte count with powers of 1024 held as floats, then passes the
     * size, that divisor, a two-decimal pattern and the unit suffix to ViewHelpers.formatSize.
     * Example: 5,000,000 is not below fMb (1,048,576) but is below fGb (1,073,741,824), so the Mb
     * branch with divisor fMb runs. Values of fTb or more match no branch and return strKb as
     * first set.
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

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kt, container, false);
        recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.rv_AllKtFiles) : null;
        String[] projection;
        Uri contentUri;

        ArrayList<String> docsExtraList = new ArrayList<>();
        // The % wildcard matches any prefix, so only rows whose stored path ends in .kt are
        // selected.
        docsExtraList.add(MediaStore.Files.FileColumns.DATA + " LIKE " + "'%.kt'");
        // This order fixes the cursor indices read below: 0 name, 1 size in bytes, 2 date added, 3
        // path.
        projection = new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATA};
        // MediaStore.VOLUME_EXTERNAL only exists from Android Q, so older releases pass the volume
        // name as a literal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }

        files.clear();
        for (String docsExtraList_t : docsExtraList) {
            Cursor cursor = requireContext().getContentResolver().query(contentUri, projection, docsExtraList_t, null, "date_added DESC");
            Throwable failure = null;
            try {
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(0);
                    // With no display name, the name falls back to the last segment of the stored
                    // path.
                    if (displayName != null) {
                        displayName = cursor.getString(0);
                    } else {
                        String filePath = cursor.getString(3);
                        File file = new File(filePath);
                        displayName = file.getName();
                    }
                    String sizeInMB = formatSize(cursor.getLong(1));
                    long dateAdded = cursor.getLong(2);
                    // DATE_ADDED counts seconds while Date takes milliseconds, so 1,000 s becomes
                    // 1,000,000 ms. The product is a long, and the text uses the default time
                    // zone.
                    String daDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(dateAdded * 1000));
                    String FilePath = cursor.getString(3);
                    if (files != null) {
                        files.add(new FileItem(displayName, sizeInMB, daDate, FilePath));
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
            // A span count of 1 lays the grid out as one column.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }
        ArrayList<FileItem> arrayList = files;
        FragmentActivity activity = requireActivity();
        KtFilesAdapter ktFilesAdapter = new KtFilesAdapter(arrayList, activity, cursorUtils);
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(ktFilesAdapter);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the map is cleared here; onCreateView empties the files list before refilling it.
        cache.clear();
    }
}
