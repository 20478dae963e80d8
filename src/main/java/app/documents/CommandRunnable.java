/*
 * Runs one command string through P7ZipApi.executeCommand and posts the returned code back through
 * the fragment's RecyclerView. actionType 0 posts an app.archive.ui.ExtractResultRunnable with
 * type 2. Any other value posts this package's ExtractResultRunnable with type 1, which shows a
 * success or wrong-password toast.
 */
package app.documents;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.lib.zipunzip.P7ZipApi;


import java.io.File;

public final class CommandRunnable implements Runnable {

    public final int actionType;
    public final String command;
    public final CompressedFilesFragment fileManager;

    public CommandRunnable(String command, CompressedFilesFragment compressedFilesFragment, int actionType) {
        this.actionType = actionType;
        this.command = command;
        this.fileManager = compressedFilesFragment;
    }

    @Override
    public final void run() {

        switch (this.actionType) {
            case 0:
                String cmd = this.command;
                final CompressedFilesFragment fileManager2 = this.fileManager;
                File extractForOpen = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(cmd, "$cmd");
                Intrinsics.checkNotNullParameter(fileManager2, "this$0");

                // The command runs on whatever thread calls run, and View.post then queues the
                // reaction on the UI thread.
                final int resultCode2 = P7ZipApi.executeCommand(cmd);
                final View rootView = fileManager2.recyclerView;
                // If the fragment's list has no view, the result code is dropped with no feedback.
                if (rootView != null) {
                    rootView.post(new app.archive.ui.ExtractResultRunnable(resultCode2, 2, fileManager2));
                }
                return;
            default:

                String cmd2 = this.command;
                final CompressedFilesFragment fileManager3 = this.fileManager;
                File extractForOpen2 = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(cmd2, "$cmd");
                Intrinsics.checkNotNullParameter(fileManager3, "this$0");

                int resultCode = P7ZipApi.executeCommand(cmd2);
                View rootView2 = fileManager3.recyclerView;
                if (rootView2 != null) {
                    rootView2.post(new ExtractResultRunnable(resultCode, 1, fileManager3));
                }
        }

    }
}
