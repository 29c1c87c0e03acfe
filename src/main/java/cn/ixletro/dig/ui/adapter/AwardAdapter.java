/*
 * Adapter for ranked Award lists. It inflates the award item layout for each row, pairs it with an
 * AwardHolder, and exposes the medal icons and the showGender flag that the holder reads on every
 * bind.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Award;

/**
 * 奖励排名适配器
 *
 */
public class AwardAdapter extends ListStateAdapter<Award> {

	/**
	 * Backgrounds for ranks 1 to 3, indexed by list position 0 to 2 in AwardHolder.bindData.
	 */
	int[] iconResIds = new int[]{
			R.drawable.first,
			R.drawable.second,
			R.drawable.third
	};
	
	/**
	 * When true, each row shows the user's gender in place of the rank badge.
	 */
	boolean showGender = false;
	
	/**
	 * 创建奖励排名适配器
	 * @param context UI上下文
	 * @param showGender 是否显示性别
	 */
	public AwardAdapter(Context context, boolean showGender) {
		super(context);
		this.showGender = showGender;
	}

	@Override
	public View createItemView(int type) {
		return LayoutInflater.from(context)
				.inflate(R.layout._factory_award_item, null);
	}

	@Override
	public ViewHolder<Award> createViewHolder(int type) {
		return new AwardHolder(this);
	}
}
