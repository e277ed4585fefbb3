package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Final references to the search screen views, assigned once in the constructor.
 */
public class SearchBinding {
    public final RecyclerView resultsList;
    public final RelativeLayout rootView;
    public final ImageView searchIcon;
    public final TextInputEditText searchInput;

    public SearchBinding(@NonNull RelativeLayout rootView,
                          @NonNull ImageView searchIcon,
                          @NonNull TextInputEditText searchInput,
                          @NonNull LinearLayout resultsContainer,
                          @NonNull RecyclerView resultsList) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.resultsList = resultsList;
    }
}
