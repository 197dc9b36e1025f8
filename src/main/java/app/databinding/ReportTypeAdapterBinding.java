/*
 * Binds a list-item layout that holds one content text under a ConstraintLayout root. inflate
 * creates the view and passes it to bind, which requires the text and throws, naming it, when it
 * is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

/**
 * Item root, cast from the bound view; any class other than ConstraintLayout fails with
 * ClassCastException.
 */
public final class ReportTypeAdapterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RTextView tvContent;

  /**
   * Assigns the references as given; only bind ensures tvContent is non-null.
   */
  public ReportTypeAdapterBinding(ConstraintLayout rootView,
      RTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTypeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ReportTypeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_type_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup means any exception thrown here names tv_content.
   */
  @NonNull
  public static ReportTypeAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      RTextView tvContent = (RTextView) ViewFinder.findChildViewById(R.id.tv_content, rootView);
      if (tvContent == null) {
        break missingId;
      }

      return new ReportTypeAdapterBinding((ConstraintLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
