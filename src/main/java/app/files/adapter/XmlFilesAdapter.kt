/*
 * Binds a list of FileItem objects to RecyclerView rows with name, size, date, a fixed XML icon
 * and a checkbox. XmlViewHolder caches the row's views once, when onCreateViewHolder inflates
 * item_design_docs. onBindViewHolder copies files[position] into those views and mirrors its
 * selected flag into the checkbox. It gives the card a FileItemClickListener with code 9 and the
 * checkbox an XmlItemClickListener. The public selection lists are not written here.
 */
package app.files.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import app.util.CursorUtils
import model.FileItem

class XmlFilesAdapter constructor(
    @JvmField var files: ArrayList<FileItem>,
    activity: FragmentActivity,
    clickListener: CursorUtils,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows show selection from each item's selected flag, not from these lists; keeping both in
     * agreement is up to their callers.
     */
    @JvmField
    var selectedFiles = ArrayList<FileItem>()
    @JvmField
    var selectedPositions = ArrayList<Int>()
    /**
     * Receives the constructor's CursorUtils, which therefore has to implement XmlClickListener.
     */
    @JvmField
    var clickListener: XmlClickListener = clickListener

    interface XmlClickListener {
        fun onXmlClick(view: XmlViewHolder, item: FileItem)
    }

    inner class XmlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fileNameView: TextView = itemView.findViewById(R.id.textDocFileName)
        var sizeView: TextView = itemView.findViewById(R.id.textDocsFilesSize)
        var dateView: TextView = itemView.findViewById(R.id.textDocFileDate)
        val imageView: ImageView = itemView.findViewById(R.id.image_doc)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // The cast holds since onCreateViewHolder creates only XmlViewHolder; any other holder
        // would throw ClassCastException.
        val viewHolder = holder as XmlViewHolder
        viewHolder.fileNameView.text = files[position].name
        // The trailing separator sets size apart from the date, e.g. "40 KB" appears as "40 KB |
        // ".
        viewHolder.sizeView.text = files[position].size + " | "
        viewHolder.dateView.text = files[position].date
        viewHolder.imageView.setImageResource(R.drawable.xml_icon)

        val model: FileItem = files[position] as FileItem
       // Applied on each bind because a recycled row would otherwise keep its old checked state.
       viewHolder.itemView.cb_docs_designs.isChecked=files[position].selected

        // Each bind creates a listener holding the current position and item, so a recycled row's
        // card click targets the item now shown.
        viewHolder.itemView.cv_itemDoc.setOnClickListener(
            FileItemClickListener(
                this,
                position,
                model,
                viewHolder,
                9
            )
        )

        // Removing the checked-change callback leaves the click listener below as the only path
        // from the checkbox into selection handling.
        viewHolder.itemView.cb_docs_designs.setOnCheckedChangeListener(null)
        viewHolder.itemView.cb_docs_designs.setOnClickListener(
            XmlItemClickListener(
                this,
                position,
                model,
                viewHolder
            )
        )

    }


    /**
     * The parent supplies layout params without the view being attached; RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_design_docs, parent, false)
        return XmlViewHolder(itemView)
    }

    /**
     * Backed directly by files, so the adapter must be notified after that list changes.
     */
    override fun getItemCount(): Int {
        return files.size
    }
}
