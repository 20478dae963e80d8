/*
 * Turns a list of FileItem objects into RecyclerView rows showing name, size, date, a fixed
 * spreadsheet icon and a checkbox. onCreateViewHolder inflates item_design_docs into an
 * XlsViewHolder that caches the row's views. onBindViewHolder copies the fields of files[position]
 * into those views and sets the checkbox from the item's selected flag. It attaches
 * FileClickListener with code 9 to the card and XlsItemClickListener to the checkbox. The public
 * selection lists are not written anywhere in this adapter.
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

class XlsFilesAdapter constructor(
    @JvmField var files: ArrayList<FileItem>,
    activity: FragmentActivity,
    clickListener: CursorUtils,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row selection is drawn from each FileItem's selected flag, so these lists have to be kept in
     * step with it by whatever code updates them.
     */
    @JvmField
    var selectedFiles = ArrayList<FileItem>()
    @JvmField
    var selectedPositions = ArrayList<Int>()
    /**
     * The constructor passes a CursorUtils here, so CursorUtils must implement XlsClickListener.
     */
    @JvmField
    var clickListener: XlsClickListener = clickListener

    interface XlsClickListener {
        fun onDocumentClick(view: XlsViewHolder, item: FileItem)
    }

    inner class XlsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fileNameView: TextView = itemView.findViewById(R.id.textDocFileName)
        var sizeView: TextView = itemView.findViewById(R.id.textDocsFilesSize)
        var dateView: TextView = itemView.findViewById(R.id.textDocFileDate)
        var imageView: ImageView = itemView.findViewById(R.id.image_doc)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // The cast works because onCreateViewHolder returns only XlsViewHolder; another holder
        // type would throw ClassCastException.
        val viewHolder = holder as XlsViewHolder
        viewHolder.fileNameView.text = files[position].name
        // The separator joins size and date visually, e.g. "1.2 MB" is shown as "1.2 MB | ".
        viewHolder.sizeView.text = files[position].size + " | "
        viewHolder.dateView.text = files[position].date
        viewHolder.imageView.setImageResource(R.drawable.xls_icon)

        val model: FileItem = files[position] as FileItem
        // Reapplied per bind since recycled rows keep their earlier checked state.
        viewHolder.itemView.cb_docs_designs.isChecked=files[position].selected

        // A fresh listener per bind holds this row's position and item, so a reused row does not
        // act on the item it showed before.
        viewHolder.itemView.cv_itemDoc.setOnClickListener(
            FileClickListener(
                this,
                position,
                model,
                viewHolder,
                9
            )
        )

        // Only taps reach selection code: the checked-change callback is removed and the click
        // listener below takes over.
        viewHolder.itemView.cb_docs_designs.setOnCheckedChangeListener(null)
        viewHolder.itemView.cb_docs_designs.setOnClickListener(
            XlsItemClickListener(
                this,
                position,
                model,
                viewHolder
            )
        )

    }


    /**
     * Inflating against parent without attaching gives the row the parent's layout params;
     * RecyclerView attaches it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_design_docs, parent, false)
        return XlsViewHolder(itemView)
    }

    /**
     * Counts files directly, so changes to that list need an adapter notify call.
     */
    override fun getItemCount(): Int {
        return files.size
    }
}
