/*
 * Binds the create_story_video_popup layout, exposing its close icon, re-create area, three
 * RecyclerViews, two seek bars with their value labels, and the confirm button. The inflate
 * overloads build the view tree and pass it to bind. bind checks fourteen ids in a fixed order and
 * constructs the binding only when every one resolves. Four of the checked views are not passed to
 * the constructor, yet the layout must still contain them, or binding fails just as it would for a
 * stored view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class StoryVideoPopupBinding implements ViewBinding {
    public final RConstraintLayout rootView;

    public final ImageView ivClose;

    public final RelativeLayout reCreate;

    public final RecyclerView rvBgMusic;

    public final RecyclerView rvDubbing;

    public final RecyclerView rvSize;

    public final AppCompatSeekBar seekBarIntonation;

    public final AppCompatSeekBar seekBarSpeed;

    public final RTextView tvConfirm;

    public final TextView tvIntonationValue;

    public final TextView tvSpeedValue;

    public StoryVideoPopupBinding(RConstraintLayout rootView, ImageView ivClose,
            RelativeLayout reCreate, RecyclerView rvBgMusic, RecyclerView rvDubbing,
            RecyclerView rvSize, AppCompatSeekBar seekBarIntonation, AppCompatSeekBar seekBarSpeed,
            RTextView tvConfirm, TextView tvIntonationValue, TextView tvSpeedValue) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.reCreate = reCreate;
        this.rvBgMusic = rvBgMusic;
        this.rvDubbing = rvDubbing;
        this.rvSize = rvSize;
        this.seekBarIntonation = seekBarIntonation;
        this.seekBarSpeed = seekBarSpeed;
        this.tvConfirm = tvConfirm;
        this.tvIntonationValue = tvIntonationValue;
        this.tvSpeedValue = tvSpeedValue;
    }

    @Override
    public final View getRoot() {
        // Returns the RConstraintLayout root from bind, not any child container.
        return rootView;
    }

    @NonNull
    public static StoryVideoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent, so it has no container LayoutParams until added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryVideoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that parent only supplies LayoutParams. Attaching
        // happens through addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.create_story_video_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryVideoPopupBinding bind(@NonNull View rootView) {
                int id;
// id is updated before every lookup, so after a break it identifies exactly the view that was
// absent. Views are checked in this order, and only the first missing one is reported.
missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewFinder.find(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            // ll_content has no field and no constructor parameter, but a layout without it still
            // makes bind fail here.
            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewFinder.find(id, rootView);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.re_create;
            RelativeLayout reCreate = (RelativeLayout) ViewFinder.find(id, rootView);
            if (reCreate == null) {
                break missingId;
            }

            id = R.id.rv_bg_music;
            RecyclerView rvBgMusic = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvBgMusic == null) {
                break missingId;
            }

            id = R.id.rv_dubbing;
            RecyclerView rvDubbing = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvDubbing == null) {
                break missingId;
            }

            id = R.id.rv_size;
            RecyclerView rvSize = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvSize == null) {
                break missingId;
            }

            id = R.id.seekBar_intonation;
            AppCompatSeekBar seekBarIntonation = (AppCompatSeekBar) ViewFinder.find(id, rootView);
            if (seekBarIntonation == null) {
                break missingId;
            }

            id = R.id.seekBar_speed;
            AppCompatSeekBar seekBarSpeed = (AppCompatSeekBar) ViewFinder.find(id, rootView);
            if (seekBarSpeed == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            RTextView tvConfirm = (RTextView) ViewFinder.find(id, rootView);
            if (tvConfirm == null) {
                break missingId;
            }

            // tv_intonation must be present for bind to succeed. It is distinct from
            // tv_intonation_value, which is the label the binding keeps.
            id = R.id.tv_intonation;
            TextView tvIntonation = (TextView) ViewFinder.find(id, rootView);
            if (tvIntonation == null) {
                break missingId;
            }

            id = R.id.tv_intonation_value;
            TextView tvIntonationValue = (TextView) ViewFinder.find(id, rootView);
            if (tvIntonationValue == null) {
                break missingId;
            }

            id = R.id.tv_speed_value;
            TextView tvSpeedValue = (TextView) ViewFinder.find(id, rootView);
            if (tvSpeedValue == null) {
                break missingId;
            }

            // tv_title is cast to FontWeightValueTextView, so a view of another class under this
            // id throws ClassCastException rather than the missing-view exception.
            id = R.id.tv_title;
            FontWeightValueTextView tvTitle = (FontWeightValueTextView) ViewFinder.find(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // tv_yusu is the last required view. It is checked for presence and is not passed on
            // to the constructor.
            id = R.id.tv_yusu;
            TextView tvYusu = (TextView) ViewFinder.find(id, rootView);
            if (tvYusu == null) {
                break missingId;
            }

            // Casting the root to RConstraintLayout ties bind to layouts whose top element is that
            // class.
            return new StoryVideoPopupBinding((RConstraintLayout) rootView, ivClose, reCreate, rvBgMusic, rvDubbing, rvSize, seekBarIntonation, seekBarSpeed, tvConfirm, tvIntonationValue, tvSpeedValue);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message, and throws Resources.NotFoundException if the
        // id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
