/*
 * Marks the fragment builder type for Dagger's subcomponent wiring.
 */
package com.yt.aispeed;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

@Subcomponent.Builder
interface FragmentBuilderEntryPoint extends FragmentComponentBuilder {
}
