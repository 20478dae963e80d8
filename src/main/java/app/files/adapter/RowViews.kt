package app.files.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.normenex.zipfilereader.unziprarextractor.filecompressor.R

// The row views that the Html, Xls, Xml and image adapters read from itemView, found by their ids.
internal val View.cb_docs_designs: CheckBox get() = findViewById(R.id.cb_docs_designs)
/**
 * Each getter calls findViewById on every access. Nothing is cached, so repeated reads search the
 * row again.
 */
internal val View.cv_itemDoc: View get() = findViewById(R.id.cv_itemDoc)
internal val View.image_doc: ImageView get() = findViewById(R.id.image_doc)
internal val View.item_image: ImageView get() = findViewById(R.id.item_image)
internal val View.cb_imageItem: CheckBox get() = findViewById(R.id.cb_imageItem)
internal val View.cl_image_item: View get() = findViewById(R.id.cl_image_item)
