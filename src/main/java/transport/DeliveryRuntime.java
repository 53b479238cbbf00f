/*
 * The private constructor means no instance is ever made; the class serves only as a name.
 */
package transport;

/** The delivery runtime; its name is the one the scheduling logger goes by. */
public final class DeliveryRuntime {
  private DeliveryRuntime() {
  }
}
