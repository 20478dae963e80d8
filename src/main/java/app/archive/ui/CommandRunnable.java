/*
 * Runs one 7z command line through P7ZipApi and hands the integer result back by posting a result
 * runnable on the owner's RecyclerView. It is meant to be submitted to an executor, as
 * ExtractShareClickListener does. Kinds 0 and 1 expect an ArcheivFileDisplayActivity and pass the
 * same kind to this package's ExtractResultRunnable, so 0 follows a first extraction and 1 follows
 * a password retry. Any other kind expects a CompressedFilesFragment and uses
 * app.documents.ExtractResultRunnable with kind 0. The target must match the kind or the cast
 * throws ClassCastException.
 */
package app.archive.ui;

import android.view.View;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ArcheivFileDisplayActivity;
import com.lib.zipunzip.P7ZipApi;

import kotlin.jvm.internal.Intrinsics;
import app.documents.CompressedFilesFragment;

import java.io.File;

public final class CommandRunnable implements Runnable {
    public final int kind;
    public CommandRunnable(int kind, Object target, String command) {
        this.kind = kind;
        this.command = command;
        this.target = target;

    }


    public final String command;


    public final Object target;


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String extractCmd = command;
                ArcheivFileDisplayActivity extractActivity = (ArcheivFileDisplayActivity) target;
                int extractFlag = ArcheivFileDisplayActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(extractCmd, "$cmd");
                Intrinsics.checkNotNullParameter(extractActivity, "this$0");
                // The return code is not interpreted here; the posted runnable maps it to a
                // message through getResultMessage.
                int extractResult = P7ZipApi.executeCommand(extractCmd);
                View extractView = extractActivity.recyclerView;
                // View.post queues the runnable on the UI thread; if the RecyclerView is null, the
                // result is dropped and no feedback appears.
                if (extractView != null) {
                    extractView.post(new ExtractResultRunnable(extractResult, 0, extractActivity));
                    return;
                }
                return;

            case 1:
                String passwordCmd = command;
                ArcheivFileDisplayActivity passwordActivity = (ArcheivFileDisplayActivity) target;
                int passwordFlag = ArcheivFileDisplayActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(passwordCmd, "$cmd");
                Intrinsics.checkNotNullParameter(passwordActivity, "this$0");
                int passwordResult = P7ZipApi.executeCommand(passwordCmd);
                View passwordView = passwordActivity.recyclerView;
                if (passwordView != null) {
                    passwordView.post(new ExtractResultRunnable(passwordResult, 1, passwordActivity));
                    return;
                }
                return;
            default:
                String fragmentCmd = command;
                CompressedFilesFragment compressedFilesFragment = (CompressedFilesFragment) target;
                File openDir = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(fragmentCmd, "$cmd");
                Intrinsics.checkNotNullParameter(compressedFilesFragment, "this$0");
                // Same hand-off as above, but the fragment's RecyclerView carries the result to
                // the fragment's own result runnable.
                int fragmentResult = P7ZipApi.executeCommand(fragmentCmd);
                View fragmentView = compressedFilesFragment.recyclerView;
                if (fragmentView != null) {
                    fragmentView.post(new app.documents.ExtractResultRunnable(fragmentResult, 0, compressedFilesFragment));
                    return;
                }
        }


    }
}
