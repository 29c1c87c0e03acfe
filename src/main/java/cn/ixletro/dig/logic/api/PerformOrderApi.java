/*
 * Sends requests for performance areas, shows, tickets, ticket buyers, orders, payment info and
 * saved receiver contacts. Each endpoint has one loader field that is created on first use and
 * then reused, with fresh params and the caller's listener set on every call before loading. Most
 * methods first check login, several also require a non-empty id, and a failed check returns
 * silently without ever calling the listener. Order lists are kept per status so each status pages
 * on its own, and the add, update and cancel writes wrap the listener in callbacks that broadcast
 * the change after a success.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.data.model.PayInfo;
import cn.ixletro.dig.data.model.PerformArea;
import cn.ixletro.dig.data.model.PerformObj;
import cn.ixletro.dig.data.model.PerformOrder;
import cn.ixletro.dig.data.model.PerformTicket;
import cn.ixletro.dig.data.model.UserForTicket;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.ui.JoyApp;
import c.a.a.e.b_2;

/**
 * 演出类型门票相关的API
 */
public class PerformOrderApi {

    private PagedLoader<PerformArea> areaList;
    private PagedLoader<PerformObj> showList;
    private ModelLoader<PayInfo> payInfo;
    private PagedLoader<UserForTicket> ticketUsers;
    private ItemLoader<PerformOrder> orderDetail;
    private PagedLoader<PerformTicket> ticketList;
    private ModelLoader<PayInfo> anewPayInfo;

    private ItemLoader<PerformObj> showDetail;
    private PagedLoader<PayContacts> contactsList;
    private ModelLoader<Object> addContactsRequest;
    private ModelLoader<Object> updateContactsRequest;
    private ModelLoader<Object> deleteContactsRequest;
    private ModelLoader<Object> cancelRequest;

    /**
     * 按订单状态分别保存的订单列表，每个列表独立刷新
     */
    private SparseArray<PagedLoader<PerformOrder>> orderListsByStatus =
            new SparseArray<PagedLoader<PerformOrder>>();

    /**
     * 取消订单之后广播
     */
    public static void cancelTicketOrder(String orderId) {
        // Static, so CancelOrderCallback can call it without holding an api instance; the order id
        // travels under the "order_id" key.
        Bundle data = new Bundle();
        data.putString("order_id", orderId);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.CANCEL_TICKET_ORDER", data);
    }

    /**
     * 加载支付订单列表
     */
    public void loadOrderList(int action, int status, DataListener listener) {
        // A negative status or a logged-out user returns before any loader is created, and the
        // listener is never called.
        if (status < 0 || !UserSession.getInstance().isLoggedIn()) {
            return;
        }

        // One loader per status value: e.g. status 1 and status 3 get separate loaders, and a
        // later call with status 1 reuses the first one.
        PagedLoader<PerformOrder> loader = orderListsByStatus.get(status);
        if (loader == null) {
            loader = new PagedLoader<PerformOrder>(new PerformOrderListType());
            orderListsByStatus.put(status, loader);
        }

        // Params are rebuilt on every call and carry the status as a string, so the request always
        // names the same status the loader is stored under.
        b_2 params = DataLoader.buildParams();
        params.put("status", String.valueOf(status));

        loader.setUrl("http://web.showbiz.example/web/lb/order_list");
        loader.setParams(params);
        loader.setPageSize(10);
        loader.setListener(listener);
        loader.dispatchAction(action);
    }

    /**
     * 加载城市列表：
     */
    public void loadAreaList(DataListener listener) {
        // No login check and no params; the area list is always loaded as a refresh rather than
        // through an action.
        if (this.areaList == null) {
            this.areaList = new PagedLoader<PerformArea>(new PerformAreaListType());
        }

        this.areaList.setUrl("http://web.showbiz.example/web/lb/show_areaList");
        this.areaList.setListener(listener);
        this.areaList.onRefresh();
    }

    /**
     * 加载演出信息列表：
     */
    public void loadShowList(int action, String areaId, DataListener listener) {
        // Works without login; one loader serves every areaId, the id coming only from this call's
        // params.
        if (showList == null) {
            showList = new PagedLoader<PerformObj>(new PerformObjListType());
        }

        b_2 params = new b_2();
        params.put("areaId", areaId);

        showList.setUrl("http://web.showbiz.example/web/lb/show_list");
        showList.setParams(params);
        showList.setPageSize(10);
        showList.setListener(listener);
        showList.dispatchAction(action);
    }

