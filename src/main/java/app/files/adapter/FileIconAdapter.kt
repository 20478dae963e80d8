/*
 * Shows a mixed list of files in a RecyclerView and picks each row's icon from the end of the file
 * name. onCreateViewHolder inflates item_design_docs into an IconViewHolder. onBindViewHolder
 * fills in the name, size and date and chooses an icon by extension. It then ticks the checkbox
 * from the item's selected flag and wires click handling. The card gets a FileClickListener and
 * the checkbox a FileItemClickListener, each built with this adapter, the position, the item, the
 * holder and 0. The list, selected, positions and listener are public mutable fields.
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
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import app.util.CursorUtils
import model.FileItem

class FileIconAdapter(
    fileList: ArrayList<FileItem>,
    activity: FragmentActivity,
    cursorUtils: CursorUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items = fileList
    @JvmField
    var selected = arrayListOf<FileItem>()
    @JvmField
    var listener: IconItemClickListener = cursorUtils
    @JvmField
    var positions = arrayListOf<Int>()

    interface IconItemClickListener {
        fun onItemClick(holder: IconViewHolder, item: FileItem)
    }

    inner class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var nameView: TextView = view.findViewById(R.id.textDocFileName)
        var sizeView: TextView = view.findViewById(R.id.textDocsFilesSize)
        var dateView: TextView = view.findViewById(R.id.textDocFileDate)
        val iconView: ImageView = view.findViewById(R.id.image_doc)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_design_docs, parent, false)
        return IconViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentViewHolder = holder as IconViewHolder
        val item = items[position]
        currentViewHolder.nameView.text = items[position].name
        // A separator follows the size; for example, "2 MB" is shown as "2 MB | ".
        currentViewHolder.sizeView.text = items[position].size + " | "
        currentViewHolder.dateView.text = items[position].date

        // Icon by file extension, in any case; other extensions keep the current icon
        when {
            // Matching is on the name's suffix alone, with no dot required, and stops at the first
            // true branch. For example, "Report.DOCX" fails the pdf, ppt, pptx and doc checks,
            // then matches "docx" and gets doc_icon. A null name throws a NullPointerException at
            // this first check.
            items[position].name!!.endsWith("pdf", true) -> currentViewHolder.iconView.setImageResource(
                R.drawable.pdf_icon
            )
            items[position].name!!.endsWith("ppt", true) -> currentViewHolder.iconView.setImageResource(
                R.drawable.ppt_icon
            )
            items[position].name!!.endsWith("pptx", true) -> currentViewHolder.iconView.setImageResource(
                R.drawable.ppt_icon
            )
            items[position].name!!.endsWith("doc", true) -> currentViewHolder.iconView.setImageResource(
                R.drawable.doc_icon
            )
            items[position].name!!.endsWith("docx", true) -> currentViewHolder.iconView.setImageResource(
                R.drawable.doc_icon
            )
            items[position].name!!.endsWith("txt", true) -> currentViewHolder.iconView.setImageResource(
                R.drawable.txt_icon
            )
            items[position].name!!.endsWith("xls", true) -> currentViewHolder.iconView.setImageResource(
                R.drawable.xls_icon
            )
            items[position].name!!.endsWith("xlsx", true) -> currentViewHolder.iconView.setImageResource(
                R.drawable.xls_icon
            )
        }


        // Set on every bind from the item's selected flag, so a recycled row doesn't carry over
        // another item's tick.
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).isChecked = items[position].selected
        // The card and the checkbox get different listener classes here, both built from the same
        // arguments.
        currentViewHolder.itemView.findViewById<CardView>(R.id.cv_itemDoc)
            .setOnClickListener(FileClickListener(this, position, item, currentViewHolder, 0))
        // Clears any checked-change listener, so the checkbox reacts only through the click
        // listener set next.
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            FileItemClickListener(this, position, item, currentViewHolder, 0)
        )

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
