/*
 * Handles a bottom-sheet button for the file selected in CompressedFilesFragment, with actionType
 * choosing the action. Type 0 points the fragment's extractTarget at a same-named entry inside
 * extractedFilesDir, starts an ExtractTask and hides the sheet. Any other type deletes the
 * selected file, removes its row from the fragment's static fileList, refreshes the static
 * adapter, shows a toast and hides the sheet.
 */
package app.documents;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;

public final class DeleteClickListener implements View.OnClickListener
{
    public final int actionType;

    public final CompressedFilesFragment fileManager;

    public final BottomSheetDialog dialog;

    public DeleteClickListener(CompressedFilesFragment compressedFilesFragment, BottomSheetDialog dialog, int actionType) {
        this.actionType = actionType;
        this.fileManager = compressedFilesFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                CompressedFilesFragment fileManager = this.fileManager;
                Dialog dialog2 = this.dialog;
                File extractForOpen = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(fileManager, "this$0");
                File extractedFilesDir = fileManager.extractedFilesDir;
                File selectedFile = fileManager.selectedFile;
                // selectedFile must be set before the button is tapped, or this throws a
                // NullPointerException.
                Intrinsics.checkNotNull(selectedFile);
                String name = selectedFile.getName();
                // For example, a selected file named a.zip in any folder gives
                // extractedFilesDir/a.zip as the target.
                fileManager.extractTarget = new File(extractedFilesDir, name);
                fileManager.new ExtractTask().execute();
                dialog2.hide();
                return;

            default:
                CompressedFilesFragment fileManager2 = this.fileManager;
                Dialog dialog4 = this.dialog;
                File extractForOpen2 = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(fileManager2, "this$0");
                File selectedFile3 = fileManager2.selectedFile;
                if (selectedFile3 != null) {
                    selectedFile3.delete();
                }
                Number selectedIndex = CompressedFilesFragment.selectedIndex;
                // The row is removed only when an index was recorded, but the adapter is notified
                // either way.
                if (selectedIndex != null) {
                    // Unboxing to int makes list.remove pick the by-position overload; passing the
                    // Number itself would call remove(Object) instead.
                    int index2 = selectedIndex.intValue();
                    ArrayList list = CompressedFilesFragment.fileList;
                    Intrinsics.checkNotNull(list);
                    File removedFile = (File)list.remove(index2);
                }

                RecyclerView.Adapter adapter = CompressedFilesFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                Toast.makeText(fileManager2.getContext(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
                dialog4.hide();
        }

    }
}
