/*
 * Shows the daily must-see list. init sets up pull-to-refresh, an end-of-list tip, an error-view
 * click handler and an EverydayAdapter. loadData asks an ArticleAttentionLogic for items, and the
 * result returns through a ListLoadCallback that knows whether this was a first load.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.service.ArticleAttentionLogic;
import cn.ixletro.dig.ui.adapter.EverydayAdapter;

/**
 * 每日必看
 */
public class SeeEverydayLay extends ListViewFriendly
{
	Activity activity;
	/**
	 * Created on the first loadData call, not in init.
	 */
	private ArticleAttentionLogic model;
	private EverydayAdapter adapter;
	
	public SeeEverydayLay(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public SeeEverydayLay(Context context) 
	{
		super(context);
		init(context);
	}
	
	private void ensureModel() 
	{
		if (model == null) 
		{
			model = new ArticleAttentionLogic();
		}
	}

	public void showMessage(String message) 
	{
		if (adapter != null)
		{
			adapter.setMessage(message);
		}
	}

	public void showDialog(String message, String url, String positiveText) 
	{
		if (adapter != null)
		{
			adapter.showDialog(message, url, positiveText);
		}
	}
	
   public void loadData(boolean isFirstLoad)
   {
	   ensureModel();
		
		// First loads pass 2 to loadList and later loads pass 1.
		int loadType = (isFirstLoad ? 2 : 1);
		model.loadList(loadType, new ListLoadCallback(this, isFirstLoad));
   }
   
   public void showTitle(String title)
   {
	   if (adapter != null)
		{
			adapter.setTitle(title);
		}
   }
   
	public void init(Context context) 
	{
		// Requires an Activity context; any other context throws ClassCastException.
		activity = (Activity)context;

		setRefreshListener(new RefreshListener(this), 0);
		
		getListViewInner().setTipsNoMore(R.string.list_no_more);

		setErrorViewClickListner(new ErrorClickListener(this));		

		// Each call to init creates a new adapter, replacing the previous one.
		adapter = new EverydayAdapter(activity);
		setAdapter(adapter);		
		
	}	
}
