/*
 * Something that remembers whether its lifecycle owner is between ON_START and ON_STOP; the
 * lifecycle observer that watches the owner keeps isStarted up to date.
 */
package tracker

interface StartedStateHolder {
    var isStarted: Boolean
}
