/*
 * Adapts a list of FileItem objects into RecyclerView rows that show name, size, date, a fixed
 * HTML icon and a checkbox. onCreateViewHolder inflates item_design_docs and wraps it in an
 * HtmlViewHolder that caches the row's views. onBindViewHolder fills those views from
 * files[position] and mirrors the item's selected flag into the checkbox. It then attaches fresh
 * listeners: FileClickListener with code 3 on the card, and HtmlItemClickListener on the checkbox.
 * The selection lists are public state that nothing here writes.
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

class HtmlFilesAdapter constructor(
    @JvmField var files: ArrayList<FileItem>,
    activity: FragmentActivity,
    clickListener: CursorUtils,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row selection is read from each FileItem's selected flag, not from these lists, so keeping
     * the lists in step with that flag is left to whoever changes them.
     */
    @JvmField
    var selectedFiles = ArrayList<FileItem>()
    @JvmField
    var selectedPositions = ArrayList<Int>()
    /**
     * The constructor's CursorUtils is stored under this interface type, so CursorUtils has to
     * implement HtmlClickListener.
     */
    @JvmField
    var clickListener: HtmlClickListener = clickListener

    interface HtmlClickListener {
        fun onHtmlClick(view: HtmlViewHolder, item: FileItem)
    }

    /**
     * Looks each view up by id once per holder, so rebinding a recycled row does not repeat the
     * lookups.
     */
    inner class HtmlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fileNameView: TextView = itemView.findViewById(R.id.textDocFileName)
        var sizeView: TextView = itemView.findViewById(R.id.textDocsFilesSize)
        var dateView: TextView = itemView.findViewById(R.id.textDocFileDate)
        val imageView: ImageView = itemView.findViewById(R.id.image_doc)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // The cast holds because onCreateViewHolder creates only HtmlViewHolder; any other holder
        // type would throw ClassCastException.
        val viewHolder = holder as HtmlViewHolder
        viewHolder.fileNameView.text = files[position].name
        // Appends a separator so size and date read as one line, e.g. size "2 MB" shows as "2 MB |
        // ".
        viewHolder.sizeView.text = files[position].size + " | "
        viewHolder.dateView.text = files[position].date
        viewHolder.imageView.setImageResource(R.drawable.html_icon)

        val model: FileItem = files[position] as FileItem
        // Set on every bind because a recycled row keeps the previous item's checked state.
        viewHolder.itemView.cb_docs_designs.isChecked=files[position].selected

        // A new listener per bind captures this row's position and item, so a recycled row never
        // acts on the item it showed before.
        viewHolder.itemView.cv_itemDoc.setOnClickListener(
            FileClickListener(
                this,
                position,
                model,
                viewHolder,
                3
            )
        )

        // Taps are handled by the click listener below; clearing any checked-change listener keeps
        // later programmatic isChecked updates from reaching selection code.
        viewHolder.itemView.cb_docs_designs.setOnCheckedChangeListener(null)
        viewHolder.itemView.cb_docs_designs.setOnClickListener(
            HtmlItemClickListener(
                this,
                position,
                model,
                viewHolder
            )
        )

    }


    /**
     * Passing parent with attachToRoot false applies the parent's layout params while letting
     * RecyclerView add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_design_docs, parent, false)
        return HtmlViewHolder(itemView)
    }

    /**
     * Reads files directly, so after changing that list the caller must notify the adapter.
     */
    override fun getItemCount(): Int {
        return files.size
    }
}
