/*
 * Lists DocItem rows, each with a name, size, date, a Glide-loaded image of the file at the item's
 * path, and a checkbox restored from DocItem.selected. items may be null by its type, but every
 * bind and getItemCount dereference it with !!. It therefore has to be set before the RecyclerView
 * asks for rows. Each bind attaches a card handler and a checkbox handler, both given this
 * adapter, the position, the DocItem and the holder. The checked lists and the listener are public
 * fields that nothing in this class reads.
 */
package app.files.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.archive.ui.ListClickHandler
import model.DocItem
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ListModelAdapter(
    @JvmField
    var items: ArrayList<DocItem>?,
    val context: Context,
    listener: ListClickHandler
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ListClickHandler argument is stored as a ListModelClickListener, so the object passed in
     * has to implement that interface.
     */
    @JvmField
    var listener: ListModelClickListener = listener
    @JvmField
    var checkedItems: ArrayList<DocItem> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()

    interface ListModelClickListener {
        fun onItemClick(holder: ListModelViewHolder, item: DocItem)
    }

    /**
     * Caches the three text views; the image and the checkbox are looked up by id on each bind.
     */
    inner class ListModelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.textDocFileName)
        val sizeView: TextView = view.findViewById(R.id.textDocsFilesSize)
        val dateView: TextView = view.findViewById(R.id.textDocFileDate)
        /**
         * Overwritten with the bound position at the start of every bind and then used to pick the
         * path, so at that point it equals position.
         */
        var selectedPosition: Int? = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ListModelViewHolder

        val model = items!![position]

        h.selectedPosition = position

        h.nameView.text = items!![position].name
        h.sizeView.text = "${items!![position].size}" + " | "
        h.dateView.text = items!![position].date

        // Example: the path /sdcard/a.jpg becomes the URI file:/sdcard/a.jpg, which Glide loads
        // and center-crops into image_doc.
        val filePath = items!![h.selectedPosition!!].path
        Glide.with(context)
            .load(Uri.parse("file:$filePath"))
            .apply(RequestOptions().centerCrop())
            .into(h.itemView.findViewById<ImageView>(R.id.image_doc))

        // The checkbox is restored from DocItem.selected, because recycled rows still show the
        // prior tick.
        h.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(items!![position].selected)

        // Position and DocItem are fixed when the row is bound; the integer 8 is passed to the
        // handler as is.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileItemClickListener(
                this,
                position,
                model,
                (holder as ListModelViewHolder),
                8
            )
        )

        // Clears the recycled checkbox's checked-change listener, so only ListModelItemClickListener
        // reacts.
        h.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnCheckedChangeListener(null)
        h.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            ListModelItemClickListener(
                this,
                position,
                model,
                (holder as ListModelViewHolder)
            )
        )
    }

    /**
     * With no parent given, the layout root's width and height attributes are not applied when the
     * row is inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_design_docs, null, false)

        return ListModelViewHolder(view!!)
    }

    /**
     * Throws NullPointerException while items is null.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }
}
