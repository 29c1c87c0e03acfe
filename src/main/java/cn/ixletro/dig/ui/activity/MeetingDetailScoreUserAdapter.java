/*
 * Score-user adapter whose getCount always returns the count fixed at construction, whatever data
 * the base ScoreUserAdapter holds.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.adapter.ScoreUserAdapter;

class MeetingDetailScoreUserAdapter extends ScoreUserAdapter {
    final MeetingDetailActivity activity;
    final int count;

    MeetingDetailScoreUserAdapter(MeetingDetailActivity activity, Context context, String emptyStr, int count) {
        super(context, emptyStr);
        this.activity = activity;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
