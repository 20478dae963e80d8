/*
 * Shows a list of file items as cards, filling in each item's name, size and date and choosing an
 * icon by matching text in the file name. Each row view is inflated once per view holder, and the
 * holder keeps its text and icon views. On every bind, the card and the checkbox each get a new
 * click handler built from this adapter, the position, the item and the holder. The checkbox state
 * comes from the item's selected flag. The checked lists and the listener are public Java fields,
 * so those handlers can reach them.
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
 * The count and every bind read filesList directly, so edits to that list appear on screen only
 * after the adapter is notified.
 */
class AllFilesAdapter(
    @JvmField
    var filesList: ArrayList<DocsFilesModel>, activity: FragmentActivity?, cursorUtils: CursorUtils?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var checkedFiles: ArrayList<DocsFilesModel> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()
    /**
     * The CursorUtils argument is stored as the click listener. If it is null, a checkbox tap
     * throws in AllFilesClickListener.
     */
    @JvmField
    var listener: AllFilesClickListener? = cursorUtils
    // The Java listeners read the list as filesList.
    private val AllFilesList get() = filesList

    /**
     * The holder is cast without a check, so every view holder used with this adapter must come
     * from onCreateViewHolder below.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var holder = viewHolder as AllFilesViewHolder
        val item = AllFilesList!![position]
        holder.nameView.text = AllFilesList!![position].name
        holder.sizeView.text = AllFilesList!![position].size + " | "
        holder.dateView.text = AllFilesList!![position].date
        val name = item.name
        var iconRes = 0
        when {
            // The checks run top to bottom, the first match wins, and all of them are
            // case-sensitive. "Main.java" matches the java branch. "data.json" fails every earlier
            // check and then ends with "on", so it gets the json icon. "app.kt.json" stops at the
            // kt branch first. A null name throws here.
            name!!.contains("html") -> {
                iconRes = R.drawable.html_icon
            }
            AllFilesList!![position].name!!.contains("xml") -> {
                iconRes = R.drawable.xml_icon
            }
            AllFilesList!![position].name!!.contains("css") -> {
                iconRes = R.drawable.css_icon
            }
            AllFilesList!![position].name!!.contains("java") -> {
                iconRes = R.drawable.java_icon
            }
            // This branch tests the suffix rather than a substring, so "main.js" matches it but
            // "lib.jsx" falls through to the later checks.
            AllFilesList!![position].name!!.endsWith("js") -> {
                iconRes = R.drawable.js_icon
            }
            AllFilesList!![position].name!!.contains("kt") -> {
                iconRes = R.drawable.kt_icon
            }
            AllFilesList!![position].name!!.endsWith("on") -> {
                iconRes = R.drawable.json_icon
            }
        }
        // A name matching none of these keeps the icon already shown
        if (iconRes != 0) {
            holder.iconView.setImageResource(iconRes)
        }

        // This only shows the stored flag. A tap on the checkbox goes to the click handler set
        // below.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(AllFilesList!![position].selected)
        // The handler captures the position when the row is bound. After items are inserted or
        // removed, the adapter must be notified so that rows rebind with current positions.
        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileClickListener(
                this, position, item, holder,1
            )
        )

        // Any checked-change listener is removed. A selection change therefore reaches code only
        // through the click handler, which fires on user taps and not on the setChecked call
        // above.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs)
            .setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            app.files.adapter.AllFilesClickListener(
                this, position, item, holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_design_docs, parent, false)

        return AllFilesViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The !! is a no-op here because filesList is declared non-null.
        return AllFilesList!!.size
    }

    /**
     * The four views are looked up once per inflated row. The card and the checkbox are looked up
     * again on each bind.
     */
    inner class AllFilesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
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
     * The listener field holds an implementation of this interface. The CursorUtils constructor
     * argument can be assigned to that field only because it implements this type.
     */
    interface AllFilesClickListener {
        fun onItemClick(image: AllFilesViewHolder?, data: DocsFilesModel?)
    }
}
