/*
 * Inner list for the square screen whose top gap is the title_height dimension, converted to whole
 * pixels by getDimensionPixelSize.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.R;

class SquareListTopGapView extends LoadMoreListView
{
    final SquareFriendlyListView outerView;

    SquareListTopGapView(SquareFriendlyListView friendlyListView, Context context)
    {
        super(context);
        outerView = friendlyListView;
    }

    @Override
    public int getTopGapViewHeight()
    {
        // Read from resources on each call; outerView is not used here.
        return getResources().getDimensionPixelSize(R.dimen.title_height);
    }
}
