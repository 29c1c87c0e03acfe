/*
 * Loads fan-social data for a theme: a paged stream of trends, a month calendar item, and a
 * per-month list of plans. The trends and calendar loaders live in fields and are reused. The
 * trends loader is rebuilt when action is 2, and its last item supplies the offset for the next
 * page. The month list builds a new, unstored loader on every call.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;

public class SocialLogic {

    private PagedLoader<SocialTrends> trendsLoader;

    private ItemLoader<SocialPlan.PlanTime> planLoader;

    /**
     * 动态账号关联
     */
    public void loadDynamicSocial(String themeId, int action, DataListener dataListener) {

        // An empty themeId makes the call a no-op.
        if (TextUtils.isEmpty(themeId))
            return;
        // action 为 2 时重新创建加载器
        if (trendsLoader == null || 2 == action) {
            trendsLoader = new PagedLoader<>(new SocialTrendsToken(this));
        }
        b_2 params = new b_2();
        params.a("themeId", themeId);
        // The add_time of the last loaded trend becomes the offset; when the loader holds no item
        // yet, no offset is sent.
        SocialTrends lastItem = trendsLoader.getLastItem();
        if (lastItem != null) {
            params.a("offset", lastItem.add_time + "");
        }
        trendsLoader.setUrl("http://web.service.example/web/lb/aidou_dynamicSocial");
        trendsLoader.setParams(params);
        // Pages hold 10 items, and the caller's action is passed on to dispatchAction instead of
        // always calling onRefresh.
        trendsLoader.setPageSize(10);
        trendsLoader.setListener(dataListener);
        trendsLoader.dispatchAction(action);
    }

    /**
     * 追星月历
     */
    public void loadStarTravelMonths(String themeId, DataListener dataListener) {
        // An empty themeId makes the call a no-op; the loader is built once with PlanTime as its
        // item class.
        if (TextUtils.isEmpty(themeId))
            return;

        if (planLoader == null) {
            planLoader = new ItemLoader<>();
            planLoader.setItemClass(SocialPlan.PlanTime.class);
        }
        b_2 params = new b_2();
        params.a("themeId", themeId);
        planLoader.setUrl("http://web.service.example/web/lb/aidou_starTravelMonth");
        planLoader.setParams(params);
        planLoader.setListener(dataListener);
        planLoader.onRefresh();
    }

    /**
     * 本月明星行程 （根据年月份查询当月的追星计划）
     */
    public void loadStarTravelList(String themeId, String year, String month, DataListener dataListener) {
        // Any empty themeId, year or month skips the request.
        if (TextUtils.isEmpty(themeId) || TextUtils.isEmpty(year)
                || TextUtils.isEmpty(month))
            return;

        // A fresh loader each time with page indexing turned off; the query is fixed by theme,
        // year and month.
        PagedLoader<SocialPlan> listLoader = new PagedLoader<>(new SocialPlanToken(this));

        b_2 params = new b_2();
        params.a("themeId", themeId);
        params.a("year", year);
        params.a("month", month);

        listLoader.setUrl("http://web.service.example/web/lb/aidou_starTravelList");
        listLoader.setPageIndexEnabled(false);
        listLoader.setParams(params);
        listLoader.setListener(dataListener);
        listLoader.onRefresh();
    }
}
