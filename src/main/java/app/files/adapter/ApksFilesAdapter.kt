/*
 * Lists APK file items as cards that all use the same app icon, filling in the name, size and date
 * from each item. Each bind sets the checkbox from the item's selected flag. It then attaches one
 * click handler to the card and another to the checkbox, each built from this adapter, the
 * position, the item and the holder. The list, the checked lists and the listener are public Java
 * fields, and the selected count lives in the companion object.
 */
package app.files.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.archive.ui.ApkClickListener
import model.FileItem as DocsFilesModel
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ApksDisplayActivity

/**
 * The listener argument has type ApkClickListener and is stored as ApksClickListener, so it must
 * implement that interface.
 */
class ApksFilesAdapter(
    @JvmField
    var filesList: ArrayList<DocsFilesModel>?,
    context: ApksDisplayActivity,
    listener: ApkClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposed as a plain Java field. This class never reads it or writes to it.
     */
    @JvmField
    var checkedFiles: ArrayList<DocsFilesModel> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()
    @JvmField
    var listener: ApksClickListener? = listener
    /**
     * selectedCount is shared by every instance of this adapter and is visible from Java as a
     * static field. Nothing in this class changes it.
     */
    companion object{
        @JvmField
        var selectedCount:Int = 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var holder = viewHolder as ApksViewHolder
        // filesList is nullable. If it is null, both this bind and getItemCount throw.
        holder.nameView.text = filesList!![position].name
        holder.sizeView.text = filesList!![position].size + " | "
        holder.dateView.text = filesList!![position].date
        holder.iconView.setImageResource(R.drawable.app_icon)
        val item = filesList!![position]
        // Only the selected flag sets the checkbox state. Taps reach the handler set below.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(filesList!![position].selected)

        // The card handler gets the number 1, the same value AllFilesAdapter passes to its card
        // handler.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileItemClickListener(
                this, position, item, holder,1
            )
        )

        // With the checked-change listener cleared, the setChecked call above triggers no extra
        // code.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            AppFilesClickListener(
                this, position, item, holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_design_docs, parent, false)

        return ApksViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list throws here. The list must be set before the RecyclerView first lays out.
        return filesList!!.size
    }

    /**
     * Caches the row's text and icon views so each bind avoids searching for them.
     */
    inner class ApksViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView
        var sizeView: TextView
        var dateView: TextView
        val iconView: ImageView

        init {
            nameView = view.findViewById<TextView>(R.id.textDocFileName)
            sizeView = view.findViewById<TextView>(R.id.textDocsFilesSize)
            dateView = view.findViewById<TextView>(R.id.textDocFileDate)
            iconView = view.findViewById<ImageView>(R.id.image_doc)
        }
    }

    interface ApksClickListener {
        fun onItemClick(image: ApksViewHolder?, data: DocsFilesModel?)
    }
}
