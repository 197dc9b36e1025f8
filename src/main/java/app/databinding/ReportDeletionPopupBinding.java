/*
 * Binds the report_deletion_popup layout: a root RConstraintLayout with three CckRTextView
 * children found by the ids tv_cancel, tv_deletion and tv_report. inflate creates the tree and
 * defers to bind, which either returns a binding with all three set or throws naming the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ReportDeletionPopupBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RConstraintLayout unchecked, so another root
   * type throws ClassCastException.
   */
  public final RConstraintLayout root;

  public final CckRTextView cancelButton;

  public final CckRTextView deletionButton;

  public final CckRTextView reportButton;

  public ReportDeletionPopupBinding(RConstraintLayout root,
      CckRTextView cancelButton, CckRTextView deletionButton,
      CckRTextView reportButton) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.deletionButton = deletionButton;
    this.reportButton = reportButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ReportDeletionPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReportDeletionPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, if any, only supplies layout params until the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.report_deletion_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ReportDeletionPopupBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null: a layout with tv_cancel but no tv_deletion fails naming
    // tv_deletion, and tv_report is never looked up.
    missingId: {
      id = R.id.tv_cancel;
      CckRTextView cancelButton = (CckRTextView) ViewFinder.findChildView(R.id.tv_cancel, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_deletion;
      CckRTextView deletionButton = (CckRTextView) ViewFinder.findChildView(R.id.tv_deletion, rootView);
      if (deletionButton == null) {
        break missingId;
      }

      id = R.id.tv_report;
      CckRTextView reportButton = (CckRTextView) ViewFinder.findChildView(R.id.tv_report, rootView);
      if (reportButton == null) {
        break missingId;
      }

      return new ReportDeletionPopupBinding((RConstraintLayout) rootView, cancelButton,
          deletionButton, reportButton);
    }
    // id holds the failed lookup's id; getResourceName turns it into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
