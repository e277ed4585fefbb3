/*
 * Shows colour squares from colour resource ids and reports each click by row position.
 */
package app.settings.controls.colorpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galbetec.lofiradio.R

/**
 * One square per colour resource; a click hands the colour's position to the callback.
 */
class ColorAdapter(private val colors: List<Int>, private val callback: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_color, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each entry is a resource id, resolved to a colour against the row's context on every
        // bind.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, colors[position]))
        // adapterPosition is read at click time, so the callback gets the row's current position
        // rather than the one it was bound at.
        holder.itemView.setOnClickListener { callback(holder.adapterPosition) }
    }

    override fun getItemCount() = colors.size
}
