/*
 * Immutable group of four corner treatments for a shape, plus a shared zero-size AbsoluteCorner
 * constant. The constructor takes top-left, top-right, bottom-left, bottom-right, an order
 * different from the field declarations, so arguments must be passed by position with care.
 */
package material.button;

import shape.AbsoluteCorner;
import shape.Corner;

public final class ShapeCorners {
    public static final AbsoluteCorner zeroCorner = new AbsoluteCorner(0.0f);
    public final Corner bottomLeftCorner;
    public final Corner topLeftCorner;
    public final Corner topRightCorner;
    public final Corner bottomRightCorner;

    public ShapeCorners(Corner topLeft, Corner topRight, Corner bottomLeft, Corner bottomRight) {
        this.topLeftCorner = topLeft;
        this.bottomLeftCorner = bottomLeft;
        this.bottomRightCorner = bottomRight;
        this.topRightCorner = topRight;
    }
}
