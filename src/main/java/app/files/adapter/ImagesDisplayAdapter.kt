/*
 * Shows ImageListItem entries as rows of a name, a Glide-loaded thumbnail and a checkbox.
 * onCreateViewHolder inflates activity_item_design_imageview with the constructor's context.
 * onBindViewHolder records the bound position on the holder and uses it to fetch the item's path.
 * It loads that path as a file URI, cropped to fill the image view, and restores the checkbox from
 * the item's selected flag. Both the container and the checkbox get a FileItemClickListener with
 * code 4. The images list is nullable, but every access asserts it non-null.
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
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ImagesDisplayActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import model.ImageListItem

class ImagesDisplayAdapter(
    @JvmField var images: ArrayList<ImageListItem>?,
    private var context: Context,

    clickListener: ImageClickListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lives in the companion, so one count is shared by every instance of this adapter rather than
     * kept per list.
     */
    companion object {
        @JvmField
        var selectedCount = 0
    }

    /**
     * Nothing in this adapter fills these lists; row state comes from each item's selected flag
     * instead.
     */
    @JvmField
    var selectedItems = ArrayList<ImageListItem>()
    @JvmField
    var selectedIndices = ArrayList<Int>()
    @JvmField
    var clickListener: ImageClickListener = clickListener

    interface ImageClickListener {
        fun onImageClick(view: ImageViewHolder, item: ImageListItem)
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.textItemImageName)
        /**
         * Holds the adapter position from the last bind; it starts at 0 before any bind.
         */
        var position: Int? = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        var position = i

        val viewHolder = holder as ImageViewHolder

        val model: ImageListItem = images!![position] as ImageListItem
        viewHolder.position = position
        viewHolder.nameView.text = images!![i].name


        // The path is taken from the holder's stored position, which was just set to i, so it
        // names the same item as the name text.
        var url = images!![viewHolder.position!!].path
        // Prefixing "file:" turns a plain path into a file URI, e.g. "/sdcard/a.jpg" becomes
        // "file:/sdcard/a.jpg".
        Glide.with(context)
            .load(Uri.parse("file:$url"))
            .apply(RequestOptions().centerCrop())
            .into(viewHolder.itemView.item_image)


        // Restored on every bind because recycled rows keep the previous checked state.
        viewHolder.itemView.cb_imageItem.isChecked=images!![position].selected

        viewHolder.itemView.cl_image_item.setOnClickListener(
            FileItemClickListener(
                this,
                position,
                model,
                viewHolder,
                4
            )
        )

        // Removes any checked-change callback, so only the click listener set below reacts to the
        // checkbox.
        viewHolder.itemView.cb_imageItem.setOnCheckedChangeListener(null)
        viewHolder.itemView.cb_imageItem.setOnClickListener(
            FileItemClickListener(
                this,
                position,
                model,
                viewHolder,
                4
            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.activity_item_design_imageview, parent, false)
        )
    }

    /**
     * Throws NullPointerException if images is null when RecyclerView asks for the count.
     */
    override fun getItemCount(): Int {
        return images!!.size
    }

}
