/*
 * Marks the view-with-fragment builder type that ViewComponentBuilderImpl also implements.
 */
package com.yt.aispeed;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

@Subcomponent.Builder
interface ViewWithFragmentBuilderEntryPoint extends ViewWithFragmentComponentBuilder {
}
