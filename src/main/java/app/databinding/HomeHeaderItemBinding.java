/*
 * Binds the home_header_item layout (the home list's header row: a title over a list of question
 * examples) to typed references for its title and example list. The inflate methods inflate the
 * layout and pass its root to bind, which requires both children and throws if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.yt.aispeed.R;

public final class HomeHeaderItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView rvQuestionExample;

  public final TextView tvTitle;

  public HomeHeaderItemBinding(LinearLayout rootView, RecyclerView rvQuestionExample,
      TextView tvTitle) {
    this.rootView = rootView;
    this.rvQuestionExample = rvQuestionExample;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_question_example;
      RecyclerView rvQuestionExample = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvQuestionExample == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeHeaderItemBinding((LinearLayout) rootView, rvQuestionExample, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
