/*
 * Gives every RecyclerView item the same padding in pixels on all four sides. Neighbouring items
 * therefore sit twice the spacing apart, and items at the edge keep one spacing from the list's
 * border.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{

    private int spacing;

    public SpacingItemDecoration(int i)
    {
        spacing = i;
    }

    /**
     * Takes a dimension resource id and converts it to whole pixels for the current screen
     * density.
     */
    public SpacingItemDecoration(Context context, int i)
    {
        this(context.getResources().getDimensionPixelSize(i));
    }

    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state)
    {
        super.getItemOffsets(rect, view, recyclerview, state);
        rect.set(spacing, spacing, spacing, spacing);
    }
}
