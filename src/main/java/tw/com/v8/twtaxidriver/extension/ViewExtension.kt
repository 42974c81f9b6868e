/*
 * Renders an HTML string in a WebView, treating null as empty. Also re-lays a view in a
 * CoordinatorLayout with its top margin at half the screen height.
 */
package tw.com.v8.twtaxidriver.extension

import android.view.Gravity
import android.view.View
import android.webkit.WebView

import androidx.coordinatorlayout.widget.CoordinatorLayout

fun WebView.loadHtmlContent(htmlContent: String?) {
    this.loadDataWithBaseURL(null, htmlContent ?: "", "text/html", "utf-8", null)
}

fun View.snackbarInCenter() {
    val p = CoordinatorLayout.LayoutParams(
        layoutParams.width,
        layoutParams.height
    )
    p.gravity = Gravity.TOP
    p.topMargin = context.resources.displayMetrics.heightPixels / 2
    layoutParams = p
}
