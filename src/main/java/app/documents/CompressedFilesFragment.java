/*
 * Shows the files of a CompressFiles folder in a one-column list and runs 7z extraction commands
 * for the item the user picks. onCreateView builds the folder paths under external storage,
 * creates the shared static file list and adapter, and fills them through FileListLoader.
 * ItemClickHandler then stores the chosen file in selectedFile and calls extractArchive, which
 * queues a shell command on a single-thread executor. Because extractArchive checks
 * extractForOpenDir and selectedFile for null, onCreateView and a selection must come before it.
 * ExtractTask shows the shared progress dialog and getResultMessage hides it.
 */
package app.documents;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.archive.ui.CommandRunnable;
import app.archive.ui.DialogDismissListener;
import app.archive.ui.PermissionClickListener;
import app.files.adapter.FileListAdapter;
import kotlin.Unit;
import app.listeners.RefreshListener;
import kotlin.jvm.internal.Intrinsics;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MyFilesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.util.ViewHelpers;

public final class CompressedFilesFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Static, so FileListLoader and other classes fill the same list the adapter shows; each
     * onCreateView replaces it with a new list.
     */
    public static ArrayList<File> fileList;
    /**
     * Static and rebuilt in onCreateView; FileListLoader refreshes it after changing fileList, and
     * skips the refresh while it is null.
     */
    public static FileListAdapter adapter;
    public EditText passwordField;
    public File extractedFilesDir;
    /**
     * Set in onCreateView; extractArchive extracts into this path with "-ext" appended.
     */
    public static File extractForOpenDir;
    public File compressFilesDir;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressDialog progressDialog;
    /**
     * Set by ItemClickHandler.onExtractClick to a child of extractedFilesDir named after the
     * archive; ExtractTask writes to this path plus "-ext".
     */
    public File extractTarget;
    /**
     * The file that the last tap or extract request refers to. extractArchive and ExtractTask both
     * fail their not-null check if it was never set.
     */
    public File selectedFile;
    /**
     * Position of the last tapped row, stored by ItemClickHandler.onItemClick.
     */
    public static Integer selectedIndex;
    public Editable passwordText;
    /**
     * One worker thread, so queued 7z commands run one after another in the order they were
     * submitted.
     */
    public ExecutorService executor;
    /**
     * ItemClickHandler checks these in this order as plain name endings to decide whether an
     * extract request runs 7z.
     */
    public String[] archiveSuffixes;
    public LinkedHashMap cache;

    public CompressedFilesFragment() {
        this.executor = Executors.newSingleThreadExecutor();
        this.archiveSuffixes = new String[]{"7z", "zip", "tar"};
        this.cache = new LinkedHashMap();
    }

    @SuppressLint("SuspiciousIndentation")
    public final void extractArchive() {
        File filePath = selectedFile;
        Intrinsics.checkNotNull(filePath);
        String absolutePath = filePath.getAbsolutePath();
        File parentLocation = extractForOpenDir;
        Intrinsics.checkNotNull(parentLocation);
        // For 7z, "x" extracts keeping folder paths, "-o" sets the output folder and "-aoa"
        // overwrites existing files without asking. For example, /s/a.zip with extractForOpenDir
        // /s/ExtractForOpen gives: 7z x '/s/a.zip' '-o/s/ExtractForOpen-ext' -aoa. Both paths go
        // through escapeQuoted first, so a quote inside a path stays part of its argument.
        String command = String.format("7z x '%s' '-o%s' -aoa", Arrays.copyOf(new Object[]{escapeQuoted(absolutePath), escapeQuoted(parentLocation.getAbsolutePath() + "-ext")}, 2));
        Intrinsics.checkNotNullExpressionValue(command, "format(format, *args)");
        ExecutorService service = executor;
        // The command is only queued when the executor is present; the constructor creates it.
        if (service != null) {
            service.submit(new CommandRunnable(2, this, command));
        }
    }

    // Escapes a value for use inside a single-quoted command argument.
    public static String escapeQuoted(String value) {
        // Each quote becomes quote, backslash, quote, quote: this closes the quoted run, adds a
        // literal quote and reopens the run, so it's becomes it'\''s.
        return value.replace("'", "'\\''");
    }

    /**
     * Builds a dialog with no title from the password layout and keeps its EditText and that
     * field's Editable in passwordField and passwordText. It then wires the cancel text and the
     * extract button to listeners built with mode 2 and shows the dialog.
     */
    public final void showPasswordDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.password_protected_filedialog);
        View editTextView = dialog.findViewById(R.id.edittext_Password);
        Intrinsics.checkNotNullExpressionValue(editTextView, "mDialog.findViewById(R.id.edittext_Password)");
        passwordField = (EditText) editTextView;
        View btnExtractView = dialog.findViewById(R.id.btnExtractpassword);
        Intrinsics.checkNotNullExpressionValue(btnExtractView, "mDialog.findViewById(R.id.btnExtractpassword)");
        Button btnExtract = (Button) btnExtractView;
        View textCancelView = dialog.findViewById(R.id.textCancle);
        Intrinsics.checkNotNullExpressionValue(textCancelView, "mDialog.findViewById(R.id.textCancle)");
        TextView textCancel = (TextView) textCancelView;
        EditText editText = passwordField;
        if (editText != null) {
            Editable text = editText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "edittext.text");
            passwordText = text;
            textCancel.setOnClickListener(new DialogDismissListener(dialog, 2));
            btnExtract.setOnClickListener(new PermissionClickListener(this, dialog, 2));
            dialog.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edittext");
        throw null;
    }

    @Override
    @SuppressLint({"MissingInflatedId"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = getContext();
        // The progress dialog must exist before ExtractTask.onPreExecute or getResultMessage run,
        // both of which throw if it is null.
        this.progressDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        View rootView = inflater.inflate(R.layout.fragment_compressed_files, container, false);
        this.recyclerView = rootView != null ? (RecyclerView) rootView.findViewById(R.id.rv_CompressFiles) : null;
        RecyclerView recyclerView = this.recyclerView;
        SwipeRefreshLayout swipeRefresh = null;
        if (rootView != null) {
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.container);
        }
        Intrinsics.checkNotNull(swipeRefresh);
        swipeRefreshLayout = swipeRefresh;
        // Every folder this fragment uses sits under a "Zip File Reader" folder built from the
        // external storage root.
        File rootDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(rootDirectory, "getExternalStorageDirectory()");
        File zipFileDir = new File(ViewHelpers.concat(rootDirectory, "/Zip File Reader"));
        if (zipFileDir.exists()) {
            zipFileDir.mkdirs();
        }
        // Only this folder's path is built here and the folder is not created. While it is
        // missing, loadFiles clears the list and returns early with nothing shown.
        compressFilesDir = new File(zipFileDir, "/CompressFiles");
        // The list and the adapter must exist before loadFiles below, which clears and fills
        // fileList and then refreshes adapter.
        fileList = new ArrayList<>();
        ItemClickHandler clickHandler = new ItemClickHandler(this);
        if (recyclerView != null) {
            // A grid with one column, so the files show as a single vertical list.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        }
        ArrayList<File> arrayList = fileList;
        Intrinsics.checkNotNull(arrayList);
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        adapter = new FileListAdapter(arrayList, activity, clickHandler);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        // false selects the plain listing of compressFilesDir, which also stores that folder in
        // MyFilesActivity.currentFile.
        FileListLoader.loadFiles(compressFilesDir, false);
        extractedFilesDir = new File(ViewHelpers.concat(zipFileDir, "/ExtractedFiles"));
        extractForOpenDir = new File(ViewHelpers.concat(zipFileDir, "/ExtractForOpen"));
        File extractedDir = extractedFilesDir;
        Intrinsics.checkNotNull(extractedDir);
        // Only extractedFilesDir is created on demand; extractForOpenDir serves only as a path
        // prefix for 7z's output.
        if (!extractedDir.exists()) {
            extractedDir = extractedFilesDir;
            Intrinsics.checkNotNull(extractedDir);
            extractedDir.mkdirs();
        }
        SwipeRefreshLayout refreshLayout = swipeRefreshLayout;
        if (refreshLayout != null) {
            // Pull-to-refresh goes to a RefreshListener built with mode 2 and this fragment.
            refreshLayout.setOnRefreshListener(new RefreshListener(2, this));
            return rootView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
    }

    // Refills the shared file list from a folder, or from the subfolders of its "-ext" extraction folder.
    public static final class FileListLoader {
        /**
         * Both branches clear fileList first. If the folder's listing is null, for example because
         * the folder is missing, the list is left empty and the adapter is not refreshed.
         */
        public static void loadFiles(final File dir, boolean isExtracted) {
            File parent;
            if (isExtracted) {
                ArrayList<File> arrayList = fileList;
                if (arrayList != null) {
                    arrayList.clear();
                }
                Intrinsics.checkNotNull(dir);
                // Extracted output sits beside the archive-named path: for dir
                // /s/ExtractedFiles/a.zip the listing comes from /s/ExtractedFiles/a.zip-ext.
                parent = new File(dir.getAbsolutePath() + "-ext");
                if (parent.listFiles() == null) {
                    return;
                }
                File[] fileArray = parent.listFiles();
                Intrinsics.checkNotNull(fileArray);
                // Only subfolders are read, one level deep. Loose files directly in the -ext
                // folder are skipped, and each subfolder's entries are appended before one adapter
                // refresh per subfolder.
                for (File currentFile : fileArray) {
                    if (!currentFile.isDirectory()) {
                        continue;
                    }

                    File[] fileListArray = currentFile.listFiles();
                    Intrinsics.checkNotNullExpressionValue(fileListArray, "file");
                    int fileIndex = 0;
                    int fileCount = fileListArray.length;

                    while (true) {
                        if (fileIndex >= fileCount) {
                            RecyclerView.Adapter listAdapter = adapter;
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            }
                            break;
                        }

                        File fileItem = fileListArray[fileIndex];
                        ArrayList<File> items = fileList;
                        Intrinsics.checkNotNull(items);
                        items.add(fileItem);
                        ++fileIndex;
                    }
                }
            } else {
                ArrayList<File> arrayList = fileList;
                if (arrayList != null) {
                    arrayList.clear();
                }
                Integer stackDepth = MyFilesActivity.stackDepth;

                String filePath = dir != null ? dir.getPath() : null;
                Intrinsics.checkNotNull(filePath);
                // Stores the folder being listed in MyFilesActivity.currentFile before it is read.
                MyFilesActivity.currentFile = new File(filePath);

                Intrinsics.checkNotNull(dir);
                if (dir.listFiles() == null) {
                    return;
                }
                final File[] files = dir.listFiles();

                Intrinsics.checkNotNull(files);

                // Entries keep the order that listFiles returns them in, and the adapter is
                // refreshed after each one.
                for (File file : files) {
                    ArrayList<File> items = fileList;
                    Intrinsics.checkNotNull(items);
                    items.add(file);
                    RecyclerView.Adapter listAdapter = adapter;
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
                // An empty folder adds nothing above, so its cleared list is shown here.
                if (files.length == 0 && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the cache map is cleared here; the static list and adapter stay until the next
        // onCreateView replaces them.
        cache.clear();
    }


    /**
     * Shows the progress dialog, queues the extract command for selectedFile into extractTarget
     * plus "-ext", waits half a second and publishes an empty progress update. onPostExecute does
     * nothing with the result.
     */
    public final class ExtractTask extends AsyncTask<Object, Object, Object> {
        @Override
        public final Object doInBackground(Object[] params) {
            try {
                Intrinsics.checkNotNullParameter(params, "params");
                File source = selectedFile;
                Intrinsics.checkNotNull(source);
                String path1 = source.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path1, "path1!!.absolutePath");
                source = selectedFile;
                Intrinsics.checkNotNull(source);
                String absfilePath = source.getAbsolutePath();
                File target = extractTarget;
                Intrinsics.checkNotNull(target);
                String path2 = target.getAbsolutePath();
                // Same 7z form as extractArchive, but the output goes to extractTarget plus
                // "-ext", e.g. /s/ExtractedFiles/a.zip-ext, the folder that FileListLoader reads
                // when isExtracted is true.
                String command = String.format("7z x '%s' '-o%s' -aoa", Arrays.copyOf(new Object[]{escapeQuoted(absfilePath), escapeQuoted(path2 + "-ext")}, 2));
                Intrinsics.checkNotNullExpressionValue(command, "format(format, *args)");
                ExecutorService executorService = executor;
                if (executorService != null) {
                    // This runnable is the app.documents one, built with the command, this
                    // fragment and 0; extractArchive uses the app.archive.ui one instead.
                    executorService.submit(new app.documents.CommandRunnable(command, CompressedFilesFragment.this, 0));
                }

                // The command is only queued, so the sleep does not wait for it to finish; the
                // task moves on after 500 ms whatever 7z is doing.
                Thread.sleep(500L);
                this.publishProgress(new Object[0]);
                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                // The checked InterruptedException from Thread.sleep leaves here unwrapped through
                // rethrowUnchecked.
                throw rethrowUnchecked(thrown);
            }
        }

        @Override
        public final void onPreExecute() {
            // Each step reads progressDialog again and checks it; a null at any step throws
            // instead of showing the dialog.
            ProgressDialog dialog = progressDialog;

            if (dialog != null) {
                // The back key can cancel the dialog, but a tap outside it cannot.
                dialog.setCancelable(true);
                dialog = progressDialog;
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog = progressDialog;
                    if (dialog != null) {
                        dialog.setTitle("Extracting File");
                        dialog = progressDialog;
                        if (dialog != null) {
                            dialog.setMessage("Please Wait");
                            dialog = progressDialog;
                            if (dialog != null) {
                                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                dialog = progressDialog;
                                if (dialog != null) {
                                    dialog.show();
                                    return;
                                }
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("progressDialog2");
                            throw null;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressDialog2");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDialog2");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog2");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog2");
                throw null;
            }
        }

        @Override
        public final void onPostExecute(Object result) {
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable propagates
            // unchanged; the RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }

    /**
     * Hides the progress dialog, then maps a 7z exit code to a message string resource; the caller
     * gets the resource id, not the text.
     */
    public final int getResultMessage(int ret) {
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.hide();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog2");
            throw null;
        }

        // The follow-up posted here has no body in the tree, so it does nothing.
        (new Handler(Looper.getMainLooper())).post(() -> { });
        int messageId = R.string.msg_ret_success;


        // The codes follow 7-Zip's exit codes: 0 success, 1 warning, 2 fatal error, 7 command-line
        // error, 8 out of memory, 255 stopped by the user. Any other value, such as 3, keeps the
        // success message set above.
        switch (ret) {
            case 0:
                messageId = R.string.msg_ret_success;
                break;
            case 1:
                messageId = R.string.msg_ret_warning;
                break;
            case 2:
                messageId = R.string.msg_ret_fault;
                break;
            case 7:
                messageId = R.string.msg_ret_command;
                break;
            case 8:
                messageId = R.string.msg_ret_memmory;
                break;
            case 255:
                messageId = R.string.msg_ret_user_stop;
        }

        return messageId;
    }
}
