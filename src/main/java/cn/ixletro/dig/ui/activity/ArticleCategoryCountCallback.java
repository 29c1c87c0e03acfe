/*
 * Stores the category that ArticleDetailCategoryCallback requested once the article list arrived,
 * updates the visited row-number list in AppSettings, and then calls the activity's bindCategory.
 * position holds how many row numbers had been visited when the request was made. bindCategory
 * still runs when the payload is not an ArticleCategory.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ArticleCategoryCountCallback implements DataListener {

    final ArticleDetailCategoryCallback parent;

    final int position;

    ArticleCategoryCountCallback(ArticleDetailCategoryCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail data) {
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!parent.activity.isFinishing()) {
            if (data.data != null && data.data instanceof ArticleCategory) {
                parent.activity.category = (ArticleCategory) data.data;
                int visitedCount = position;
                // When the visited count reaches the category's totalCount, the list is cleared
                // before the new rowno is added. For example, 5 visited with a totalCount of 5
                // restarts the list holding only this rowno.
                if (visitedCount >= parent.activity.category.totalCount) {
                    AppSettings.clearVisitedRowNos();
                }
                if (!TextUtils.isEmpty(parent.activity.category.rowno)) {
                    AppSettings.addVisitedRowNo(parent.activity.category.rowno);
                }
            }

            parent.activity.bindCategory();
        }
    }
}
