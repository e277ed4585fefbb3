package app.util

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.galbetec.lofiradio.R
import java.net.URL
import kotlin.concurrent.thread

/**
 * Shows the placeholder art, then the image at url with rounded corners (cornerRadius is a dimen)
 * once it is fetched off the main thread. A failed fetch leaves the placeholder; a view rebound
 * to another url in the meantime keeps its newer image.
 */
fun ImageView.loadRoundedImage(url: String?, cornerRadius: Int) {
    setImageResource(R.drawable.ic_album_art)
    tag = url
    if (url.isNullOrEmpty()) return
    val radius = resources.getDimension(cornerRadius)
    thread(isDaemon = true) {
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull() ?: return@thread
        post {
            if (tag == url) setImageDrawable(RoundedBitmapDrawableFactory.create(resources, bitmap).also { it.cornerRadius = radius })
        }
    }
}
