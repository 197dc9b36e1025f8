/*
 * Deletes the current work from the trial details page when its delete button is tapped, unless
 * the work is still being created. The work is read from the view model's works holder through
 * d(). When that is null or the work reports isCreating(), a toast is shown instead. Otherwise its
 * id is wrapped in a one-element list and handed, with the view model, to
 * TrialDetailsViewModel.deleteMyWorks on the view model's scope.
 */
package com.yt.aispeed.feature.generated.trial;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.yt.aispeed.data.entity.works.MyWorks;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.util.CommonUtils;

/**
 * 删除作品点击监听器
 * 用于处理删除作品按钮的点击事件
 * 
 * 该类实现了View.OnClickListener接口，当用户点击删除按钮时触发删除作品操作
 * 删除前会进行验证，确保作品未处于创建中状态，并使用协程调用删除逻辑
 */
public final class DeleteWorksClickListener implements View.OnClickListener {
    
    /** 体验详情活动实例，提供作品信息和删除操作的入口 */
    public final TrialDetailsActivity activity;

    /**
     * 构造函数 - 初始化删除作品点击监听器
     * 
     * @param activity 体验详情活动实例，包含作品信息和相关操作方法
     */
    public DeleteWorksClickListener(TrialDetailsActivity activity) {
        
        this.activity = activity;
    }

    /**
     * 点击事件处理方法
     * 当用户点击删除按钮时，检查作品状态，验证通过后删除作品
     * 
     * @param view 被点击的视图对象，通常是删除按钮
     */
    @Override
    public final void onClick(View view) {
        if (activity.getViewModel().getWorks().getValue() != null) {
            MyWorks myWorks = activity.getViewModel().getWorks().getValue();
            if (myWorks == null || !myWorks.isCreating()) {
                ArrayList<String> worksIds = new ArrayList<>();
                
                MyWorks myWorks2 = activity.getViewModel().getWorks().getValue();
                Integer id = myWorks2 != null ? myWorks2.getId() : null;
                // A null id is sent as an empty string, and an id of 42 becomes "42".
                worksIds.add(id != null ? String.valueOf(id.intValue()) : "");
                
                TrialDetailsViewModel viewModel = activity.getViewModel();
                if (worksIds.isEmpty()) {
                    return;
                }
                
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteMyWorksKt.deleteMyWorks(viewModel, worksIds, continuation));
                return;
            }
        }
        
        CommonUtils.showToast("作品还未完成升级,无法删除");
    }
}
