/*
 * Shows FileItem rows in the item_design_docs layout with name, size, date, a checkbox and the
 * same ppt_icon drawable on every row. DocsViewHolder caches the four text and image views when a
 * row is inflated. onBindViewHolder then fills them from items[position] and puts two new click
 * handlers on the row. The card gets a FileItemClickListener and the checkbox gets a
 * TxtItemClickListener, each built from this adapter, the position, the item and the holder.
 * checkedDocs, checkedPositions and listener are public fields that this class only declares.
 */
package app.files.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import model.FileItem
import app.util.CursorUtils
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R

/**
 * items is read directly on each bind and count; a caller that edits it must notify the adapter
 * before rows match again.
 */
class DocsListAdapter(
    @JvmField
    var items: ArrayList<FileItem>,
    fragment: FragmentActivity,
    listener: CursorUtils
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the CursorUtils argument as a DocsClickListener, so the object passed in must
     * implement that interface; nothing in this class invokes it.
     */
    @JvmField
    var listener: DocsClickListener = listener
    @JvmField
    var checkedDocs: ArrayList<FileItem> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()

    interface DocsClickListener {
        fun onItemClick(holder: DocsViewHolder, item: FileItem)
    }

    /**
     * Caches the row's views once, so binds reuse them.
     */
    inner class DocsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileNameView: TextView = view.findViewById(R.id.textDocFileName)
        val sizeView: TextView = view.findViewById(R.id.textDocsFilesSize)
        val dateView: TextView = view.findViewById(R.id.textDocFileDate)
        val imageView: ImageView = view.findViewById(R.id.image_doc)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as DocsViewHolder

        (holder as DocsViewHolder).fileNameView.text = items[position].name
        (holder as DocsViewHolder).sizeView.text =
            "${items[position].size}" + " | "
        (holder as DocsViewHolder).dateView.text = items[position].date
        (holder as DocsViewHolder).imageView.setImageResource(R.drawable.ppt_icon)

        val model = items[position]

        // The checkbox mirrors FileItem.selected. Without this, a recycled row would keep the tick
        // from the item it showed before.
        h.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(items[position].selected)

        // Position and item are captured when the row is bound, and the integer 7 is passed
        // through unchanged to the handler.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileItemClickListener(
                this,
                position,
                model,
                (holder as DocsViewHolder),
                7
            )
        )

        // Removes any checked-change listener left on the reused checkbox, so the click handler
        // set below is the only code reacting to a tap.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            TxtItemClickListener(
                this,
                position,
                model,
                (holder as DocsViewHolder)
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * attachToRoot is false: RecyclerView adds the row itself, while the parent still supplies its
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_design_docs, parent, false)

        return DocsViewHolder(view)
    }
}
