/*
 * Marks the service builder type that ServiceComponentBuilderImpl implements.
 */
package com.yt.aispeed;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

@Subcomponent.Builder
interface ServiceBuilderEntryPoint extends ServiceComponentBuilder {
}
