/*
 * Empty Dagger module exempt from the InstallIn check; it contributes no bindings.
 */
package com.yt.aispeed;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module
@DisableInstallInCheck
interface ViewModelBuilderModule {
}
