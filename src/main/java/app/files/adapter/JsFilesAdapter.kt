/*
 * Shows a list of FileItem rows in a RecyclerView with the JS icon, using the shared
 * item_design_docs layout. onCreateViewHolder inflates a row into a JsViewHolder. onBindViewHolder
 * fills in the name, size and date and ticks the checkbox from the item's selected flag. The card
 * gets a FileItemClickListener built with this adapter, the position, the item, the holder and 5.
 * The checkbox gets a JsFilesClickListener built from the same values without the number. The
 * list, selected, positions and listener are public mutable fields.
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

class JsFilesAdapter(
    jsFilesList: ArrayList<FileItem>,
    activity: FragmentActivity,
    cursorUtils: CursorUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items = jsFilesList
    @JvmField
    var selected = arrayListOf<FileItem>()
    @JvmField
    var listener: JsItemClickListener = cursorUtils
    @JvmField
    var positions = arrayListOf<Int>()

    interface JsItemClickListener {
        fun onItemClick(holder: JsViewHolder, item: FileItem)
    }

    inner class JsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var nameView: TextView = view.findViewById(R.id.textDocFileName)
        var sizeView: TextView = view.findViewById(R.id.textDocsFilesSize)
        var dateView: TextView = view.findViewById(R.id.textDocFileDate)
        val iconView: ImageView = view.findViewById(R.id.image_doc)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_design_docs, parent, false)
        return JsViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentViewHolder = holder as JsViewHolder
        currentViewHolder.nameView.text = items[position].name
        // A separator follows the size; for example, "2 MB" is shown as "2 MB | ".
        currentViewHolder.sizeView.text = items[position].size + " | "
        currentViewHolder.dateView.text = items[position].date
        currentViewHolder.iconView.setImageResource(R.drawable.js_icon)
        val item = items[position]
        // Rewritten on every bind so a recycled row doesn't keep another item's tick.
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).isChecked = items[position].selected
        currentViewHolder.itemView.findViewById<CardView>(R.id.cv_itemDoc)
            .setOnClickListener(FileItemClickListener(this, position, item, currentViewHolder, 5))
        // Clears any checked-change listener; the checkbox's taps go through the
        // JsFilesClickListener set next.
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        currentViewHolder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            JsFilesClickListener(this, position, item, currentViewHolder)
        )

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
