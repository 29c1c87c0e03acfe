/*
 * Pull-to-refresh list of one theme ranking category, loaded through ThemeService into a
 * SocialThemeAdapter2. The refresh states and the error view both call loadData, and the listener
 * from createCallback clears the list at the start of a refresh, then passes results or failures
 * to the base list's setData and updateEmptyState. The context is cast to Activity when results
 * arrive, so it must be one.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.adapter.SocialThemeAdapter2;
import cn.ixletro.dig.ui.view.OnRefreshListener;

import java.util.List;
import cn.ixletro.dig.R;

public class ThemeListView extends ListViewFriendly {
	Context context;

	private String category;
	private ThemeService dataService;
	private SocialThemeAdapter2 themeAdapter;
	
	public ThemeListView(Context context, String category){
		super(context);
		init(context, category);
	}
	
	private void init(Context context, String category){
		this.context = context;
		this.category = category;
		
		//---- list view --
		setRefreshListener(new OnRefreshListener(){
			@Override
			public void onHeadStateChanged(int state) {
				// State 1 loads with refresh true and state 2 with refresh false. State 5 only
				// updates the empty state, with true as its second argument when fewer than 10
				// rows are shown, for example 4 rows.
				switch (state) {
				case 1:
					loadData(true);
					break;
				case 2:
					loadData(false);
					break;
				case 5:
					updateEmptyState(false, getCount() < 10);
					break;
				}
			}
		}, 0);
		getListViewInner().setTipsNoMore(R.string.list_tips_no_more);
		setErrorViewClickListner(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				loadData(true);
			}
		});

		themeAdapter = new SocialThemeAdapter2(context);
		setAdapter(themeAdapter);
	}
	
	private DataListener createCallback(final boolean refresh){
		return new DataListener() {
			@Override
			public void onStart() {
				// A refresh resets the list and drops old rows before any result arrives, so a
				// failed refresh leaves the list empty.
				if(refresh){
					reload();
					clearData();
				}
			}
			
			@Override
			public void onFail(DataFail result) {
				if (((Activity)context).isFinishing() )
					return;
				Result.toastMsgByErrorCode(result);
				// The failure's hasNext and noMore flags set the empty and footer state, so paging
				// state comes from the result and not from this class.
				updateEmptyState(result.hasNext, result.noMore);
			}
			
			@Override
			public void onSuccess(DataSuccess result) {
				if (((Activity)context).isFinishing() )
					return;
				// Unchecked cast: a success for this request must carry a List of
				// SocialThemeDetail, or setData receives the wrong type.
				List<SocialThemeDetail> data = (List<SocialThemeDetail>)result.data;
				setData(data, result);
			}
		};
	}
	
	public void setKeyword(String keyword){
		if(themeAdapter != null){
			themeAdapter.increaseFlover(keyword);
		}
	}
	
	public void setFilter(String themeId, boolean state){
		if(themeAdapter != null){
			themeAdapter.updateFollowState(themeId, state);
		}
	}
	
	public void loadData(boolean refresh){
		if(dataService == null){
			dataService = new ThemeService();
		}
		// The page argument depends only on refresh, true giving 2 and false giving 1, and the
		// category from the constructor selects the ranking.
		int page = (refresh ? 2 : 1);
		dataService.loadThemeRanking(category, page, createCallback(refresh));
	}
}
