/*
 * Click handler whose kind selects one of three unrelated actions, with owner and target cast to
 * the types that kind expects. Kind 0 shows or hides a FileCompressor's password label and field
 * to match its password checkbox. Kind 1 closes a permission dialog and asks for storage access
 * from MainScreenActivity, using the all-files settings screen from API 30 and a runtime
 * permission request below it. Any other kind is the password dialog of CompressedFilesFragment:
 * it builds a 7z extract command with the typed password and submits it to the fragment's
 * executor.
 */
package app.archive.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MainScreenActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import app.documents.CompressedFilesFragment;
import app.documents.CommandRunnable;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public final class PermissionClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public PermissionClickListener(Object owner, KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }



    public final Object owner;

    public final KeyEvent.Callback target;


    @Override
    public final void onClick(View view) {
        // Cases match by value, so the default placed between case 0 and case 1 runs only for
        // kinds other than 0 and 1.
        switch (this.kind) {
            case 0:
                FileCompressor fileCompressor = (FileCompressor) this.owner;
                TextView textView = (TextView) this.target;
                Intrinsics.checkNotNullParameter(fileCompressor, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$textpassword");
                int visibility = View.VISIBLE;
                // A checked box leaves visibility at VISIBLE; an unchecked one passes the inner
                // checks and sets GONE.
                if (fileCompressor.passwordCheckBox != null) {
                    if (!fileCompressor.passwordCheckBox.isChecked()) {
                        if (fileCompressor.passwordCheckBox == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chkbox");
                            throw null;
                        } else if (fileCompressor.passwordCheckBox.isChecked()) {
                            return;
                        } else {
                            visibility = View.GONE;
                        }
                    }
                    // The label and the password field get the same visibility, but the label is
                    // set first, before the null check on the field.
                    textView.setVisibility(visibility);
                    if (fileCompressor.passwordEdit != null) {
                        fileCompressor.passwordEdit.setVisibility(visibility);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("edittextpassword");
                        throw null;
                    }
                }
                // A null checkbox leads here, and the helper always throws.
                Intrinsics.throwUninitializedPropertyAccessException("chkbox");
                throw null;
            default:

                CompressedFilesFragment compressedFilesFragment = (CompressedFilesFragment) this.owner;
                Dialog dialog = (Dialog) this.target;
                File openDir = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(compressedFilesFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$mDialog");
                File archive = compressedFilesFragment.selectedFile;
                // selectedFile and extractTarget must already be set, or checkNotNull throws
                // before any command is built.
                Intrinsics.checkNotNull(archive);
                StringBuilder sb = new StringBuilder();
                String absolutePath = archive.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "path1!!.absolutePath");
                File extractTarget = compressedFilesFragment.extractTarget;
                Intrinsics.checkNotNull(extractTarget);
                sb.append(extractTarget.getPath());
                // extractTarget "/x/b.zip" gives the output directory "/x/b.zip-ext".
                sb.append("-ext");
                String outputPath = sb.toString();
                Editable editable = compressedFilesFragment.passwordText;
                if (editable != null) {
                    Intrinsics.checkNotNullParameter(outputPath, "str2");
                    // Each value goes through escapeQuoted before being quoted. The command
                    // extracts with x, sets the output with -o, overwrites with -aoa, and passes
                    // the password with -p.
                    String format = String.format("7z x '%s' '-o%s' -aoa '-p%s'", Arrays.copyOf(new Object[]{CompressedFilesFragment.escapeQuoted(absolutePath), CompressedFilesFragment.escapeQuoted(outputPath), CompressedFilesFragment.escapeQuoted(editable.toString())}, 3));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    ExecutorService executorService = compressedFilesFragment.executor;
                    if (executorService != null) {
                        // This is app.documents.CommandRunnable, imported in place of this
                        // package's class of the same name; it takes the command first and the
                        // kind last.
                        executorService.submit(new CommandRunnable(format, compressedFilesFragment, 1));
                    }
                    // The dialog is hidden even when no executor exists and nothing was submitted.
                    dialog.hide();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("password");
                throw null;
            case 1:

                Dialog permissionDialog = (Dialog) this.owner;
                MainScreenActivity mainScreenActivity = (MainScreenActivity) this.target;
                int requestCode = MainScreenActivity.REQUEST_CODE_NONE;
                Intrinsics.checkNotNullParameter(permissionDialog, "$mDialog");
                Intrinsics.checkNotNullParameter(mainScreenActivity, "this$0");
                permissionDialog.dismiss();
                // API 30 is Android 11, where broad file access is granted on a settings screen
                // rather than by a runtime permission.
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        // The package: URI opens this app's own settings page. If building or
                        // launching it throws, the catch opens the general all-files access screen
                        // instead.
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent.addCategory("android.intent.category.DEFAULT");
                        String packageData = String.format("package:%s", Arrays.copyOf(new Object[]{mainScreenActivity.getApplicationContext().getPackageName()}, 1));
                        Intrinsics.checkNotNullExpressionValue(packageData, "format(format, *args)");
                        intent.setData(Uri.parse(packageData));
                        mainScreenActivity.permissionLauncher.launch(intent);
                    } catch (Exception e) {
                        Intent fallbackIntent = new Intent();
                        fallbackIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        mainScreenActivity.permissionLauncher.launch(fallbackIntent);
                    }
                } else {
                    // Below API 30 both storage permissions are requested together with request
                    // code 123, and the answer arrives through the activity's permission result
                    // callback.
                    ActivityCompat.requestPermissions(mainScreenActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 123);
                }
                // When showRationale is false, the app details settings page is launched as well,
                // after the request above; the flag is read at click time and not changed here.
                if (!mainScreenActivity.showRationale) {
                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(Uri.fromParts("package", mainScreenActivity.getPackageName(), null));
                    mainScreenActivity.permissionLauncher.launch(settingsIntent);
                }
                return;
        }
    }
}
