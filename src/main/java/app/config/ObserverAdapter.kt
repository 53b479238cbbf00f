package app.config

/** The same Observer as LambdaObserver, under the name DelayedStatusObserver uses; kind 1 is its. */
typealias ObserverAdapter = LambdaObserver
