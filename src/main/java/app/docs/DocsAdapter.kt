/*
 * Shows a list of FileItem rows in a RecyclerView, each inflated from item_design_docs with the
 * name, size, date, the doc icon and a selection checkbox. onCreateViewHolder inflates a row and
 * wraps it in a DocViewHolder. onBindViewHolder then fills that holder from items at the given
 * position. It attaches a FileClickListener, built from this adapter, the position, the item, the
 * holder and 10, to both the card and the checkbox. The list, selected, positions and listener are
 * public mutable fields that outside code can read and replace.
 */
package app.docs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.files.adapter.FileClickListener
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import app.util.CursorUtils
import model.FileItem

class DocsAdapter(
    docFilesList: ArrayList<FileItem>,
    context: Context,
    cursorUtils: CursorUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items = docFilesList
    @JvmField
    var selected = arrayListOf<FileItem>()
    @JvmField
    var listener: DocItemClickListener = cursorUtils
    @JvmField
    var positions = arrayListOf<Int>()

    interface DocItemClickListener{
        fun onItemClick(holder: DocViewHolder, item: FileItem)
    }

    /**
     * Inner, so each holder keeps a reference to its adapter; the listener interface names this
     * holder type.
     */
    inner class DocViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var nameView: TextView = view.findViewById(R.id.textDocFileName)
        var sizeView: TextView = view.findViewById(R.id.textDocsFilesSize)
        var dateView: TextView = view.findViewById(R.id.textDocFileDate)
        var iconView: ImageView = view.findViewById(R.id.image_doc)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_design_docs, parent, false)
        return DocViewHolder(v)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentViewHolder = holder as DocViewHolder
        currentViewHolder.nameView.text = items[position].name
        // A separator follows the size; for example, a size of "2 MB" is shown as "2 MB | ".
        currentViewHolder.sizeView.text = items[position].size + " | "
        currentViewHolder.dateView.text = items[position].date
        currentViewHolder.iconView.setImageResource(R.drawable.doc_icon)
        val item = items[position]
        // Set on every bind from the item's own selected flag, so a recycled row never keeps the
        // previous item's tick.
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).isChecked = items[position].selected
        currentViewHolder.itemView.findViewById<CardView>(R.id.cv_itemDoc)
            .setOnClickListener(FileClickListener(this, position, item, currentViewHolder, 10))
        // Clears any checked-change listener, so the click listener attached next is what handles
        // taps on the checkbox.
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            FileClickListener(this, position, item, currentViewHolder, 10)
        )

    }


    override fun getItemCount(): Int {
        return items.size
    }
}
