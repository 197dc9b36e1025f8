/*
 * Shows the bitmaps list as a row of equal-width image cells, each one tenth of the trimmer
 * content width. Callers add frames to the public list themselves and must notify the adapter,
 * since nothing here changes the list or signals a change.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yt.aispeed.R;

import java.util.ArrayList;

import app.trimmer.TrimmerDimens;

/**
 * 时间轴视频帧适配器
 */
public final class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;

    /**
     * Each bitmap is one cell, bound by its position, and getItemCount is exactly this list's
     * size.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public ThumbAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.video_thumb_item_layout, parent, false);
        ThumbViewHolder thumbViewHolder = new ThumbViewHolder(itemView);
        thumbViewHolder.thumbImage = (ImageView) itemView.findViewById(R.id.thumb);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbViewHolder.thumbImage.getLayoutParams();
        // Ten cells span the content width, so 1000 px of content gives 100 px cells; the item
        // layout's params must be LinearLayout params or the cast above throws.
        layoutParams.width = TrimmerDimens.contentWidthPx / 10;

        thumbViewHolder.thumbImage.setLayoutParams(layoutParams);
        return thumbViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolderBase, int position) {
        ThumbViewHolder holder = ((ThumbViewHolder) viewHolderBase);
        // The cast always holds because onCreateViewHolder only ever creates ThumbViewHolder.
        holder.thumbImage.setImageBitmap(bitmaps.get(position));
    }
}