    /**
     * 加载演出票信息列表：
     */
    public void loadTicketList(String showId, int action, DataListener listener) {
        // Logged-out callers get no response; one loader is shared by every showId.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        if (ticketList == null) {
            ticketList = new PagedLoader<PerformTicket>(new PerformTicketListType());
        }

        b_2 params = DataLoader.buildParams();
        params.put("showId", showId);

        ticketList.setUrl("http://web.showbiz.example/web/lb/show_ticketList");
        ticketList.setParams(params);
        ticketList.setPageSize(10);
        ticketList.setListener(listener);
        ticketList.dispatchAction(action);
    }

    /**
     * 加载演出信息：
     */
    public void loadShowDetail(String showId, DataListener listener) {
        // An empty or null showId returns before the loader is touched.
        if (TextUtils.isEmpty(showId)) {
            return;
        }

        if (showDetail == null) {
            showDetail = new ItemLoader<PerformObj>();
            showDetail.setItemClass(PerformObj.class);
        }

        b_2 params = new b_2();
        params.put("showId", showId);

        showDetail.setUrl("http://web.showbiz.example/web/lb/show_detail");
        showDetail.setParams(params);
        showDetail.setListener(listener);
        showDetail.onRefresh();
    }

    /**
     * 加载支付成功之后参与用户列表：
     */
    public void loadTicketUsers(String showId, int action, DataListener listener) {
        if (ticketUsers == null) {
            ticketUsers = new PagedLoader<UserForTicket>(new UserForTicketListType());
        }

        b_2 params = new b_2();
        params.put("showId", showId);
        // The last loaded item is read before building the request, e.g. a non-2 action after a
        // page ending in orderId "A17" sends lastOrderId "A17", while an empty list or action 2
        // sends "0".
        UserForTicket lastOrder = this.ticketUsers.getLastItem();
        // action 为 2 时不带上一页最后的订单号
        params.put("lastOrderId", action == 2 ? "0" :
            lastOrder == null ? "0" : lastOrder.orderId);

        ticketUsers.setUrl("http://web.showbiz.example/web/lb/show_payTicketUserList");
        ticketUsers.setParams(params);
        // Page indexing is disabled for this list only; its position comes from the lastOrderId
        // parameter set above.
        ticketUsers.setPageIndexEnabled(false);
        ticketUsers.setPageSize(10);
        ticketUsers.setListener(listener);
        ticketUsers.dispatchAction(action);
    }

    /**
     * 加载支付信息
     */
    public void loadPayInfo(PerformOrder order, DataListener listener) {
        // A null order or a logged-out user skips the request entirely.
        if (order != null && UserSession.getInstance().isLoggedIn()) {
            if (payInfo == null) {
                payInfo = new ModelLoader<PayInfo>("http://web.showbiz.example/web/lb/show_payTicket");
                payInfo.setModel(PayInfo.class, null);
            }

            // The same payInfo loader is reused for every order; its params come entirely from
            // order.buildSendParams() and change per call.
            payInfo.setParams(order.buildSendParams());
            payInfo.setListener(listener);

            payInfo.load();
        }
    }

    /**
     * Requests payment info for an existing orderId through its own loader, separate from
     * loadPayInfo; needs a non-empty orderId and a login.
     */
    public void loadAnewPayInfo(String orderId, DataListener listener) {
        if (!TextUtils.isEmpty(orderId) && UserSession.getInstance().isLoggedIn()) {
            if (anewPayInfo == null) {
                anewPayInfo = new ModelLoader<PayInfo>("http://web.showbiz.example/web/lb/show_anewPayTicket");
                anewPayInfo.setModel(PayInfo.class, null);
            }

            b_2 params = DataLoader.buildParams();
            params.put("orderId", orderId);

            anewPayInfo.setParams(params);
            anewPayInfo.setListener(listener);

            anewPayInfo.load();
        }
    }

    /**
     * 加载收货联系人列表
     */
    public void loadContactsList(DataListener listener) {
        // Logged-out callers get no response; the list always reloads as a refresh with only what
        // DataLoader.buildParams() supplies.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        if (contactsList == null) {
            contactsList = new PagedLoader<PayContacts>(new PayContactsListType());
        }

        contactsList.setUrl("http://web.showbiz.example/web/lb/order_userContactsList");
        contactsList.setParams(DataLoader.buildParams());
        contactsList.setListener(listener);
        contactsList.onRefresh();
    }

    /**
     * Sends the new contact's fields and lets AddContactsCallback store the returned rId into this
     * same object before broadcasting it.
     */
    public void addContacts(PayContacts contact, DataListener listener) {
        if (contact != null && UserSession.getInstance().isLoggedIn()) {

            if (addContactsRequest == null) {
                addContactsRequest = new ModelLoader<Object>("http://web.showbiz.example/web/lb/order_addUserContacts");
            }

            b_2 params = DataLoader.buildParams();

            // Null fields are sent as empty strings so every key is always present in the request.
            params.put("receiver", contact.receiver == null ? "" : contact.receiver);
            params.put("receiverPhone", contact.receiverPhone == null ? "" : contact.receiverPhone);
            params.put("receiverAddress", contact.receiverAddress == null ? "" : contact.receiverAddress);
            addContactsRequest.setParams(params);

            AddContactsCallback callback = new AddContactsCallback(listener, contact);

            addContactsRequest.setListener(callback);
            addContactsRequest.load();
        }
    }

    /**
     * Identifies the contact by rId; as in addContacts, null fields become empty strings, and
     * ModifyContactsCallback broadcasts the object as sent.
     */
    public void updateContacts(PayContacts contact, DataListener listener) {
        if (contact != null && UserSession.getInstance().isLoggedIn()) {

            if (updateContactsRequest == null) {
                updateContactsRequest = new ModelLoader<Object>("http://web.showbiz.example/web/lb/order_updateUserContacts");
            }

            b_2 params = DataLoader.buildParams();

            params.put("rId", contact.rId == null ? "" : contact.rId);
            params.put("receiver", contact.receiver == null ? "" : contact.receiver);
            params.put("receiverPhone", contact.receiverPhone == null ? "" : contact.receiverPhone);
            params.put("receiverAddress", contact.receiverAddress == null ? "" : contact.receiverAddress);
            updateContactsRequest.setParams(params);

            ModifyContactsCallback callback = new ModifyContactsCallback(listener, contact);
            updateContactsRequest.setListener(callback);
            updateContactsRequest.load();
        }
    }

    /**
     * Sends only rId and passes the listener directly, so a delete triggers no broadcast, unlike
     * add and update.
     */
    public void deleteContacts(PayContacts contacts, DataListener listener) {
        if (contacts != null && UserSession.getInstance().isLoggedIn()) {

            if (deleteContactsRequest == null) {
                deleteContactsRequest = new ModelLoader<Object>("http://web.showbiz.example/web/lb/order_deleteUserContacts");
            }

            b_2 params = DataLoader.buildParams();

            params.put("rId", contacts.rId == null ? "" : contacts.rId);
            deleteContactsRequest.setParams(params);
            deleteContactsRequest.setListener(listener);
            deleteContactsRequest.load();
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId, int status, DataListener listener) {

        // Only a null orderId is rejected here; the status is sent under "type", and
        // CancelOrderCallback broadcasts the id after a success.
        if (orderId != null && UserSession.getInstance().isLoggedIn()) {

            if (cancelRequest == null) {
                cancelRequest = new ModelLoader<Object>("http://web.showbiz.example/web/lb/order_cancel");
            }

            b_2 params = DataLoader.buildParams();

            params.put("orderId", orderId);
            params.put("type", String.valueOf(status));

            cancelRequest.setParams(params);
            CancelOrderCallback callback = new CancelOrderCallback(listener, orderId);
            cancelRequest.setListener(callback);

            cancelRequest.load();
        }
    }

    /**
     * 加载订单信息
     */
    public void loadOrderDetail(String orderId, int statTag, DataListener listener) {
        // Needs a non-empty orderId and a login; statTag is sent under the same "type" key that
        // cancelOrder uses for status.
        if (TextUtils.isEmpty(orderId) || !UserSession.getInstance().isLoggedIn()) {
            return;
        }

        if (orderDetail == null) {
            orderDetail = new ItemLoader<PerformOrder>();
            orderDetail.setItemClass(PerformOrder.class);
        }

        b_2 params = DataLoader.buildParams();
        params.put("orderId", orderId);
        params.put("type", String.valueOf(statTag));

        orderDetail.setUrl("http://web.showbiz.example/web/lb/order_detail");
        orderDetail.setParams(params);
        orderDetail.setListener(listener);
        orderDetail.onRefresh();
    }
}
