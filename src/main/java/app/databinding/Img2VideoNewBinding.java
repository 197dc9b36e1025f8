/*
 * Keeps references to the main children of the activity_img2video_new layout. inflate builds the
 * layout and passes the tree to bind, which requires seven child ids in order and throws, naming
 * the first one missing. Five of those views and the root, cast to ConstraintLayout, are stored in
 * final fields set once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.AutoHidePanelRecyclerView;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class Img2VideoNewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout bottomActionLayout;

  public final ConstraintLayout bottomActionTypeImageLayout;

  public final CckRTextView bottomActionTypeText;

  public final AutoHidePanelRecyclerView listRecyclerView;

  public final CommonTitleBar titleBar;

  public Img2VideoNewBinding(ConstraintLayout rootView,
      ConstraintLayout bottomActionLayout,
      ConstraintLayout bottomActionTypeImageLayout,
      CckRTextView bottomActionTypeText,
      AutoHidePanelRecyclerView listRecyclerView, CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.bottomActionTypeImageLayout = bottomActionTypeImageLayout;
    this.bottomActionTypeText = bottomActionTypeText;
    this.listRecyclerView = listRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Img2VideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Img2VideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, so a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_img2video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Img2VideoNewBinding bind(@NonNull View rootView) {
    // Leaving this block reports the id of the first missing view.
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the missing view; for
    // example, a missing img2videoNewRvList is reported by that name, and the title bar is never
    // looked up.
    missingId: {
      id = R.id.img2videoNewBottomAction;
      ConstraintLayout bottomActionLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.img2videoNewBottomActionTypeImage;
      ConstraintLayout bottomActionTypeImageLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (bottomActionTypeImageLayout == null) {
        break missingId;
      }

      id = R.id.img2videoNewBottomActionTypeText;
      CckRTextView bottomActionTypeText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (bottomActionTypeText == null) {
        break missingId;
      }

      // This image and the bottom input image must be present for binding to succeed, but neither
      // is kept in a field.
      id = R.id.img2videoNewIvAdd;
      ImageView img2videoNewIvAdd = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (img2videoNewIvAdd == null) {
        break missingId;
      }

      id = R.id.img2videoNewRvList;
      AutoHidePanelRecyclerView listRecyclerView = (AutoHidePanelRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.img2videoNewTitleBar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.img2videoNewTvBottomInput;
      ImageView img2videoNewTvBottomInput = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (img2videoNewTvBottomInput == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong type causes ClassCastException.
      return new Img2VideoNewBinding((ConstraintLayout) rootView, bottomActionLayout,
          bottomActionTypeImageLayout, bottomActionTypeText, listRecyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
