/*
 * What the example detail screen's "make the same" check for AI-star examples answers: an error
 * message, a tip that the user already has an avatar of their own (asking whether to create with
 * it), or a go-ahead to open the creation screen, with the avatar to use when there is one.
 */
package event

import com.yt.aispeed.data.entity.pelravik.UserIpImage

sealed class ExampleDetailEvent

class ErrorEvent(val message: String) : ExampleDetailEvent()

class SameIpTipEvent(val userIpImage: UserIpImage) : ExampleDetailEvent()

class CreateFromIpEvent(val userIpImage: UserIpImage?) : ExampleDetailEvent()
