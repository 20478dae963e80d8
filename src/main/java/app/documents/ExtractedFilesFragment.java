/*
 * Shows the contents of the ExtractedFiles folder inside a "Zip File Reader" directory on external
 * storage as a one-column RecyclerView list. onCreateView builds the folder path, creates the
 * static file list and adapter, and then calls FileLister.loadFiles, which clears that list,
 * refills it from a directory and notifies the adapter. The static fields files, adapter and
 * selectedPosition are shared with FileActionListener, which reloads the same list to step into a
 * tapped directory. The list and adapter must be assigned before loadFiles runs, or the refill has
 * nothing to fill or notify.
 */
package app.documents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.adapter.ExtractedFilesAdapter;
import app.listeners.RefreshListener;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MyFilesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import app.util.ViewHelpers;

public final class ExtractedFilesFragment extends Fragment implements View.OnClickListener {

    public RecyclerView recyclerView;

    /**
     * Static so that FileLister can notify whichever adapter the latest onCreateView built.
     */
    public static ExtractedFilesAdapter adapter;

    /**
     * Set by FileActionListener on every tap or check, as a fresh File for that row's path.
     */
    public File selectedFile;

    /**
     * Backs the adapter; loadFiles clears and refills this same instance, so the adapter sees
     * changes without being rebuilt.
     */
    public static ArrayList<File> files;

    public File extractedDir;

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Adapter position of the row whose action dialog was last opened; written by
     * FileActionListener.onItemCheck.
     */
    public static Integer selectedPosition;

    public LinkedHashMap viewCache;

    @Override
    @SuppressLint({"MissingInflatedId"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_extracted_files, container, false);
        this.recyclerView = rootView != null ? (RecyclerView) rootView.findViewById(R.id.rv_ExtractedFiles) : null;
        File storageDir = Environment.getExternalStorageDirectory();
        // The path is the storage root's path followed by "/Zip File Reader"; mkdirs also creates
        // any missing parents.
        File appDir = new File(ViewHelpers.concat(storageDir, "/Zip File Reader"));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // The ExtractedFiles folder is not created here; if it is missing, listFiles returns null
        // and the list stays empty.
        this.extractedDir = new File(appDir, "/ExtractedFiles");
        // A new list on each view creation, made before the adapter that wraps it.
        files = new ArrayList<>();
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) (rootView != null ? rootView.findViewById(R.id.container) : null);
        this.swipeRefreshLayout = refreshLayout;
        // Pull-to-refresh is handed to a RefreshListener built with this fragment and the code 3.
        refreshLayout.setOnRefreshListener(new RefreshListener(3, this));
        FileActionListener listener = new FileActionListener(this);
        RecyclerView rv = this.recyclerView;
        if (rv != null) {
            Context context = this.getContext();
            // A grid with a span count of 1 lays rows out as a single-column list.
            rv.setLayoutManager(new GridLayoutManager(context, 1));
        }

        ArrayList<File> dataProvider = files;
        FragmentActivity activity = this.requireActivity();
        adapter = new ExtractedFilesAdapter(dataProvider, activity, listener);
        rv = this.recyclerView;
        if (rv != null) {
            rv.setAdapter(adapter);
        }

        // Runs last so that the notify inside loadFiles reaches the adapter already attached to
        // the RecyclerView.
        ExtractedFilesFragment.FileLister.loadFiles(this.extractedDir);
        return rootView;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public ExtractedFilesFragment() {
        this.viewCache = new LinkedHashMap();
        Executors.newSingleThreadExecutor();
    }

    public static final class FileLister {

        // Fills the shared file list with the directory's entries and refreshes the adapter.
        public static void loadFiles(File directory) {
            if (files != null) {
                files.clear();
            }
            Integer num = MyFilesActivity.stackDepth;
            // Records the listed directory as the activity's current location before listing it.
            MyFilesActivity.currentFile = new File(directory != null ? directory.getPath() : null);
            File[] listed = directory.listFiles();
            if (listed != null) {
                // listFiles gives null for a non-directory or an I/O error; then nothing is added
                // and no notify is sent.
                File[] children = directory.listFiles();
                int length = children.length;
                // Entries go in the order listFiles returns them, with no sorting.
                for (int index = 0; index < length; ++index) {
                    File child = children[index];
                    ArrayList<File> list = files;
                    list.add(child);
                }
                ExtractedFilesAdapter adapter = ExtractedFilesFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
