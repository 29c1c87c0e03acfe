/*
 * Loads a paged list of awards, the user's remaining lottery chances, and sends two lottery
 * requests, lotteryBySingin and lotteryByScore. Each loader is created on first use and kept for
 * later calls. Every method except loadAwardList stops silently, without calling the listener,
 * when UserSession.requireLogin() returns false.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.data.model.Award;
import cn.ixletro.dig.data.model.ShakeAward.ShakeResult;
import cn.ixletro.dig.data.model.ShakeCount;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import c.a.a.e.b_2;

/**
 * 摇一摇工具API
 */
public class ShakeAwardApi {
    private PagedLoader<Award> awardList;
    /**
     * No login check and no params: the award list loads for anyone, ten items per page, with the
     * action passed straight to dispatchAction.
     */
    public void loadAwardList(int action, DataListener listener) {
        if (awardList == null) {
            awardList = new PagedLoader<Award>(new AwardListType());
        }

        awardList.setUrl("http://web.showbiz.example/web/lb/award_allAwardUser");
        awardList.setPageSize(10);
        awardList.setListener(listener);
        awardList.dispatchAction(action);
    }

    /**
     * 加载剩余抽奖次数
     * @see ShakeCount
     */
    private ItemLoader<ShakeCount> surplusChanceLoader;

    public void loadSurplusChance(Activity activity, DataListener listener) {
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }

        if (surplusChanceLoader == null) {
            surplusChanceLoader = new ItemLoader<ShakeCount>();
            surplusChanceLoader.setItemClass(ShakeCount.class);
        }

        b_2 params = new b_2();
        // The user id is taken from the session only after the login check has passed.
        params.put("userId", UserSession.getInstance().getUser().id);

        surplusChanceLoader.setUrl("http://web.showbiz.example/web/lb/award_getUserSurplusLotteryChance");
        surplusChanceLoader.setParams(params);

        surplusChanceLoader.setListener(listener);

        surplusChanceLoader.onRefresh();
    }

    private ModelLoader<ShakeResult> singinRequest;
    /**
     * Sends only what DataLoader.buildParams() produces; the ShakeResult model is configured once,
     * when the loader is first built.
     */
    public void lotteryBySingin(DataListener listener) {
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }

        if (singinRequest == null) {
            singinRequest = new ModelLoader<ShakeResult>("http://web.showbiz.example/web/lb/award_lotteryBySingin");
            singinRequest.setModel(ShakeResult.class, null);
        }

        b_2 params = DataLoader.buildParams();
        singinRequest.setParams(params);

        singinRequest.setListener(listener);

        singinRequest.load();
    }

    private ModelLoader<ShakeResult> scoreRequest;
    /**
     * Same flow as lotteryBySingin, differing only in the endpoint and its own loader.
     */
    public void lotteryByScore(DataListener listener) {
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }

        if (scoreRequest == null) {
            scoreRequest = new ModelLoader<ShakeResult>("http://web.showbiz.example/web/lb/award_lotteryByScore");
            scoreRequest.setModel(ShakeResult.class, null);
        }

        b_2 params = DataLoader.buildParams();
        scoreRequest.setParams(params);

        scoreRequest.setListener(listener);

        scoreRequest.load();
    }
}
