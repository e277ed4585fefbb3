/*
 * Inflates the list layout and keeps its ConstraintLayout root and its item RecyclerView. inflate
 * builds the view tree, attaches it to the parent if asked, then finds the child views by id and
 * passes them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetec.lofiradio.R;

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

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself; the next line does it
        // only when attachToParent is true, so parent must be non-null in that case.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.list, parent, false);
        if (attachToParent) parent.addView(root);
        return new ListBinding(root, root.findViewById(R.id.items_list), root.findViewById(R.id.title_text));
    }
}
