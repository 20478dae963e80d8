/*
 * Turns the items list into rows showing name, date and an icon picked from the file name. Names
 * matching no known type instead show a size or file count, with a folder icon or a Glide
 * thumbnail. Row taps and checkbox taps both go to the ItemListener with the holder and the bound
 * item. Each checkbox takes its checked state from the item's isSelected flag.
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

import androidx.recyclerview.widget.RecyclerView

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.InternalStroageDisplayActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

import model.InternalStorageItem as InternalStroageModel

class DocsAdapter(var context: Context, actionListener: InternalStroageDisplayActivity.DocsActionListener) :
        RecyclerView.Adapter<DocsAdapter.DocViewHolder>() {
    /**
     * The activity's DocsActionListener is assigned here, so it must be an ItemListener.
     */
    @JvmField
    var listener: ItemListener = actionListener
    var files = ArrayList<InternalStroageModel>()
    var selectedIndices = ArrayList<Int>()
    @JvmField
    var items = ArrayList<InternalStroageModel>()



    override fun onBindViewHolder(holder: DocViewHolder, position: Int) {

        holder.textFileName.text = items[position].fileName
        holder.textFileDate.text = items[position]!!.fileDate
        // Picks the icon from the file name
        when {
            holder.textFileName.text.contains(".7z") -> {
                holder.imageIcon.setImageResource(R.drawable.archeive_icon)
            }

            holder.textFileName.text.contains(".mp3") -> holder.imageIcon.setImageResource(R.drawable.music_icon)

            holder.textFileName.text.contains(".apk") -> holder.imageIcon.setImageResource(R.drawable.app_icon)

            holder.textFileName.text.contains("pdf") -> holder.imageIcon.setImageResource(R.drawable.pdf_icon)

            holder.textFileName.text.contains("ppt") -> holder.imageIcon.setImageResource(R.drawable.ppt_icon)

            holder.textFileName.text.contains("doc") -> holder.imageIcon.setImageResource(R.drawable.doc_icon)

            holder.textFileName.text.contains("txt") -> holder.imageIcon.setImageResource(R.drawable.txt_icon)

            holder.textFileName.text.contains("xls") -> holder.imageIcon.setImageResource(R.drawable.xls_icon)

            holder.textFileName.text.contains("html") -> holder.imageIcon.setImageResource(R.drawable.html_icon)

            holder.textFileName.text.contains("xml") -> holder.imageIcon.setImageResource(R.drawable.xml_icon)

            holder.textFileName.text.contains("css") -> holder.imageIcon.setImageResource(R.drawable.css_icon)

            holder.textFileName.text.contains("java") -> holder.imageIcon.setImageResource(R.drawable.java_icon)

            holder.textFileName.text.contains("js") -> holder.imageIcon.setImageResource(R.drawable.js_icon)

            holder.textFileName.text.contains("kt") -> holder.imageIcon.setImageResource(R.drawable.kt_icon)

            holder.textFileName.text.contains("on") -> holder.imageIcon.setImageResource(R.drawable.json_icon)
            else -> {
                // Reached only when no substring above matched. A folder whose filesCount is 12
                // shows "12 files | ".
                if (items[position].isFolder) {
                    holder.textFileSize.text = items[position]!!.filesCount.toString() + " files | "
                    holder.imageIcon.setImageResource(R.drawable.internal_files_icon)
                } else {
                    holder.textFileSize.text = items[position].fileSize.toString() + " | "
                    val filePath = items[position]!!.filePath
                    // A path "/sdcard/a.png" becomes the URI "file:/sdcard/a.png", which Glide
                    // loads center-cropped into the icon.
                    Glide.with(context).load(Uri.parse("file:" + filePath)).apply(RequestOptions().centerCrop())
                            .into(holder.imageIcon)
                }
            }
        }

        // Captured here so both click lambdas report the item bound in this pass, not whatever the
        // holder shows later.
        val item = items[position]

        holder.itemView.setOnClickListener {
            listener.onItemClick(holder, item)
        }

        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).isChecked = items!![position].isSelected

        // Clears any checked-change listener so that selection is reported only through the click
        // listener below.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnCheckedChangeListener(null)

        // The CheckBox flips its own checked state before this runs. The item's isSelected is not
        // changed here, so the next bind shows whatever the listener stored.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener {
            listener.onItemSelected(holder,item)
        }

    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so layout params resolve.
        val view = inflater.inflate(R.layout.item_design_docs, parent, false)
        return DocViewHolder(view)

    }

    /**
     * Looks up each row view once when the holder is created, so binding reuses them.
     */
    inner class DocViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textFileName: TextView = itemView.findViewById(R.id.textDocFileName)
        var textFileSize: TextView = itemView.findViewById(R.id.textDocsFilesSize)
        var textFileDate: TextView = itemView.findViewById(R.id.textDocFileDate)
        var imageIcon: ImageView = itemView.findViewById(R.id.image_doc)
    }

    /**
     * Callback for row taps and checkbox taps; both receive the holder and the item bound to it.
     */
    public interface ItemListener {
        fun onItemClick(holder: DocViewHolder, item: InternalStroageModel)

        fun onItemSelected(holder: DocViewHolder, item: InternalStroageModel)

    }
}
