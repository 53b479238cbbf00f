/*
 * A one-method contract through which a holder takes a whole new ShapeAppearance in place of its
 * current one.
 */
package shape;

/** Something drawn in a shape whose appearance can be replaced. */
public interface ShapeHolder {
  void setShapeAppearanceModel(ShapeAppearance shapeAppearance);
}
