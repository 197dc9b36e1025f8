/*
 * Empty entry-point interface installed in SingletonComponent. SingletonComponentBase implements
 * it, so the cast in AiSpeedBaseApplication.onCreate() succeeds.
 */
package com.yt.aispeed;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = AiSpeedApplication.class)
@GeneratedEntryPoint
public interface AppEntryPoint {
}
