/*
 * Empty interface that carries the internal-API annotation and declares no behavior.
 */
package app.client;

import marker.InternalApi;

@InternalApi
public interface KeepMarker {}
