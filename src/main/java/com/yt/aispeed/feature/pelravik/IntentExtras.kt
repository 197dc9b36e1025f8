/*
 * Typed readers of intent extras for API 33 and later (getParcelableExtra / getSerializableExtra
 * with a class), used by screens whose older-API branch reads the same key untyped. Each returns
 * null when the extra is missing or of another type.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.feature.pay.PayGateway
import com.yt.aispeed.feature.pay.PaymentPlanType
import com.yt.aispeed.router.FeatureType

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object IntentExtras {

    /** 文生图结果页回传的新作品 */
    @JvmStatic
    fun getNewWork(intent: Intent): MyWorks? =
        intent.getParcelableExtra("newWork", MyWorks::class.java)

    @JvmStatic
    fun getTemplateType(intent: Intent): FeatureType? =
        intent.getParcelableExtra("key_template_type", FeatureType::class.java)

    @JvmStatic
    fun getPayGateway(intent: Intent): PayGateway? =
        intent.getSerializableExtra("payGateway", PayGateway::class.java)

    @JvmStatic
    fun getPaymentPlanType(intent: Intent): PaymentPlanType? =
        intent.getSerializableExtra("paymentPlanType", PaymentPlanType::class.java)

    @JvmStatic
    fun getPayFrom(intent: Intent): PayFrom? =
        intent.getSerializableExtra("payFrom", PayFrom::class.java)

    @JvmStatic
    fun getPayGoods(intent: Intent): GoodsEntity? =
        intent.getParcelableExtra("payGoods", GoodsEntity::class.java)

    @JvmStatic
    fun getAnalyticsContext(intent: Intent): FeatureAnalyticsContext? =
        intent.getParcelableExtra("analyticsContext", FeatureAnalyticsContext::class.java)
}
