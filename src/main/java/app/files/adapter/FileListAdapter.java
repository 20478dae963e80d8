/*
 * Shows File objects as RecyclerView rows with the name, a size text and an icon. The icon is
 * picked from the name or, failing that, loaded from the file itself. Binding reads the file at
 * the row's index, sums its size (recursively for directories), formats it in Kb, Mb or Gb, then
 * picks the icon. Each bind attaches two click listeners carrying the row index: one on the extend
 * image and one on the whole row. The constructor supplies the list, context and listener once.
 */
package app.files.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.documents.ItemClickHandler;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewHelpers;

public final class FileListAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * Backing list; getItemCount and every bind index into it, so its size defines how many rows
     * exist.
     */
    public ArrayList<File> files;

    public FileActionListener listener;

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        String filePath = this.files.get(i).getPath();
        fileViewHolder.imageIcon.setImageResource(R.drawable.compress_icon);
        fileViewHolder.textFileName.setText(this.files.get(i).getName());
        // Directories show the summed size of everything under them, which walks the whole subtree
        // on each bind; files show their own length in bytes.
        if (this.files.get(i).isDirectory()) {
            long size = directorySize(this.files.get(i));
            Log.e("TAG", "onBindViewHolder: " + size);
            fileViewHolder.textFileSize.setText(String.valueOf(formatSize(size)));
        } else {
            fileViewHolder.textFileSize.setText(String.valueOf(formatSize(this.files.get(i).length())));
            Log.e("TAG", "onBindViewHolder: " + ((Object) fileViewHolder.textFileSize.getText()));
        }
        // Icon tests run in order and stop at the first one ViewHelpers.textContains accepts for
        // the shown name, so earlier fragments win. Directories get the folder icon only when no
        // fragment matched.
        if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", ".7z") || ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", ".tar") || ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", ".zip")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.compress_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", ".apk")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.app_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", ".mp3")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.music_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "pdf")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.pdf_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "ppt")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.ppt_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "doc") || ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "docx")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.doc_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "txt")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.txt_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "xls")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.xls_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "html")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.html_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "xml")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.xml_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "css")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.css_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "java")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.java_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "js")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.js_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "kt")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.kt_icon);
        } else if (ViewHelpers.textContains(fileViewHolder.textFileName, "holder.textFileName.text", "on")) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.json_icon);
        } else if (this.files.get(i).isDirectory()) {
            fileViewHolder.imageIcon.setImageResource(R.drawable.internal_files_icon);
        } else {
            // Any other non-directory goes to Glide as a file: URI with center cropping, shown as
            // its own image.
            com.bumptech.glide.Glide.with(this.context).load(Uri.parse("file:" + filePath)).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(fileViewHolder.imageIcon);
        }
        ((ImageView) fileViewHolder.itemView.findViewById(R.id.imageExtendMyFiles)).setOnClickListener(new FileRowClickListener(this,fileViewHolder,i,0));
        // The row itself gets an ItemClickListener built with kind 1; both listeners keep the
        // index i from this bind.
        fileViewHolder.itemView.setOnClickListener(new ItemClickListener(this,fileViewHolder,i,1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewHelpers.inflate(viewGroup, "parent", R.layout.activity_item_design_myfile, viewGroup, false, "inflater.inflate(R.layou\u2026gn_myfile, parent, false)");
        return new FileViewHolder(inflate);
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName;

        public TextView textFileSize;

        public ImageView imageIcon;

        public FileViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.textCompessName);
            // Fails at holder creation if the inflated layout lacks this id, rather than at the
            // first bind.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.textCompessName)");
            this.textFileName = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.textCompessSize);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.textCompessSize)");
            this.textFileSize = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.imageCompressDesign);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.imageCompressDesign)");
            this.imageIcon = (ImageView) findViewById3;
        }
    }

    /**
     * onItemClick receives the tapped row's file and index, as FileRowClickListener kind 0 passes
     * them.
     */
    public interface FileActionListener {
        void onExtractClick(FileViewHolder fileViewHolder, File file);

        void onItemClick(FileViewHolder fileViewHolder, File file, int pos);
    }

    /**
     * The ItemClickHandler is stored as the FileActionListener, which compiles only because it is
     * a subtype of that interface.
     */
    public FileListAdapter(ArrayList<File> arrayList, FragmentActivity context, ItemClickHandler fileActionListener) {
        this.files = arrayList;
        this.context = context;
        this.listener = fileActionListener;
    }

    /**
     * Picks a unit by comparing the byte count, as a float, with 1024-based limits: under 1048576
     * it passes divisor 1024 and " Kb", under 1024³ divisor 1048576 and " Mb", under 1024⁴ divisor
     * 1024³ and " Gb". For example, 5,000,000 bytes takes the Mb branch. Sizes of 1024⁴ bytes or
     * more return an empty string.
     */
    public final String formatSize(long j) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        float size = j;
        return size < 1048576.00f ? ViewHelpers.formatSize(size, 1024.0f, decimalFormat, new StringBuilder(), " Kb") : size < 1.07374182E9f ? ViewHelpers.formatSize(size, 1048576.0f, decimalFormat, new StringBuilder(), " Mb") : size < 1.09951163E12f ? ViewHelpers.formatSize(size, 1.07374182E9f, decimalFormat, new StringBuilder(), " Gb") : "";
    }

    /**
     * Adds up file lengths under a directory by recursing into each subdirectory; a directory
     * whose listing is null counts as 0, and a non-directory returns its own length. Example: a
     * folder with a 100-byte file and a subfolder holding a 50-byte file returns 150.
     */
    public final long directorySize(File file) {
        if (file.isDirectory()) {
            long j = 0;
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    File file2 = listFiles[i];
                    i++;
                    if (file2.isDirectory()) {
                        j += directorySize(file2);
                    } else {
                        j += file2.length();
                    }
                }
            }
            return j;
        }
        return file.length();
    }
}
