/*
 * List adapter for article categories. It inflates the program follow row layout for each item and
 * binds it through a ProgramCategoryHolder, which reads this adapter's context, resources and item
 * count.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.ui.wrap_lay.ArticleCategoryAction;

public class ArticleCategoryAdapter2 extends ListStateAdapter<ArticleCategory> {

    /**
     * Category action helper, built once per adapter from the same context passed to the
     * constructor.
     */
    ArticleCategoryAction articleManager;

    public ArticleCategoryAdapter2(Context context) {
        super(context);
        articleManager = new ArticleCategoryAction(context);
    }

    @Override
    public View createItemView(int type) {
        // Inflated with a null parent, so no parent layout params are applied here; the list
        // attaches the row itself.
        return LayoutInflater.from(context).inflate(R.layout.program_follow_list_item, null);
    }

    @Override
    public ViewHolder<ArticleCategory> createViewHolder(int type) {
        return new ProgramCategoryHolder(this);
    }



}
