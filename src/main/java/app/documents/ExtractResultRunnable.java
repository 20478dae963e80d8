/*
 * Turns a result code into a UI reaction, with actionType deciding both the reaction and what
 * target must be. Types 0 and 1 expect a CompressedFilesFragment and map the code through its
 * getResultMessage. Type 0 opens the password dialog on a fault and loads extractForOpenDir on
 * success, while type 1 shows a success or wrong-password toast. Any other type passes the raw
 * code to an ActionHandlers.ItemActionListener.
 */
package app.documents;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import handlers.ActionHandlers;

import java.io.File;

 public final class ExtractResultRunnable implements Runnable {

    public final int actionType;
    /**
     * Cast according to actionType, so a target of the wrong type fails with ClassCastException in
     * run.
     */
    public final Object target;
    public final int resultCode;

    public ExtractResultRunnable(int resultCode, int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {

        switch (this.actionType) {
            case 0:
                CompressedFilesFragment fileManager = (CompressedFilesFragment)this.target;
                int resultCode = this.resultCode;
                File extractForOpen = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(fileManager, "this$0");
                int rest = fileManager.getResultMessage(resultCode);
                // msg_ret_fault is the result that leads to a password prompt; codes that map to
                // any message other than fault or success do nothing here.
                if (rest != R.string.msg_ret_fault) {
                    if (rest == R.string.msg_ret_success) {
                        File selected = fileManager.selectedFile;
                        if (selected != null) {
                            selected.listFiles();
                        }

                        selected = fileManager.selectedFile;
                        if (selected != null) {
                            selected.listFiles();
                        }

                        File openDir = CompressedFilesFragment.extractForOpenDir;
                        // On success, the fragment's FileListLoader is asked to load
                        // extractForOpenDir.
                        CompressedFilesFragment.FileListLoader.loadFiles(openDir, true);
                    }
                } else {
                    fileManager.showPasswordDialog();
                }

                File selectedAfter = fileManager.selectedFile;
                if (selectedAfter != null) {
                    selectedAfter.listFiles();
                }

                return;

            case 1:
                CompressedFilesFragment fileManager2 = (CompressedFilesFragment)this.target;
                int resultCode2 = this.resultCode;
                File extractForOpen2 = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(fileManager2, "this$0");
                int message = fileManager2.getResultMessage(resultCode2);
                if (message != R.string.msg_ret_fault) {
                    if (message == R.string.msg_ret_success) {
                        Toast.makeText(fileManager2.requireContext(), "Files Extract Successfully", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Unlike type 0, a fault here only tells the user and does not prompt for the
                    // password again.
                    Toast.makeText(fileManager2.getContext(), "Your Password is Incorect", Toast.LENGTH_SHORT).show();
                }

                return;

            default:

              ((ActionHandlers.ItemActionListener)this.target).onAction(this.resultCode);
        }
    }
}
