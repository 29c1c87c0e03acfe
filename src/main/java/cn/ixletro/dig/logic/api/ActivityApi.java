/*
 * Sends activity requests to the server: paged lists, detail, result, joined status, award users
 * and share submissions. Each method creates its loader on first use, keeps it in a field, and on
 * every call rebuilds the parameters and sets URL, params and listener before starting the load.
 * Both share methods go through submitShare. When an id or login guard fails, the method returns
 * without a request and the listener is never called.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.ActivityDetail;
import cn.ixletro.dig.data.model.ActivityObj;
import cn.ixletro.dig.data.model.ActivityQuestion;
import cn.ixletro.dig.data.model.Award;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.util.ChannelManager;

public class ActivityApi {
    /**
     * Each loader stays null until its method first runs, and is then reused for every later call.
     */
    private PagedLoader<ActivityObj> listRequest;
    private ItemLoader<ActivityDetail> detailRequest;
    private ItemLoader<ActivityObj.JoinObj> isJoinRequest;
    private ItemLoader<ActivityQuestion> resultRequest;
    private ModelLoader<Object> joinRequest;
    private PagedLoader<Award> awardUserRequest;

    /**
     * Nothing is sent when objId is null or empty, or when requireLogin() returns false.
     */
    private void submitShare(final Activity activity, boolean isShareResult,
                             String objId, String shareType, DataListener listener){
        if(!TextUtils.isEmpty(objId) && UserSession.getInstance().requireLogin()){
            if (null == joinRequest) {
                joinRequest = new ModelLoader<Object>("http://web.app.example/web/lb/activity_join");
            }
            // Starts from DataLoader.buildParams() instead of an empty new b_2(), which the list
            // and detail calls use.
            b_2 params = DataLoader.buildParams();
            // isShareResult picks the key for objId: true sends it as resultId, false as
            // activityId; shareType goes out either way.
            if(isShareResult){
                params.a("resultId", objId);
            }else{
                params.a("activityId", objId);
            }
            params.a("shareType", shareType);
            joinRequest.setParams(params);
            // The listener is not set directly; it is wrapped in a TipCallback built with this API
            // and the activity.
            joinRequest.setListener(new TipCallback(this, activity, listener));
            joinRequest.load();
        }
    }

    /**
     * pageIndex goes unchanged to dispatchAction, with a fixed page size of 10.
     */
    public void loadActivityList(int pageIndex, DataListener listener) {
        if (null == listRequest) {
            listRequest = new PagedLoader<ActivityObj>(new ActivityObjListType());
        }
        listRequest.setUrl("http://web.app.example/web/lb/activity_list");
        b_2 params = new b_2();
        // Concatenating with "" makes the value a String; for example, a numeric id 3 becomes "3".
        params.a("channelId", "" +
                ChannelManager.getChannel().id);
        // userId is added only when logged in, so anonymous users still get the list.
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("userId", UserSession.getInstance().getUser().id);
        }
        listRequest.setParams(params);
        listRequest.setPageSize(10);
        listRequest.setListener(listener);
        listRequest.dispatchAction(pageIndex);
    }

    /**
     * Same as shareResult, except that the id is sent as activityId.
     */
    public void shareActivity(Activity activity, String activityId, String shareType, DataListener listener){
        submitShare(activity, false, activityId, shareType, listener);
    }

    public void shareResult(Activity activity, String activityId, String shareType, DataListener listener){
        submitShare(activity, true, activityId, shareType, listener);
    }

    /**
     * Only a null id is skipped; an empty string still triggers the request, unlike
     * loadAwardUsers, which uses TextUtils.isEmpty.
     */
    public void loadActivityDetail(String activityId, DataListener listener) {
        if (null != activityId) {
            if (null == detailRequest) {
                detailRequest = new ItemLoader<ActivityDetail>();
                detailRequest.setItemClass(ActivityDetail.class);
            }
            detailRequest.setUrl("http://web.app.example/web/lb/activity_info");
            b_2 params = new b_2();
            params.a("activityId", activityId);
            if(UserSession.getInstance().isLoggedIn()){
                params.a("userId", UserSession.getInstance().getUser().id);
            }
            detailRequest.setParams(params);
            detailRequest.setListener(listener);
            detailRequest.onRefresh();
        }
    }

    /**
     * Sends only activityId, never userId, and skips null ids.
     */
    public void loadActivityResult(String activityId, DataListener listener) {
        if (null != activityId) {
            if (null == resultRequest) {
                resultRequest = new ItemLoader<ActivityQuestion>();
                resultRequest.setItemClass(ActivityQuestion.class);
            }
            b_2 params = new b_2();
            params.a("activityId", activityId);
            resultRequest.setUrl("http://web.app.example/web/lb/activity_result");
            resultRequest.setParams(params);
            resultRequest.setListener(listener);
            resultRequest.onRefresh();
        }
    }

    /**
     * Needs a non-null id and isLoggedIn(); otherwise no request is made.
     */
    public void checkJoined(String activityId, DataListener listener) {
        if (null != activityId && UserSession.getInstance().isLoggedIn()) {
            if (null == isJoinRequest) {
                isJoinRequest = new ItemLoader<ActivityObj.JoinObj>();
                isJoinRequest.setItemClass(ActivityObj.JoinObj.class);
            }
            b_2 params = new b_2();
            params.a("userId", UserSession.getInstance().getUser().id);
            params.a("activityId", activityId);
            isJoinRequest.setUrl("http://web.app.example/web/lb/activity_isJoin");
            isJoinRequest.setParams(params);
            isJoinRequest.setListener(listener);
            isJoinRequest.onRefresh();
        }
    }

    /**
     * Uses onRefresh with no page index, and sets no page size in this method.
     */
    public void loadAwardUsers(String activityId, DataListener listener) {
        if (!TextUtils.isEmpty(activityId)) {
            if (null == awardUserRequest) {
                awardUserRequest = new PagedLoader<Award>(new AwardListToken());
            }
            awardUserRequest.setUrl("http://web.app.example/web/lb/activity_awardUser");

            b_2 params = new b_2();
            params.a("activityId", activityId);
            awardUserRequest.setParams(params);
            awardUserRequest.setListener(listener);
            awardUserRequest.onRefresh();
        }
    }
}
