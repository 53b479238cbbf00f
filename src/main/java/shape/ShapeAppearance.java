/*
 * Holds one ShapeCorners value, set once by the constructor and read through a public final field.
 */
package shape;

import material.button.ShapeCorners;

/** How a shape looks: its four corners. */
public final class ShapeAppearance {
  public final ShapeCorners corners;

  public ShapeAppearance(ShapeCorners corners) {
    this.corners = corners;
  }
}
