/*
 * Row holder for Award items. bindView caches the views, sizes the avatar and gives the avatar and
 * the name layer their own AwardClickListener. bindData then chooses between a gender badge and a
 * rank badge, based on the adapter's showGender flag. The award is stored as the avatar's tag,
 * which is where the click listener finds it.
 */
package cn.ixletro.dig.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Award;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;

/**
 * 奖励排名项
 *
 */
class AwardHolder extends ViewHolder<Award> {
	final AwardAdapter adapter;

	TextView rankText;
	UserAvatarLay avatar;
	TextView nameText;
	UserGenderLay genderView;
	TextView awardText;

	/**
	 * 创建奖励排名项
	 * @param adapter 适配器
	 */
	AwardHolder(AwardAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Each call makes a separate listener; both share this holder, so they read the same avatar
	 * tag.
	 */
	private View.OnClickListener createClickListener() {
		return new AwardClickListener(this);
	}

	@Override
	public void bindView(View view) {
		rankText = (TextView) view.findViewById(R.id.rank);
		avatar = (UserAvatarLay) view.findViewById(R.id.avatar_layer);
		// The avatar is sized to the 65-width dimension.
		avatar.setAvatarSize(adapter.resources
				.getDimensionPixelSize(R.dimen.avatar_width_65), false);
		nameText = (TextView) view.findViewById(R.id.title);
		genderView = (UserGenderLay) view.findViewById(R.id.gender);
		awardText = (TextView) view.findViewById(R.id.description);

		// 点击头像进入个人中心
		avatar.setOnClickListener(createClickListener());
		// 点击昵称进入个人中心
		view.findViewById(R.id.name_layer).setOnClickListener(createClickListener());
	}

	@Override
	public void bindData(Award item, int position) {
		if (item == null) return; // empty

		// Views are reused, so each branch sets the visibility of both the rank and the gender
		// views.
		if (adapter.showGender) { // 如果显示性别
			// 隐藏排名
			rankText.setVisibility(View.GONE);
			// 显示性别
			genderView.setData(item.sex);
			genderView.setVisibility(View.VISIBLE);
		} else {
			rankText.setVisibility(View.VISIBLE);
			genderView.setVisibility(View.GONE);
			// The position is the zero-based index; position 1, for example, gets the second medal
			// background, white text and the label "2".
			if (position < 3) { // 前三名
				// 背景为圆形图标，排名文字为白色
				rankText.setTextColor(Color.WHITE);
				rankText.setBackgroundResource(
						adapter.iconResIds[position % 3]);
			} else { // 三名以外
				// 普通排名的文字颜色与背景
				rankText.setTextColor(adapter.resources
						.getColor(R.color.txt_gray_dark));
				// Later ranks reset the text colour and background, so a reused top-three row
				// loses its medal.
				rankText.setBackgroundResource(R.drawable.rank_frame);
			}
		}

		// 绑定用户到点击事件
		avatar.setTag(item);
		// 显示排名
		rankText.setText(String.valueOf(position + 1));
		// 显示头像
		avatar.loadAvatar(item.userType, item.headPic);
		// 显示昵称
		nameText.setText((item.nickName == null)? "" : item.nickName);
		// 显示描述
		awardText.setText((item.awardName == null)? "" : item.awardName);
	}
}
