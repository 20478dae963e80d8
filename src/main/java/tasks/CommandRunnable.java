package tasks;

import android.os.Handler;
import android.os.Looper;

import com.lib.zipunzip.P7ZipApi;

import app.archive.ui.FileCompressor;

/**
 * Runs a compress command off the UI thread. Kind 1: the compress dialog's command; when it ends,
 * the dialog's progress dialog is hidden on the main thread.
 */
public final class CommandRunnable implements Runnable {
    public final int kind;
    public final String command;
    public final Object target;

    public CommandRunnable(int kind, String command, Object target) {
        this.kind = kind;
        this.command = command;
        this.target = target;
    }

    @Override
    public void run() {
        // The progress dialog is hidden only after this call returns.
        P7ZipApi.executeCommand(command);
        FileCompressor fileCompressor = (FileCompressor) target;
        // A dialog may only be touched on the main thread, so the dismiss is posted there instead
        // of run here.
        new Handler(Looper.getMainLooper()).post(() -> fileCompressor.progressDialog.dismiss());
    }
}
