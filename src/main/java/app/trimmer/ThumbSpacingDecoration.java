/*
 * Adds a spacing-wide gap before the first thumbnail and after the item at lastIndex - 1, leaving
 * every other item flush; the caller sets both public fields before layout.
 */
package app.trimmer;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ThumbSpacingDecoration extends RecyclerView.ItemDecoration {
    public int lastIndex;
    public int spacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int edgeMargin = spacing;
        // The end gap applies only when lastIndex is above 10; a view without an adapter position
        // falls through to zero offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = edgeMargin;
            outRect.right = 0;
        } else if (lastIndex > 10 && position == lastIndex - 1) {
            outRect.left = 0;
            outRect.right = edgeMargin;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
