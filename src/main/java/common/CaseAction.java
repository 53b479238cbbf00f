/*
 * Holds a fixed index that selects one of several actions.
 */
package common;

/** One of several actions, chosen by index. */
public final class CaseAction {
  public final int index;

  public CaseAction(int index) {
    this.index = index;
  }
}
