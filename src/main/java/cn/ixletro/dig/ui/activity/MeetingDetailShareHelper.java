/*
 * Share helper that supplies share parameters from the meeting detail's getParamForShare, or null
 * while no detail has been loaded into the meeting activity.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;

class MeetingDetailShareHelper extends ShareHelper {
    final MeetingDetailActivity meetingActivity;

    MeetingDetailShareHelper(MeetingDetailActivity meetingActivity, Activity activity) {
        super(activity);
        this.meetingActivity = meetingActivity;
    }

    @Override
    public ParamShare getParamShare() {
        return meetingActivity.meetingDetail != null ? meetingActivity.meetingDetail.getParamForShare() : null;
    }
}
