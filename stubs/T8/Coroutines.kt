package T8

/** Stands in for kotlinx.coroutines.CoroutineScope (shrunken to T8.y_2). */
typealias y_2 = kotlinx.coroutines.CoroutineScope
