/*
 * Marks the activity builder type that ActivityComponentBuilderImpl implements.
 */
package com.yt.aispeed;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

@Subcomponent.Builder
interface ActivityBuilderEntryPoint extends ActivityComponentBuilder {
}
