/*
 * Empty Dagger module exempt from the InstallIn check, adding no bindings.
 */
package com.yt.aispeed;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module
@DisableInstallInCheck
interface ActivityRetainedBuilderModule {
}
