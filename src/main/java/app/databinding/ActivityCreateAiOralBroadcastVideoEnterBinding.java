/*
 * Binds the activity_create_ai_oral_broadcast_video_enter layout, keeping the create button, the
 * title bar and the video view as typed fields under a ConstraintLayout root. inflate builds the
 * tree and delegates to bind. bind requires six children, including two image views and the
 * ll_video_list container, before it constructs the holder. A missing child stops binding with a
 * NullPointerException that names the id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.CommonVideoView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityCreateAiOralBroadcastVideoEnterBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView btnCreateBroadcast;

  public final CommonTitleBar commonTitleBar;

  public final CommonVideoView videoView;

  public ActivityCreateAiOralBroadcastVideoEnterBinding(ConstraintLayout root,
      ImageView btnCreateBroadcast, CommonTitleBar commonTitleBar,
      CommonVideoView videoView) {
    this.root = root;
    this.btnCreateBroadcast = btnCreateBroadcast;
    this.commonTitleBar = commonTitleBar;
    this.videoView = videoView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCreateAiOralBroadcastVideoEnterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAiOralBroadcastVideoEnterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root matching layout params;
    // whether it is added depends only on attachToParent.
    View root = inflater.inflate(R.layout.activity_create_ai_oral_broadcast_video_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAiOralBroadcastVideoEnterBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break from any check leaves id at the failing lookup, and the shared code after the block
    // turns it into the error.
    missingId: {
      id = R.id.btn_create_broadcast;
      ImageView btnCreateBroadcast = ViewFinder.findChildViewById(id, rootView);
      if (btnCreateBroadcast == null) {
        break missingId;
      }

      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewFinder.findChildViewById(id, rootView);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewFinder.findChildViewById(id, rootView);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewFinder.findChildViewById(id, rootView);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ll_video_list;
      LinearLayout llVideoList = ViewFinder.findChildViewById(id, rootView);
      if (llVideoList == null) {
        break missingId;
      }

      // This cast comes before the video_view lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even if video_view is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.video_view;
      CommonVideoView videoView = ViewFinder.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned non-null views.
      return new ActivityCreateAiOralBroadcastVideoEnterBinding(root,
          btnCreateBroadcast, commonTitleBar, videoView);
    }
    // Resolves the name of the id that failed; an id unknown to these resources makes this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
