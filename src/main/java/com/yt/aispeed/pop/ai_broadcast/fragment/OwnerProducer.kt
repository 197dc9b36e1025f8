/*
 * Returns the wrapped step-two fragment, typed as Any, on every call.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

class OwnerProducer(private val fragment: ReproductionStepTwoFragment):() -> Any{
    override fun invoke(): Any {
        return fragment
    }
}
