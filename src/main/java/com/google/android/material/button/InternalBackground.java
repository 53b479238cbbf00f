/*
 * Forwards a drawable to MaterialButton's package-private internal background setter. The class
 * must sit in the button's package for that call to compile, and it has no instances.
 */
package com.google.android.material.button;

import android.graphics.drawable.Drawable;

/**
 * Lets code outside this package set a MaterialButton's own background: setInternalBackground is
 * package-private in the library, and the public setBackground would mark the background as
 * replaced by the app and tint it.
 */
public final class InternalBackground {
  private InternalBackground() {
  }

  public static void set(MaterialButton button, Drawable background) {
    button.setInternalBackground(background);
  }
}
