/*
 * Binds the avatar direction screen R.layout.activity_ai_star_direction: title bar, the current
 * avatar row (image, name, create button), the scene list and the next button. bind throws,
 * naming the first missing view, when one of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;

/**
 * Gives the direction screen its typed view references through one path: inflate inflates the
 * layout, bind resolves the seven ids in array order, and the private constructor stores them.
 * Index k of the id array feeds constructor argument k+1, so reordering either one without the
 * other swaps views or fails a cast.
 */
public final class ActivityPelraVikDirectionBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final CommonTitleBar titleBar;
  public final LinearLayout userIpContainer;
  public final ImageView userIpIv;
  public final TextView userIpNameTv;
  public final TextView createUserIpTv;
  public final RecyclerView sceneRv;
  public final TextView nextTv;

  private ActivityPelraVikDirectionBinding(LinearLayout rootView, CommonTitleBar titleBar,
      LinearLayout userIpContainer, ImageView userIpIv, TextView userIpNameTv,
      TextView createUserIpTv, RecyclerView sceneRv, TextView nextTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userIpContainer = userIpContainer;
    this.userIpIv = userIpIv;
    this.userIpNameTv = userIpNameTv;
    this.createUserIpTv = createUserIpTv;
    this.sceneRv = sceneRv;
    this.nextTv = nextTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelraVikDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach; the caller is expected to use getRoot, for example as
    // the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelraVikDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_ai_star_direction, parent, false);
    // A true attachToParent with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelraVikDirectionBinding bind(@NonNull View rootView) {
    // Seven ids map to views[0] to views[6]: the title bar first, directionSceneRv at 5 and
    // directionNextTv at 6.
    int[] ids = {R.id.directionTitleBar, R.id.directionUserIpContainer, R.id.directionUserIpIv,
        R.id.directionUserIpNameTv, R.id.directionCreateUserIpTv, R.id.directionSceneRv,
        R.id.directionNextTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildView(ids[i], rootView);
      // Reports only the first missing id in array order; later ids are never looked up once one
      // is absent.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast must match the view class in the layout; a mismatch throws ClassCastException here
    // rather than later, when a field is used.
    return new ActivityPelraVikDirectionBinding((LinearLayout) rootView, (CommonTitleBar) views[0],
        (LinearLayout) views[1], (ImageView) views[2], (TextView) views[3], (TextView) views[4],
        (RecyclerView) views[5], (TextView) views[6]);
  }
}
