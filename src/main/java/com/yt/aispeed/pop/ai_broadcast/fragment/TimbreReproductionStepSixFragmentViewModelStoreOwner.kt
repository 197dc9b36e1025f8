/*
 * Turns the MyTimbreFragment supplier into a typed ViewModelStoreOwner producer.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class TimbreReproductionStepSixFragmentViewModelStoreOwner(
    private val ownerProducer: TimbreReproductionStepSixFragmentViewModelOwner
) : Lambda<ViewModelStoreOwner>(0),
    kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
    /**
     * The cast is evaluated on each call and holds, since a Fragment is a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
