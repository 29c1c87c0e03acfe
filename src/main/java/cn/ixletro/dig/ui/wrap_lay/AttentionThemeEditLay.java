/*
 * Lays out themes as a grid of four equal-width columns, one horizontal row per four themes, with
 * ALL_THEME inserted at the front when missing. setThemeData rebuilds every row from scratch.
 * removeTheme rebuilds the grid from a copy without the given theme, and toggleTheme sends a
 * follow toggle through a lazily created ThemeService.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.api.ThemeService;

import java.util.ArrayList;
import java.util.List;

public class AttentionThemeEditLay extends LinearLayout{

	
	Context context;
	private boolean canCancel = true;
	private List<SocialTheme> themes = new ArrayList<SocialTheme>();
	private int margin;
	private int itemHeight;
	private ThemeService themeService;
	static final SocialTheme ALL_THEME = new SocialTheme("-100");
	
	
	public AttentionThemeEditLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AttentionThemeEditLay(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context c){
		setOrientation(VERTICAL);
		context = c;
		margin = getResources().getDimensionPixelSize(R.dimen.social_theme_gridlay_margin);
		itemHeight = getResources().getDimensionPixelSize(R.dimen.social_theme_gridlay_item_height);
	}
	
	void toggleTheme(final SocialTheme data) {
		if(data != null){
			ensureLogic();
			themeService.toggleAttention((Activity)context, data.themeId ,data.managerId, true, new ThemeEditRequestCallback(this));
		}
	}
	
	private void ensureLogic() {
		if (themeService == null) {
			themeService = new ThemeService();
		}
	};
	
	/**
	 * True only before the first setThemeData, since that call always leaves ALL_THEME in the
	 * list.
	 */
	public boolean isEmpty() {
		return themes.isEmpty();
	}

	/**
	 * Finds the theme with an equality probe built from the id alone, so this relies on
	 * SocialTheme equality matching on the id. It works on a copy because setThemeData clears
	 * themes before reading its argument. Returns false when the id is not found.
	 */
	public boolean removeTheme(String themeId) {
		
		List<SocialTheme> list = new ArrayList<>(themes);
		if(!list.isEmpty()){
			int result = list.indexOf(new SocialTheme(themeId));
			if(result != -1){
				list.remove(result);
				setThemeData(list);
				return true;
			}
			
		}
		return false;
		
	}

	public void setCanCancel(boolean canCancel) {
		this.canCancel = canCancel;
	}

	public void setThemeData(List<SocialTheme> data) {
		themes.clear();
		removeAllViews();
		if(data != null && !data.isEmpty()){
			themes.addAll(data);
		}
		if (!themes.contains(SocialThemeGridLay.ALL_THEME)) {
				themes.add(0, SocialThemeGridLay.ALL_THEME);
		} 
		
		int size = themes.size();
		int columnCount = 4;
		int columnIndex = 0;
		// For example, 6 themes give ceil(6/4) = 2 rows, the second with two visible and two
		// invisible cells.
		int lineCount = (int) Math.ceil(size/((double)columnCount));
		for (int i = 0; i < lineCount; i++) {
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = params.rightMargin = margin;
			linearLayout.setLayoutParams(params);
			addView(linearLayout);
			for (int j = 0; j < columnCount; j++) {
				columnIndex = i*columnCount+j;
				ThemeItemView2 item = new ThemeItemView2(context);
				LayoutParams h = new LayoutParams(0, itemHeight, 1.0f);
				item.setLayoutParams(h);
				linearLayout.addView(item);
				// empty cells keep the row's column widths
				if(columnIndex>=size){
					item.setVisibility(INVISIBLE);
					continue;
				}
				// canCancel decides whether each item's footer is visible. The footer has its own
				// listener, separate from the item's click listener.
				item.setFooterVisible(canCancel);
				item.setVisibility(VISIBLE);
				final SocialTheme d = themes.get(columnIndex);
				item.bindTheme(d);
				item.setOnClickListener(new ThemeEditClickListener(this, d));
				item.getFooterView().setOnClickListener(new ThemeSelectClickListener(this, d));
			}
		}
	}

}
