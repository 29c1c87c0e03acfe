/*
 * Sends the daily sign-in request and the monthly sign-in record request. Each request has one
 * ModelLoader, created on first use and reused afterwards, and every call replaces that loader's
 * parameters and listener before loading. Sign-in results pass through SignInCallback, which adds
 * a statistic. The monthly query gives the caller's listener to the loader directly and parses the
 * result into SignInDetail.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.SignInDetail;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;

public class SignInLogic {

    private ModelLoader<Object> signInRequest;

    private ModelLoader<SignInDetail> monthDetailRequest;

    public void signIn(Activity activity, int signDate, DataListener listener) {

        // A non-positive date or a false requireLogin returns before any request is made. The
        // listener then gets neither onStart nor onFail.
        if (signDate <= 0 || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (signInRequest == null) {
            signInRequest = new ModelLoader<Object>("http://web.service.example/web/lb/score_singin");
        }

        b_2 params = DataLoader.buildParams();
        params.a("singinDate", signDate + "");
        signInRequest.setParams(params);
        SignInCallback callback = new SignInCallback(this, activity, listener);
        signInRequest.setListener(callback);
        signInRequest.load();
    }

    public void queryMonthDetail(DataListener listener) {

        if (UserSession.getInstance().requireLogin()) {
            if (monthDetailRequest == null) {
                monthDetailRequest = new ModelLoader<>("http://web.service.example/web/lb/score_singinNoteOfMonth");
                monthDetailRequest.setModel(SignInDetail.class, null);
            }
            b_2 params = DataLoader.buildParams();
            monthDetailRequest.setParams(params);
            monthDetailRequest.setListener(listener);
            monthDetailRequest.load();
        }
    }

}
