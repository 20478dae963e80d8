/*
 * Shows VideoItem rows in the activity_item_design_vedioview layout, each with a title, an image
 * that Glide loads from the item's path, and a checkbox restored from VideoItem.selected. items is
 * nullable by its type but dereferenced with !! on every bind and count. It must therefore be set
 * before rows are requested. On each bind the row's ConstraintLayout and its checkbox get new
 * click handlers carrying this adapter, the position, the VideoItem and the holder. checkedVideos,
 * checkedPositions and listener are public fields that no method here reads.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import model.VideoItem
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.VediosDisplayActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class VideoListAdapter(
    @JvmField
    var items: ArrayList<VideoItem>?,
    val context: Context,
    listener: VediosDisplayActivity.VideoClickCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The VideoClickCallback argument is stored as a VideoClickListener, so its type has to
     * implement that interface.
     */
    @JvmField
    var listener: VideoClickListener = listener
    @JvmField
    var checkedVideos: ArrayList<VideoItem> = ArrayList()
    @JvmField
    var checkedPositions: ArrayList<Int> = ArrayList()

    interface VideoClickListener {
        fun onItemClick(holder: VideoViewHolder, item: VideoItem)
    }

    /**
     * Only the title view is cached; the image, checkbox and layout are found by id on each bind.
     */
    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.textItemVedioName)
        /**
         * Set to the bound position on every bind before it is used as an index, so it matches
         * position there.
         */
        var selectedPosition: Int? = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as VideoViewHolder

        val model = items!![position]

        (holder as VideoViewHolder).selectedPosition = position

        holder.titleView.text = items!![position].name

        val filePath = items!![holder.selectedPosition!!].path
        // Example: the path /sdcard/v.mp4 becomes file:/sdcard/v.mp4, which Glide loads and
        // center-crops into image_itemVedio.
        Glide.with(context)
            .load(Uri.parse("file:$filePath"))
            .apply(RequestOptions().centerCrop())
            .into(holder.itemView.findViewById<ImageView>(R.id.image_itemVedio))

        // The checkbox is restored from VideoItem.selected, because recycled rows keep the previous
        // state.
        h.itemView.findViewById<CheckBox>(R.id.cb_VedioItem).setChecked(items!![position].selected)

        // The handler keeps the position and VideoItem captured at this bind; the integer 8 is
        // handed over unchanged.
        h.itemView.findViewById<ConstraintLayout>(R.id.clVideosItem).setOnClickListener(
            FileClickListener(
                this,
                position,
                model,
                (holder as VideoViewHolder),
                8
            )
        )

        // Removes any checked-change listener left on the reused checkbox, so only the click
        // handler set next responds.
        h.itemView.findViewById<CheckBox>(R.id.cb_VedioItem).setOnCheckedChangeListener(null)
        h.itemView.findViewById<CheckBox>(R.id.cb_VedioItem).setOnClickListener(
            VideoItemClickListener(
                this,
                position,
                model,
                (holder as VideoViewHolder)
            )
        )

    }

    /**
     * Inflated from the adapter's context with no parent, so the layout root's size attributes are
     * not applied at inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.activity_item_design_vedioview, null, false)

        return VideoViewHolder(view!!)
    }

    /**
     * Throws NullPointerException while items is null.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }
}
