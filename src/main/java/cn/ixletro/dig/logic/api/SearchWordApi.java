/*
 * Loads search keywords through one lazily created, reused paged loader, always as a refresh and
 * without a login check; loadSearchWords is the same call fixed to type "all".
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import cn.ixletro.dig.data.model.SearchWord;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.PagedLoader;
import c.a.a.e.b_2;

public class SearchWordApi {
    private PagedLoader<SearchWord> searchWordList;

    /**
     * 加载搜索关键词
     */
    public void loadSearchWords(DataListener listener) {
        loadSearchWordsOfType(listener, "all");
    }

    public void loadSearchWordsOfType(DataListener listener, String type) {
        if (searchWordList == null) {
            searchWordList = new PagedLoader<SearchWord>(new SearchWordListType());
        }

        b_2 params = new b_2();
        // A null or empty type leaves the type parameter out of the request entirely.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        searchWordList.setUrl("http://web.showbiz.example/web/lb/article_searchWords");
        searchWordList.setParams(params);
        searchWordList.setListener(listener);
        searchWordList.onRefresh();
    }
}
