// Stand-in for the UI library's top bar.
package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.*

class TopBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val title = TextView(context).also { addView(it, LayoutParams(0, -1, 1f)) }

    fun t(text: String) = title.apply { this.text = text }

    fun p() = Button(context).also { it.text = "返回"; addView(it, 0) }

    fun r(drawableRes: Int, viewId: Int) = ImageButton(context).also { it.setImageResource(drawableRes); it.id = viewId; addView(it) }
}
