/*
 * Marks the retained-component builder type that ActivityRetainedBuilderImpl implements.
 */
package com.yt.aispeed;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

@Subcomponent.Builder
interface ActivityRetainedBuilderEntryPoint extends ActivityRetainedComponentBuilder {
}
