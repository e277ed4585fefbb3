/*
 * Holds a top and a bottom RecyclerView in final fields; the constructor takes the bottom list
 * first.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class DualListBinding {
    public final RecyclerView bottomList;
    public final RecyclerView topList;

    public DualListBinding(RecyclerView bottomList, RecyclerView topList) {

        this.bottomList = bottomList;
        this.topList = topList;
    }
}
