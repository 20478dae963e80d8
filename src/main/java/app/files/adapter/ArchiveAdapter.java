/*
 * Shows a list of archive FileItems as rows carrying a name, a size line and a date. Each bind
 * attaches an ItemClickListener with type 0 to the row's checkboxArc image. That listener reads
 * this adapter's files and listener fields and forwards the tapped item and its index to
 * ArchiveItemClickListener.onItemClick.
 */
package app.files.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import model.FileItem;

import java.util.ArrayList;

public final class ArchiveAdapter extends RecyclerView.Adapter {

    /**
     * Read by getItemCount and both click paths; the constructor stores it without a null check,
     * so it must be set before the list is laid out.
     */
    public ArrayList<FileItem> files;
    /**
     * Called by ItemClickListener's type 0 case, which reads this field directly at click time.
     */
    public ArchiveItemClickListener listener;

    /**
     * Receives the holder, the tapped FileItem and the row index captured at bind time.
     */
    public interface ArchiveItemClickListener {
        void onItemClick(ArchiveViewHolder holder, FileItem item, int position);
    }

    /**
     * Looks up the three text views once per inflated row so that binding only sets text.
     */
    public final class ArchiveViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;

        public ArchiveViewHolder(View view) {
            super(view);

            View itemView = this.itemView;

            // Initialize textArcName
            View nameTextView = itemView.findViewById(R.id.textArcName);
            // Fails at once with an exception naming this lookup if the layout lacks the id,
            // before the cast runs.
            Intrinsics.checkNotNullExpressionValue(nameTextView, "itemView.findViewById(R.id.textArcName)");
            this.nameView = (TextView) nameTextView;

            // Initialize textArcSize
            View sizeTextView = itemView.findViewById(R.id.textArcSize);
            Intrinsics.checkNotNullExpressionValue(sizeTextView, "itemView.findViewById(R.id.textArcSize)");
            this.sizeView = (TextView) sizeTextView;

            // Initialize textArcDate
            View dateTextView = itemView.findViewById(R.id.textArcDate);
            Intrinsics.checkNotNullExpressionValue(dateTextView, "itemView.findViewById(R.id.textArcDate)");
            this.dateView = (TextView) dateTextView;
        }
    }

    /**
     * The context is checked for null but not kept; the search listener handles the clicks.
     */
    public ArchiveAdapter(ArrayList<FileItem> files, Context context, ArchiveItemClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.files = files;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = ViewHelpers.inflate(parent, "parent", R.layout.activity_item_design_archeive, parent, false, "inflater.inflate(R.layou…_archeive, parent, false)");
        return new ArchiveViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArchiveViewHolder viewHolder = (ArchiveViewHolder) holder;
        // Rows read files by the bound index, so the index must be below files.size(), which
        // getItemCount reports.
        viewHolder.nameView.setText(this.files.get(position).name);
        ViewHelpers.showJoined(new StringBuilder(), this.files.get(position).size, " | ", viewHolder.sizeView);
        viewHolder.dateView.setText(this.files.get(position).date);

        // Set click listener for the checkbox
        ImageView checkBox = (ImageView) viewHolder.itemView.findViewById(R.id.checkboxArc);
        // A new listener is attached on each bind, so the index it carries is the one from the
        // latest bind of this holder.
        checkBox.setOnClickListener(new ItemClickListener(this, viewHolder, position, 0));
    }
}
