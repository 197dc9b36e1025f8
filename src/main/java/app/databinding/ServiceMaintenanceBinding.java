/*
 * Gives typed access to the views of the activity_service_maintenance layout. inflate builds the
 * tree and always passes its root to bind. bind verifies nine children by id in a fixed order and
 * throws on the first absent one, naming it. The root and six found views are stored in final
 * fields for callers. The action container, content scroll and illustration must be present but
 * are not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class ServiceMaintenanceBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final RView backCard;

  public final RTextView contactButton;

  public final RTextView exitButton;

  public final RConstraintLayout mainCard;

  public final CckRTextView noticeText;

  public final ImageView titleIcon;

  public ServiceMaintenanceBinding(RConstraintLayout rootView,
      RView backCard, RTextView contactButton, RTextView exitButton,
      RConstraintLayout mainCard, CckRTextView noticeText,
      ImageView titleIcon) {
    this.rootView = rootView;
    this.backCard = backCard;
    this.contactButton = contactButton;
    this.exitButton = exitButton;
    this.mainCard = mainCard;
    this.noticeText = noticeText;
    this.titleIcon = titleIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater only borrows the parent for layout params. Attaching
    // is done explicitly afterward, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_service_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceMaintenanceBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The first null result breaks out with id still pointing at the view that failed. For
    // example, if serviceMaintenanceExitBtn is absent, the four earlier checks pass, and the
    // message names that id even when later views are missing too.
    missingId: {
      // This container is checked for presence only. Removing this id from the layout makes bind
      // throw even though no field refers to it.
      id = R.id.serviceMaintenanceActionContainer;
      LinearLayout actionContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.serviceMaintenanceBackCard;
      RView backCard = (RView) ViewFinder.findView(id, rootView);
      if (backCard == null) {
        break missingId;
      }

      id = R.id.serviceMaintenanceContactBtn;
      RTextView contactButton = (RTextView) ViewFinder.findView(id, rootView);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.serviceMaintenanceContentScroll;
      NestedScrollView contentScroll = (NestedScrollView) ViewFinder.findView(id, rootView);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.serviceMaintenanceExitBtn;
      RTextView exitButton = (RTextView) ViewFinder.findView(id, rootView);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.serviceMaintenanceIllustrationIv;
      ImageView illustrationImage = (ImageView) ViewFinder.findView(id, rootView);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.serviceMaintenanceMainCard;
      // mainCard is a child RConstraintLayout that bind looks up, not the root; the root arrives
      // through the rootView cast at construction.
      RConstraintLayout mainCard = (RConstraintLayout) ViewFinder.findView(id, rootView);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.serviceMaintenanceNoticeTv;
      CckRTextView noticeText = (CckRTextView) ViewFinder.findView(id, rootView);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.serviceMaintenanceTitleIv;
      ImageView titleIcon = (ImageView) ViewFinder.findView(id, rootView);
      if (titleIcon == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top element is an
      // RConstraintLayout. Arguments must stay in the constructor's parameter order.
      return new ServiceMaintenanceBinding((RConstraintLayout) rootView, backCard, contactButton,
          exitButton, mainCard, noticeText, titleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
