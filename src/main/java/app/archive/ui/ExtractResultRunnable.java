/*
 * Runs on the UI thread after a 7z command has finished and turns its return code into feedback,
 * using the owner's getResultMessage to map the code to a string resource. Kind 0 follows a first
 * extraction in ArcheivFileDisplayActivity: a fault result opens a password dialog whose button
 * starts a retry, and success shows a toast. Kind 1 follows that retry, reporting a wrong password
 * or reloading the fragment's file list. Other kinds serve CompressedFilesFragment, whose own
 * password dialog handles a fault.
 */
package app.archive.ui;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ArcheivFileDisplayActivity;

import kotlin.jvm.internal.Intrinsics;
import app.documents.CompressedFilesFragment;

import java.io.File;

public final class ExtractResultRunnable implements Runnable {
    public final int kind;
    public ExtractResultRunnable(int resultCode, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.resultCode = resultCode;
    }

    public final Object target;

    public final int resultCode;

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                ArcheivFileDisplayActivity activity = (ArcheivFileDisplayActivity) target;
                int code = this.resultCode;
                int flag = ArcheivFileDisplayActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int message = activity.getResultMessage(code);
                // On msg_ret_fault the code asks for a password instead of showing an error, so a
                // protected archive can be retried.
                if (message == R.string.msg_ret_fault) {
                    Dialog dialog = new Dialog(activity);
                    // Feature id 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar; it
                    // must be requested before setContentView.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.password_protected_filedialog);
                    View passwordField = dialog.findViewById(R.id.edittext_Password);
                    Intrinsics.checkNotNullExpressionValue(passwordField, "mDialog.findViewById(R.id.edittext_Password)");
                    // The activity keeps the EditText so its text stays reachable after this
                    // method returns.
                    activity.passwordEdit = (EditText) passwordField;
                    View extractButton = dialog.findViewById(R.id.btnExtractpassword);
                    Intrinsics.checkNotNullExpressionValue(extractButton, "mDialog.findViewById(R.id.btnExtractpassword)");
                    Button button = (Button) extractButton;
                    View cancelText = dialog.findViewById(R.id.textCancle);
                    Intrinsics.checkNotNullExpressionValue(cancelText, "mDialog.findViewById(R.id.textCancle)");
                    TextView textView = (TextView) cancelText;
                    EditText editText = activity.passwordEdit;
                    if (editText != null) {
                        Editable text = editText.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "edittext.text");
                        // The field's Editable is stored, not a String. ExtractShareClickListener
                        // calls toString on it only when the extract button is tapped, so text
                        // typed after this line is included.
                        activity.password = text;
                        textView.setOnClickListener(new DialogActionListener(0, dialog));
                        // Kind 0 of ExtractShareClickListener builds the 7z command with the
                        // password and submits a CommandRunnable of kind 1, which leads back to
                        // case 1 below.
                        button.setOnClickListener(new ExtractShareClickListener(activity, dialog, 0));
                        dialog.show();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("edittext");
                    throw null;
                } else if (message != R.string.msg_ret_success) {
                    return;
                } else {
                    Toast.makeText(activity, "Files Extract Successfully", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                ArcheivFileDisplayActivity passwordActivity = (ArcheivFileDisplayActivity) target;
                int passwordCode = this.resultCode;
                int passwordFlag = ArcheivFileDisplayActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(passwordActivity, "this$0");
                int passwordMessage = passwordActivity.getResultMessage(passwordCode);
                if (passwordMessage == R.string.msg_ret_fault) {
                    Toast.makeText(passwordActivity, "Your Password is Incorect", Toast.LENGTH_SHORT).show();
                    return;
                } else if (passwordMessage != R.string.msg_ret_success) {
                    return;
                } else {
                    File extractDir = CompressedFilesFragment.extractForOpenDir;
                    // The list reload runs only when CompressedFilesFragment.fileList is non-null,
                    // and it loads from the activity's targetFile.
                    if (CompressedFilesFragment.fileList != null) CompressedFilesFragment.FileListLoader.loadFiles(passwordActivity.targetFile, true);
                    Toast.makeText(passwordActivity, "Files Extract Successfully", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:

                CompressedFilesFragment compressedFilesFragment = (CompressedFilesFragment) target;
                int fragmentCode = this.resultCode;
                File openDir = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(compressedFilesFragment, "this$0");
                // A fault here opens the fragment's own password dialog; in either case the method
                // goes on to the selectedFile step.
                if (compressedFilesFragment.getResultMessage(fragmentCode) == R.string.msg_ret_fault) {
                    compressedFilesFragment.showPasswordDialog();
                }
                File selected = compressedFilesFragment.selectedFile;
                if (selected != null) {
                    selected.listFiles();
                    return;
                }
                return;
        }
    }
}
