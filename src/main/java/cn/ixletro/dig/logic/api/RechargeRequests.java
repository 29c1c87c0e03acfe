/*
 * Issues the two recharge calls, the ratio lookup and the payment submission. Each goes through a
 * lazily created ModelLoader kept in a field and reused on later calls. Every call overwrites that
 * loader's params and listener before starting it.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.PayInfo;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;

public class RechargeRequests {

    private ModelLoader<Object> ratioRequest;
    private ModelLoader<PayInfo> rechargeRequest;

    public void loadRechargeRatio(DataListener listener) {
        if (ratioRequest == null) {
            ratioRequest = new ModelLoader<>("http://web.service.example/web/lb/recharge_ratio");
        }
        // The ratio request carries only the base parameters from DataLoader.buildParams and is
        // started with onRefresh rather than load.
        ratioRequest.setParams(DataLoader.buildParams());
        ratioRequest.setListener(listener);
        ratioRequest.onRefresh();
    }

    /**
     * send request to get the PayInfo.
     */
    public void submitRecharge(String money, int payType, DataListener listener) {
        // Empty money or a logged-out session returns silently without calling the listener.
        if (!TextUtils.isEmpty(money) && UserSession.getInstance().isLoggedIn()) {
            if (rechargeRequest == null) {
                rechargeRequest = new ModelLoader<>("http://web.service.example/web/lb/recharge_operate");
                rechargeRequest.setModel(PayInfo.class, null);
            }
            b_2 params = DataLoader.buildParams();
            params.a("money", money);
            params.a("payType", String.valueOf(payType));
            rechargeRequest.setParams(params);
            rechargeRequest.setListener(listener);
            rechargeRequest.load();
        }
    }
}
