/*
 * Binds FeatureMenuItem rows for a feature menu list and marks as selected the row whose template
 * type equals the one given at construction. For each row it picks the selected or plain icon,
 * loads it with Glide and sets or clears a tint. It also shows or hides the badge image depending
 * on whether a badge URL exists.
 */
package com.yt.aispeed.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yt.aispeed.R;
import com.yt.aispeed.data.entity.FeatureMenuItem;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.view.CachedViewHolder;

public final class FeatureMenuAdapter extends BaseQuickAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * The active template; it is final, so showing a different selection needs a new adapter.
     */
    public final int templateType;

    public FeatureMenuAdapter(int i) {
        this.templateType = i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new CachedViewHolder(viewGroup, R.layout.item_feature_menu);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        CachedViewHolder cachedViewHolder = (CachedViewHolder) viewHolder;
        FeatureMenuItem featureMenuItem = (FeatureMenuItem) obj;
        // A null item binds nothing, leaving whatever the recycled holder showed before.
        if (featureMenuItem != null) {
            boolean z = false;
            boolean selected = featureMenuItem.getTemplateType() == this.templateType;
            cachedViewHolder.itemView.setSelected(selected);
            String name = featureMenuItem.getName();
            ((TextView) cachedViewHolder.getView(R.id.item_feature_name)).setText(name);
            int parseColor = Color.parseColor("#3E70F8");
            ImageView imageView = (ImageView) cachedViewHolder.getView(R.id.item_feature_icon);
            String selectedIcon;
            // Uses iconSelected only for the selected row and only when it is non-empty; for
            // example, adapter templateType 3, item type 3 and an empty iconSelected falls back to
            // icon.
            String iconUrl = (selected && (selectedIcon = featureMenuItem.getIconSelected()) != null && selectedIcon.length() != 0) ? featureMenuItem.getIconSelected() : featureMenuItem.getIcon();
            int i2 = 0;
            if (iconUrl == null || iconUrl.length() == 0) {
                z = true;
            }
            // Visibility 0 is VISIBLE and 8 is GONE, so a row with no icon URL collapses the icon
            // view.
            imageView.setVisibility(z ^ true ? 0 : 8);
            if (!z) {
                Glide.with(imageView.getContext()).load(iconUrl).into(imageView);
                if (selected) {
                    String iconSelected = featureMenuItem.getIconSelected();
                    // Tint the plain icon when no dedicated selected icon exists
                    if (iconSelected == null || iconSelected.length() == 0) {
                        imageView.setColorFilter(parseColor);
                    } else {
                        imageView.clearColorFilter();
                    }
                } else {
                    // Clearing matters because holders are reused: a filter set for a previously
                    // selected row would otherwise stay on this icon.
                    imageView.clearColorFilter();
                }
            }
            ImageView imageView2 = (ImageView) cachedViewHolder.getView(R.id.item_feature_badge);
            String badge = featureMenuItem.getBadge();
            boolean z2 = badge == null || badge.length() == 0;
            // i2 is still 0 here, so the badge is VISIBLE when a URL exists and GONE otherwise.
            imageView2.setVisibility(z2 ^ true ? i2 : 8);
            if (!z2) {
                Glide.with(imageView2.getContext()).load(featureMenuItem.getBadge()).into(imageView2);
            }
        }
    }
}
