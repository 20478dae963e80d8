/*
 * Lists audio file items as cards with a music icon, filling in the name, size and date of each
 * item. Each bind sets the checkbox from the item's selected flag. The card gets a click handler
 * built with the number 2, and the checkbox gets a separate click handler. Unlike the other
 * adapters, rows are inflated from the stored context with no parent. The selected count in the
 * companion object is shared by every instance.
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
import app.archive.ui.Mp3SearchListener
import model.AudioFilesModel as AudioFilesDisplayModel
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R

/**
 * The listener argument is a Mp3SearchListener stored as AudioClickListener, so that type must
 * implement AudioClickListener.
 */
class AudioFilesAdapter(
    @JvmField
    var filesList: ArrayList<AudioFilesDisplayModel>?,
    var context: Context,
    listener: Mp3SearchListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposed as a plain Java field. This class never adds to it or reads it.
     */
    @JvmField
    var checkedFiles: ArrayList<AudioFilesDisplayModel> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()
    @JvmField
    var listener: AudioClickListener? = listener
    /**
     * This counter is static and shared across all instances, and nothing in this class changes
     * it.
     */
    companion object{
        @JvmField
        var selectedCount:Int = 0
    }
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var holder = viewHolder as AudioViewHolder
        // The item is read once here, but the text lines below read the list again at the same
        // position.
        val item = filesList!![position]
        holder.nameView.text = filesList!![position].name
        holder.sizeView.text = filesList!![position].size + " | "
        holder.dateView.text = filesList!![position].date
        holder.iconView.setImageResource(R.drawable.music_icon)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(filesList!![position].selected)
        // Each handler captures the bind-time position, so list changes need an adapter
        // notification before taps happen.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileItemClickListener(
                this, position, item, holder,2
            )
        )

        // Clearing this listener means that toggling the checkbox in code runs no handler. Only
        // taps go through the click handler below.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            AudioItemClickListener(
                this, position, item, holder
            )
        )
    }

    override fun getItemCount(): Int {
        // A null filesList throws here.
        return filesList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With a null root, the layout_width and layout_height attributes of the layout's root
        // element are not applied when inflating.
        var view = LayoutInflater.from(context).inflate(
            R.layout.item_design_docs, null, false
        )
        return AudioViewHolder(view)
    }
    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    inner class AudioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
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
     * The constructor's listener argument is stored under this type.
     */
    interface AudioClickListener {
        fun onItemClick(image: AudioViewHolder?, data: AudioFilesDisplayModel?)
    }
}
