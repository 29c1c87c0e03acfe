/*
 * Shows a meeting's introduction, covering the award, the date range and the rules, from a
 * MeetingDetail passed serialized in the "detailData" extra. parseIntent closes the page when the
 * extra is missing, so initViews can use the field without null checks. The rules are joined with
 * line breaks and rendered as HTML, and the close button is offered only while the meeting has not
 * ended.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MeetingDetail;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

public class MeetingIntroActivity extends BaseActivity
{
	private MeetingDetail meetingDetail;


	@Override
	public int getLayoutId()
	{
		return R.layout.fmt_meeting_detail_intro;
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.base_simple_lay;
	}

	@Override
	public boolean parseIntent()
	{
		Intent args = getIntent();
		meetingDetail = (MeetingDetail) args.getSerializableExtra("detailData");
		if (meetingDetail == null)
		{
			UiHelper.showMessageRes(R.string.error_request);
			finish();
			return false;
		}
		return true;
	}

	@Override
	public void initViews()
	{
		setTitleBarColor(getResources().getColor(R.color.red));
		((TextView) findViewById(R.id.tb_title)).setText(R.string.meeting_intro);

		TextView award = (TextView) findViewById(R.id.v_award);
		TextView time = (TextView) findViewById(R.id.v_time);
		TextView rule = (TextView) findViewById(R.id.v_rule);

		award.setText(meetingDetail.award == null ? "" : meetingDetail.award);
		time.setText(TimeUtils.formatDateRange(meetingDetail.startTimeStamp, meetingDetail.endTimeStamp));
		if (meetingDetail.ruleList == null || meetingDetail.ruleList.isEmpty())
		{
			rule.setText("");
		}
		else
		{
			StringBuilder text = new StringBuilder();
			// Puts a "<br/>" between rules but not after the last one, so three rules give two
			// breaks.
			for (int i = 0, ruleCount = meetingDetail.ruleList.size(); i < ruleCount; i++)
			{
				text.append(meetingDetail.ruleList.get(i));
				if (i < ruleCount - 1)
				{
					text.append("<br/>");
				}
			}
			rule.setText(Html.fromHtml(text.toString()));
		}

		View btnClose = findViewById(R.id.b_close);
		// An ended meeting hides the button entirely instead of leaving it without a listener.
		if (meetingDetail.isHasEnded())
		{
			btnClose.setVisibility(View.GONE);
		} else {
			btnClose.setVisibility(View.VISIBLE);
			UiHelper.setPressFeedback(btnClose, R.color.press_layer);
			btnClose.setOnClickListener(new MeetingIntroCloseClickListener(this));
		}

		TextView tvRuleInstruction = (TextView) findViewById(R.id.v_rule_instruction);
		String text = getString(R.string.meeting_rule_instruction_rule);
		int textLen = text.length();
		SpannableString span = new SpannableString(text);
		// Colours the eight characters that end two before the end of the text and underlines the
		// six inside them. For a 30-character text, characters 20–28 are coloured and 21–27 are
		// underlined, so the text must have at least ten characters.
		UiHelper.setForegroundColorSpan(span, textLen - 2 - 8, textLen - 2, getResources().getColor(R.color.red_2));
		UiHelper.underlineText(span, textLen - 2 - 8 + 1, textLen - 2 - 1);
		tvRuleInstruction.setText(span);

		// Both entries use debounced listeners so that repeated taps are filtered by the helper.
		UiHelper.setDebouncedClickListener(findViewById(R.id.v_record), new MeetingIntroShareClickListener(this));
		UiHelper.setDebouncedClickListener(findViewById(R.id.v_score), new MeetingIntroMineClickListener(this));

	}

	@Override
	public void initData()
	{
	}

	@Override
	public void hideTitleProgress()
	{
		findViewById(R.id.mask_empty).setVisibility(View.GONE);
	}


	@Override
	public void onRefresh()
	{

	}

	@Override
	public void onAccountChanged()
	{

	}

}
