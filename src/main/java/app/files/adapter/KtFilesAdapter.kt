/*
 * Lists Kotlin file items as cards with a kt icon, filling in the name, size and date of each
 * item. Each bind sets the checkbox from the item's selected flag. It then attaches a click
 * handler to the card, built with the number 6, and another to the checkbox. Each handler captures
 * this adapter, the bind-time position, the item and the holder. The CursorUtils argument is
 * stored as the listener, and the checked lists are public Java fields.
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
import model.FileItem as DocsFilesModel
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import app.util.CursorUtils

/**
 * The activity argument is not kept. cursorUtils must implement KtFilesClickListener for the
 * assignment below to type-check.
 */
class KtFilesAdapter(
    @JvmField
    var filesList: ArrayList<DocsFilesModel>, activity: FragmentActivity?, cursorUtils: CursorUtils?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposed as a Java field. This class neither fills it nor reads it.
     */
    @JvmField
    var checkedFiles: ArrayList<DocsFilesModel> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()
    /**
     * A CursorUtils is stored here, so CursorUtils implements KtFilesClickListener. Passing null
     * leaves the listener null.
     */
    @JvmField
    var listener: KtFilesClickListener? = cursorUtils
    // The Java listeners read the list as filesList.
    private val KTFilesList get() = filesList

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var holder = viewHolder as KtFilesViewHolder
        holder.nameView.text = KTFilesList!![position].name
        holder.sizeView.text = KTFilesList!![position].size + " | "
        holder.dateView.text = KTFilesList!![position].date
        holder.iconView.setImageResource(R.drawable.kt_icon)
        val item = KTFilesList!![position]
        // The checkbox shows the stored flag, and tapping it is handled by the click handler
        // below.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(KTFilesList!![position].selected)
        // The position is captured at bind time. The adapter must be notified after the list
        // changes so that handlers get current positions.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileItemClickListener(
                this, position, item, holder,6
            )
        )

        // Removing any checked-change listener means setChecked runs no handler.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            KotlinFilesClickListener(
                this, position, item, holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_design_docs, parent, false)

        return KtFilesViewHolder(view)
    }

    override fun getItemCount(): Int {
        // filesList is non-null, so this returns the list size directly. An empty list gives zero
        // rows.
        return KTFilesList!!.size
    }

    /**
     * Finds the row's views once per inflation so binds can reuse them.
     */
    inner class KtFilesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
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

    /**
     * The listener field has this type.
     */
    interface KtFilesClickListener {
        fun onItemClick(image: KtFilesViewHolder?, data: DocsFilesModel?)
    }
}
