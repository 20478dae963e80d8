package app.archive.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import checks.NullChecks;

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
        NullChecks.checkParameter(edittext, "$edittext");
        NullChecks.checkParameter(fileCompressor, "this$0");
        NullChecks.checkParameter(dialog, "$mDialog");
        CharSequence text = edittext.getText();
        NullChecks.checkNotNull(text);
        if (text.length() == 0) {
            edittext.setError("Enter File Name");
            return;
        }
        fileCompressor.selectedFile = new File(fileCompressor.compressDir, text.toString());
        dialog.hide();
        fileCompressor.new CompressTask().execute();
    }
}
