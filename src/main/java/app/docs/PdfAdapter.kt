/*
 * Shows a list of FileItem rows in a RecyclerView, using the same item_design_docs layout as the
 * other file lists, with the PDF icon. onCreateViewHolder inflates a row into a PdfViewHolder.
 * onBindViewHolder fills that holder with the item's name, size and date and ticks the checkbox
 * from the item's selected flag. It then attaches a FileItemClickListener, built from this
 * adapter, the position, the item, the holder and 10, to both the card and the checkbox. The list,
 * selected, positions and listener are public mutable fields.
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
import app.files.adapter.FileItemClickListener
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import app.util.CursorUtils
import model.FileItem

class PdfAdapter(
    pdfFilesList: ArrayList<FileItem>,
    context: Context,
    cursorUtils: CursorUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items = pdfFilesList
    @JvmField
    var selected = arrayListOf<FileItem>()
    @JvmField
    var listener: PdfItemClickListener = cursorUtils
    @JvmField
    var positions = arrayListOf<Int>()

    interface PdfItemClickListener{
        fun onItemClick(holder: PdfViewHolder, item: FileItem)
    }

    inner class PdfViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var nameView: TextView = view.findViewById(R.id.textDocFileName)
        var sizeView: TextView = view.findViewById(R.id.textDocsFilesSize)
        var dateView: TextView = view.findViewById(R.id.textDocFileDate)
        var iconView: ImageView = view.findViewById(R.id.image_doc)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_design_docs, parent, false)
        return PdfViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentViewHolder = holder as PdfViewHolder
        currentViewHolder.nameView.text = items[position].name
        // Size is shown as stored, with no separator appended.
        currentViewHolder.sizeView.text = items[position].size
        currentViewHolder.dateView.text = items[position].date
        currentViewHolder.iconView.setImageResource(R.drawable.pdf_icon)
        val item = items[position]
        // Rewritten on every bind so a recycled row shows this item's selection, not the last
        // one's.
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).isChecked = items[position].selected
        // Each listener captures the position and item as of this bind; they change only when the
        // row is bound again.
        currentViewHolder.itemView.findViewById<CardView>(R.id.cv_itemDoc)
            .setOnClickListener(FileItemClickListener(this, position, item, currentViewHolder, 10))
        // Clears any checked-change listener; taps on the checkbox go to the click listener set
        // next.
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            FileItemClickListener(this, position, item, currentViewHolder, 10)
        )

    }


    override fun getItemCount(): Int {
        return items.size
    }
}
