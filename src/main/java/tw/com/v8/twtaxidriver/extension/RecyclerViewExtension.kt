/*
 * Sets a click listener on each child view when it attaches and clears it on detach, reporting the
 * holder's adapter position and the view.
 */
package tw.com.v8.twtaxidriver.extension

import android.view.View

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnItemClickListener(onClickListener: (position: Int, view: View) -> Unit) {
    this.addOnChildAttachStateChangeListener(object :
        RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                val holder = getChildViewHolder(view)
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter has
                // pending updates.
                onClickListener(holder.adapterPosition, view)
            }
        }
    })
}
