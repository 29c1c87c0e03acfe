/*
 * Row holder for meetings. bindView looks up the row's views once and sizes the cover area.
 * bindData fills the views from a Meeting and stores it as a tag, which MeetingClickListener later
 * reads to open the detail page. The status label shows either an ended or an enrollable state,
 * chosen by whether the meeting has ended.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Meeting;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

class MeetingHolder extends ViewHolder<Meeting> {
    final MeetingAdapter adapter;

    /** 演会根视图 */
    View coverView;
    /** 演会封面 */
    ImageView coverImage;
    /** 演会名称 */
    TextView nameView;
    /** 参加人数 */
    TextView joinCountView;
    /** 演会时间 */
    TextView timeView;
    /** 演会状态 */
    TextView statusView;

    MeetingHolder(MeetingAdapter adapter) {
        this.adapter = adapter;
    }

    /** 创建视图 */
    @Override
    public void bindView(View rootView) {
        coverView = rootView.findViewById(R.id.layout_root);
        // Sets the row height to half the screen width; for example, a 1080 px wide screen gives a
        // 540 px tall cover.
        coverView.getLayoutParams().height = UiHelper.getScreenWidth() / 2;

        coverImage = (ImageView) rootView.findViewById(R.id.img_cover);
        nameView = (TextView) rootView.findViewById(R.id.txt_meeting_name);
        joinCountView = (TextView) rootView.findViewById(R.id.txt_meeting_join_count);
        timeView = (TextView) rootView.findViewById(R.id.txt_meeting_time);
        statusView = (TextView) rootView.findViewById(R.id.txt_status);

        // One listener per holder. It reads the meeting from the view tag at click time, so it
        // stays correct when the holder is bound to another item.
        coverView.setOnClickListener(new MeetingClickListener(this));
    }

    /** 绑定数据 */
    @Override
    public void bindData(Meeting item, int position) {
        // A null item leaves every view and the tag unchanged.
        if (item == null) {
            return;
        }

        // Replaces any meeting stored by an earlier bind, so a click always opens the meeting
        // shown.
        coverView.setTag(R.id.tag_object, item);
        // 加载图片
        ImageUtils.loadImage(adapter.context,
                item.cover, R.drawable.image_default).into(coverImage);
        // 绑定名称
        nameView.setText(item.name == null ? "" : item.name);
        // 绑定参加人数
        joinCountView.setText("" + item.joinUserCount);
        // 绑定时间
        timeView.setText(TimeUtils.formatDateRange(
                item.startTimeStamp, item.endTimeStamp));

        // Ended meetings get red has_enroll text with the enroll_end icon; the rest get green
        // can_enroll text with the enroll_ongoing icon. Each branch sets color, text and drawable,
        // so nothing carries over from a previous bind.
        if (item.isHasEnded()) {
            statusView.setTextColor(adapter.resources.getColor(R.color.red));
            statusView.setText(R.string.has_enroll);
            statusView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.enroll_end, 0, 0);
        } else {
            statusView.setTextColor(adapter.resources.getColor(R.color.green));
            statusView.setText(R.string.can_enroll);
            statusView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.enroll_ongoing, 0, 0);
        }
    }
}
