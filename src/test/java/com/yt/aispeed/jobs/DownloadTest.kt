package com.yt.aispeed.jobs

import com.yt.aispeed.utils.FileDownloader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J64: an audio file from the server is saved to disk whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadTest : BackendTest() {
    @Test
    fun audioIsSavedToDisk() = runBlocking {
        val path = FileDownloader.downloadFileToExternalStorage(backend.baseUrl() + "files/placeholder.wav", FileDownloader.FileType.AUDIO, false, false) {}.getOrThrow()
        val bytes = File(path).readBytes()
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals(4044, bytes.size)
    }
}
