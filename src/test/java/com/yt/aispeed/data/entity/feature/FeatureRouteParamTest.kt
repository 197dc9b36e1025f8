/*
 * Checks that an example item parsed by Gson from server JSON, turned into a route parameter and
 * given a work, comes back intact from a Parcel round trip. The asserts cover the fields taken
 * from the item (template_type 3 becomes featureTypeId 3), the nested example and work, and the
 * work's status checks.
 */
package com.yt.aispeed.data.entity.feature

import android.app.Application
import android.os.Parcel
import com.google.gson.Gson
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.router.JumpSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * "Make same" from an example: the item read from the server becomes the route parameter that
 * travels to the feature screen in a Parcel, with the example and a work inside it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureRouteParamTest {

    @Test
    fun exampleRouteSurvivesTheParcel() {
        val item = Gson().fromJson(
            """{"id":7,"template_type":3,"description":"sea","video_url":"v.mp4","cover":"c.png"}""",
            ExampleItem::class.java
        )
        val param = item.toFeatureRouteParam(JumpSource.UNKNOWN)
        param.work = Gson().fromJson("""{"id":9,"create_status":1}""", MyWorks::class.java)

        val parcel = Parcel.obtain()
        param.writeToParcel(parcel, 0)
        // Rewinds to the start; without it createFromParcel would begin reading where writing
        // ended and find nothing.
        parcel.setDataPosition(0)
        val back = FeatureRouteParam.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(3, back.featureTypeId)
        assertEquals("sea", back.description)
        assertEquals("v.mp4", back.videoPath)
        assertEquals("c.png", back.imagePath)
        assertEquals(7, back.exampleItem?.id)
        assertEquals(9, back.work?.id)
        // A work with create_status 1 counts as creating and not yet successful.
        assertTrue(back.work!!.isCreating())
        assertFalse(back.work!!.isCreateSuccess())
    }
}
