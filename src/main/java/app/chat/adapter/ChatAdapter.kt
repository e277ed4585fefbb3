/*
 * Shows chat messages in a RecyclerView. Each row is inflated from item_message, its two views are
 * looked up once in the holder, and each bind fills them from the message at that position.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbetec.lofi.model.Message
import com.galbetec.lofiradio.R

/** Chat rows: the sender's name in their colour, then the text. */
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.MessageHolder>() {

    /**
     * Callers change this list directly and the adapter is not told, so they must call its notify
     * methods themselves.
     */
    val messages: MutableList<Message> = ArrayList()

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val user: TextView = view.findViewById(R.id.tv_message_user)
        val text: TextView = view.findViewById(R.id.tv_message_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = messages[position]
        holder.user.text = message.user
        // A null colour leaves whatever colour the recycled view last had.
        message.color?.let { holder.user.setTextColor(it) }
        holder.text.text = message.message
    }

    override fun getItemCount() = messages.size
}
