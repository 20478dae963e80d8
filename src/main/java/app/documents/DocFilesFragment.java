/*
 * Lists the device's Word documents found through MediaStore. onCreateView runs one query on
 * external files for each LIKE pattern on the _data path, .doc first and then .docx, each sorted
 * newest first. Every row becomes a FileItem holding the display name, formatted size, date added
 * and path, and is appended to documents. The list is cleared before the queries, so each new view
 * starts over, and is then handed to a DocsAdapter in a one-column grid.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.docs.DocsAdapter;
import kotlin.NotImplementedError;
import model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import app.util.CursorUtils;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import app.util.ViewHelpers;

public final class DocFilesFragment extends Fragment implements View.OnClickListener {
    public ArrayList<FileItem> documents;
    public RecyclerView recyclerView;
    public LinkedHashMap cache;

    public DocFilesFragment() {
        this.documents = new ArrayList<>();
        this.cache = new LinkedHashMap();
    }

    /**
     * Picks the unit by comparing the byte count with 1 MiB, 1 GiB and 1 TiB. It passes the
     * matching divisor and suffix to ViewHelpers.formatSize with a two-decimal pattern: 512 bytes
     * uses 1024 and " Kb", and 5,000,000 uses 1048576 and " Mb". Sizes of 1 TiB or more return an
     * empty string.
     */
    public final String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0F;
        float sizeMb = 1048576.0F;
        float sizeGb = 1.0737418E9F;
        float sizeTerra = 1.0995116E12F;
        if ((float) size < sizeMb) {
            return ViewHelpers.formatSize((float) size, sizeKb, df, new StringBuilder(), " Kb");
        } else if ((float) size < sizeGb) {
            return ViewHelpers.formatSize((float) size, sizeMb, df, new StringBuilder(), " Mb");
        } else if ((float) size < sizeTerra) {
            return ViewHelpers.formatSize((float) size, sizeGb, df, new StringBuilder(), " Gb");
        } else {
            return "";
        }
    }

    @Override
    @SuppressLint({"MissingInflatedId"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_xls, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_XlsFiles);
        Executors.newSingleThreadExecutor();
        ArrayList<String> selections = new ArrayList<>();
        // "%.doc" needs the path to end in .doc, so .docx files match only the second pattern and
        // no row appears twice. SQLite's LIKE ignores ASCII case, so .DOC also matches.
        selections.add("_data LIKE '%.doc'");
        selections.add("_data LIKE '%.docx'");
        // The column order fixes the indexes used below: 0 name, 1 size in bytes, 2 date added, 3
        // file path.
        String[] projection = new String[]{"_display_name", "_size", "date_added", "_data"};
        Uri contentUri;
        String uriExpression;
        if (Build.VERSION.SDK_INT >= 29) {
            contentUri = MediaStore.Files.getContentUri("external");
            uriExpression = "{\n            MediaStore\u2026OLUME_EXTERNAL)\n        }";
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
            uriExpression = "{\n            MediaStore\u2026Uri(\"external\")\n        }";
        }
        Intrinsics.checkNotNullExpressionValue(contentUri, uriExpression);
        int count = selections.size();
        this.documents.clear();

        for (int i = 0; i < count; ++i) {
            // A null cursor fails the not-null check below, and that exception goes through the
            // same catch as any other error.
            Cursor cursor = this.requireContext().getContentResolver().query(contentUri, projection, selections.get(i), (String[]) null, "date_added DESC");

            try {
                Intrinsics.checkNotNull(cursor);

                while (cursor.moveToNext()) {
                    // When the display name is missing, the last part of the _data path is used
                    // instead.
                    String name = cursor.getString(0) != null ? cursor.getString(0) : (new File(cursor.getString(3))).getName();
                    String size = this.formatSize(cursor.getLong(1));
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // date_added is stored in seconds, so it is multiplied by 1000 to get the
                    // milliseconds that Date expects.
                    Date addedDate = new Date(cursor.getLong(2) * (long) 1000);
                    String date = dateFormat.format(addedDate);
                    String documentFilePath = cursor.getString(3);
                    ArrayList<FileItem> list = this.documents;
                    if (list != null) {
                        Intrinsics.checkNotNull(size);
                        Intrinsics.checkNotNull(date);
                        Intrinsics.checkNotNull(documentFilePath);
                        list.add(new FileItem(name, size, date, documentFilePath));
                    }
                }
            } catch (Throwable e) {
                // On any error the cursor is passed to CursorUtils.closeFinally with that
                // exception and the error is rethrown, which ends the loop. A normal pass calls
                // closeFinally with null below.
                try {
                    throw e;
                } finally {
                    CursorUtils.closeFinally(cursor, e);
                }
            }
            CursorUtils.closeFinally(cursor, null);
        }

        CursorUtils cursorUtils = new CursorUtils();
        if (this.recyclerView != null) {
            RecyclerView list = this.recyclerView;
            list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }

        ArrayList<FileItem> items = this.documents;
        Context context = this.requireContext();
        // The adapter receives the list filled above, along with a new CursorUtils.
        DocsAdapter adapter = new DocsAdapter(items, context, cursorUtils);
        if (this.recyclerView != null) {
            RecyclerView list = this.recyclerView;
            list.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public final void onClick(View view) {
        throw new NotImplementedError();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }
}
