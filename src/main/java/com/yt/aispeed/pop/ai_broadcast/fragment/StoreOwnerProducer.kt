/*
 * Casts whatever the wrapped OwnerProducer returns to ViewModelStoreOwner, throwing
 * ClassCastException if that object is not one.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
    * 生产第一层作用域ViewModelStoreOwner Activity or Fragment.
    */
    class StoreOwnerProducer(private val ownerProducer:OwnerProducer):()->ViewModelStoreOwner{
        override fun invoke(): ViewModelStoreOwner {
            return ownerProducer.invoke() as ViewModelStoreOwner
        }
    }
