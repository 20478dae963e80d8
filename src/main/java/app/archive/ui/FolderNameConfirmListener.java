/*
 * Confirms the file name typed in a naming dialog and starts compression. An empty name shows an
 * error on the field and keeps the dialog open. Any other name becomes the output file under the
 * FileCompressor's compressDir, the dialog is hidden, and a new CompressTask of that
 * FileCompressor is executed.
 */
package app.archive.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FolderNameConfirmListener implements View.OnClickListener {
    public final FileCompressor owner;
    public final Dialog dialog;
    public final EditText nameInput;
    public FolderNameConfirmListener(EditText nameInput, FileCompressor owner, Dialog dialog) {
        this.nameInput = nameInput;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText edittext = nameInput;
        FileCompressor fileCompressor = owner;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(edittext, "$edittext");
        Intrinsics.checkNotNullParameter(fileCompressor, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$mDialog");
        CharSequence text = edittext.getText();
        Intrinsics.checkNotNull(text);
        if (text.length() == 0) {
            edittext.setError("Enter File Name");
            return;
        }
        // The name is used as typed, so "docs" with compressDir "/out" gives "/out/docs"; no
        // extension is added here.
        fileCompressor.selectedFile = new File(fileCompressor.compressDir, text.toString());
        dialog.hide();
        // The task is created as an inner instance of this FileCompressor only after selectedFile
        // has been set.
        fileCompressor.new CompressTask().execute();
    }
}
