package config

/** Options of a composition download; none are read. */
class Options
