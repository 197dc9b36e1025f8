/*
 * Single empty component type returned by the service builder and the view builders alike, because
 * it implements all three component interfaces.
 */
package com.yt.aispeed;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceViewComponentImpl implements ServiceComponent, GeneratedComponent, ViewComponent, ViewWithFragmentComponent {
}
