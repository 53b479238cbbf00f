package iconics.fonts;

import typeface.Icon;

/** Regular-style glyphs of the regular font (res/font/regular_font.ttf, Font Awesome Free regular). */
public enum RegularIcon implements Icon {
  far_bell('\uf0f3'),
  far_bookmark('\uf02e'),
  far_calendar('\uf133'),
  far_clock('\uf017'),
  far_comment('\uf075'),
  far_envelope('\uf0e0'),
  far_heart('\uf004'),
  far_star('\uf005'),
  far_user('\uf007');

  public final char character;

  RegularIcon(char character) {
    this.character = character;
  }
}
