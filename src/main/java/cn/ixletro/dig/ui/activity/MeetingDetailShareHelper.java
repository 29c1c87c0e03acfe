package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;

class MeetingDetailShareHelper extends ShareHelper {
    final MeetingDetailActivity activity6;

    MeetingDetailShareHelper(MeetingDetailActivity activity6, Activity activity) {
        super(activity);
        this.activity6 = activity6;
    }

    /**
     * Share parameters come from the loaded detail; the result is null while no detail is loaded.
     */
    @Override
    public ParamShare getParamShare() {
        return activity6.meetingDetail != null ? activity6.meetingDetail.getParamForShare() : null;
    }
}
