/*
 * Lists plain File objects, each with its name, a size in Kb, Mb or Gb, a modified date, an icon
 * chosen from the file name, and a checkbox. Each File gets one DownloadItem, which is kept in
 * modelsByFile. fileModels lines those models up with files by index, and an observer that the
 * adapter registers on itself rebuilds fileModels on every notifyDataSetChanged, reusing the model
 * already made for a File. onBindViewHolder reads files[position] for display and
 * fileModels[position] for the tick and the two click handlers. A caller that replaces or edits
 * files must call notifyDataSetChanged before the next bind.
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
import app.archive.ui.DownloadSearchListener
import model.DownloadItem
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Adapter for plain File rows. It wraps each file in a DownloadItem to hold its checked state. The
 * DownloadSearchListener passed in must implement DownloadClickListener.
 */
class DownloadFilesAdapter(@JvmField var files: ArrayList<File>, val context: Context, listener: DownloadSearchListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's DownloadSearchListener is held as a DownloadClickListener; no method below
     * calls it.
     */
    @JvmField
    var listener: DownloadClickListener = listener
    @JvmField
    var checkedItems: ArrayList<DownloadItem> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()
    @JvmField
    var fileModels: ArrayList<DownloadItem> = ArrayList()

    /**
     * A companion field, so a single counter is shared by every instance of this adapter; nothing
     * in this class changes it.
     */
    companion object {
        @JvmField
        var selectedCount: Int = 0
    }

    /**
     * fileModels is filled here, and refilled below whenever files changes (a search), so position i
     * in fileModels always holds the model of files[i].
     */
    init {
        for (item in files) {
            fileModels.add(DownloadItem(item))
        }
    }

    // Each File keeps one model, and with it its tick, wherever a search shows it.
    private val modelsByFile = HashMap<File, DownloadItem>()

    /**
     * Runs after modelsByFile exists, because property initializers and init blocks execute in the
     * order they are written.
     */
    init {
        for (model in fileModels) modelsByFile[model.file] = model
        // Only onChanged is overridden, so the rebuild happens on notifyDataSetChanged alone;
        // range notifications such as notifyItemInserted leave fileModels as it was.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                fileModels.clear()
                // getOrPut returns the stored model for a File already seen, and creates and
                // stores a model only for a new File. File.equals compares paths. Example: files
                // going from [a, b] to [b] leaves fileModels as [the same model of b], with its
                // selected flag kept.
                for (file in files) fileModels.add(modelsByFile.getOrPut(file) { DownloadItem(file) })
            }
        })
    }

    interface DownloadClickListener {
        fun updateSelection(holder: FileViewHolder, file: File)
    }

    inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileNameView: TextView = view.findViewById(R.id.textDocFileName)
        val sizeView: TextView = view.findViewById(R.id.textDocsFilesSize)
        val dateView: TextView = view.findViewById(R.id.textDocFileDate)
        val imageView: ImageView = view.findViewById(R.id.image_doc)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as FileViewHolder

        (holder as FileViewHolder).fileNameView.text = "${files[position].name}"

        // File.length() gives 0 for a missing file, which shows as 0.00 Kb.
        val sizeInBytes: Float = files[position].length().toFloat()
        val df = DecimalFormat("0.00")

        // The file length in bytes, shown in Kb, Mb or Gb
        val sizeInKb = sizeInBytes / 1024;
        val mb: Float = sizeInBytes / (1024 * 1024)
        val gb = sizeInBytes / (1024 * 1024 * 1024)
        var sizeTxt: String = ""
        // The limits are 1024^2, 1024^3 and 1024^4 bytes. Example: 1,536 bytes is below 1,048,576,
        // so 1536 / 1024 = 1.5 shows as 1.50 Kb, while 5,242,880 bytes lands in the Mb branch as
        // 5.00 Mb. From 1024^4 bytes upward the size text is empty.
        if (sizeInBytes < 1048576) {
            sizeTxt = "${df.format(sizeInKb)} Kb"
        } else if (sizeInBytes < 1073741824) {
            sizeTxt = "${df.format(mb)} Mb"
        } else if (sizeInBytes < 1099511627776) {
            sizeTxt = "${df.format(gb)} Gb"
        } else {
            sizeTxt = ""
        }

        (holder as FileViewHolder).sizeView.text = "${sizeTxt}" + " | "

        // A new formatter is made on each bind and uses the device's default locale and time zone.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        (holder as FileViewHolder).dateView.text = dateFormat.format(Date(files[position].lastModified()))

        val filePath = files[position].path
        // The first matching suffix wins, so the order of tests matters. Only .7z and .zip include
        // the dot; the other tests compare bare letters at the end of the name. A name ending in
        // docx fails the doc test but meets the second test of the same branch.
        if (holder.fileNameView.text.toString().endsWith(".7z") ||
            holder.fileNameView.text.toString().endsWith(".zip")
        ) {
            holder.imageView.setImageResource(R.drawable.archeive_icon)
        } else if (holder.fileNameView.text.toString().endsWith(".mp3")) {
            holder.imageView.setImageResource(R.drawable.music_icon)
        } else if (holder.fileNameView.text.toString().endsWith(".apk")) {
            holder.imageView.setImageResource(R.drawable.app_icon)
        } else if (holder.fileNameView.text.toString().endsWith("pdf")) {
            holder.imageView.setImageResource(R.drawable.pdf_icon)
        } else if (holder.fileNameView.text.toString().endsWith("ppt")) {
            holder.imageView.setImageResource(R.drawable.ppt_icon)
        } else if (holder.fileNameView.text.toString().endsWith("doc") ||
            holder.fileNameView.text.toString().endsWith("docx")
        ) {
            holder.imageView.setImageResource(R.drawable.doc_icon)
        } else if (holder.fileNameView.text.toString().endsWith("txt")) {
            holder.imageView.setImageResource(R.drawable.txt_icon)
        } else if (holder.fileNameView.text.toString().endsWith("xls")) {
            holder.imageView.setImageResource(R.drawable.xls_icon)
        } else if (holder.fileNameView.text.toString().endsWith("html")) {
            holder.imageView.setImageResource(R.drawable.html_icon)
        } else if (holder.fileNameView.text.toString().endsWith("xml")) {
            holder.imageView.setImageResource(R.drawable.xml_icon)
        } else if (holder.fileNameView.text.toString().endsWith("css")) {
            holder.imageView.setImageResource(R.drawable.css_icon)
        } else if (holder.fileNameView.text.toString().endsWith("java")) {
            holder.imageView.setImageResource(R.drawable.java_icon)
        } else if (holder.fileNameView.text.toString().endsWith("js")) {
            holder.imageView.setImageResource(R.drawable.js_icon)
        } else if (holder.fileNameView.text.toString().endsWith("kt")) {
            holder.imageView.setImageResource(R.drawable.kt_icon)
        } else if (holder.fileNameView.text.toString().endsWith("on")) {
            holder.imageView.setImageResource(R.drawable.json_icon)
        } else if (!files[position].isDirectory) {
            Glide.with(context)
                .load(Uri.parse("file:$filePath"))
                .apply(RequestOptions().centerCrop())
                .into(holder.imageView)
        } else {
            holder.imageView.setImageResource(R.drawable.internal_files_icon)
        }

        // The model comes from fileModels, not from files, so the tick and both handlers use the
        // DownloadItem that modelsByFile keeps for this File.
        val model = fileModels[position]

        h.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setChecked(fileModels[position].selected)

        holder.itemView.findViewById<CardView>(R.id.cv_itemDoc).setOnClickListener(
            FileItemClickListener(
                this,
                position,
                model,
                (holder as FileViewHolder),
                3
            )
        )

        // Clears any checked-change listener the reused checkbox still has, leaving the click
        // handler below as the only reaction to a tap.
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cb_docs_designs).setOnClickListener(
            DownloadItemClickListener(
                this,
                position,
                model,
                (holder as FileViewHolder)
            )
        )
    }

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(view.context).inflate(R.layout.item_design_docs, view, false)

        return FileViewHolder(view)
    }

    override fun getItemCount(): Int {
        return files.size
    }
}
