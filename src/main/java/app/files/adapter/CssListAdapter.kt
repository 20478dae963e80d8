/*
 * Shows a list of FileItem rows in the item_design_docs layout, each with a name, a size, a date,
 * the same CSS icon and a checkbox. onCreateViewHolder inflates a row and CssViewHolder looks up
 * its views once. onBindViewHolder fills those views from items[position], restores the tick and
 * attaches two new click handlers, one on the card and one on the checkbox. Both handlers get this
 * adapter, the position, the item and the holder. The selection lists and the listener are public
 * fields for code outside this class, and no method here writes them.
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

class CssListAdapter(
    @JvmField
    var items: ArrayList<FileItem>,
    fragment: FragmentActivity,
    listener: CursorUtils
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's CursorUtils argument is stored as a CssClickListener, so the type passed
     * in has to implement that interface.
     */
    @JvmField
    var listener: CssClickListener = listener
    /**
     * Checked items and their positions, maintained alongside FileItem.selected.
     */
    @JvmField
    var checkedCss: ArrayList<FileItem> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()

    interface CssClickListener {
        // Receives a row's holder and its FileItem; this adapter only stores the listener and
        // never calls it.
        fun onItemClick(holder: CssViewHolder, item: FileItem)
    }

    /**
     * Finds the four row views once per inflated row, so later binds reuse them instead of
     * searching the view tree again.
     */
    inner class CssViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileNameView: TextView = view.findViewById(R.id.textDocFileName)
        val sizeView: TextView = view.findViewById(R.id.textDocsFilesSize)
        val dateView: TextView = view.findViewById(R.id.textDocFileDate)
        val imageView: ImageView = view.findViewById(R.id.image_doc)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as CssViewHolder

        (holder as CssViewHolder).fileNameView.text = items[position].name
        (holder as CssViewHolder).sizeView.text =
            "${items[position].size}" + " | "
        (holder as CssViewHolder).dateView.text = items[position].date
        (holder as CssViewHolder).imageView.setImageResource(R.drawable.css_icon)

        val model = items[position]

        // The checkbox is set from FileItem.selected on every bind, because a recycled row would
        // otherwise keep the tick of the item it showed before.
        h.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(items[position].selected)

        // The handler captures position and item at bind time, so if items shift, the adapter must
        // be notified for rows to be rebound with fresh values; the trailing integer is handed
        // over as is.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileClickListener(
                this,
                position,
                model,
                (holder as CssViewHolder),
                2
            )
        )

        // Drops any checked-change listener left on the recycled checkbox, so a tap reaches only
        // the click handler set next.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            CssItemClickListener(
                this,
                position,
                model,
                (holder as CssViewHolder)
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inflated against the parent with attachToRoot false, so the row takes the parent's layout
     * params but is left for RecyclerView to add.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_design_docs, parent, false)

        return CssViewHolder(view)
    }
}
