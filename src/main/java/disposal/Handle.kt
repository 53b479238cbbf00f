package disposal

/** Given to an observer when it subscribes; stands for the subscription (RxJava's Disposable). */
interface Handle
