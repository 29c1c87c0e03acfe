/*
 * Requests the home category data and posts category additions; both requests are tagged with the
 * device client id from NetworkUtils. Each loader is created on first use and reused. Every call
 * rebuilds the parameters and sets URL, params and listener before loading.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.HomeData;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.NetworkUtils;

import java.util.HashMap;

public class CategoryApi {
    private ItemLoader<HomeData> homeDataRequest;
    private ModelLoader<Object> addCategoryRequest;
    private HashMap<String,PagedLoader<Article>> articleLists = new HashMap<String,PagedLoader<Article>>();

    /**
     * Always sends clientId, with no login check, and reloads through onRefresh.
     */
    public void loadHomeData(DataListener listener){
        if(null ==  homeDataRequest){
            homeDataRequest = new ItemLoader<HomeData>();
            homeDataRequest.setItemClass(HomeData.class);
        }
        b_2 params = new b_2();
        params.a("clientId", NetworkUtils.getClientId(JoyApp.getInstance()));
        homeDataRequest.setUrl("http://web.app.example/web/lb/category_list");
        homeDataRequest.setParams(params);
        homeDataRequest.setListener(listener);
        homeDataRequest.onRefresh();
    }

    /**
     * A null or empty categoryId skips the request, and the listener is never called; otherwise
     * clientId and categoryId are posted.
     */
    public void addCategory(String categoryId, DataListener listener){
        if(!TextUtils.isEmpty(categoryId)){
            if(null == addCategoryRequest){
                addCategoryRequest = new ModelLoader<Object>("http://web.app.example/web/lb/category_add");
            }
            b_2 params = new b_2();
            params.a("clientId", NetworkUtils.getClientId(JoyApp.getInstance()));
            params.a("categoryId", categoryId);
            addCategoryRequest.setParams(params);
            addCategoryRequest.setListener(listener);
            addCategoryRequest.load();
        }
    }
}
