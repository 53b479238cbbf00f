package factory;

import inject.Source;

/** A source that builds the value it hands out. */
public interface Factory extends Source {
}
