/*
 * Gives the live tab's views as public fields, found once by id from the fragment_main layout.
 * inflate creates the tree and hands it to bind. bind looks up every view and passes all seven in
 * the constructor's order, so the arguments there must keep matching the field list.
 */
package app.radio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbetec.lofiradio.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The live tab's views: the login layout (sign-in container with its button, username input and
 * check/enter button) and the container the chat goes into.
 */
public final class FragmentMainBinding {
    public final FrameLayout rootView;
    public final LinearLayout loginLayout;
    public final LinearLayout signInContainer;
    public final Button loginbutton;
    public final TextInputEditText usernameInput;
    public final Button button;
    public final FrameLayout mainFragmentcontainerview;

    /**
     * Stores the references exactly as given; the NonNull marks are not enforced, so an id missing
     * from the layout would arrive here as null.
     */
    public FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loginLayout,
                               @NonNull LinearLayout signInContainer, @NonNull Button loginbutton,
                               @NonNull TextInputEditText usernameInput, @NonNull Button button,
                               @NonNull FrameLayout mainFragmentcontainerview) {
        this.rootView = rootView;
        this.loginLayout = loginLayout;
        this.signInContainer = signInContainer;
        this.loginbutton = loginbutton;
        this.usernameInput = usernameInput;
        this.button = button;
        this.mainFragmentcontainerview = mainFragmentcontainerview;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is passed only for layout params; when attachToParent is true the root is
        // added by hand, so parent must not be null.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Casts the root to FrameLayout, so the layout's top element must be one.
        return new FragmentMainBinding((FrameLayout) rootView, rootView.findViewById(R.id.login_layout),
                rootView.findViewById(R.id.sign_in_container), rootView.findViewById(R.id.loginbutton),
                rootView.findViewById(R.id.username_input), rootView.findViewById(R.id.button),
                rootView.findViewById(R.id.main_fragmentcontainerview));
    }
}
