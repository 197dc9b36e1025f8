/*
 * Binds the dialog_ai_model_switch_confirm layout: the model's notice text, the preview player with
 * its play/pause control, and the cancel and confirm buttons. The first absent id ends binding with
 * a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.yt.aispeed.R;

/**
 * Gives the model-switch confirm dialog six typed views and its LinearLayout root. inflate
 * inflates the layout and calls bind. bind checks the six ids in array order with the platform's
 * findViewById and passes the results by index to the private constructor. Only the three-argument
 * inflate exists, so callers always decide the parent and whether to attach.
 */
public final class DialogAiModelSwitchConfirmBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView modelSwitchDesc;
    public final FrameLayout modelSwitchPreviewLayout;
    public final PlayerView modelSwitchPreviewPlayerView;
    public final ImageView modelSwitchPlayControl;
    public final TextView modelSwitchCancel;
    public final TextView modelSwitchConfirm;

    private DialogAiModelSwitchConfirmBinding(LinearLayout root, TextView modelSwitchDesc,
            FrameLayout modelSwitchPreviewLayout, PlayerView modelSwitchPreviewPlayerView,
            ImageView modelSwitchPlayControl, TextView modelSwitchCancel, TextView modelSwitchConfirm) {
        this.root = root;
        this.modelSwitchDesc = modelSwitchDesc;
        this.modelSwitchPreviewLayout = modelSwitchPreviewLayout;
        this.modelSwitchPreviewPlayerView = modelSwitchPreviewPlayerView;
        this.modelSwitchPlayControl = modelSwitchPlayControl;
        this.modelSwitchCancel = modelSwitchCancel;
        this.modelSwitchConfirm = modelSwitchConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout type itself, so callers can use layout-specific calls without a
        // cast.
        return root;
    }

    @NonNull
    public static DialogAiModelSwitchConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root rather than parent.
        View root = inflater.inflate(R.layout.dialog_ai_model_switch_confirm, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiModelSwitchConfirmBinding bind(@NonNull View rootView) {
        // Indices 0 to 5: the description text at 0, the PlayerView at 2 and the confirm text at
        // 5. The constructor takes them in the same order.
        int[] ids = {R.id.modelSwitchDesc, R.id.modelSwitchPreviewLayout, R.id.modelSwitchPreviewPlayerView,
                R.id.modelSwitchPlayControl, R.id.modelSwitchCancel, R.id.modelSwitchConfirm};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById checks this view and its descendants and returns null when no match
            // exists.
            views[i] = rootView.findViewById(ids[i]);
            // Binding stops at the first null; ids after it are not checked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root cast requires the layout's top element to be a LinearLayout; each views[k] cast
        // requires the matching class.
        return new DialogAiModelSwitchConfirmBinding((LinearLayout) rootView, (TextView) views[0],
                (FrameLayout) views[1], (PlayerView) views[2], (ImageView) views[3],
                (TextView) views[4], (TextView) views[5]);
    }
}
