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

import checks.NullChecks;
import compat.PermissionCompat;
import app.documents.CompressedFilesFragment;
import documents.ExtractCommandRunnable;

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
        switch (this.kind) {
            case 0:
                FileCompressor fileCompressor = (FileCompressor) this.owner;
                TextView textView = (TextView) this.target;
                NullChecks.checkParameter(fileCompressor, "this$0");
                NullChecks.checkParameter(textView, "$textpassword");
                int visibility = 0;
                if (fileCompressor.passwordCheckBox != null) {
                    if (!fileCompressor.passwordCheckBox.isChecked()) {
                        if (fileCompressor.passwordCheckBox == null) {
                            NullChecks.throwUninitialized("chkbox");
                            throw null;
                        } else if (fileCompressor.passwordCheckBox.isChecked()) {
                            return;
                        } else {
                            visibility = 8;
                        }
                    }
                    textView.setVisibility(visibility);
                    if (fileCompressor.passwordEdit != null) {
                        fileCompressor.passwordEdit.setVisibility(visibility);
                        return;
                    } else {
                        NullChecks.throwUninitialized("edittextpassword");
                        throw null;
                    }
                }
                NullChecks.throwUninitialized("chkbox");
                throw null;
            default:

                CompressedFilesFragment compressedFilesFragment = (CompressedFilesFragment) this.owner;
                Dialog dialog = (Dialog) this.target;
                File openDir = CompressedFilesFragment.extractForOpenDir;
                NullChecks.checkParameter(compressedFilesFragment, "this$0");
                NullChecks.checkParameter(dialog, "$mDialog");
                File archive = compressedFilesFragment.selectedFile;
                NullChecks.checkNotNull(archive);
                StringBuilder sb = new StringBuilder();
                String absolutePath = archive.getAbsolutePath();
                NullChecks.checkValue(absolutePath, "path1!!.absolutePath");
                File extractTarget = compressedFilesFragment.extractTarget;
                NullChecks.checkNotNull(extractTarget);
                sb.append(extractTarget.getPath());
                sb.append("-ext");
                String outputPath = sb.toString();
                Editable editable = compressedFilesFragment.passwordText;
                if (editable != null) {
                    NullChecks.checkParameter(outputPath, "str2");
                    String format = String.format("7z x '%s' '-o%s' -aoa -p%s", Arrays.copyOf(new Object[]{absolutePath, outputPath, editable}, 3));
                    NullChecks.checkValue(format, "format(format, *args)");
                    ExecutorService executorService = compressedFilesFragment.executor;
                    if (executorService != null) {
                        executorService.submit(new ExtractCommandRunnable(format, compressedFilesFragment, 1));
                    }
                    dialog.hide();
                    return;
                }
                NullChecks.throwUninitialized("password");
                throw null;
            case 1:

                Dialog permissionDialog = (Dialog) this.owner;
                MainScreenActivity mainScreenActivity = (MainScreenActivity) this.target;
                int requestCode = MainScreenActivity.REQUEST_CODE_NONE;
                NullChecks.checkParameter(permissionDialog, "$mDialog");
                NullChecks.checkParameter(mainScreenActivity, "this$0");
                permissionDialog.dismiss();
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent.addCategory("android.intent.category.DEFAULT");
                        String packageData = String.format("package:%s", Arrays.copyOf(new Object[]{mainScreenActivity.getApplicationContext().getPackageName()}, 1));
                        NullChecks.checkValue(packageData, "format(format, *args)");
                        intent.setData(Uri.parse(packageData));
                        mainScreenActivity.permissionLauncher.launch(intent);
                    } catch (Exception e) {
                        Intent fallbackIntent = new Intent();
                        fallbackIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        mainScreenActivity.permissionLauncher.launch(fallbackIntent);
                    }
                } else {
                    PermissionCompat.requestPermissions(mainScreenActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 123);
                }
                if (!mainScreenActivity.showRationale) {
                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(Uri.fromParts("package", mainScreenActivity.getPackageName(), null));
                    mainScreenActivity.permissionLauncher.launch(settingsIntent);
                }
                return;
        }
    }
}
