/*
 * Marks the view builder type that ViewComponentBuilderImpl implements.
 */
package com.yt.aispeed;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

@Subcomponent.Builder
interface ViewBuilderEntryPoint extends ViewComponentBuilder {
}
