package app.config

/** What ChildScrollUpSwipeLayout asks instead of its own view whether the content can scroll up. */
interface ScrollChildCallback
