package operators

/** The operator that turns an error into completion (RxJava's Completable.onErrorComplete); its observer does the work. */
class CompleteOnError
