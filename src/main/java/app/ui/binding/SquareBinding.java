/*
 * Pairs a left and a right SquareView, passed to the constructor in that order.
 */
package app.ui.binding;

import com.galbetec.lofi.ui.custom.SquareView;

public final class SquareBinding {

    public final SquareView leftSquare;
    public final SquareView rightSquare;

    public SquareBinding(SquareView leftSquare, SquareView rightSquare) {
        this.leftSquare = leftSquare;
        this.rightSquare = rightSquare;
    }
}
