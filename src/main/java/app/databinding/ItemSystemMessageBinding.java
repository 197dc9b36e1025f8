/*
 * Binds the item_system_message layout to typed references for the three text views that show a
 * system message's title, date and content. inflate produces the view tree and passes its root to
 * bind, which looks the three views up in a fixed order, throws on the first missing one and
 * otherwise wraps them with the RConstraintLayout root in an immutable holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

public final class ItemSystemMessageBinding implements ViewBinding {
  /**
   * Must be an RConstraintLayout; bind casts the root view to this type before constructing the
   * binding.
   */
  public final RConstraintLayout rootView;

  public final CckRTextView systemMessageContentTv;

  public final CckRTextView systemMessageDateTv;

  public final CckRTextView systemMessageTitleTv;

  /**
   * Parameter order is content, date, title; bind relies on this order when it calls the
   * constructor.
   */
  public ItemSystemMessageBinding(RConstraintLayout rootView,
      CckRTextView systemMessageContentTv, CckRTextView systemMessageDateTv,
      CckRTextView systemMessageTitleTv) {
    this.rootView = rootView;
    this.systemMessageContentTv = systemMessageContentTv;
    this.systemMessageDateTv = systemMessageDateTv;
    this.systemMessageTitleTv = systemMessageTitleTv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root itself, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups go content, date, title; the first null breaks out with id set to that view's id. A
    // layout missing only the date view yields a message naming systemMessageDateTv.
    missingId: {
      id = R.id.systemMessageContentTv;
      CckRTextView systemMessageContentTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (systemMessageContentTv == null) {
        break missingId;
      }

      id = R.id.systemMessageDateTv;
      CckRTextView systemMessageDateTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (systemMessageDateTv == null) {
        break missingId;
      }

      id = R.id.systemMessageTitleTv;
      CckRTextView systemMessageTitleTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (systemMessageTitleTv == null) {
        break missingId;
      }

      return new ItemSystemMessageBinding((RConstraintLayout) rootView, systemMessageContentTv,
          systemMessageDateTv, systemMessageTitleTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // carries a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
