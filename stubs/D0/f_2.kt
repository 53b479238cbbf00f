package D0

/**
 * Stands in for the shrunken image-loader type of ChatComponents.imageLoader (an image-loading
 * library's ImageLoader, not linked in here). Nothing in the app sets or reads that field, so
 * this type has no members.
 */
interface f_2
