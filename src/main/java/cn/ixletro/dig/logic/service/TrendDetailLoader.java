/*
 * Loads a single star trend's detail with an ItemLoader and searches trends by place with a
 * PagedLoader. Both loaders are kept per instance, created on first use, and given fresh params
 * and a listener on each call. Both requests start through onRefresh.
 */
package cn.ixletro.dig.logic.service;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.StarTrends;
import cn.ixletro.dig.data.model.StarTrendsDetail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.LoadCallbackAdapter;
import cn.ixletro.dig.logic.callback.PagedLoader;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A star trend's detail, and the trends found by place.
 */
public class TrendDetailLoader {

    private static final String URL_PREFIX = "http://web.service.example/web/lb/";

    private ItemLoader<StarTrendsDetail> detailLoader;
    private PagedLoader<StarTrends> locationList;

    public void loadTrendDetail(String trendId, DataListener listener) {
        // A null or empty id returns before any request, and the listener hears nothing.
        if (TextUtils.isEmpty(trendId)) {
            return;
        }
        if (detailLoader == null) {
            detailLoader = new ItemLoader<StarTrendsDetail>(URL_PREFIX + "starTrend_detail", StarTrendsDetail.class);
        }
        b_2 params = new b_2();
        params.a("id", trendId);
        detailLoader.setParams(params);
        detailLoader.setListener(listener);
        detailLoader.onRefresh();
    }

    /**
     * 按地点搜索明星动态；page 从 1 起
     */
    public void loadLocations(int page, String keyword, LoadCallback callback) {
        if (locationList == null) {
            locationList = new PagedLoader<StarTrends>(new TypeToken<List<StarTrends>>() {
            });
        }
        b_2 params = new b_2();
        // A null or empty keyword is left out of the params rather than sent empty.
        if (!TextUtils.isEmpty(keyword)) {
            params.a("keyWords", keyword);
        }
        locationList.setUrl(URL_PREFIX + "starTrend_locations");
        locationList.setParams(params);
        locationList.setPageSize(10);
        // The caller's page is set as the start page just before onRefresh, so the caller chooses
        // the page to load on every call, counting from 1.
        locationList.setStartPage(page);
        locationList.setListener(new LoadCallbackAdapter(callback));
        locationList.onRefresh();
    }
}
