/*
 * Two-argument callback that tasks use to run an API call with a client and a completion source.
 */
package app.client;

import annotation.DependencyMarker;

@DependencyMarker
public interface Acceptor<T, U> {
    /**
     * Accepts two input parameters, performs an operation on them and does not return a result.
     */
    void accept(Object first, Object second);
}
