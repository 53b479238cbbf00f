package typeface;

/** One glyph of an icon font. */
public interface Icon {
}
