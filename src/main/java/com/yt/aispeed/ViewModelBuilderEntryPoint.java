/*
 * Marks the view-model builder type that ViewModelComponentBuilderImpl implements.
 */
package com.yt.aispeed;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

@Subcomponent.Builder
interface ViewModelBuilderEntryPoint extends ViewModelComponentBuilder {
}
