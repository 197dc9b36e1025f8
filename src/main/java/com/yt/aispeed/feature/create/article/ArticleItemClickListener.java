/*
 * Handles a tap on a template in the article creation list by clearing the activity's previous
 * result and loading the chosen template into the screen. The template at the tapped position
 * supplies the id, title, description and input hint. The method ends by handing the activity to
 * BuildersKt.launch with a CreateArticleActivity$getDefaultContent$1 object built with true.
 */
package com.yt.aispeed.feature.create.article;

import android.view.View;


import app.discovery.DiscoveryAdapter;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.yt.aispeed.data.entity.DiscoveryItem;
import app.ui2.ViewUtils;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ArticleItemClickListener implements BaseQuickAdapter.OnItemClickListener<DiscoveryItem> {
    public final CreateArticleActivity activity;
    public final DiscoveryAdapter adapter;

    public ArticleItemClickListener(CreateArticleActivity activity, DiscoveryAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(BaseQuickAdapter<DiscoveryItem, ?> actionTemplateAdapter, View view, int i) {
        CreateArticleActivity.Companion companion = CreateArticleActivity.Companion;
        ViewUtils.hide(this.activity.getMBinding().llResult);
        this.activity.getMBinding().tvResultContent.setText("");
        ViewUtils.hide(this.activity.getMBinding().llCopyChenpian);
        // The item is fetched again from the adapter for each field, so i must be a valid index
        // into getItems(). A null id is stored as "0", while id 42 becomes "42".
        Integer id = this.adapter.getItems().get(i).getId();
        this.activity.acsId = id != null ? String.valueOf(id.intValue()) : "0";
        String title = this.adapter.getItems().get(i).getTitle();
        this.activity.getMBinding().titleBar.setTitleText(title == null ? "" : title);
        String description = this.adapter.getItems().get(i).getDescription();
        this.activity.getMBinding().tvDescription.setText(description == null ? "" : description);
        String defaultPromptWord = this.adapter.getItems().get(i).getDefaultPromptWord();
        this.activity.getMBinding().etContentEt.setHint(defaultPromptWord == null ? "" : defaultPromptWord);
        // The input is cleared after the hint is set, so the new hint shows instead of text typed
        // for the previous template.
        this.activity.getMBinding().etContentEt.setText("");
        this.activity.getDefaultContent(true);
    }
}
