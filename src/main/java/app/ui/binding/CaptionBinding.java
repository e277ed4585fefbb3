/*
 * Holds one caption TextView, set once in the constructor and read through a public final field.
 */
package app.ui.binding;

import android.widget.TextView;

public class CaptionBinding {
    public final TextView caption;

    public CaptionBinding(TextView caption) {
        this.caption = caption;
    }
}
