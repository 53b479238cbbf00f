/*
 * Delegates to Kotlin's mapCapacity, which pads the count so the map stays under the 0.75 load
 * factor.
 */
package maps;

/** Hash map sizes. */
public final class MapSizes {
  private MapSizes() {
  }

  /** The initial capacity a hash map needs to hold the given count of entries without growing. */
  public static int capacity(int expectedSize) {
    return kotlin.collections.MapsKt.mapCapacity(expectedSize);
  }
}
