/*
 * Click handler with two jobs chosen by kind. Kind 0 is the extract button of the password dialog
 * in ArcheivFileDisplayActivity: it builds a 7z extract command from the selected archive, the
 * target path and the typed password, submits it to the activity's executor as a CommandRunnable
 * of kind 1, and hides the dialog. Every other kind shares the ExtractedFilesFragment's selected
 * file through the system chooser and closes a BottomSheetDialog, which the dialog field must then
 * hold.
 */
package app.archive.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.core.content.FileProvider;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ArcheivFileDisplayActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import app.documents.ExtractedFilesFragment;
import app.documents.CompressedFilesFragment;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public final class ExtractShareClickListener implements View.OnClickListener {
    public final int kind;
    public ExtractShareClickListener(Object target, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }


    public final Object target;



    public final Dialog dialog;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ArcheivFileDisplayActivity activity = (ArcheivFileDisplayActivity) this.target;
                Dialog dialog = this.dialog;
                int flag = ArcheivFileDisplayActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$mDialog");
                File archive = activity.selectedFile;
                // selectedFile and targetFile are set when an archive item is tapped; if either is
                // still null, checkNotNull throws before anything runs.
                Intrinsics.checkNotNull(archive);
                StringBuilder sb = new StringBuilder();
                String absolutePath = archive.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "path1!!.absolutePath");
                File target = activity.targetFile;
                Intrinsics.checkNotNull(target);
                sb.append(target.getPath());
                // Output goes next to the target with "-ext" appended, so target "/x/b.zip" gives
                // "/x/b.zip-ext".
                sb.append("-ext");
                String outputPath = sb.toString();
                Editable editable = activity.password;
                if (editable != null) {
                    Intrinsics.checkNotNullParameter(outputPath, "str2");
                    // Each argument goes through escapeQuoted before being placed inside single
                    // quotes. In 7z, x extracts with paths, -o sets the output directory, -aoa
                    // overwrites existing files without asking, and -p supplies the password.
                    String format = String.format("7z x '%s' '-o%s' -aoa '-p%s'", Arrays.copyOf(new Object[]{CompressedFilesFragment.escapeQuoted(absolutePath), CompressedFilesFragment.escapeQuoted(outputPath), CompressedFilesFragment.escapeQuoted(editable.toString())}, 3));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    ExecutorService executorService = activity.executor;
                    // With no executor the command never runs, yet the dialog is still hidden.
                    if (executorService != null) {
                        executorService.submit(new CommandRunnable(1, activity, format));
                    }
                    dialog.hide();
                    return;
                }
                // The helper always throws, so throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("password");
                throw null;
            }
            default:

                ExtractedFilesFragment extractedFilesFragment = (ExtractedFilesFragment) this.target;
                BottomSheetDialog shareSheet = (BottomSheetDialog) this.dialog;
                Integer position = ExtractedFilesFragment.selectedPosition;
                Intrinsics.checkNotNullParameter(extractedFilesFragment, "this$0");
                Intent intent = new Intent("android.intent.action.SEND");
                File extractedDir = extractedFilesFragment.selectedFile;
                String path;
                if (extractedDir != null) {
                    path = extractedDir.getAbsolutePath();
                }else {
                    path=null;
                }
                // The FileProvider authority is the package name plus ".fileprovider" and must
                // match the provider the app declares. The content URI lets other apps read the
                // file without direct path access.
                Uri uri = FileProvider.getUriForFile(extractedFilesFragment.requireContext(), extractedFilesFragment.requireContext().getPackageName() + ".fileprovider", new File(path));
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // The read grant lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                extractedFilesFragment.startActivity(Intent.createChooser(intent, "Share using"));
                shareSheet.dismiss();
                return;
        }


    }
}
