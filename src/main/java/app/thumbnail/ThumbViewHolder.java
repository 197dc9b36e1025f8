/*
 * Holds one timeline thumbnail cell; the adapter assigns thumbImage after inflating, because the
 * constructor leaves it null.
 */
package app.thumbnail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    /**
     * 时间轴视频缩略图
     */
    public ImageView thumbImage;

    public ThumbViewHolder(View view) {
        super(view);
    }
}
