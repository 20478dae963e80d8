package app.archive.ui;

import android.app.Dialog;
import android.view.View;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MainScreenActivity;

import checks.NullChecks;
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
                NullChecks.checkParameter(hiddenDialog, "$mDialog");
                hiddenDialog.hide();
                break;
            case 1:
                Dialog mainDialog = this.dialog;
                int requestCode = MainScreenActivity.REQUEST_CODE_NONE;
                NullChecks.checkParameter(mainDialog, "$mDialog");
                mainDialog.dismiss();
                break;
            default:

                Dialog dialog = this.dialog;
                File openDir = CompressedFilesFragment.extractForOpenDir;
                NullChecks.checkParameter(dialog, "$mDialog");
                dialog.dismiss();
        }
    }
}
