/*
 * Collects a view through view(), after which build() returns a new ServiceViewComponentImpl. The
 * stored view goes to Preconditions.checkBuilderRequirement but never reaches the component. A null view
 * throws NullPointerException inside view() itself.
 */
package com.yt.aispeed;

import android.view.View;

import java.util.Objects;

import dagger.internal.Preconditions;

// Serves as both the view builder and the view-with-fragment builder.
public final class ViewComponentBuilderImpl implements ViewBuilderEntryPoint, ViewWithFragmentBuilderEntryPoint {
    public View view;

    @Override
    public ViewComponentBuilderImpl view(View view) {
        Objects.requireNonNull(view);
        this.view = view;
        return this;
    }

    @Override
    public ServiceViewComponentImpl build() {
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ServiceViewComponentImpl();
    }
}
