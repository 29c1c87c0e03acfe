/*
 * Gson TypeToken capturing List<ArticleCategory> so JSON can be parsed into that generic list;
 * keeps an ArticleCategoryLogic reference.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.ArticleCategory;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ArticleCategoryToken1 extends TypeToken<List<ArticleCategory>> {

    final ArticleCategoryLogic logic;

    ArticleCategoryToken1(ArticleCategoryLogic logic) {
        this.logic = logic;
    }

}
