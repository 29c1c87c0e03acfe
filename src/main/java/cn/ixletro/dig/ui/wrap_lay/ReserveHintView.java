/*
 * Vertical hint panel with an icon, a title, a subtitle and a tappable action icon, showing one of
 * two states for a meeting id. showReservedState and showErrorState store the id and swap the
 * image and texts, and only showReservedState leaves the action icon visible. Tapping that icon
 * sends addStar for the stored id through a lazily created MeetingManager, and ReserveCallback
 * reports the result back into this view.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.ViewEventListener;

public class ReserveHintView extends LinearLayout implements View.OnClickListener, ViewEventListener{

	/**
	 * Used to build the child views and read by ReserveCallback, which casts it to Activity.
	 */
	Context context;
	
	private MeetingManager reserveService;
	private ImageView icon;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView actionIcon;
    /**
     * Null until one of the show methods runs; onClick does nothing while it is null or empty.
     */
    String meetingId;

	public ReserveHintView(Context context) {
		super(context);
		initView(context);
	}

	private TextView createTextView() {
		// Reads the context field, so initView must assign that field before the first call.
		PatchedTextView tv = new PatchedTextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5f);
		tv.setTextColor(0xff555555);
		return tv;
	}
	
	private void initView(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		icon = new ImageView(context);
		LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Children stack top to bottom in the order they are added, each set apart from the one
		// above by its top margin in dp.
		iconLp.topMargin = UiHelper.dpToPx(context, 70f);
		icon.setLayoutParams(iconLp);
		addView(icon);
		
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLp.topMargin = UiHelper.dpToPx(context, 16f);
		titleView = createTextView();
		titleView.setLayoutParams(titleLp);
		addView(titleView);
		
		LayoutParams subtitleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		subtitleLp.topMargin = UiHelper.dpToPx(context, 10f);
		subtitleView = createTextView();
		subtitleView.setLayoutParams(subtitleLp);
		addView(subtitleView);
		
		LayoutParams iconActionLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconActionLp.topMargin = UiHelper.dpToPx(context, 30f);
		actionIcon = new ImageView(context);
		actionIcon.setLayoutParams(iconActionLp);
		actionIcon.setBackgroundResource(R.drawable.couple_gray_btn);
		// This view receives both the touch callbacks, which swap the pressed background, and the
		// clicks, which send the request.
		UiHelper.setTouchCallback(actionIcon, this);
		actionIcon.setOnClickListener(this);
		addView(actionIcon);
	}

	@Override
	public void onViewShown(View view) {
		actionIcon.setBackgroundResource(R.drawable.couple_gray_btn_pressed);
	}
	
	@Override
	public void onViewHidden(View view) {
		actionIcon.setBackgroundResource(R.drawable.couple_gray_btn);
	}

	public void showReservedState(String currentId) {
		this.meetingId = currentId;
		icon.setBackgroundResource(R.drawable.couple_thumb_up);
		titleView.setText(R.string.no_reserve_entry);
		subtitleView.setText(R.string.no_reserve_entry_subtitle);
		actionIcon.setVisibility(VISIBLE);
	}

	public void showErrorState(String meetingId) {
		this.meetingId = meetingId;
		icon.setBackgroundResource(R.drawable.couple_failure);
		titleView.setText(R.string.reserve_entry_error);
		// A null id is formatted as an empty string so the subtitle never shows the word null.
		subtitleView.setText(context.getString(R.string.reserve_entry_error_subtitle, meetingId == null ? "" : meetingId));
		actionIcon.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(meetingId)) {
			// Created on the first tap with a valid id and reused afterwards.
			if (reserveService == null) {
				reserveService = new MeetingManager();
			}
			reserveService.addStar(meetingId, new ReserveCallback(this));
		}
	}

}
