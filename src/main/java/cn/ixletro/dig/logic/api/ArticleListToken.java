/*
 * Gson TypeToken that captures the generic type List<Article> for article lists; the constructor
 * also stores an ArticleLogic.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.Article;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ArticleListToken extends TypeToken<List<Article>> {

    ArticleListToken(ArticleLogic logic) {
        this.articleLogic = logic;
    }

    final ArticleLogic articleLogic;
}
