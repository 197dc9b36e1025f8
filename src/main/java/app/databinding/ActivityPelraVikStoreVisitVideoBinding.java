/*
 * Binds the avatar store-visit video screen R.layout.activity_ai_star_store_visit_video: title
 * bar, the current avatar, the shop image and its hint, the prompt field with its AI-write button
 * and the create button. bind throws, naming the first missing view, when one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;

public final class ActivityPelraVikStoreVisitVideoBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final CommonTitleBar titleBar;
  public final ImageView userIpIv;
  public final TextView userIpNameTv;
  public final ImageView shopImageIv;
  public final TextView shopImageHintTv;
  public final EditText promptEt;
  public final TextView aiWriteTv;
  public final TextView createTv;

  private ActivityPelraVikStoreVisitVideoBinding(LinearLayout rootView, CommonTitleBar titleBar,
      ImageView userIpIv, TextView userIpNameTv, ImageView shopImageIv, TextView shopImageHintTv,
      EditText promptEt, TextView aiWriteTv, TextView createTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userIpIv = userIpIv;
    this.userIpNameTv = userIpNameTv;
    this.shopImageIv = shopImageIv;
    this.shopImageHintTv = shopImageHintTv;
    this.promptEt = promptEt;
    this.aiWriteTv = aiWriteTv;
    this.createTv = createTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelraVikStoreVisitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelraVikStoreVisitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_star_store_visit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelraVikStoreVisitVideoBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.storeVisitTitleBar, R.id.storeVisitUserIpIv, R.id.storeVisitUserIpNameTv,
        R.id.storeVisitShopImageIv, R.id.storeVisitShopImageHintTv, R.id.storeVisitPromptEt,
        R.id.storeVisitAiWriteTv, R.id.storeVisitCreateTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildView(ids[i], rootView);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivityPelraVikStoreVisitVideoBinding((LinearLayout) rootView,
        (CommonTitleBar) views[0], (ImageView) views[1], (TextView) views[2], (ImageView) views[3],
        (TextView) views[4], (EditText) views[5], (TextView) views[6], (TextView) views[7]);
  }
}
