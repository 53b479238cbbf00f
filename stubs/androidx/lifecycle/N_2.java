package androidx.lifecycle;

/** Stands in for androidx.lifecycle.Observer (shrunken to N_2). */
public interface N_2<T> extends Observer<T> {
}
