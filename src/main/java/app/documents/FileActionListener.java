/*
 * Handles taps and selection checks on rows of the extracted-files list. A tap on a directory
 * updates MyFilesActivity.currentFile and stackDepth and reloads the shared list through
 * ExtractedFilesFragment.FileLister, so the list steps into that directory; a tap on a file opens
 * a system chooser to view it. A check records the row's position and file, then opens a bottom
 * sheet with open, share and delete actions, each handler built with the fragment and the dialog.
 * State is shared through static fields of MyFilesActivity and ExtractedFilesFragment and the
 * fragment's selectedFile.
 */
package app.documents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.archive.ui.ExtractShareClickListener;
import app.files.adapter.ExtractedFilesAdapter;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MyFilesActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public final class FileActionListener implements ExtractedFilesAdapter.FileActionListener {

    /**
     * The fragment whose selectedFile, context and start calls this listener uses.
     */
    public final ExtractedFilesFragment fragment;

    @Override
    public void onItemClick(ExtractedFilesAdapter.FileViewHolder holder, File file) {

        // The current location is set for plain files as well as for directories.
        MyFilesActivity.currentFile = new File(file.getPath());
        fragment.selectedFile = new File(file.getPath());
        File path = fragment.selectedFile;
        // Counts a level of depth only for non-empty directories; an unreadable one lists null
        // and counts none.
        if (path.isDirectory()) {
            File path1 = fragment.selectedFile;
            File[] files = path1.listFiles();
            if (files != null && !(files.length == 0)) {
                Integer num = MyFilesActivity.stackDepth;
                // A null depth stays null; otherwise, for example, a depth of 2 becomes 3.
                MyFilesActivity.stackDepth = num != null ? Integer.valueOf(num + 1) : null;
            }
        }
        if (file.isDirectory()) {
            Integer num = ExtractedFilesFragment.selectedPosition;
            // loadFiles replaces the shared list's contents with this directory's entries and
            // notifies the adapter.
            ExtractedFilesFragment.FileLister.loadFiles(fragment.selectedFile);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URI is the app's FileProvider URI for the file, sent as the data and as a stream
            // extra under a wildcard type, readable by the chosen app.
            Uri uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser titled "View using" asks the user to pick an app each time instead of
            // using a default.
            fragment.startActivity(Intent.createChooser(intent, "View using"));
        }
    }

    @Override
    public void onItemCheck(ExtractedFilesAdapter.FileViewHolder holder, File file, int position) {
        // Stored before the dialog opens, so handlers that receive the fragment can read which row
        // and file were chosen.
        ExtractedFilesFragment.selectedPosition = position;
        fragment.selectedFile = new File(file.getPath());
        BottomSheetDialog dialog = null;

        Context context = fragment.getContext();
        if (context != null) {
            // The dialog exists only when the fragment still has a context; the lookups below use
            // it unguarded.
            dialog = new BottomSheetDialog(context);
        }
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        if (layoutInflater == null) {
            layoutInflater = fragment.getLayoutInflater();
        }
        // Inflated with no parent, then attached through setContentView.
        View dialogView = layoutInflater.inflate(R.layout.activity_dialog_myfiles, null);
        if (dialog != null) {
            dialog.setCancelable(true);
        }

        if (dialog != null) {
            dialog.setContentView(dialogView);
        }

        // The dialog's findViewById finds these cards only after setContentView has run.
        View view = dialog.findViewById(R.id.cv_1_open);
        CardView openlayout = (CardView) view;
        view = dialog.findViewById(R.id.cv_2_Extract);
        CardView extractionlayout = (CardView) view;
        view = dialog.findViewById(R.id.cv_3_Share);
        CardView sharelayout = (CardView) view;
        view = dialog.findViewById(R.id.cv_4_Delete);
        CardView deletelayout = (CardView) view;

        // Hides the extract action, leaving open, share and delete.
        extractionlayout.setVisibility(View.GONE);

        // Open and delete use the same handler type, told apart by the code 0 or 1.
        openlayout.setOnClickListener(new DialogActionListener(this.fragment, dialog, 0));
        sharelayout.setOnClickListener(new ExtractShareClickListener(this.fragment, dialog, 1));
        deletelayout.setOnClickListener(new DialogActionListener(this.fragment, dialog, 1));
        dialog.show();
    }

    public FileActionListener(ExtractedFilesFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
