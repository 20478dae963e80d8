/*
 * Handles taps in a bottom sheet opened on an ExtractedFilesFragment item and picks the action by
 * mode. Mode 0 lists the fragment's selectedFile through ExtractedFilesFragment.FileLister and
 * closes the sheet. Any other mode deletes that file or folder and removes its row from the
 * fragment's static files list at selectedPosition. It then refreshes the static adapter, closes
 * the sheet and shows a toast.
 */
package app.documents;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final ExtractedFilesFragment owner;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ExtractedFilesFragment fragment = this.owner;
                BottomSheetDialog bottomSheet = this.sheet;
                Integer position = ExtractedFilesFragment.selectedPosition;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ExtractedFilesFragment.FileLister.loadFiles(fragment.selectedFile);
                bottomSheet.dismiss();
                return;
            }
            default: {
                ExtractedFilesFragment fragment = this.owner;
                BottomSheetDialog bottomSheet = this.sheet;
                Integer position = ExtractedFilesFragment.selectedPosition;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                File selected = fragment.selectedFile;
                // selectedFile must be set, because the File constructor throws on a null path.
                File f = new File(selected != null ? selected.getPath() : null);
                if (f.isDirectory()) {
                    // A folder is removed with all its contents. The result of the delete is not
                    // checked, so the row is removed and the toast shown either way.
                    FilesKt.deleteRecursively(f);
                    Integer index = ExtractedFilesFragment.selectedPosition;
                    if (index != null) {
                        int i = index;
                        ArrayList<File> files = ExtractedFilesFragment.files;
                        if (files != null) {
                            // The index comes from selectedPosition, so it must still point at the
                            // row of selectedFile; an index past the end makes remove throw.
                            File removed = files.remove(i);
                        }
                    }
                } else {
                    ArrayList<File> files = ExtractedFilesFragment.files;
                    Intrinsics.checkNotNull(files);
                    // A plain file is handled only when the list has entries: its row is removed
                    // first, then the file on disk.
                    if (files.size() > 0) {
                        Integer index = ExtractedFilesFragment.selectedPosition;
                        if (index != null) {
                            int i = index;
                            ArrayList<File> currentFiles = ExtractedFilesFragment.files;
                            if (currentFiles != null) {
                                File removed = currentFiles.remove(i);
                            }
                        }

                        File toDelete = fragment.selectedFile;
                        Intrinsics.checkNotNull(toDelete);
                        toDelete.delete();
                    }
                }

                RecyclerView.Adapter adapter = ExtractedFilesFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                bottomSheet.dismiss();
                Toast.makeText(fragment.getContext(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    public DialogActionListener(ExtractedFilesFragment owner, BottomSheetDialog sheet, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.sheet = sheet;
    }
}
