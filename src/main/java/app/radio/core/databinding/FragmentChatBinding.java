/*
 * Finds the chat screen's views and wraps them in a SearchBinding subclass, so code written
 * against SearchBinding can use them. inflate builds the view tree from the layout and hands it to
 * bind, which looks up each view by id and passes them to the parent constructor in a fixed order.
 */
package app.radio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetec.lofiradio.R;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.binding.SearchBinding;

/**
 * The chat screen's views (send icon, input, message list), inflated from fragment_chat.
 */
public final class FragmentChatBinding extends SearchBinding {
    public FragmentChatBinding(@NonNull RelativeLayout rootView,
                          @NonNull ImageView btnSend,
                          @NonNull TextInputEditText etChat,
                          @NonNull LinearLayout resultsContainer,
                          @NonNull RecyclerView rvChat) {
        super(rootView, btnSend, etChat, resultsContainer, rvChat);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply the root's layout params;
        // attaching is done by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout or the cast fails; chat_list_container becomes
        // resultsContainer.
        return new FragmentChatBinding((RelativeLayout) rootView, rootView.findViewById(R.id.btn_send),
                rootView.findViewById(R.id.et_chat), rootView.findViewById(R.id.chat_list_container),
                rootView.findViewById(R.id.rv_chat));
    }
}
