// Stand-in for the banner ad SDK: a plain "广告" banner.
package ad

import android.view.ViewGroup
import android.widget.TextView

object BannerAd {
    fun show(container: ViewGroup) = container.addView(TextView(container.context).apply { text = "广告" })
}
