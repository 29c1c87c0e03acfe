/*
 * Drives group-chat server calls: recommended groups, gagged-user lists, gag status checks, member
 * count changes, and gag or ungag actions. Each call lazily creates a dedicated loader, then
 * resets its parameters, URL and listener and starts it. Paged lists use a page size of 10 and
 * take the caller's page index; single actions use ModelLoader.load. When a guard fails, the call
 * returns without any request or callback.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.data.model.GroupChatModel;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;

public class GroupChatApi {
    private PagedLoader<GroupChatModel> chatGroupList;
    private ModelLoader<Object> gagCheckRequest;
    private ModelLoader<Object> changeCountRequest;
    private PagedLoader<AuthUser> gagUserList;
    private ModelLoader<Object> gagRequest;

    /**
     * userId is added only for a logged-in user, so the recommendation list also loads
     * anonymously.
     */
    public void loadRecommendedGroups(int pageIndex, DataListener listener){
        if(null == chatGroupList){
            chatGroupList = new PagedLoader<GroupChatModel>(new GroupChatListToken(this));
        }
        b_2 params = new b_2();
        if(UserSession.getInstance().isLoggedIn()){
            params.a("userId", UserSession.getInstance().getUser().id);
        }
        chatGroupList.setUrl("http://web.app.example/web/lb/chatGroup_chatGroupRecommend");
        chatGroupList.setParams(params);
        chatGroupList.setPageSize(10);
        chatGroupList.setListener(listener);
        chatGroupList.dispatchAction(pageIndex);
    }

    /**
     * A null or empty groupId skips the request, and the listener is never called.
     */
    public void loadGagUsers(String groupId, int pageIndex, DataListener listener){
        if(!TextUtils.isEmpty(groupId)){
            if(null == gagUserList){
                gagUserList = new PagedLoader<AuthUser>(new AuthUserListToken(this));
            }
            b_2 params = new b_2();
            params.a("groupId", groupId);
            gagUserList.setUrl("http://web.app.example/web/lb/chatGroup_gagUserList");
            gagUserList.setParams(params);
            gagUserList.setPageSize(10);
            gagUserList.setListener(listener);
            gagUserList.dispatchAction(pageIndex);
        }
    }

    /**
     * Needs a non-empty groupId and isLoggedIn(). The listener is wrapped in GagCheckCallback,
     * which turns the raw response into gag and closed flags.
     */
    public void checkUserGag(final String groupId, final GagStatusListener listener){
        if(!TextUtils.isEmpty(groupId) && UserSession.getInstance().isLoggedIn()){
            if(null == gagCheckRequest){
                gagCheckRequest = new ModelLoader<Object>("http://web.app.example/web/lb/chatGroup_checkUserGag");
            }
            b_2 params = new b_2();
            params.a("userId", UserSession.getInstance().getUser().id);
            params.a("groupId", groupId);
            gagCheckRequest.setParams(params);
            gagCheckRequest.setListener(new GagCheckCallback(this, listener));
            gagCheckRequest.load();
        }
    }

    /**
     * isIncrease selects the operate value: true sends "in", false sends "out", along with userId
     * and groupId; login and a non-empty groupId are required.
     */
    public void changeGroupCount(boolean isIncrease, final String groupId, DataListener listener){
        if(!TextUtils.isEmpty(groupId) && UserSession.getInstance().isLoggedIn()){
            if(null == changeCountRequest){
                changeCountRequest = new ModelLoader<Object>("http://web.app.example/web/lb/chatGroup_changeChatGroupCount");
            }
            b_2 params = new b_2();
            params.a("userId", UserSession.getInstance().getUser().id);
            params.a("operate", isIncrease?"in":"out");
            params.a("groupId", groupId);
            changeCountRequest.setParams(params);
            changeCountRequest.setListener(listener);
            changeCountRequest.load();
        }
    }

    /**
     * Requires a non-empty groupId and authUserId, and requireLogin() returning true; isGagOper
     * sends operation "gag", otherwise "removeGag".
     */
    public void setUserGag(boolean isGagOper, final String groupId,
                           final String authUserId, DataListener listener){
        if(!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(authUserId) &&
                UserSession.getInstance().requireLogin()){
            if(null == gagRequest){
                gagRequest = new ModelLoader<Object>("http://web.app.example/web/lb/chatGroup_chatGroupGag");
            }
            // Starts from DataLoader.buildParams() rather than an empty object, and sends the
            // target user as gagUserId without adding a userId key here.
            b_2 params = DataLoader.buildParams();
            params.a("groupId", groupId);
            params.a("gagUserId", authUserId);
            params.a("operation", isGagOper?"gag":"removeGag");
            gagRequest.setParams(params);
            gagRequest.setListener(listener);
            gagRequest.load();
        }
    }
}
