package iconics.fonts;

import typeface.Icon;

/** Brand glyphs of the brands font (res/font/brands_font.ttf, Font Awesome Free brands). */
public enum BrandIcon implements Icon {
  fab_android('\uf17b'),
  fab_apple('\uf179'),
  fab_facebook('\uf09a'),
  fab_github('\uf09b'),
  fab_google('\uf1a0'),
  fab_instagram('\uf16d'),
  fab_linkedin('\uf08c'),
  fab_twitter('\uf099'),
  fab_whatsapp('\uf232'),
  fab_youtube('\uf167');

  public final char character;

  BrandIcon(char character) {
    this.character = character;
  }
}
