/*
 * Keeps a label and click listener pair; a tap collapses the TextView's selection, redraws the
 * view and passes the click on to the pair's listener.
 */
package app.archive.ui

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class SelectableLinkSpan(link: Pair<String, View.OnClickListener>) : ClickableSpan() {
    val listener = link
    override fun onClick(view: View) {
        val textView = view as TextView
        // The text must be Spannable; collapsing the selection to index 0 clears any range
        // highlighted by the tap.
        Selection.setSelection(textView.text as Spannable, 0)
        textView.invalidate()
        listener.second.onClick(view)
    }
    override fun updateDrawState(textPaint: TextPaint) {
        // Leaves the paint unchanged so the link text is not restyled
    }
}
