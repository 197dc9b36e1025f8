/*
 * Binds the R.layout.layout_custom_video_view_2 video player layout. inflate builds the tree and
 * delegates to bind, which requires eleven child views to be present. bind stores only the voice
 * icon, the time row and the surface container, alongside the RelativeLayout root. The other
 * lookups, such as the seek bar and the loading spinner, still make bind throw when their view is
 * absent, so removing any of them from the layout breaks binding even though no field holds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.RadiusRelativeLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class CustomVideoViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the passed view to RelativeLayout, so a layout with
     * a different root type fails with ClassCastException.
     */
    public final RelativeLayout rootView;

    public final ImageView voiceImage;

    public final LinearLayout timeLayout;

    public final RadiusRelativeLayout surfaceContainer;

    public CustomVideoViewBinding(RelativeLayout rootView, ImageView voiceImage, LinearLayout timeLayout,
                                  RadiusRelativeLayout surfaceContainer) {
        this.rootView = rootView;
        this.voiceImage = voiceImage;
        this.timeLayout = timeLayout;
        this.surfaceContainer = surfaceContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that parent only shapes the layout parameters; attaching
        // is a separate step. If attachToParent is true with a null parent, addView throws.
        View root = inflater.inflate(R.layout.layout_custom_video_view_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomVideoViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.current;
            FontWeightValueTextView current = ViewFinder.find(id, rootView);
            if (current == null) {
                break missingId;
            }

            // This cast runs only after current is found. A layout missing current therefore
            // reports that id before a wrong root type can be noticed.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.image_voice;
            ImageView voiceImage = ViewFinder.find(id, rootView);
            if (voiceImage == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            RLinearLayout layoutBottom = ViewFinder.find(id, rootView);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout timeLayout = ViewFinder.find(id, rootView);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewFinder.find(id, rootView);
            if (loading == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = ViewFinder.find(id, rootView);
            if (progress == null) {
                break missingId;
            }

            // This id comes from the com.lxj.xpopup library's R class, not the app's own R, so the
            // start view must carry that resource id for the lookup to find it.
            id = com.lxj.xpopup.R.id.start;
            ImageView start = ViewFinder.find(id, rootView);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            RadiusRelativeLayout surfaceContainer = ViewFinder.find(id, rootView);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = ViewFinder.find(id, rootView);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.thumbImages;
            ImageView thumbImages = ViewFinder.find(id, rootView);
            if (thumbImages == null) {
                break missingId;
            }

            id = R.id.total;
            FontWeightValueTextView total = ViewFinder.find(id, rootView);
            if (total == null) {
                break missingId;
            }

            // Only three of the eleven views found above, plus the root, reach the constructor;
            // the remaining lookups act as presence checks.
            return new CustomVideoViewBinding(root, voiceImage, timeLayout, surfaceContainer);
        }
        // id still holds the last attempted lookup, so getResourceName turns it into the full
        // resource name of the missing view for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
