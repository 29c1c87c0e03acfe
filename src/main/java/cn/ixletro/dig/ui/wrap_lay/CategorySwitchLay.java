/*
 * Lays out up to four category items in a row, each a background with an optional icon and a
 * label, and keeps one of them marked as selected. setCategoryData copies the list and
 * rebuildItems recreates the items. selectItem redraws the backgrounds, icons and label colours of
 * all tracked items and reports the index to the listener when asked. items, icons and labels hold
 * only the visible items in index order, so selectItem's index range counts only those.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.ui.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class CategorySwitchLay extends LinearLayout {
	/** 上下文参数 */
	private Context context;
	/** 是否filleParent,false就平均分配 */
	private boolean isWrapWidth = true;
	/** 是否显示图标 */
	private boolean showIcons = false;

	/** 标签所在的Layout */
	private List<LinearLayout> items = new ArrayList<LinearLayout>();
	/** 保存所有item的ImageView的List */
	private List<ImageView> icons = new ArrayList<ImageView>();
	
	/** item正常状态ICON */
	private List<Integer> normalIcons;
	/** item选中状态ICON */
	private List<Integer> selectedIcons;
	/** 标签的集合 */
	private List<TextView> labels = new ArrayList<TextView>();
	
	private List<String> categories = new ArrayList<String>();
	
	//item选中监听对姓
	private OnItemSelectedListener listener;
	
	public CategorySwitchLay(Context context) {
		super(context);
		init(context);
	}
	
	public CategorySwitchLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * 获取Item标签颜色
	 * @param isSelected
	 * @return
	 */
	private int getLabelColor(boolean isSelected) {
		// Returns a colour resource id, which callers resolve with getResources().getColor.
		return isSelected?R.color.category_label_selected:R.color.category_label_normal;
	}
	/**
	 * 创建Item
	 * @param title
	 * @param index
	 * @param isVisible
	 * @return
	 */
	private LinearLayout createItem(String title, int index, boolean isVisible) {
		//根布局
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(HORIZONTAL);
		//根据index得到背景
		int backgroundId = getItemBackground(index, false);
		ll.setBackgroundResource(backgroundId);
		ll.setGravity(Gravity.CENTER);
		
		// Invisible placeholders keep their share of the row but are never added to the tracked
		// lists, and they get no label or click listener.
		if (!isVisible) {
			ll.setVisibility(View.INVISIBLE);
		} else {
			//可见性为可视
			ll.setVisibility(View.VISIBLE);
			items.add(ll);
			//图标
			if (showIcons) {
				ImageView iv = new ImageView(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.detail_content_margin);
				lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.detail_avatar_gap);
				iv.setLayoutParams(lp);
				//获取图标
				int iconId = getItemIcon(index, false);
				iv.setImageResource(iconId);
				ll.addView(iv);
				icons.add(iv);
			}
			//标签
			MarqueeTextView tv = new MarqueeTextView(context);
			tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			//标签设置数据
			tv.setText(title == null?"":title);
			//标签设置颜色 
			tv.setTextColor(getResources().getColor(getLabelColor(false)));
			//标签设置大小
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			ll.addView(tv);
			labels.add(tv);
			//item Click事件
			ll.setOnClickListener(new CategorySwitchClickListener(this, index));
		}
		return ll;
	}
	/**
	 * 重建Items
	 */
	private void rebuildItems() {
		// An empty list hides the row but neither removes the old items nor clears the tracked
		// lists.
		if (categories.isEmpty()) {
			setVisibility(View.GONE);
		} else {
			//移除所有的标签
			removeAllViews();
			items.clear();
			icons.clear();
			labels.clear();
			
			int targetSize = categories.size();
			// Any categories after the fourth are dropped.
			if (targetSize > 4) {
				targetSize = 4;
			}
			if (isWrapWidth) {
				//根据内容的宽度创建标签
				for (int i = 0; i < targetSize; i++) {
					LinearLayout ll = createItem(categories.get(i), i, true);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					if (i > 0) {
						// Each item after the first is pulled 26 dp to the left, so neighbouring
						// items overlap by that amount.
						lp.leftMargin = -UiHelper.dpToPx(context, 26.0F);
					}
					ll.setLayoutParams(lp);
					CategorySwitchLay.this.addView(ll);
				}
			} else {
				//平均分配
				int count = 4;
				for (int i = 0; i < count; i++) {
					LinearLayout ll = createItem(i >= targetSize ? null:categories.get(i), i, i < targetSize);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
					if (i > 0) {
						lp.leftMargin = -UiHelper.dpToPx(context, 26.0F);
					}
					ll.setLayoutParams(lp);
					CategorySwitchLay.this.addView(ll);
				}
			}
			setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 初始化
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		setOrientation(HORIZONTAL);
	}
	
	/**
	 * 根据index和isSelected得到背景
	 * @param index
	 * @param isSelected
	 * @return
	 */
	private int getItemBackground(int index, boolean isSelected) {
		if (index == 0) {
			return isSelected?R.drawable.bg_white:R.drawable.bg_want_reserve_selected;
		}
		return isSelected?R.drawable.bg_white_frame:R.drawable.bg_white0;
	}
	/**
	 * 根据index和isSelected得到Item的ICON
	 * @param index
	 * @param isSelected
	 * @return
	 */
	private int getItemIcon(int index, boolean isSelected) {
		// Callers only ask for an icon when showIcons is true, so this -1 is never applied to a
		// view.
		if (!showIcons) {
			return -1;
		}
		if (isSelected) {
			// Both icon lists are read by item index, so when showIcons is true each needs an
			// entry for every visible item.
			return selectedIcons.get(index);
		}
		return normalIcons.get(index);
	}
	/**
	 * 设置item选中状态
	 * @param index
	 * @param selected
	 */
	public void selectItem(int index, boolean selected) {
		int size = items.size();
		// An out-of-range index, including any placeholder slot, is ignored and the listener is
		// not notified.
		if (index < 0 || index >= size) {
			return;
		}
		//重新设置item Icons and back ground
		for (int i = 0; i < size; i++) {
			items.get(i).setBackgroundResource(getItemBackground(i, i == index) );
			//设置Icons
			if (showIcons) {
				ImageView iv = icons.get(i);
				iv.setImageResource(getItemIcon(i, i == index));
			}
			//设置item标签颜色
			TextView tv = labels.get(i);
			tv.setTextColor(getResources().getColor(getLabelColor(i == index)));
		}
		// With selected false only the look changes; with true, onItemSelected also fires.
		if (selected && listener != null) {
			listener.onItemSelected(index);
		}
	}
	/**
	 * 设置Category数据
	 * @param cs
	 */
	public void setCategoryData(List<String> cs) {
		categories.clear();
		if (cs != null) {
			categories.addAll(cs);
		}
		rebuildItems();
	}

	/**
	 * 设置是否fill_parent or wrap_content
	 * @param is_wrapWidth
	 */
	public void setIsWrapWidth(boolean is_wrapWidth) {
		// Takes effect on the next setCategoryData, which rebuilds the items.
		this.isWrapWidth = is_wrapWidth;
	}
	/***
	 * 设置item点击事件监听
	 * @param listener
	 */
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}
}
