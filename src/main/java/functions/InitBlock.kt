package functions

/**
 * A one-argument function whose argument type its user knows: a view-model initializer
 * (CreationExtras -> ViewModel) or a snapshot read observer (Any -> Unit).
 */
typealias InitBlock = (Nothing) -> Any?
