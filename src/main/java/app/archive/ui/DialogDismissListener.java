/*
 * Click handler that closes the Dialog it holds. Kind 0 hides it, while kind 1 and every other
 * kind dismiss it.
 */
package app.archive.ui;

import android.app.Dialog;
import android.view.View;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MainScreenActivity;

import kotlin.jvm.internal.Intrinsics;
import app.documents.CompressedFilesFragment;

import java.io.File;

public final class DialogDismissListener implements android.view.View.OnClickListener {
    public final int kind;
    public DialogDismissListener(Dialog dialog, int which) {
        this.kind = which;
        this.dialog = dialog;
    }
    public final Dialog dialog;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Dialog hiddenDialog = this.dialog;
                Intrinsics.checkNotNullParameter(hiddenDialog, "$mDialog");
                // A hidden dialog is kept and can be shown again with show().
                hiddenDialog.hide();
                break;
            case 1:
                Dialog mainDialog = this.dialog;
                int requestCode = MainScreenActivity.REQUEST_CODE_NONE;
                Intrinsics.checkNotNullParameter(mainDialog, "$mDialog");
                // dismiss ends the dialog; kind 1 and the default case behave the same way.
                mainDialog.dismiss();
                break;
            default:

                Dialog dialog = this.dialog;
                File openDir = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(dialog, "$mDialog");
                dialog.dismiss();
        }
    }
}
