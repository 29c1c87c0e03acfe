/*
 * Opens the meeting detail page for the Meeting stored under tag_object on the clicked view, which
 * is the row's cover view.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Meeting;
import cn.ixletro.dig.logic.router.ActivityRouter;

class MeetingClickListener implements View.OnClickListener {
    final MeetingHolder holder;

    MeetingClickListener(MeetingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object item = v.getTag(R.id.tag_object);
        // There is no tag until MeetingHolder.bindData has run for this row.
        if (item == null) {
            return;
        }

        // The cast is unchecked, so only a Meeting may be stored under tag_object on this view.
        Meeting meeting = (Meeting) item;
        ActivityRouter.getInstance().openMeetingDetail(
                holder.adapter.context, meeting.meetingId);
    }
}
