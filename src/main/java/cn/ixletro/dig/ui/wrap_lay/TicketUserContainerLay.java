/*
 * Shows a ticket-buyer summary: a white 43dp title row holding a count title, a right-aligned
 * strip of up to six buyer avatars and an arrow, with a 1dp divider below. init builds this fixed
 * structure once. setData hides the whole view when there are no buyers. Otherwise it refills the
 * title and the avatar strip and gives the whole view a debounced click listener carrying the show
 * id. Each avatar that has a user gets its own debounced listener carrying that user.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformObj;
import cn.ixletro.dig.data.model.UserForTicket;
import cn.ixletro.dig.util.UiHelper;

public class TicketUserContainerLay extends LinearLayout {

	Context context;

	/**
	 * The avatar spacing and size are fixed at 6dp and 25dp and converted to pixels once in init.
	 */
	private int avatarMargin;
	private int avatarSize;
	
	private TextView titleView;
	private LinearLayout avatarContainer;

	public TicketUserContainerLay(Context context) {
		super(context);
		init(context);
	}

	public TicketUserContainerLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private View createAvatar(UserForTicket user) {
		UserAvatarLay avatar = new UserAvatarLay(context);
		avatar.setAvatarSize(avatarSize, false);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Every avatar gets the right margin, including the last, so the last one sits
		// avatarMargin away from the arrow.
		params.rightMargin = avatarMargin;
		avatar.setLayoutParams(params);
		
		// A null user still gets an empty avatar of the same size, but no click listener.
		if(user != null) {
			avatar.loadAvatar(user.userType, user.cover);
			UiHelper.setDebouncedClickListener(avatar, new TicketUserClickListener(this, user));
		}
		
		return avatar;
	}
	
	private void init(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.bg_single_line));
		
		avatarMargin = UiHelper.dpToPx(context, 6);
		avatarSize = UiHelper.dpToPx(context, 25);
		
		//title
		LinearLayout titleContainer = new LinearLayout(context);
		titleContainer.setBackgroundColor(getResources().getColor(R.color.white));
		titleContainer.setOrientation(LinearLayout.HORIZONTAL);
		titleContainer.setGravity(Gravity.CENTER_VERTICAL);
		titleContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 43)));
		addView(titleContainer);
		
		titleView = new TextView(this.context);
		titleView.setTextColor(getResources().getColor(R.color.text_title));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.layout_simple_margin), 0, 0, 0);
		titleContainer.addView(titleView);
		
		//头像容器
		avatarContainer = new LinearLayout(this.context);
		avatarContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Right gravity packs the avatars toward the arrow. Zero width with weight 1 gives the
		// strip all the width left after the title.
		avatarContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		params.leftMargin = avatarMargin;
		titleContainer.addView(avatarContainer, params);
		
		//箭头
		ImageView iconView = new ImageView(this.context);
		iconView.setImageResource(R.drawable.act_order_ticket_avatar_arrow);
		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.rightMargin = UiHelper.dpToPx(this.context, 10);
		titleContainer.addView(iconView, iconParams);
		
		//bottom line
		View bottomLine = new View(this.context);
		bottomLine.setBackgroundColor(getResources().getColor(R.color.bg_line_dark));
		LayoutParams bottomLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(this.context, 1));
		// The 10dp bottom margin leaves a strip of this view's own background color below the
		// divider.
		bottomLineParams.bottomMargin = UiHelper.dpToPx(this.context, 10);
		addView(bottomLine, bottomLineParams);
	}

	public void setData(PerformObj data) {
		// A null object, a null list or an empty list hides the view and leaves the previous title
		// and avatars in place.
		boolean noData = data == null || data.payUserList == null || data.payUserList.isEmpty();
		if(noData) {
			setVisibility(View.GONE);
		} else {
			// Counts above 999 show as the text 999+, and other counts pass the number itself. For
			// example, 1500 gives 999+ and 42 gives 42.
			titleView.setText(getResources().getString(R.string.ticket_purchase_title, data.payUserCount > 999? "999+" : data.payUserCount));
			// Old avatars are removed first, so repeated calls don't stack up avatars.
			avatarContainer.removeAllViews();
			setVisibility(View.VISIBLE);
			int dataMaxCount = data.payUserList.size();
			// At most six avatars are shown: a list of 10 shows its first 6, and a list of 4 shows
			// all 4.
			int maxCount = dataMaxCount > 6 ? 6 : dataMaxCount;
			for(int i = 0; i < maxCount; i++) {
				UserForTicket user = data.payUserList.get(i);
				View avatar = createAvatar(user);
				avatarContainer.addView(avatar);
			}
			final String showId = data.showId;
			UiHelper.setDebouncedClickListener(this, new TicketCopyClickListener(this, showId));
		}
	}
}
