/*
 * Holds the FFmpeg session of the trim that is running, so the trim screen can cancel it when it
 * closes; the trim's completion callback clears it again.
 */
package app.ffmpeg

import com.arthenica.ffmpegkit.FFmpegSession

object FfmpegSessionHolder {
    @JvmField
    var session: FFmpegSession? = null
}
