/*
 * Reacts to taps in the CompressedFilesFragment list. A row tap stores the position and file in
 * the fragment and opens a bottom sheet. In that sheet the open card is hidden, and the extract,
 * share and delete cards get listeners built from the fragment and the sheet. An extract request
 * stores the file and an output path, then decides by name suffix: names ending in 7z, zip or tar
 * go to extractArchive, other files go to a system app chooser, and folders are listed in place
 * through FileListLoader.
 */
package app.documents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MyFilesActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.files.adapter.FileListAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ItemClickHandler implements FileListAdapter.FileActionListener {
    public final CompressedFilesFragment fragment;

    @Override
    public final void onItemClick(FileListAdapter.FileViewHolder holder, File file, int position) {
        File openDir = CompressedFilesFragment.extractForOpenDir;
        CompressedFilesFragment.selectedIndex = position;
        this.fragment.selectedFile = new File(file.getPath());
        CompressedFilesFragment owner = this.fragment;
        Context context = owner.getContext();
        BottomSheetDialog _view;
        // Without a context no sheet is built and the not-null check below throws, so the fragment
        // must be attached.
        if (context != null) {
            _view = new BottomSheetDialog(context);
        } else {
            _view = null;
        }

        View view = null;
        LayoutInflater inflater = owner.getLayoutInflater();
        if (inflater == null) {
            LayoutInflater inflater1 = owner.getLayoutInflater();
            inflater = inflater1;
        }

        view = inflater.inflate(R.layout.activity_dialog_myfiles, null);
        if (_view != null) {
            _view.setCancelable(true);
        }

        if (_view != null) {
            _view.setContentView(view);
        }

        Intrinsics.checkNotNull(_view);
        View openView = _view.findViewById(R.id.cv_1_open);
        Intrinsics.checkNotNull(openView);
        CardView cv1 = (CardView) openView;
        View extractView = _view.findViewById(R.id.cv_2_Extract);
        Intrinsics.checkNotNull(extractView);
        CardView cv2 = (CardView) extractView;
        View shareView = _view.findViewById(R.id.cv_3_Share);
        Intrinsics.checkNotNull(shareView);
        CardView cv3 = (CardView) shareView;
        View deleteView = _view.findViewById(R.id.cv_4_Delete);
        Intrinsics.checkNotNull(deleteView);
        CardView cv4 = (CardView) deleteView;

        // Only three cards stay visible; the hidden open card still gets a ShareClickListener with
        // mode 0.
        cv1.setVisibility(View.GONE);
        cv1.setOnClickListener(new ShareClickListener(owner, _view, 0));
        // Card to listener: extract gets DeleteClickListener mode 0, share gets ShareClickListener
        // mode 1 and delete gets DeleteClickListener mode 1.
        cv2.setOnClickListener(new DeleteClickListener(owner, _view, 0));
        cv3.setOnClickListener(new ShareClickListener(owner, _view, 1));
        cv4.setOnClickListener(new DeleteClickListener(owner, _view, 1));
        _view.show();
    }

    @Override
    @SuppressLint("SuspiciousIndentation")
    public final void onExtractClick(FileListAdapter.FileViewHolder holder, File file) {
        CompressedFilesFragment owner = this.fragment;
        owner.selectedFile = new File(file.getPath());
        owner = this.fragment;
        File selected = owner.selectedFile;
        Intrinsics.checkNotNull(selected);
        // extractTarget becomes a child of extractedFilesDir with the same name, e.g.
        // .../ExtractedFiles/a.zip. extractArchive below builds its output path from
        // extractForOpenDir instead.
        owner.extractTarget = new File(owner.extractedFilesDir, selected.getName());
        File current = this.fragment.selectedFile;
        Intrinsics.checkNotNull(current);
        File[] files;
        // A folder with at least one entry raises MyFilesActivity.stackDepth by one. A null depth
        // stays null, and an empty folder leaves it unchanged.
        if (current.isDirectory()) {
            current = this.fragment.selectedFile;
            Intrinsics.checkNotNull(current);
            files = current.listFiles();
            Intrinsics.checkNotNullExpressionValue(files, "path1!!.listFiles()");
            if (files.length != 0) {
                Integer depth = MyFilesActivity.stackDepth;
                MyFilesActivity.stackDepth = depth != null ? depth + 1 : null;
            }
        }

        Integer stackDepth = MyFilesActivity.stackDepth;
        // currentFile is set from the tapped file on every request, archive or not.
        MyFilesActivity.currentFile = new File(file.getPath());
        current = this.fragment.selectedFile;
        Intrinsics.checkNotNull(current);
        String name = current.getName();
        Intrinsics.checkNotNullExpressionValue(name, "path1!!.name");
        String suffix = this.fragment.archiveSuffixes[0];
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        // Suffixes are tried in archiveSuffixes order as plain, case-sensitive endings with no
        // dot. backup.zip matches the second one, while backup.ZIP matches none and goes to the
        // chooser.
        if (!name.endsWith(suffix)) {
            current = this.fragment.selectedFile;
            Intrinsics.checkNotNull(current);
            name = current.getName();
            Intrinsics.checkNotNullExpressionValue(name, "path1!!.name");
            suffix = this.fragment.archiveSuffixes[1];
            Intrinsics.checkNotNullParameter(suffix, "suffix");
            if (!name.endsWith(suffix)) {
                current = this.fragment.selectedFile;
                Intrinsics.checkNotNull(current);
                name = current.getName();
                Intrinsics.checkNotNullExpressionValue(name, "path1!!.name");
                suffix = this.fragment.archiveSuffixes[2];
                Intrinsics.checkNotNullParameter(suffix, "suffix");
                if (!name.endsWith(suffix)) {
                    current = this.fragment.selectedFile;
                    Intrinsics.checkNotNull(current);
                    // A non-archive file goes to a system chooser; a folder is listed
                    // in place.
                    if (!current.isDirectory()) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // The URI is the app's FileProvider URI for the file, readable by the
                        // chosen app.
                        Uri uri = FileProvider.getUriForFile(this.fragment.requireContext(), this.fragment.requireContext().getPackageName() + ".fileprovider", file);
                        intent.setDataAndType(uri, "*/*");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.fragment.startActivity(Intent.createChooser(intent, "View using"));
                        return;
                    }
                    // A folder replaces the fragment's list with its own entries, and nothing is
                    // extracted.
                    CompressedFilesFragment.FileListLoader.loadFiles(current, false);
                    return;
                }
            }
        }

        CompressedFilesFragment target = this.fragment;
        current = target.selectedFile;
        Intrinsics.checkNotNull(current);
        String absolutePath = current.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "path1!!.absolutePath");
        // Every name that matched one of the three suffixes reaches this call.
        target.extractArchive();
    }

    public ItemClickHandler(CompressedFilesFragment fragment) {
        this.fragment = fragment;
    }
}
