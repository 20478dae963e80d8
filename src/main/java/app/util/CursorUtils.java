/*
 * Turns a tick on a row of any of fourteen list adapters into a change to one of two static
 * selections. Each override passes the row view and the item's path to rowTicked. rowTicked reads
 * the row's checkbox and walks the row's context down to its activity. It then edits the selection
 * and panel of either DocsDisplayActivity or OtherFilesDisplayActivity. closeFinally is a separate
 * static helper for the fragments' cursors.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.CheckBox;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DocsDisplayActivity;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import app.docs.DocsAdapter;
import app.docs.PdfAdapter;
import app.files.adapter.AllFilesAdapter;
import app.files.adapter.CssListAdapter;
import app.files.adapter.DocsListAdapter;
import app.files.adapter.FileIconAdapter;
import app.files.adapter.HtmlFilesAdapter;
import app.files.adapter.JavaFilesAdapter;
import app.files.adapter.JsFilesAdapter;
import app.files.adapter.JsonFilesAdapter;
import app.files.adapter.KtFilesAdapter;
import app.files.adapter.PptFilesAdapter;
import app.files.adapter.XlsFilesAdapter;
import app.files.adapter.XmlFilesAdapter;
import kotlin.io.CloseableKt;
import model.FileItem;

import java.io.Closeable;

/**
 * Closes the list fragments' cursors, and is the row listener that those fragments hand to their
 * adapters: each adapter tells it about the row whose tick changed.
 */
public class CursorUtils implements FileIconAdapter.IconItemClickListener, PptFilesAdapter.PptFilesClickListener,
        PdfAdapter.PdfItemClickListener, DocsAdapter.DocItemClickListener, XlsFilesAdapter.XlsClickListener,
        DocsListAdapter.DocsClickListener, AllFilesAdapter.AllFilesClickListener, HtmlFilesAdapter.HtmlClickListener,
        XmlFilesAdapter.XmlClickListener, CssListAdapter.CssClickListener, JavaFilesAdapter.JavaItemClickListener,
        JsFilesAdapter.JsItemClickListener, KtFilesAdapter.KtFilesClickListener, JsonFilesAdapter.JsonFilesClickListener {

    /** Closes the cursor, keeping the first failure when one is already on its way. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        // Kotlin's closeFinally skips a null closeable and calls close directly when cause is
        // null. Otherwise it adds any exception from close to cause as suppressed, so cause is
        // what propagates.
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * The fourteen overrides differ only in holder type. Each row layout must hold a
     * cb_docs_designs checkbox, because rowTicked casts it and reads it with no null check.
     */
    @Override
    public void onItemClick(FileIconAdapter.IconViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(PptFilesAdapter.PptFilesViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(PdfAdapter.PdfViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(DocsAdapter.DocViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onDocumentClick(XlsFilesAdapter.XlsViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(DocsListAdapter.DocsViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(AllFilesAdapter.AllFilesViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onHtmlClick(HtmlFilesAdapter.HtmlViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onXmlClick(XmlFilesAdapter.XmlViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(CssListAdapter.CssViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(JavaFilesAdapter.JavaViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(JsFilesAdapter.JsViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(KtFilesAdapter.KtFilesViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    @Override
    public void onItemClick(JsonFilesAdapter.JsonFilesViewHolder holder, FileItem item) {
        rowTicked(holder.itemView, item.path);
    }

    /** The row's tick has changed; path is its file. */
    private void rowTicked(View row, String path) {
        boolean checked = ((CheckBox) row.findViewById(R.id.cb_docs_designs)).isChecked();
        Context host = row.getContext();
        // Activity is itself a ContextWrapper, so the Activity test has to come first or the loop
        // would unwrap past it. The loop also ends on a context that is neither.
        while (!(host instanceof Activity) && host instanceof ContextWrapper) {
            host = ((ContextWrapper) host).getBaseContext();
        }
        // Any other host, including a chain that never reached an Activity, goes to the
        // OtherFilesDisplayActivity branches.
        if (host instanceof DocsDisplayActivity) {
            // The documents screen: its selection and action panel.
            if (checked) {
                DocsDisplayActivity.selectedPaths.add(path);
            } else {
                // ArrayList.remove drops only the first equal path, so a path added twice needs
                // two unticks to leave.
                DocsDisplayActivity.selectedPaths.remove(path);
            }
            // Ticking always shows the panel. Unticking hides it only when selectedCount is 0, and
            // this method never changes that count.
            DocsDisplayActivity.dialogLayout.setVisibility(checked || DocsDisplayActivity.selectedCount != 0 ? View.VISIBLE : View.GONE);
        } else if (checked) {
            // The other files screen.
            OtherFilesDisplayActivity.selectedPaths.add(path);
            // Ticking here always shows the dialog, whatever was selected before.
            OtherFilesDisplayActivity.DialogVisibility.showDialog();
        } else {
            OtherFilesDisplayActivity.selectedPaths.remove(path);
            // Unticking hides the dialog only when pendingCount is 0; otherwise it is left as it
            // was.
            if (OtherFilesDisplayActivity.pendingCount == 0) {
                OtherFilesDisplayActivity.DialogVisibility.hideDialog();
            }
        }
    }
}
