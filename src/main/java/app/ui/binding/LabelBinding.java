/*
 * Wraps a single label TextView in a public final field.
 */
package app.ui.binding;

import android.widget.TextView;

public class LabelBinding {

    public final TextView label;

    public LabelBinding(TextView label) {
        this.label = label;
    }
}
