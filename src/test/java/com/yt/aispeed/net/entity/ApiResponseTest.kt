/*
 * Checks the rule that only code 1 counts as success, including an envelope with no code, and the
 * lookup from a numeric code back to its enum constant.
 */
package com.yt.aispeed.net.entity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reply envelope's success rule and the code lookup that every request's error path uses. */
class ApiResponseTest {

    @Test
    fun onlyCodeOneIsSuccess() {
        assertTrue(ApiResponse<Any>(code = 1).isSuccess)
        assertFalse(ApiResponse<Any>().isSuccess)
        assertFalse(ApiResponse<Any>(code = null).isSuccess)
        assertFalse(ApiResponse<Any>(code = ResponseCodeEnum.ERROR_TOKEN.code).isSuccess)
    }

    @Test
    fun codesMapBackToTheirConstants() {
        assertEquals(ResponseCodeEnum.ERROR_TOKEN, ResponseCodeEnum.fromCode(2))
        assertEquals(ResponseCodeEnum.SUCCESS, ResponseCodeEnum.fromCode(1))
        // A code with no constant gives null, not an exception.
        assertNull(ResponseCodeEnum.fromCode(404))
        // Equal sizes mean no two constants share a code, so fromCode can never have to choose
        // between two matches.
        assertEquals(ResponseCodeEnum.entries.size, ResponseCodeEnum.entries.map { it.code }.toSet().size)
    }
}
