/*
 * AI-star trial requests: createSaleVideo posts a sale-video trial (the param's trial body as
 * JSON) and gives the created trial record, as the hot-remake trial beside it does.
 */
package api

import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.data.request.pelravik.PelraVikSaleVideoCreateParam
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await

object AIStarRequests {

    /**
     * 带货视频试用生成
     *
     * POST /api/v1/ai-create-star/generate-sale-video-no-vip
     */
    fun createSaleVideo(param: PelraVikSaleVideoCreateParam): Await<CreateTrialRecordEntity> {
        val body = GsonFactory.getSingletonGson().toJsonTree(param.toTrialRequestBody()).asJsonObject
        return RxHttp.postJson("/api/v1/ai-create-star/generate-sale-video-no-vip")
            .addAll(body)
            .toAwait(BaseRxHttp.wrapResponseParser(CreateTrialRecordEntity::class.java))
    }
}
