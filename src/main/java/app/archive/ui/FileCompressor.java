/*
 * Builds a 7z command that packs sourcePath into an archive and queues it to run off the main
 * thread. The constructor prepares a CompressFiles folder under "Zip File Reader" on external
 * storage. showPasswordDialog then opens a dialog whose spinner sets archiveFormat and whose
 * button and checkbox hand control to separate listener classes. CompressTask reads that dialog's
 * password field and checkbox and writes to selectedFile, so the dialog must have been shown and
 * selectedFile set before the task runs. The task shows a progress dialog while it runs and
 * afterwards empties the "Saved Files" folder.
 */
package app.archive.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.CommandRunnable;
import app.documents.CompressedFilesFragment;

public final class FileCompressor implements AdapterView.OnItemSelectedListener {
    public final File appDir;
    public EditText passwordEdit;
    /**
     * Spinner position i selects entry i of this array, so the order here must match the order of
     * the spinner's entries.
     */
    public String[] archiveFormats = {"zip", "tar", "7z"};
    public CheckBox passwordCheckBox;
    public String sourcePath;
    /**
     * Stays null until the spinner reports a selection.
     */
    public String archiveFormat;
    public Context context;
    public ProgressDialog progressDialog;
    public File selectedFile;
    public File compressDir;
    /**
     * A single worker thread runs queued commands one at a time, in the order they were submitted.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileCompressor(Context context, String sourcePath) {
        File extDir = Environment.getExternalStorageDirectory();
        appDir = new File(extDir + "/Zip File Reader");
        this.context = context;
        this.sourcePath = sourcePath;
        progressDialog = new ProgressDialog(this.context, 5);
        if (appDir.exists()) {
            appDir.mkdirs();
        }
        // This folder is created whether or not appDir exists, because mkdirs also creates any
        // missing parent folders.
        compressDir = new File(appDir + "/CompressFiles");
        if (!compressDir.exists()) {
            compressDir.mkdirs();
        }
    }

    public final void showPasswordDialog() {
        final Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(1);
        mDialog.setContentView(R.layout.createdirectory_dialogbox);
        LottieAnimationView lottieAnimationView = mDialog.findViewById(R.id.compressAnimationView);
        final Button btnYes = (Button) mDialog.findViewById(R.id.btnYes);
        final TextView btnNo = (TextView) mDialog.findViewById(R.id.btnNo);
        final TextView passwordLabel = mDialog.findViewById(R.id.textPassword);
        // These two fields are read later by CompressTask, so they hold the views from the most
        // recently shown dialog.
        passwordCheckBox = mDialog.findViewById(R.id.checkboxPaswordEncryt);
        Spinner spinner = mDialog.findViewById(R.id.spinner);
        passwordEdit = mDialog.findViewById(R.id.edittext_Password);

        final EditText editText = (EditText) mDialog.findViewById(R.id.edittext_createDirectory);

        // The spinner's selection callback lands in onItemSelected below, which sets
        // archiveFormat.
        spinner.setOnItemSelectedListener(this);

        btnYes.setOnClickListener(new FolderNameConfirmListener(editText, this, mDialog));

        btnNo.setOnClickListener(new DialogDismissListener(mDialog, 0));

        passwordCheckBox.setOnClickListener(new PermissionClickListener(this, passwordLabel, 0));
        mDialog.show();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
        throw new kotlin.NotImplementedError();
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes archiveFormats directly, so position 2 gives "7z".
        archiveFormat = archiveFormats[position];
    }

    public final class CompressTask extends AsyncTask<Object, Object, Object> {
        @Override
        public void onPreExecute() {
            // The progress dialog can be dismissed with the back key but not by a touch outside
            // it.
            ProgressDialog dialog = progressDialog;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("Compressing File");
            dialog.setMessage("Please Wait");
            dialog.setProgressStyle(0);
            dialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            Editable password = passwordEdit.getText();
            String command;
            // When the password box is ticked, the command gets a -p switch. Each path and the
            // password pass through escapeQuoted before being placed inside single quotes.
            if (passwordCheckBox.isChecked() || password.equals(null)) {
                String format = "7z a -t%s '%s' '%s' '-p%s'";
                String archivePath = selectedFile.getPath();
                command = String.format(format, archiveFormat, CompressedFilesFragment.escapeQuoted(archivePath), CompressedFilesFragment.escapeQuoted(sourcePath), CompressedFilesFragment.escapeQuoted(password.toString()));
            } else {
                // With archiveFormat "tar", output path /sdcard/out.tar and source /sdcard/docs,
                // this builds 7z a -ttar '/sdcard/out.tar' '/sdcard/docs', provided escapeQuoted
                // leaves those paths unchanged.
                String format = "7z a -t%s '%s' '%s'";
                String archivePath = selectedFile.getPath();
                command = String.format(format, archiveFormat, CompressedFilesFragment.escapeQuoted(archivePath), CompressedFilesFragment.escapeQuoted(sourcePath));
            }
            // The command is only queued here; doInBackground does not wait for it to finish.
            if (executor != null) {
                executor.execute(new CommandRunnable(1, command, FileCompressor.this));
            }

            try {
                // doInBackground returns after about half a second, whether or not the queued
                // command has completed.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchanged through rethrowUnchecked, because
                // doInBackground cannot declare InterruptedException.
                throw this.<RuntimeException>rethrowUnchecked(e);
            }

            publishProgress();
            return kotlin.Unit.INSTANCE;
        }

        @Override
        public void onPostExecute(Object result) {
            // Only the direct children of "Saved Files" are deleted. File.delete fails on a folder
            // that is not empty, so subfolders that still hold files are left in place.
            File saved = new File(appDir + "/Saved Files");
            if (saved.isDirectory()) {
                File[] children = saved.listFiles();
                if (children != null) {
                    for (File child : children) {
                        child.delete();
                    }
                }
            }
        }

        // Throws the given exception unchanged without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Works depth-first, removing every child before its parent, because File.delete only removes
     * empty directories.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }
}
