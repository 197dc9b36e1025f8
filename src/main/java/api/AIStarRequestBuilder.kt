/*
 * AI-star member requests: createSaleVideo posts a sale video for a member (the param's VIP body
 * as JSON) and gives the created work; createHotReplicaVideo does the same for a hot-product
 * replica video.
 */
package api

import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.request.pelravik.PelraVikSaleVideoCreateParam
import com.yt.aispeed.data.request.pelravik.SaleHotReplicaCreateParam
import com.yt.aispeed.data.response.CreateMyWorkResp
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await

object AIStarRequestBuilder {

    /**
     * 带货视频生成（会员）
     *
     * POST /api/v1/ai-create-star/generate-sale-video
     */
    fun createSaleVideo(param: PelraVikSaleVideoCreateParam): Await<CreateMyWorkResp> {
        val body = GsonFactory.getSingletonGson().toJsonTree(param.toVipRequestBody()).asJsonObject
        return RxHttp.postJson("/api/v1/ai-create-star/generate-sale-video")
            .addAll(body)
            .toAwait(BaseRxHttp.wrapResponseParser(CreateMyWorkResp::class.java))
    }

    /**
     * 爆款复刻视频生成（会员）
     *
     * POST /api/v1/ai-create-star/generate-hot-remake-video
     */
    fun createHotReplicaVideo(param: SaleHotReplicaCreateParam): Await<CreateMyWorkResp> {
        val body = GsonFactory.getSingletonGson().toJsonTree(param.toVipRequestBody()).asJsonObject
        return RxHttp.postJson("/api/v1/ai-create-star/generate-hot-remake-video")
            .addAll(body)
            .toAwait(BaseRxHttp.wrapResponseParser(CreateMyWorkResp::class.java))
    }
}
