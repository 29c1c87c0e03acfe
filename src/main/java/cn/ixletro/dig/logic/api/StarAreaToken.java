package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.StarArea;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken capturing List<StarArea> so a JSON array parses into that list; holds an
 * ArticleCategoryLogic.
 */
class StarAreaToken extends TypeToken<List<StarArea>> {

    final ArticleCategoryLogic logic;

    StarAreaToken(ArticleCategoryLogic logic) {
        this.logic = logic;
    }

}
