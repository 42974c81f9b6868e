package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication

/**
 * The money record chart's marker: the highlighted point's amount, drawn centred above the point.
 */
class CustomMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        tvContent.text = TaxiApplication.MONEY_FORMAT.format(e.`val`.toDouble())
    }

    override fun getXOffset(xpos: Float): Int = -(width / 2)

    override fun getYOffset(ypos: Float): Int = -height
}
