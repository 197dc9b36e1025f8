/*
 * Adapter that shows each item as an image. Every row is inflated from item_example_ref_image, and
 * its root view receives the item string through a Glide request.
 */
package com.yt.aispeed.pop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;
import app.view.CachedViewHolder;

public final class ExampleRefImageAdapter extends BaseQuickAdapter<String, CachedViewHolder> {
    @Override
    public final void onBindViewHolder(CachedViewHolder holder, int position, String item) {
        CachedViewHolder cachedViewHolder = holder;
        // Items must be Strings and holders must be CachedViewHolder, or the casts throw
        // ClassCastException. If the row's root is not a RadiusImageView, the bind does nothing.
        String str = item;
        View view = cachedViewHolder.itemView;
        RadiusImageView radiusImageView = view instanceof RadiusImageView ? (RadiusImageView) view : null;
        if (radiusImageView != null) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(radiusImageView).load(str)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).centerCrop()).into(radiusImageView);
        }
    }

    @Override
    public final CachedViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CachedViewHolder(parent, R.layout.item_example_ref_image);
    }
}
