/*
 * Handles clicks on items in the works list of the text-to-image screen. Each mode maps to a
 * WorksActionTask mode, which runs only through LoginGuard.runIfLoggedIn, and then reports an
 * analytics event. Modes 0 and 1 report speed_vincentFigure_edit_click, and mode 2 and any other
 * value report speed_vincentFigure_videoEdit_click, each labelled 重新编辑 or 重新生成.
 */
package com.yt.aispeed.feature.create.text2img;

import android.view.View;

import com.yt.aispeed.analytics.core.AnalyticsReporter;
import com.yt.aispeed.data.entity.ExtraParams;
import com.yt.aispeed.utils.LoginGuard;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.yt.aispeed.data.entity.works.MyWorks;

/*
 * 文生图作品的重新编辑 / 重新生成点击监听，并上报点击事件。
 */
public final class Text2ImageItemClickListener implements BaseQuickAdapter.OnItemChildClickListener<MyWorks> {
    private final int mode;
    private final Text2ImageActivity activity;

    public Text2ImageItemClickListener(Text2ImageActivity text2ImageActivity, int mode) {
        this.mode = mode;
        this.activity = text2ImageActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<MyWorks, ?> actionTemplateAdapter, View itemView, int position) {
        int currentMode = mode;
        Text2ImageActivity activity = this.activity;
        switch (currentMode) {
            case 0: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                // Mode 0 maps to WorksActionTask mode 2 and mode 1 maps to mode 1; the adapter and
                // the clicked position are handed to the task unchanged.
                LoginGuard.INSTANCE.runIfLoggedIn(new WorksActionTask(actionTemplateAdapter, position, activity, 2));
                // The event is reported after runIfLoggedIn returns, whether or not the user is
                // logged in. Only the event name and the third ExtraParams argument differ between
                // the cases.
                AnalyticsReporter.INSTANCE.reportEvent("speed_vincentFigure_edit_click", new ExtraParams(null, null, "重新编辑"));
                return;
            }
            case 1: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                LoginGuard.INSTANCE.runIfLoggedIn(new WorksActionTask(actionTemplateAdapter, position, activity, 1));
                AnalyticsReporter.INSTANCE.reportEvent("speed_vincentFigure_edit_click", new ExtraParams(null, null, "重新生成"));
                return;
            }
            case 2: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                // Mode 2 maps to WorksActionTask mode 4, and any other mode maps to 0.
                LoginGuard.INSTANCE.runIfLoggedIn(new WorksActionTask(actionTemplateAdapter, position, activity, 4));
                AnalyticsReporter.INSTANCE.reportEvent("speed_vincentFigure_videoEdit_click", new ExtraParams(null, null, "重新编辑"));
                return;
            }
            default: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                LoginGuard.INSTANCE.runIfLoggedIn(new WorksActionTask(actionTemplateAdapter, position, activity, 0));
                AnalyticsReporter.INSTANCE.reportEvent("speed_vincentFigure_videoEdit_click", new ExtraParams(null, null, "重新生成"));
                return;
            }
        }
    }
}
