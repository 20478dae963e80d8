/*
 * Handles a bottom-sheet button for CompressedFilesFragment's selected file, with actionType
 * choosing the action. Type 0 first sets extractTarget to a same-named file in extractedFilesDir,
 * then checks the name against the first three archiveSuffixes. An archive is extracted through
 * extractArchive after the sheet is hidden, and any other file is offered to other apps through a
 * SEND_MULTIPLE chooser. Any other type shares the file directly with a SEND intent. Both sharing
 * paths wrap the file in a FileProvider URI and grant read permission to the receiving app.
 */
package app.documents;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;


import java.io.File;
import java.util.ArrayList;

public final class ShareClickListener implements View.OnClickListener
{

    /**
     * Chooses the branch in onClick: 0 for the extract-or-share button, any other value for a
     * plain share.
     */
    public final int actionType;

    public final CompressedFilesFragment fileManager;

    public final BottomSheetDialog dialog;

    public ShareClickListener(CompressedFilesFragment compressedfilesFragment, BottomSheetDialog dialog, int actionType)
    {
        this.actionType = actionType;
        this.fileManager = compressedfilesFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.actionType)
        {
            case 0:
                CompressedFilesFragment fileManager = this.fileManager;
                Dialog dialog = this.dialog;
                File extractForOpenDir = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(fileManager, "this$0");
                File extractedFilesDir = fileManager.extractedFilesDir;
                File selected = fileManager.selectedFile;
                // Throws NullPointerException when no file is selected.
                Intrinsics.checkNotNull(selected);
                String name = selected.getName();
                fileManager.extractTarget = new File(extractedFilesDir, name);
                File selected1 = fileManager.selectedFile;
                Intrinsics.checkNotNull(selected1);
                String name1 = selected1.getName();
                Intrinsics.checkNotNullExpressionValue(name1, "path1!!.name");
                String suffix1 = fileManager.archiveSuffixes[0];
                Intrinsics.checkNotNullParameter(suffix1, "suffix");
                // Because the three endsWith tests are nested, the file is shared only when its
                // name ends with none of archiveSuffixes[0], [1] and [2]; a match on any of them
                // skips ahead to extraction.
                if (!name1.endsWith(suffix1))
                {
                    File selected2 = fileManager.selectedFile;
                    Intrinsics.checkNotNull(selected2);
                    String name2 = selected2.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "path1!!.name");
                    String suffix2 = fileManager.archiveSuffixes[1];
                    Intrinsics.checkNotNullParameter(suffix2, "suffix");
                    if (!name2.endsWith(suffix2))
                    {
                        File selected3 = fileManager.selectedFile;
                        Intrinsics.checkNotNull(selected3);
                        String name3 = selected3.getName();
                        Intrinsics.checkNotNullExpressionValue(name3, "path1!!.name");
                        String suffix3 = fileManager.archiveSuffixes[2];
                        Intrinsics.checkNotNullParameter(suffix3, "suffix");
                        if (!name3.endsWith(suffix3))
                        {
                            ArrayList uris = new ArrayList();
                            File selected4 = fileManager.selectedFile;
                            Intrinsics.checkNotNull(selected4);
                            // The authority is the package name plus ".fileprovider" and must
                            // match the provider declared for the app; getUriForFile throws
                            // IllegalArgumentException for a file outside that provider's
                            // configured paths.
                            uris.add(FileProvider.getUriForFile(fileManager.requireContext(), fileManager.requireContext().getPackageName() + ".fileprovider", selected4));
                            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                            File selected5 = fileManager.selectedFile;
                            Intrinsics.checkNotNull(selected5);
                            String absolutePath = selected5.getAbsolutePath();
                            String mimeType = "*/*";
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "path1!!.absolutePath");
                            // The extension is taken after the last dot of the whole absolute
                            // path: "/x/notes.txt" gives "txt", which MimeTypeMap maps to
                            // text/plain, while a dot only in a folder name, as in
                            // "/x/v1.2/readme", gives "2/readme".
                            int separatorIndex = absolutePath.lastIndexOf('.');
                            String extension;
                            if (separatorIndex > 0)
                            {
                                extension = absolutePath.substring(separatorIndex + 1);
                                Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
                            }
                            else
                            {
                                extension = "";
                            }

                            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            if (type != null)
                            {
                                mimeType = type;
                            }

                            intent.setType(mimeType);
                            // The extra holds the single selected file's URI inside a list.
                            intent.putExtra("android.intent.extra.STREAM", uris);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(intent, "Share using");
                            fileManager.startActivity(chooser);
                            // break leaves the switch here, so this path skips dialog.hide and
                            // extractArchive below.
                            break;
                        }
                    }
                }
                dialog.hide();
                File selected6 = fileManager.selectedFile;
                Intrinsics.checkNotNull(selected6);
                String selectedPath = selected6.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(selectedPath, "path1!!.absolutePath");
                // Reached only when the name ends with one of the three archive suffixes, after
                // the sheet has been hidden.
                fileManager.extractArchive();
                return;

            default:
                CompressedFilesFragment fileManager1 = this.fileManager;
                Dialog dialog2 = this.dialog;
                File extractForOpen = CompressedFilesFragment.extractForOpenDir;
                Intrinsics.checkNotNullParameter(fileManager1, "this$0");
                Intent shareIntent = new Intent("android.intent.action.SEND");
                File selectedFile = fileManager1.selectedFile;
                // The URI is the app's FileProvider URI for the file, readable by the chosen app.
                Uri uri = FileProvider.getUriForFile(fileManager1.requireContext(), fileManager1.requireContext().getPackageName() + ".fileprovider", selectedFile);
                shareIntent.setType("*/*");
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                // Lets the app picked in the chooser open the content URI without a storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                dialog2.hide();
                Intent chooser2 = Intent.createChooser(shareIntent, "Share using");
                fileManager1.startActivity(chooser2);
                return;

        }

    }
}
