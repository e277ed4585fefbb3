package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {

    public final RecyclerView  itemsList;
    public final ConstraintLayout rootView;

    public ListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView itemsList,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.itemsList = itemsList;
    }
}
