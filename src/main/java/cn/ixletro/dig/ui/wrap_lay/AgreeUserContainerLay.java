/*
 * Shows the agree control for a comment: an agree icon, then up to five overlapping avatars of
 * users who agreed, then a badge with the total count. setData rebuilds the avatar row from a
 * CommentV3 on each call. Tapping the icon runs onAgreeClick, which checks login and the comment's
 * agree and combat flags, then locks an ActionLock and sends an agree request through
 * ThemeService. Taps on an avatar or on the count badge go to listener objects that receive this
 * layout.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.util.UiHelper;

public class AgreeUserContainerLay extends RelativeLayout {

	private ImageView agreeIcon;
	private RelativeLayout avatarContainer;
	private ThemeService themeService;
	/**
	 * avatarSize, innerSize and overlapMargin are pixel sizes read from dimension resources in
	 * initView: the outer avatar ring, the picture inside it, and the horizontal step between
	 * overlapping avatars.
	 */
	private int avatarSize;
	private int innerSize;
	private int overlapMargin;
	Context context;
	CommentV3 comment;
	/**
	 * onAgreeClick sends a request only while this lock is unlocked, and locks it just before
	 * sending.
	 */
	ActionLock actionLock;

	public AgreeUserContainerLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AgreeUserContainerLay(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * With a count of 0 or less, shows a gray "0" badge at the left with no click handler.
	 * Otherwise it places the badge pos overlap steps from the left, just past the last avatar,
	 * caps the text (e.g. 1200 shows "999+"), and makes the badge clickable.
	 */
	private View createCountView(int pos, int count) {
		TextView text = new PatchedTextView(context);
		int p = UiHelper.dpToPx(context, 2);
		text.setPadding(p, p, p, p);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
		text.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (count <= 0) {
			text.setBackgroundResource(R.drawable.icon_prise_summary_bg);
			text.setTextColor(getResources().getColor(R.color.white30p));
			text.setText("0");
		} else {
			params.leftMargin = overlapMargin * pos;
			text.setBackgroundResource(R.drawable.icon_prise_count_bg);
			text.setTextColor(getResources().getColor(R.color.white));
			text.setText(count>999 ? "999+":(""+count));
			UiHelper.setDebouncedClickListener(text, new AgreeCommentClick(this));
		}
		text.setLayoutParams(params);
		return text;
	}
	
	
	private View createAvatarView(int pos, UserOper data) {
		RelativeLayout avatar = new RelativeLayout(context);
		// Each avatar is an avatarSize square shifted right by pos times overlapMargin. Later
		// children of the container draw over earlier ones, so avatars overlap whenever
		// overlapMargin is smaller than avatarSize.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
		// 背景的头像
		params.leftMargin = overlapMargin * pos;
		avatar.setLayoutParams(params);
		avatar.setBackgroundResource(R.drawable.circle_white_stroke_bg);
		// 点赞的头像
		UserAvatarLay icon = new UserAvatarLay(context);
		icon.setAvatarSize(innerSize,false);
		RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		icon.setLayoutParams(iconLp);
		avatar.addView(icon);
		icon.loadAvatar(data.userType, data.headPic);
		UiHelper.setDebouncedClickListener(avatar, new UserOperClickListener(this, data));
		return avatar;
	}

	final void onAgreeClick() {
		// Does nothing when no comment is bound. requireLogin must return true before either flag
		// is checked.
		if(comment != null && UserSession.getInstance().requireLogin()){
			if(comment.isAgree()){
				UiHelper.showMessageRes(R.string.tip_cant_agree);
			}else if(comment.isCombat()){
				UiHelper.showMessageRes(R.string.tip_cant_agree_combat);
			}else if(actionLock.isUnlocked()){
				actionLock.lock();
				themeService.agreeOrCombat("comment", comment.id, "agree", new AgreeUserCallback(this));
			}
		}
	}

	private void initView(Context c) {
		actionLock = new ActionLock(c);
		themeService = new ThemeService();

		avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_size_tiny);
		innerSize = getResources().getDimensionPixelSize(R.dimen.avatar_size_mini);
		overlapMargin = getResources().getDimensionPixelSize(R.dimen.overlap_margin);
		this.context = c;
		// Row aligned to the right of this layout, holding the agree icon container first and the
		// avatar container after it.
		LinearLayout linearlayout = new LinearLayout(c);
		linearlayout.setOrientation(LinearLayout.HORIZONTAL);
		linearlayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams linearlp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		linearlayout.setLayoutParams(linearlp);
		addView(linearlayout);
		RelativeLayout agreeContainer = new RelativeLayout(c); 
		agreeContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The 6dp padding enlarges the tap area, because the click listener is on this container
		// rather than on the icon.
		int p = UiHelper.dpToPx(c, 6);
		agreeContainer.setPadding(p, p, p, p);
		linearlayout.addView(agreeContainer);

		agreeIcon = new ImageView(c);
		agreeIcon.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		agreeContainer.addView(agreeIcon);
		agreeContainer.setOnClickListener(new AgreeUserClickListener(this));

		avatarContainer = new RelativeLayout(c);
		avatarContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linearlayout.addView(avatarContainer);
	}

	/**
	 * Old avatars are removed first, so repeated calls do not stack views. Null data shows the
	 * normal icon and a "0" badge.
	 */
	public void setData(CommentV3 data) {
		this.comment = data;
		avatarContainer.removeAllViews();
		if(data == null){
			agreeIcon.setImageResource(R.drawable.comment_icon_approval_normal);
			avatarContainer.addView(createCountView(0, 0));
			
			return ;
		}
		int index = data.isAgree()? R.drawable.comment_icon_approval_new:R.drawable.comment_icon_approval_normal;
		agreeIcon.setImageResource(index);

		if (data.agreeUserList == null || data.agreeUserList.isEmpty()) {
			avatarContainer.addView(createCountView(0, 0));
			return;
		}
		// 依次添加头像
		int count = data.agreeUserList.size();
		// At most five avatars are shown. For example, with eight agreeing users, avatars 0 to 4
		// are drawn and the badge goes at position 5 showing agreeCount, which need not equal the
		// list size.
		int size = count > 5 ? 5 : count; 
		for (int i = 0; i < size; i++) {
			View avater = createAvatarView(i, data.agreeUserList.get(i));
			avatarContainer.addView(avater);
		}
		avatarContainer.addView(createCountView(size, data.agreeCount));
	}

}
