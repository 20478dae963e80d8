/*
 * Lists presentation file items as cards with a ppt icon, filling in the name, size and date of
 * each item. Each bind sets the checkbox from the item's selected flag. The card gets a click
 * handler built with the number 7, and the checkbox gets a DocsItemClickListener. Both capture
 * this adapter, the position, the item and the holder. The CursorUtils argument serves as the
 * listener, and the checked lists are public fields for the handlers.
 */
package app.files.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import model.FileItem as DocsFilesModel
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import app.util.CursorUtils

/**
 * The context argument is not stored. cursorUtils must implement PptFilesClickListener for the
 * listener field assignment to compile.
 */
class PptFilesAdapter(
    @JvmField
    var filesList: ArrayList<DocsFilesModel>, context: Context?, cursorUtils: CursorUtils?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A plain Java field that this class never reads or writes.
     */
    @JvmField
    var checkedFiles: ArrayList<DocsFilesModel> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()
    /**
     * The CursorUtils argument is held as the listener. If it is null, tapping a checkbox throws
     * in DocsItemClickListener.
     */
    @JvmField
    var listener: PptFilesClickListener? = cursorUtils
    // The Java listeners read the list as filesList.
    private val PPTFilesList get() = filesList

    /**
     * The cast relies on every holder coming from onCreateViewHolder below.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var holder = viewHolder as PptFilesViewHolder
        holder.nameView.text = PPTFilesList!![position].name
        holder.sizeView.text = PPTFilesList!![position].size + " | "
        holder.dateView.text = PPTFilesList!![position].date
        holder.iconView.setImageResource(R.drawable.ppt_icon)
        val item = PPTFilesList!![position]
        // The selected flag drives the checkbox, and a tap goes through the click handler set
        // below.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(PPTFilesList!![position].selected)
        // The card handler receives the number 7. No other adapter here passes that value.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileClickListener(
                this, position, item, holder,7
            )
        )

        // With the checked-change listener cleared, the setChecked call above causes no callback.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            DocsItemClickListener(
                this, position, item, holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_design_docs, parent, false)

        return PptFilesViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list is non-null, so the row count is its size, and an empty list shows no rows.
        return PPTFilesList!!.size
    }

    /**
     * Caches the row's text and icon views once per inflated row.
     */
    inner class PptFilesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView
        var sizeView: TextView
        var dateView: TextView
        var iconView: ImageView

        init {
            nameView = view.findViewById<TextView>(R.id.textDocFileName)
            sizeView = view.findViewById<TextView>(R.id.textDocsFilesSize)
            dateView = view.findViewById<TextView>(R.id.textDocFileDate)
            iconView = view.findViewById<ImageView>(R.id.image_doc)
        }
    }

    /**
     * The listener field holds an implementation, and CursorUtils must be one for the constructor
     * to compile.
     */
    interface PptFilesClickListener {
        fun onItemClick(image: PptFilesViewHolder?, data: DocsFilesModel?)
    }
}
