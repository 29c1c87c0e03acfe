/*
 * Adapter for lists of ScoreStatus items. It inflates the score status item layout for each row
 * and pairs it with a ScoreStatusHolder that reads the adapter's count and resources.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreStatus;

/**
 * 为获取积分方法提供支持的适配器
 *
 */
public class ScoreStatusAdapter extends ListStateAdapter<ScoreStatus> {

	/**
	 * 创建积分状态的适配器
	 * @param context UI上下文
	 */
	public ScoreStatusAdapter(Context context) {
		super(context);
	}

	@Override
	public View createItemView(int viewType) {
		return LayoutInflater.from(context).inflate(R.layout._factory_score_status_item, null);
	}

	@Override
	public ViewHolder<ScoreStatus> createViewHolder(int viewType) {
		return new ScoreStatusHolder(this);
	}

}
