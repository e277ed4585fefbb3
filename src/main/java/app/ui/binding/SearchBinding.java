/*
 * Groups the views of a chat-style search screen: a message list, a text input and a send button
 * inside a RelativeLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Final references to the chat screen views, assigned once in the constructor.
 */
public class SearchBinding {
    public final RecyclerView rvChat;
    public final RelativeLayout rootView;
    public final ImageView btnSend;
    /**
     * A Material text field, so getText returns an Editable that holds whatever the user has
     * typed.
     */
    public final TextInputEditText etChat;

    /**
     * Every parameter is marked non-null; the order is root, send button, input, results
     * container, then the list.
     */
    public SearchBinding(@NonNull RelativeLayout rootView,
                          @NonNull ImageView btnSend,
                          @NonNull TextInputEditText etChat,
                          @NonNull LinearLayout resultsContainer,
                          @NonNull RecyclerView rvChat) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etChat = etChat;
        this.rvChat = rvChat;
    }
}
