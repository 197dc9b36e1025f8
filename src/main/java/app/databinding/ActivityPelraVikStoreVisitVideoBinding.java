/*
 * Binds the avatar store-visit video screen R.layout.activity_ai_star_store_visit_video: title
 * bar, the scroll view holding the avatar header (the current avatar and its add-skin button), the
 * shop image and its hint, the prompt field in its container with its AI-write button and the
 * example list, and the create button. bind throws, naming the first missing view, when one is absent.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.NestedScrollEditText;
import com.yt.aispeed.R;
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView;

/**
 * Builds the store-visit screen's typed view references in one place. Both inflate overloads
 * inflate the layout and then call bind. bind resolves twelve ids in array order and feeds them by
 * index to the private constructor, so the array order and the constructor order must match. The
 * prompt field is held as a NestedScrollEditText, and its id must point to that class for the cast
 * to succeed.
 */
public final class ActivityPelraVikStoreVisitVideoBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final CommonTitleBar titleBar;
  public final NestedScrollView scrollView;
  public final PelraVikUserIpSkinHeaderView headerView;
  public final ImageView userIpIv;
  public final TextView userIpNameTv;
  public final ImageView shopImageIv;
  public final TextView shopImageHintTv;
  public final FrameLayout promptInputContainer;
  /**
   * Bound from storeVisitPromptEt; its declared type is NestedScrollEditText rather than a plain
   * EditText.
   */
  public final NestedScrollEditText promptEditText;
  public final TextView aiWriteTv;
  public final RecyclerView exampleRv;
  public final TextView createTv;

  /**
   * Receives the root and then views[0] to views[11] from bind, in the same order as the id array.
   */
  private ActivityPelraVikStoreVisitVideoBinding(LinearLayout rootView, CommonTitleBar titleBar,
      NestedScrollView scrollView, PelraVikUserIpSkinHeaderView headerView,
      ImageView userIpIv, TextView userIpNameTv, ImageView shopImageIv, TextView shopImageHintTv,
      FrameLayout promptInputContainer, NestedScrollEditText promptEditText, TextView aiWriteTv,
      RecyclerView exampleRv, TextView createTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.headerView = headerView;
    this.userIpIv = userIpIv;
    this.userIpNameTv = userIpNameTv;
    this.shopImageIv = shopImageIv;
    this.shopImageHintTv = shopImageHintTv;
    this.promptInputContainer = promptInputContainer;
    this.promptEditText = promptEditText;
    this.aiWriteTv = aiWriteTv;
    this.exampleRv = exampleRv;
    this.createTv = createTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelraVikStoreVisitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelraVikStoreVisitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, not parent.
    View root = inflater.inflate(R.layout.activity_ai_star_store_visit_video, parent, false);
    // If this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelraVikStoreVisitVideoBinding bind(@NonNull View rootView) {
    // Twelve ids, indices 0 to 11. For example, index 2 is the header view, index 8 is the prompt
    // field and index 11 is the create text.
    int[] ids = {R.id.storeVisitTitleBar, R.id.storeVisitScrollView, R.id.storeVisitHeaderView,
        R.id.storeVisitUserIpIv, R.id.storeVisitUserIpNameTv,
        R.id.storeVisitShopImageIv, R.id.storeVisitShopImageHintTv,
        R.id.storeVisitPromptInputContainer, R.id.storeVisitPromptEt,
        R.id.storeVisitAiWriteTv, R.id.storeVisitExampleRv, R.id.storeVisitCreateTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildView(ids[i], rootView);
      // The first absent id ends binding; ids after it are not looked up.
      if (views[i] == null) {
        // getResourceName gives the package:type/entry name, so the message names the id rather
        // than its number.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root cast requires the layout's top element to be a LinearLayout; each views[k] cast
    // requires the matching class in the layout.
    return new ActivityPelraVikStoreVisitVideoBinding((LinearLayout) rootView,
        (CommonTitleBar) views[0], (NestedScrollView) views[1],
        (PelraVikUserIpSkinHeaderView) views[2], (ImageView) views[3], (TextView) views[4],
        (ImageView) views[5], (TextView) views[6], (FrameLayout) views[7],
        (NestedScrollEditText) views[8], (TextView) views[9], (RecyclerView) views[10],
        (TextView) views[11]);
  }
}
