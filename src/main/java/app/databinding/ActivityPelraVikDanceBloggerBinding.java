/*
 * Binds the avatar dance-blogger video screen R.layout.activity_ai_star_dance_blogger: title bar,
 * the scroll view with the avatar header (the current avatar, its add-skin button and the
 * add-own-dance button), the dance template list and
 * the prompt field in its container, and the create button. bind throws, naming the first missing
 * view, when one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView;

/**
 * Builds one fixed set of typed references to the dance-blogger screen's views. Both inflate
 * overloads end in bind, which looks up every id first and only then calls the private
 * constructor. Position k in bind's id array becomes constructor argument k+1, after the root. The
 * id array, the cast list and the constructor signature must therefore change together. The fields
 * are final and public, so callers read them directly, and getRoot returns the LinearLayout that
 * bind was given.
 */
public final class ActivityPelraVikDanceBloggerBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final CommonTitleBar titleBar;
  public final NestedScrollView scrollView;
  public final PelraVikUserIpSkinHeaderView skinHeaderView;
  public final ImageView userIpIv;
  public final TextView userIpNameTv;
  public final ImageView addActionIv;
  public final RecyclerView templateList;
  public final FrameLayout promptInputContainer;
  public final EditText promptInput;
  public final TextView createTv;

  /**
   * Private, so instances come only from bind, which has already rejected any null view before
   * this runs.
   */
  private ActivityPelraVikDanceBloggerBinding(LinearLayout rootView, CommonTitleBar titleBar,
      NestedScrollView scrollView, PelraVikUserIpSkinHeaderView skinHeaderView, ImageView userIpIv, TextView userIpNameTv, ImageView addActionIv,
      RecyclerView templateList, FrameLayout promptInputContainer, EditText promptInput,
      TextView createTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.skinHeaderView = skinHeaderView;
    this.userIpIv = userIpIv;
    this.userIpNameTv = userIpNameTv;
    this.addActionIv = addActionIv;
    this.templateList = templateList;
    this.promptInputContainer = promptInputContainer;
    this.promptInput = promptInput;
    this.createTv = createTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelraVikDanceBloggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelraVikDanceBloggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent;
    // parent still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_ai_star_dance_blogger, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelraVikDanceBloggerBinding bind(@NonNull View rootView) {
    // Order matters: views[k] is cast to the k-th constructor parameter after rootView. For
    // example, index 2 is the skin header view and index 9 is the create text.
    int[] ids = {R.id.danceBloggerTitleBar, R.id.danceBloggerScrollView,
        R.id.danceBloggerSkinHeaderView, R.id.danceBloggerUserIpIv,
        R.id.danceBloggerUserIpNameTv, R.id.danceBloggerAddActionIv, R.id.danceBloggerTemplateList,
        R.id.danceBloggerPromptInputContainer, R.id.danceBloggerPromptInput,
        R.id.danceBloggerCreateTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildView(ids[i], rootView);
      // Stops at the first gap: if danceBloggerTemplateList (index 6) is absent, indices 0 to 5
      // have already been found, nothing is built, and the message names only that id.
      if (views[i] == null) {
        // getResourceName gives the full name in package:type/entry form, so the exception text
        // shows the readable id rather than its number.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root cast is unchecked: a layout whose top element is not a LinearLayout fails here with
    // ClassCastException, as does any id bound to a view of another class.
    return new ActivityPelraVikDanceBloggerBinding((LinearLayout) rootView,
        (CommonTitleBar) views[0], (NestedScrollView) views[1],
        (PelraVikUserIpSkinHeaderView) views[2], (ImageView) views[3], (TextView) views[4],
        (ImageView) views[5], (RecyclerView) views[6], (FrameLayout) views[7], (EditText) views[8],
        (TextView) views[9]);
  }
}
