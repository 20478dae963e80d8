/*
 * Fills a RecyclerView with one row per File in a list, showing its name, a readable size and an
 * icon chosen from the name. Sizes come from folderSize, which sums a directory tree recursively,
 * and formatSize turns them into text. Icons come from a chain of substring checks on the
 * displayed name. Names that match none of them fall back to a folder icon for directories and to
 * a Glide image load for everything else. Each bind also attaches two click listeners that carry
 * the adapter, the holder and the row position.
 */
package app.files.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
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
import app.util.ViewHelpers;


public final class ExtractedFilesAdapter extends RecyclerView.Adapter {
    /**
     * Backing list that onBindViewHolder reads by position and getItemCount sizes. The constructor
     * assigns the caller's list directly, so later changes to it appear once the adapter is
     * notified.
     */
    public ArrayList<File> files;
    public Context context;
    public FileActionListener listener;

    /**
     * fileList is raw-typed, but its elements are read as File. Any other element type fails with
     * a ClassCastException when its row is bound.
     */
    public ExtractedFilesAdapter(ArrayList fileList, FragmentActivity context, app.documents.FileActionListener listener) {
        files = fileList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.activity_item_design_myfile, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FileViewHolder instances.
        ExtractedFilesAdapter.FileViewHolder fileHolder = (ExtractedFilesAdapter.FileViewHolder) holder;

        fileHolder.nameView.setText(files.get(position).getName());
        File file;
        long size;
        // Directories get the recursive total from folderSize and regular files get their own
        // length; both are formatted the same way.
        if (files.get(position).isDirectory()) {
            file = files.get(position);
            // The whole subtree is walked again on every bind of this row, so deep folders cost
            // more each time the row scrolls into view.
            size = folderSize(file);
            fileHolder.sizeView.setText(formatSize(size));
        } else {
            fileHolder.sizeView.setText(formatSize(files.get(position).length()));
            Log.e("size", "onBindViewHolder: "+files.get(position).length() );
        }
        Log.e("size",  "onBindViewHolder: "+fileHolder.sizeView.getText());

        // The checks run top to bottom and stop at the first one ViewHelpers.textContains accepts,
        // so earlier entries take precedence over later ones. Only the first three patterns
        // include a leading dot.
        if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", ".7z")) {
            fileHolder.iconView.setImageResource(R.drawable.archeive_icon);
        } else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", ".mp3")) {
            fileHolder.iconView.setImageResource(R.drawable.music_icon);
        } else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", ".apk")) {
            fileHolder.iconView.setImageResource(R.drawable.app_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "pdf")) {
            fileHolder.iconView.setImageResource(R.drawable.pdf_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "ppt")) {
            fileHolder.iconView.setImageResource(R.drawable.ppt_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "doc")) {
            fileHolder.iconView.setImageResource(R.drawable.doc_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "txt")) {
            fileHolder.iconView.setImageResource(R.drawable.txt_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "xls")) {
            fileHolder.iconView.setImageResource(R.drawable.xls_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "html")) {
            fileHolder.iconView.setImageResource(R.drawable.html_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "xml")) {
            fileHolder.iconView.setImageResource(R.drawable.xml_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "css")) {
            fileHolder.iconView.setImageResource(R.drawable.css_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "java")) {
            fileHolder.iconView.setImageResource(R.drawable.java_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "js")) {
            fileHolder.iconView.setImageResource(R.drawable.js_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "kt")) {
            fileHolder.iconView.setImageResource(R.drawable.kt_icon);
        }
        else if (ViewHelpers.textContains(fileHolder.nameView, "holder.textFileName.text", "on")) {
            fileHolder.iconView.setImageResource(R.drawable.json_icon);
        }
        else if (files.get(position).isDirectory()) {
            fileHolder.iconView.setImageResource(R.drawable.internal_files_icon);
        }
        else {
            // Any remaining file is loaded by Glide from a file: URI built from its path and
            // center-cropped into the icon view.
            String filepath = files.get(position).getPath();
            com.bumptech.glide.Glide.with(context).load(Uri.parse("file:" + filepath)).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(fileHolder.iconView);

        }
        // Both listeners capture this position at bind time: the whole row gets the extra argument
        // 2 and the expand image gets 1. The captured value stays fixed until the row is bound
        // again.
        fileHolder.itemView.setOnClickListener(new ItemClickListener(this, fileHolder, position,2));
        ((ImageView)fileHolder.itemView.findViewById(R.id.imageExtendMyFiles)).setOnClickListener(new FileRowClickListener(this, fileHolder, position, 1));
    }
    /**
     * Returns a non-directory's own length. For a directory it adds up file lengths under it
     * recursively. When listFiles returns null, as on an I/O error, that level adds nothing, so
     * the total comes out smaller rather than failing.
     */
    public final long folderSize(File directory) {
        if (directory.isDirectory()) {
            long size = 0;
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size += folderSize(file);
                    } else {
                        size += file.length();
                    }
                }
            }
            return size;
        } else {
            return directory.length();
        }
    }
    /**
     * Scales a byte count to Kb, Mb or Gb with two decimals, using 1024-based units. For example,
     * 5,242,880 bytes is at least 1024*1024 but under 1024^3, so it gives 5,242,880 / 1,048,576 =
     * "5.00 Mb".
     */
    public final String formatSize(long bytes) {
        // DecimalFormat(String) uses the default locale's symbols, so the decimal separator can be
        // a comma on some devices.
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        // Everything under one megabyte, including zero, is shown in Kb. For example, 512 bytes
        // becomes 512/1024 = "0.50 Kb" and 1536 bytes becomes "1.50 Kb".
        if(bytes < sizeMb)
            return df.format(bytes / sizeKb)+ " Kb";
        else if(bytes < sizeGb)
            return df.format(bytes / sizeMb) + " Mb";
        else if(bytes < sizeTerra)
            return df.format(bytes / sizeGb) + " Gb";

        // Sizes of 1024 Gb or more fall through every branch and produce an empty string.
        return "";
    }
    @Override
    public final int getItemCount() {
        return files.size();
    }

    /**
     * Holds the three views each row needs, looked up once when the row is inflated so binding
     * does not search for them again.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public ImageView iconView;


        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textCompessName);
            sizeView = itemView.findViewById(R.id.textCompessSize);
            iconView = itemView.findViewById(R.id.imageCompressDesign);

        }
    }


    /**
     * Implemented by app.documents.FileActionListener, which is passed to the constructor.
     */
    public interface FileActionListener {
        void onItemClick(FileViewHolder holder, File item);

        void onItemCheck(FileViewHolder holder, File item, int position);
    }
}
