/*
 * A static WeakHashMap, so an entry goes away once its view is no longer referenced elsewhere.
 */
package compat;

import android.view.View;

import java.util.WeakHashMap;

/** Per-view data kept without holding the views alive. */
public final class ViewRegistry {
  public static final WeakHashMap<View, Object> views = new WeakHashMap<>();

  private ViewRegistry() {
  }
}
