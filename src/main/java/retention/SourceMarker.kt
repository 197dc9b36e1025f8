package retention

import annotation.markers.ThirdRuntimeMarker

@ThirdRuntimeMarker
@Retention(AnnotationRetention.SOURCE)
annotation class SourceMarker
