/*
 * Deferred callback whose kind decides the work. Kind 0 reports a dance blogger save event, kind 1
 * reports a sale anchor save event, and any other kind forwards a stream chunk. The four Object
 * fields mean different things for each kind, so each branch casts them back to its own types;
 * mismatched types make invoke throw a ClassCastException. Event values are read from the
 * activity's view model when invoke runs, not when the callback is built.
 */
package com.yt.aispeed.feature.pelravik;

import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics;
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent;
import com.yt.aispeed.data.entity.AIModelBean;
import com.yt.aispeed.data.entity.AIModelVideoDuration;
import com.yt.aispeed.data.entity.AIModelVideoOptionMode;
import com.yt.aispeed.data.entity.ActionVideoTemplate;
import com.yt.aispeed.data.request.pelravik.PelraVikDanceBloggerCreateParam;
import com.yt.aispeed.data.request.pelravik.PelraVikSaleAnchorCreateParam;
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikDanceBloggerViewModel;
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikSaleAnchorViewModel;
import com.yt.aispeed.net.stream.StreamCallback;
import com.yt.aispeed.net.stream.StreamProcessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PelraVikSaveAnalyticsFunction implements Function0 {

    public final int kind;

    /**
     * For kinds 0 and 1 these fields hold the create param, activity, option mode and template. In
     * the chunk branch, param is the StreamCallback, mode is the chunk type, and activity and
     * template are the two strings passed to onChunk.
     */
    public final Object param;
    public final Object activity;
    public final Enum mode;
    public final Object template;

    /**
     * Sale anchor constructor, which always sets kind 1.
     */
    public PelraVikSaveAnalyticsFunction(PelraVikSaleAnchorCreateParam param, PelraVikSaleAnchorActivity activity, AIModelVideoOptionMode mode, ActionVideoTemplate template) {
        this.kind = 1;
        this.param = param;
        this.activity = activity;
        this.mode = mode;
        this.template = template;
    }

    /**
     * General constructor. Mode comes second here, ahead of activity, and kind is taken from the
     * last argument.
     */
    public PelraVikSaveAnalyticsFunction(Object param, Enum mode, Object activity, Object template, int kind) {
        this.kind = kind;
        this.param = param;
        this.mode = mode;
        this.activity = activity;
        this.template = template;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PelraVikDanceBloggerCreateParam createParam = (PelraVikDanceBloggerCreateParam) this.param;
                AIModelVideoOptionMode videoOptionMode = (AIModelVideoOptionMode) this.mode;
                PelraVikDanceBloggerActivity activity = (PelraVikDanceBloggerActivity) this.activity;
                ActionVideoTemplate template = (ActionVideoTemplate) this.template;
                PelraVikDanceBloggerActivity.Companion companion = PelraVikDanceBloggerActivity.Companion;
                PelraVikAnalytics pelraVikAnalytics = PelraVikAnalytics.INSTANCE;
                Integer userIpImageId = createParam.getUserIpImageId();
                // Only AI_ADAPTIVE is reported as the AI-generated label. Every other mode, null
                // included, is reported as the template label.
                String str = AIModelVideoOptionMode.AI_ADAPTIVE == videoOptionMode ? "AI生成" : "模版";
                String sourceType = activity.getViewModel().getSourceType();
                AIModelBean selectedModelBean = activity.getViewModel().getSelectedModelBean();
                String lable = null;
                if (selectedModelBean != null) {
                    // The duration label is the selected model's duration for this template's key.
                    // A missing model, duration or label all end up as an empty string.
                    AIModelVideoDuration selectedVideoDuration = selectedModelBean.getSelectedVideoDuration(PelraVikDanceBloggerViewModel.durationKeyOf(template));
                    if (selectedVideoDuration != null) {
                        lable = selectedVideoDuration.getLable();
                    }
                }
                String duration = lable == null ? "" : lable;
                String skinCategory = activity.getViewModel().getSkinCategory(template);
                // The event carries userIpImageId, the mode label, source type, duration and skin
                // category, in that order.
                pelraVikAnalytics.report(new PelraVikAnalyticsEvent.DanceBloggerSave(userIpImageId, str, sourceType, duration, skinCategory));
                return Unit.INSTANCE;
            }
            case 1: {
                PelraVikSaleAnchorCreateParam anchorCreateParam = (PelraVikSaleAnchorCreateParam) this.param;
                PelraVikSaleAnchorActivity saleAnchorActivity = (PelraVikSaleAnchorActivity) this.activity;
                AIModelVideoOptionMode anchorModelMode = (AIModelVideoOptionMode) this.mode;
                ActionVideoTemplate anchorTemplate = (ActionVideoTemplate) this.template;
                PelraVikSaleAnchorActivity.Companion launcher = PelraVikSaleAnchorActivity.Companion;
                PelraVikAnalytics pelraVikAnalytics2 = PelraVikAnalytics.INSTANCE;
                Integer userIpImageId2 = anchorCreateParam.getUserIpImageId();
                // Sale anchor adds the selected option's subtitle as the second event value.
                // The selected goods type is used without a null check, so it must be set.
                String subTitle = saleAnchorActivity.getAnchorViewModel().getSelectedGoodsType().getSubTitle();
                String str3 = AIModelVideoOptionMode.AI_ADAPTIVE == anchorModelMode ? "AI生成" : "模版";
                String sourceType2 = saleAnchorActivity.getAnchorViewModel().getSourceType();
                PelraVikSaleAnchorViewModel anchorViewModel = saleAnchorActivity.getAnchorViewModel();
                AIModelBean selectedModelBean2 = anchorViewModel.getSelectedModelBean();
                String lable2 = null;
                if (selectedModelBean2 != null) {
                    // Same duration lookup as kind 0, but the mode comes from this view model
                    // instance instead of statically.
                    AIModelVideoDuration selectedVideoDuration2 = selectedModelBean2.getSelectedVideoDuration(anchorViewModel.getVideoOptionMode(anchorTemplate));
                    if (selectedVideoDuration2 != null) {
                        lable2 = selectedVideoDuration2.getLable();
                    }
                }
                String duration2 = lable2 == null ? "" : lable2;
                String skinCategory2 = saleAnchorActivity.getAnchorViewModel().getSkinCategory(anchorTemplate);
                pelraVikAnalytics2.report(new PelraVikAnalyticsEvent.SaleAnchorSave(userIpImageId2, subTitle, str3, sourceType2, duration2, skinCategory2));
                return Unit.INSTANCE;
            }
            default:
                ((StreamCallback) this.param).onChunk((StreamProcessor.ChunkType) this.mode, (String) this.activity, (String) this.template);
                return Unit.INSTANCE;
        }
    }
}
