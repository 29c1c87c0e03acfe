/*
 * Wraps a ListViewFriendly so that its inner list is a SquareListTopGapView, which reserves space
 * at the top equal to the title height.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class SquareFriendlyListView extends ListViewFriendly
{
    final SocialSquareActivity activity;

    SquareFriendlyListView(SocialSquareActivity squareActivity, Context context)
    {
        super(context);
        activity = squareActivity;
    }

    @Override
    protected LoadMoreListView createListView(Context context)
    {
        // Passes this wrapper in as the inner list's outerView.
        return new SquareListTopGapView(this, context);
    }
}
