/*
 * Lists the XML files on the device's shared storage in a single-column RecyclerView. When the
 * view is created, onCreateView queries the MediaStore files table for paths ending in .xml,
 * newest first. It turns each row into a FileItem holding a display name, a size string from
 * formatSize, a dd/MM/yyyy date and the path. It then hands the filled items list to an
 * XmlFilesAdapter. Because items lives on the fragment and is cleared before the queries,
 * recreating the view rebuilds the list instead of appending to it.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import app.files.adapter.XmlFilesAdapter;
import model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import app.util.CursorUtils;

public final class OtherMiscFragment extends Fragment {
    public ArrayList<FileItem> items = new ArrayList<>();
    public LinkedHashMap entries = new LinkedHashMap();
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle saveInstanceState) {

        Intrinsics.checkNotNullParameter(inflator, "inflater");
        View view = inflator.inflate(R.layout.fragment_xml, container, false);
        recyclerView = view != null ? view.findViewById(R.id.rv_XmlFiles) : null;
        ArrayList arrayList = new ArrayList();
        // Each entry is a selection run as its own query below, and results from every query are
        // appended to items in list order.
        arrayList.add("_data LIKE '%.xml'");
        // The column order fixes the cursor indexes used below: 0 is the name, 1 the size, 2 the
        // date added and 3 the path.
        String[] projection = new String[]{"_display_name", "_size", "date_added", "_data"};
        Uri uri = (Build.VERSION.SDK_INT >= 29) ? MediaStore.Files.getContentUri("external") : MediaStore.Files.getContentUri("external");
        Intrinsics.checkNotNullExpressionValue(uri, (Build.VERSION.SDK_INT >= 29)
                ? "{\n            MediaStore\u2026OLUME_EXTERNAL)\n        }"
                : "{\n            MediaStore\u2026Uri(\"external\")\n        }");

        // Clearing first keeps a rebuilt view from listing the same files twice, since items
        // outlives the view.
        this.items.clear();
        for(int i = 0; i < arrayList.size();++i) {
            String selection = (String)arrayList.get(i);
            Cursor it = requireContext().getContentResolver().query(uri, projection, selection, (String[]) null, "date_added DESC");

            try {
                while(true) {
                    Intrinsics.checkNotNull(it);
                    if (!it.moveToNext()) {
                        break;
                    }

                    String name;
                    // A row without a display name falls back to the last segment of its _data
                    // path.
                    if (it.getString(0) != null) {
                        name = it.getString(0);
                    } else {
                        String dataPath = it.getString(3);
                        File file = new File(dataPath);
                        name = file.getName();
                    }

                    String size = this.formatSize(it.getLong(1));
                    // date_added is stored in seconds since the epoch, so it is scaled to
                    // milliseconds before building the Date.
                    long dateMillis = it.getLong(2) * 1000L;
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    Date date = new Date(dateMillis);
                    String dateadded = format.format(date);
                    String filePath = it.getString(3);
                    ArrayList<FileItem> itemList = this.items;
                    if (itemList != null) {
                        Intrinsics.checkNotNull(size);
                        Intrinsics.checkNotNull(dateadded);
                        Intrinsics.checkNotNull(filePath);
                        itemList.add(new FileItem(name, size, dateadded, filePath));
                    }
                }
            } catch (Throwable error) {
                // close the cursor with the pending failure, then rethrow it
                try {
                    throw error;
                } catch (Throwable thrown) {
                    CursorUtils.closeFinally(it, error);
                    throw thrown;
                }
            }

            // On normal completion closeFinally gets the cursor with no pending failure.
            CursorUtils.closeFinally(it, (Throwable)null);
        }

        CursorUtils cursorUtil = new CursorUtils();
        RecyclerView recycler = this.recyclerView;
        if (recycler != null) {
            // A span count of 1 lays the grid out as a single column.
            recycler.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
        }

        ArrayList<FileItem> arrayList1 = this.items;
        FragmentActivity activity = this.requireActivity();
        XmlFilesAdapter mediaListAdapter = new XmlFilesAdapter(arrayList1, activity, cursorUtil);
        RecyclerView targetRecycler = this.recyclerView;
        if (targetRecycler != null) {
            targetRecycler.setAdapter(mediaListAdapter);
        }

        return view;
    }

    /**
     * Converts a byte count to a two-decimal string in the smallest of Kb, Mb or Gb whose value is
     * under 1024. For example, 1536 bytes gives 1.50 Kb and 5242880 gives 5.00 Mb. Because there
     * is no byte unit, 512 gives 0.50 Kb. Sizes of 1024 Gb or more match no branch and return an
     * empty string.
     */
    public final String formatSize(long size){
        String hrSize = "";
        DecimalFormat dec = new DecimalFormat("0.00");
        float fkb = (float)size / 1024.0F;
        float fmb = (float)size / 1048576.0F;
        float fgb = (float)size / 1.07374182E9F;

        if (fkb < 1024.0F) {
            hrSize = dec.format(fkb) + " Kb";
        } else if (fmb < 1024.0F) {
            hrSize = dec.format(fmb) + " Mb";
        } else if (fgb < 1024.0F) {
            hrSize = dec.format(fgb) + " Gb";
        }

        return hrSize;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only entries is cleared here; items stays until the next onCreateView clears and refills
        // it.
        entries.clear();
    }


}
