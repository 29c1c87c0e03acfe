/*
 * Submits an article category through ArticleCategoryLogic and reports the outcome with the
 * loading dialog and a toast. applyCategory unpacks a category's id, type and name into
 * submitCategory, which picks one of two saveCategory overloads by isApply and gives each a
 * listener from createCallback. The stored context is cast to Activity on every request and result
 * path, so it must be an Activity.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

public class ArticleCategoryAction {
	Context context;

	private ArticleCategoryLogic service;
	
	public ArticleCategoryAction(Context context){
		this.context = context;
		service = new ArticleCategoryLogic();
	}
	
	private DataListener createCallback(final String id, final String type, final String existName, final boolean refresh){
		return new DataListener() {
			@Override
			public void onStart() {
				// Only the apply path, where refresh is true, clears the dialog message when the
				// request starts.
				if(refresh){
					UiHelper.clearDialogMessage(context);
				}
			}
			
			@Override
			public void onFail(DataFail result) {
				// Once the Activity is finishing, the result is dropped without dismissing loading
				// or showing a toast.
				if (((Activity)context).isFinishing() )
					return;
				UiHelper.dismissLoading(context);
				Result.toastMsgByErrorCode(result);
			}
			
			@Override
			public void onSuccess(DataSuccess result) {
				if (((Activity)context).isFinishing() )
					return;
				UiHelper.dismissLoading(context);
				Result.toastMsgBySuccess(result);
			}
		};
	}

	public void applyCategory(ArticleCategory category, boolean isApply) {
		// A null category sends no request.
		if(category == null){
			return;
		}
		submitCategory(category.id, category.type, category.name, isApply);
	}
	
	public void submitCategory(String id, String type, String existName, boolean isApply) {
		// isApply true uses the four-argument saveCategory, false uses the overload with an extra
		// true argument, and the listener's refresh flag follows isApply.
		if(isApply){
			service.saveCategory((Activity)context, id, type, createCallback(id, type, existName, true));
		}else{
			service.saveCategory((Activity)context, id, type, true, createCallback(id, type, existName, false));
		}
	}
}
