/*
 * Wraps the mall endpoints: the goods list and detail, buyer lists, purchases, and the user's
 * orders. Loaders are created lazily, one per field, and reused; every call resets params, URL and
 * listener before loading. buildGoodsParams supplies the goodsId and the optional curUserId that
 * both buyer list calls share.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.MallGoods;
import cn.ixletro.dig.data.model.MallOrder;
import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;

public class MallApi {
    private PagedLoader<MallGoods> goodsList;
    private ItemLoader<MallGoods> goodsDetail;
    private ModelLoader<Object> buyRequest;
    private PagedLoader<MallOrder> orderList;
    private PagedLoader<UserOper> buyerList;
    private PagedLoader<UserOper> buyerPageList;

    /**
     * Sends goodsId as given, plus curUserId only when a user is logged in.
     */
    private b_2 buildGoodsParams(String goodsId){
        b_2 params = new b_2();
        params.a("goodsId", goodsId);
        if(UserSession.getInstance().isLoggedIn()){
            params.a("curUserId", UserSession.getInstance().getUser().id);
        }
        return params;
    }

    /**
     * Does nothing unless logged in; the parameters come from DataLoader.buildParams() with no
     * extra keys.
     */
    public void loadMyOrders(int pageIndex, DataListener listener){
        if(UserSession.getInstance().isLoggedIn()){
            if(null == orderList){
                orderList = new PagedLoader<MallOrder>(new MallOrderListToken(this));
            }
            orderList.setUrl("http://web.app.example/web/lb/mall_myOrders");
            b_2 params = DataLoader.buildParams();
            orderList.setParams(params);
            orderList.setPageSize(10);
            orderList.setListener(listener);
            orderList.dispatchAction(pageIndex);
        }
    }

    /**
     * The page size is Integer.MAX_VALUE and onRefresh is used, so no page index is passed.
     */
    public void loadGoods(DataListener listener){
        if(null == goodsList){
            goodsList = new PagedLoader<MallGoods>(new MallGoodsListToken(this));
        }
        b_2 params = new b_2();
        goodsList.setUrl("http://web.app.example/web/lb/mall_goodsList");
        goodsList.setParams(params);
        goodsList.setPageSize(Integer.MAX_VALUE);
        goodsList.setListener(listener);
        goodsList.onRefresh();
    }

    /**
     * Page-indexed buyer list with a fixed page size of 10 and the caller's page index.
     */
    public void loadBuyers(String goodsId, int pageIndex, DataListener listener){
        if(null == buyerList){
            buyerList = new PagedLoader<UserOper>(new UserOperListTokenA(this));
        }
        buyerList.setUrl("http://web.app.example/web/lb/mall_buyGoodsUserList");
        buyerList.setParams(buildGoodsParams(goodsId));
        buyerList.setPageSize(10);
        buyerList.setListener(listener);
        buyerList.dispatchAction(pageIndex);
    }

    /**
     * A null or empty goodsId skips the request; curUserId is never sent for the detail.
     */
    public void loadGoodsDetail(String goodsId, DataListener listener){
        if(!TextUtils.isEmpty(goodsId)){
            if(null == goodsDetail){
                goodsDetail = new ItemLoader<MallGoods>();
                goodsDetail.setItemClass(MallGoods.class);
            }
            b_2 params = new b_2();
            params.a("goodsId", goodsId);
            goodsDetail.setUrl("http://web.app.example/web/lb/mall_goodsInfo");
            goodsDetail.setParams(params);
            goodsDetail.setListener(listener);
            goodsDetail.onRefresh();
        }
    }

    /**
     * Hits the same endpoint with the same parameters as loadBuyers, but through a separate
     * loader. It uses the caller's page size and a refresh instead of a page index, so the two
     * lists never share a loader instance.
     */
    public void loadBuyersPage(String goodsId, int pageSize, DataListener listener){
        if(null == buyerPageList){
            buyerPageList = new PagedLoader<UserOper>(new UserOperListTokenB(this));
        }
        buyerPageList.setUrl("http://web.app.example/web/lb/mall_buyGoodsUserList");
        buyerPageList.setParams(buildGoodsParams(goodsId));
        buyerPageList.setPageSize(pageSize);
        buyerPageList.setListener(listener);
        buyerPageList.onRefresh();
    }

    /**
     * Requires a non-empty goodsId and requireLogin() returning true; goodsId is added to the
     * DataLoader.buildParams() output.
     */
    public void buyGoods(String goodsId, DataListener listener){
        if(!TextUtils.isEmpty(goodsId) && UserSession.getInstance().requireLogin()){
            if(null == buyRequest){
                buyRequest = new ModelLoader<Object>("http://web.app.example/web/lb/mall_buyGoods");
            }
            b_2 params = DataLoader.buildParams();
            params.a("goodsId", goodsId);
            buyRequest.setParams(params);
            buyRequest.setListener(listener);
            buyRequest.load();
        }
    }
}
