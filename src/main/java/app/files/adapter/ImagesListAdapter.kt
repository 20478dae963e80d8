/*
 * Lists ImageGridItem entries in the document-row layout, showing name, size, date, a Glide
 * thumbnail and a checkbox. onCreateViewHolder inflates item_design_docs, and ImageListViewHolder
 * caches the text views and the last bound position. onBindViewHolder fills the text, loads the
 * item's path as a file URI with center crop into image_doc and restores the checkbox from the
 * item's selected flag. Card and checkbox both get a FileClickListener with code 4. The list is
 * nullable, but every access asserts it non-null.
 */
package app.files.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import model.ImageGridItem
import app.archive.ui.ImagesSearchListener

class ImagesListAdapter(
    @JvmField var imagesList: ArrayList<ImageGridItem>?,
    private var context: Context,
    clickListener: ImagesSearchListener,
) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept in the companion, so every instance of this adapter shares one count.
     */
    companion object {
        @JvmField
        var selectedCount = 0
    }

    /**
     * Selection shown in rows comes from each item's selected flag; nothing in this adapter adds
     * to these lists.
     */
    @JvmField
    var selectedItems = ArrayList<ImageGridItem>()
    @JvmField
    var selectedIndices = ArrayList<Int>()
    /**
     * The constructor takes an ImagesSearchListener but stores it as ImageListClickListener, so
     * that type has to implement this interface.
     */
    @JvmField
    var clickListener: ImageListClickListener = clickListener

    interface ImageListClickListener {
        fun onImageListClick(view: ImageListViewHolder, dm: ImageGridItem)
    }

    inner class ImageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.textDocFileName)
        var sizeView: TextView = itemView.findViewById(R.id.textDocsFilesSize)
        var dateView: TextView = itemView.findViewById(R.id.textDocFileDate)
        /**
         * Records the position of the last bind; the image path is read back through it.
         */
        var position: Int? = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        var position = i

        val viewHolder = holder as ImageListViewHolder

        val model: ImageGridItem = imagesList!![position] as ImageGridItem
        viewHolder.position = position
        viewHolder.nameView.text = imagesList!![i].name
        // Appends a separator before the date, e.g. size "850 KB" shows as "850 KB | ".
        viewHolder.sizeView.text = imagesList!![i].size + " | "
        viewHolder.dateView.text = imagesList!![i].date

        var url = imagesList!![viewHolder.position!!].path
        // Glide ties the load to the constructor's context and fills image_doc, cropping to the
        // view's bounds.
        Glide.with(context)
            .load(Uri.parse("file:$url"))
            .apply(RequestOptions().centerCrop())
            .into(viewHolder.itemView.image_doc)


        var isChecked = imagesList!![i].selected

        // Set on each bind because a recycled row would otherwise show the previous item's checked
        // state.
        viewHolder.itemView.cb_docs_designs.isChecked = isChecked

        // Each bind builds a listener carrying this position and item, so clicks on a reused row
        // refer to its current item.
        viewHolder.itemView.cv_itemDoc.setOnClickListener(
            FileClickListener(
                this,
                position,
                model,
                viewHolder,
                4
            )
        )

        // Clears any checked-change callback, so only the click listener below handles checkbox
        // taps.
        viewHolder.itemView.cb_docs_designs.setOnCheckedChangeListener(null)
        viewHolder.itemView.cb_docs_designs.setOnClickListener(
            FileClickListener(
                this,
                position,
                model,
                viewHolder,
                4
            )
        )

    }

    /**
     * With a null root, the layout's own root layout attributes are dropped and RecyclerView
     * supplies default LayoutParams when it adds the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ImageListViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_design_docs, null, false)
        )
    }

    override fun getItemCount(): Int {
        return imagesList!!.size
    }

}
