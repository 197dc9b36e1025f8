/*
 * When a ratio item is tapped, it becomes the only selected entry in the adapter and the crop
 * activity is told to apply it, using the ratio list captured at construction.
 */
package app.ucrop.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.yt.aispeed.data.entity.MyAspectRatio;
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity;

import java.util.ArrayList;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * Click listener for each aspect ratio item in {@link UCropActivity}.
 * In single-select mode, only the tapped ratio is selected.
 */
public final class AspectRatioItemClickListener implements BaseQuickAdapter.OnItemClickListener<MyAspectRatio> {

    public final UCropActivity cropActivity;
    public final boolean singleSelect;
    public final ArrayList ratioList;

    public AspectRatioItemClickListener(UCropActivity cropActivity, boolean singleSelect, ArrayList ratioList) {
        this.cropActivity = cropActivity;
        this.singleSelect = singleSelect;
        this.ratioList = ratioList;
    }

    @Override
    public void onClick(BaseQuickAdapter<MyAspectRatio, ?> actionTemplateAdapter, View view, int position) {
        Bitmap.CompressFormat compressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT;
        // Nothing happens when singleSelect is false or the tapped item is already selected, so
        // repeated taps neither redraw the list nor apply the same ratio again.
        if (this.singleSelect && !((MyAspectRatio) actionTemplateAdapter.getItem(position)).isSelected()) {
            // Every item is rewritten and notified, not just the old and new ones. For example,
            // tapping position 2 of 4 leaves items 0, 1 and 3 unselected and item 2 selected, with
            // four notifyItemChanged calls.
            int index = 0;
            while (index < actionTemplateAdapter.getItems().size()) {
                ((MyAspectRatio) actionTemplateAdapter.getItem(index)).setSelected(index == position);
                actionTemplateAdapter.notifyItemChanged(index);
                index++;
            }
            // The position goes to the activity along with the list captured at construction, not
            // the adapter's own items.
            cropActivity.selectAspectRatio(position, this.ratioList);
        }
    }
}
