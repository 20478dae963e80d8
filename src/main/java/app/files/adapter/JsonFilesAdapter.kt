/*
 * Lists JSON file items as cards with a json icon, filling in the name, size and date of each
 * item. Each bind sets the checkbox from the item's selected flag. The card gets a click handler
 * built with the number 6, and the checkbox gets a separate click handler. Both handlers receive
 * this adapter, the position, the item and the holder. The CursorUtils argument becomes the
 * listener, and the checked lists are public fields for those handlers.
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
 * The activity argument is accepted but never stored. cursorUtils must implement
 * JsonFilesClickListener for the listener assignment to compile.
 */
class JsonFilesAdapter(
    @JvmField
    var filesList: ArrayList<DocsFilesModel>, activity: FragmentActivity?, cursorUtils: CursorUtils?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var checkedFiles: ArrayList<DocsFilesModel> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()
    /**
     * A null CursorUtils makes every checkbox tap throw in JsonFilesClickListener.
     */
    @JvmField
    var listener: JsonFilesClickListener? = cursorUtils
    // The Java listeners read the list as filesList.
    private val JSonFilesList get() = filesList

    /**
     * The holder is cast without a check, which relies on onCreateViewHolder always returning a
     * JsonFilesViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var holder = viewHolder as JsonFilesViewHolder
        holder.nameView.text = JSonFilesList!![position].name
        holder.sizeView.text = JSonFilesList!![position].size + " | "
        holder.dateView.text = JSonFilesList!![position].date
        holder.iconView.setImageResource(R.drawable.json_icon)
        val item = JSonFilesList!![position]
        // Only the selected flag sets the checkbox state. A tap changes it through the click
        // handler below.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(JSonFilesList!![position].selected)
        // The card handler receives the number 6, the same value KtFilesAdapter passes.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileClickListener(
                this, position, item, holder,6
            )
        )

        // With no checked-change listener, the setChecked call above triggers nothing, so clicks
        // are the only path for selection.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            app.files.adapter.JsonFilesClickListener(
                this, position, item, holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_design_docs, parent, false)

        return JsonFilesViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list is declared non-null, so this !! never throws.
        return JSonFilesList!!.size
    }

    /**
     * Keeps the four row views found once per inflation, for reuse on every bind.
     */
    inner class JsonFilesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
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
     * Implementations are stored in the listener field. CursorUtils has to be one of them.
     */
    interface JsonFilesClickListener {
        fun onItemClick(image: JsonFilesViewHolder?, data: DocsFilesModel?)
    }
}
