/*
 * Gson TypeToken capturing List<ArticleCategory> for parsing a JSON array into that list; holds
 * its ArticleCategoryLogic.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.ArticleCategory;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ArticleCategoryToken2 extends TypeToken<List<ArticleCategory>> {

    final ArticleCategoryLogic logic;

    ArticleCategoryToken2(ArticleCategoryLogic logic) {
        this.logic = logic;
    }

}
