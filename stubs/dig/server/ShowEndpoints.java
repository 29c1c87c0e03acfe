// Part of the replacement backend: shows, ticket types, buyer contacts, ticket orders and their payment.
package dig.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Performances, tickets and ticket orders. Seed show.json: showAreas {areaId, areaName}, shows
 * (PerformObj fields with areaId and themeId), showTickets (PerformTicket fields with showId and
 * stock instead of remainNum), showOrders {orderId, orderNo, showId, ticketId, userId, num,
 * totalPrice, payType, status 1 unpaid / 2 paid / 3 sent / 4 cancelled, createDate, endDate,
 * payDate, rId, receiver...}, payContacts {rId, userId, receiver, receiverPhone, receiverAddress},
 * payments {payId, kind "ticket" or "recharge", targetId, userId, payType, paid}. A ticket's
 * remainNum is its stock less the seats of its orders that are not cancelled; payUserCount counts
 * the paid orders of a show, commentsCount the comments with source "show".
 */
public class ShowEndpoints implements Area {

    @Override
    public String seed() {
        return "show.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("show_areaList", this::areaList);
        endpoints.put("show_list", this::showList);
        endpoints.put("show_detail", this::showDetail);
        endpoints.put("show_ticketList", this::ticketList);
        endpoints.put("show_payTicketUserList", this::buyers);
        endpoints.put("show_payTicket", this::payTicket);
        endpoints.put("show_anewPayTicket", this::payAgain);
        endpoints.put("order_list", this::orderList);
        endpoints.put("order_detail", this::orderDetail);
        endpoints.put("order_cancel", this::cancelOrder);
        endpoints.put("order_userContactsList", this::contactsList);
        endpoints.put("order_addUserContacts", this::addContacts);
        endpoints.put("order_updateUserContacts", this::updateContacts);
        endpoints.put("order_deleteUserContacts", this::deleteContacts);
        endpoints.put("order_payNotify", this::payNotify);
    }

    /** All areas. */
    String areaList(Store store, Params params) {
        return Reply.list(HomeEndpoints.copies(store.table("showAreas")));
    }

    /** The shows of one area (all without areaId or with 0, no area chosen yet), soonest first, paged. */
    String showList(Store store, Params params) {
        List<JsonObject> rows = params.integer("areaId", 0) != 0
                ? store.where("shows", "areaId", params.get("areaId")) : new ArrayList<JsonObject>(store.table("shows"));
        Collections.sort(rows, Store.byInt("showTime"));
        String me = store.userIdOf(params);
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(show(store, row, me));
        }
        return Reply.list(page);
    }

    /** A show row as the app's PerformObj: areaName and themeInfo joined, buyers and comments counted. */
    public static JsonObject show(Store store, JsonObject row, String me) {
        JsonObject show = row.deepCopy();
        String showId = Store.str(row, "showId");
        show.addProperty("areaName", Store.str(store.find("showAreas", "areaId", Store.str(row, "areaId")), "areaName"));
        JsonObject theme = store.find("themes", "themeId", Store.str(row, "themeId"));
        if (theme != null) {
            show.add("themeInfo", SocialEndpoints.theme(store, theme, me));
        }
        show.addProperty("payUserCount", paidOrders(store, showId).size());
        show.addProperty("commentsCount", store.count("comments", "source", "show", "sourceId", showId));
        return show;
    }

    /** One show with its first six buyers, or code 1 for an unknown show. */
    String showDetail(Store store, Params params) {
        JsonObject row = store.find("shows", "showId", params.get("showId", ""));
        if (row == null) {
            return Reply.error(1, "演出不存在");
        }
        JsonObject show = show(store, row, store.userIdOf(params));
        com.google.gson.JsonArray buyers = new com.google.gson.JsonArray();
        for (JsonObject order : Reply.page(paidOrders(store, Store.str(row, "showId")), 1, 6)) {
            buyers.add(buyer(store, order));
        }
        show.add("payUserList", buyers);
        return Reply.item(show);
    }

    /** The ticket types of a show with their stock left and what the asker holds, paged. */
    String ticketList(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(store.where("showTickets", "showId", params.get("showId", "")), params)) {
            page.add(ticket(store, row, me));
        }
        return Reply.list(page);
    }

    /** The paid orders of a show, newest first, after the order lastOrderId ("0" from the top). */
    String buyers(Store store, Params params) {
        List<JsonObject> orders = paidOrders(store, params.get("showId", ""));
        String last = params.get("lastOrderId", "0");
        int from = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (Store.str(orders.get(i), "orderId").equals(last)) {
                from = i + 1;
            }
        }
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject order : Reply.page(orders.subList(from, orders.size()), 1, params.integer("pageSize", 10))) {
            page.add(buyer(store, order));
        }
        return Reply.list(page);
    }

    /**
     * Places an unpaid order for a ticket type (seats held until endDate) and answers how to pay
     * it. Refused: unknown or unsold ticket, too few seats, over the limit per user, no contact
     * of the asker's, no pay type.
     */
    String payTicket(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        JsonObject ticket = store.find("showTickets", "ticketId", params.get("ticketId", ""));
        JsonObject contact = store.find("payContacts", "rId", params.get("rId", ""), "userId", me);
        int num = params.integer("num", 0);
        int payType = params.integer("payType", 0);
        if (ticket == null) {
            return Reply.error(1, "票档不存在");
        }
        JsonObject shown = ticket(store, ticket, me);
        if (Store.integer(ticket, "status") != 2) {
            return Reply.error(1, "该票档暂不可购买");
        }
        if (num < 1 || num > Store.integer(shown, "remainNum")) {
            return Reply.error(1, "余票不足");
        }
        int limit = Store.integer(ticket, "limitedUserNum");
        if (limit > 0 && Store.integer(shown, "userPayNum") + num > limit) {
            return Reply.error(1, "超出每人限购数量");
        }
        if (contact == null) {
            return Reply.error(1, "请选择收货人");
        }
        if (payType != 1 && payType != 2) {
            return Reply.error(1, "请选择支付方式");
        }
        float price = decimal(ticket, "discountPrice") > 0 ? decimal(ticket, "discountPrice") : decimal(ticket, "price");
        String orderId = store.newId();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", "T" + Store.now() + orderId);
        order.addProperty("showId", Store.str(ticket, "showId"));
        order.addProperty("ticketId", Store.str(ticket, "ticketId"));
        order.addProperty("userId", me);
        order.addProperty("num", num);
        order.addProperty("totalPrice", price * num);
        order.addProperty("payType", payType);
        order.addProperty("isVoucher", params.get("isVoucher", "0"));
        order.addProperty("leaveMessage", params.get("leaveMessage", ""));
        order.addProperty("status", 1);
        order.addProperty("createDate", Store.now());
        order.addProperty("endDate", Store.now() + Store.integer(store.find("homeData"), "countDownOrder"));
        for (String key : new String[]{"rId", "receiver", "receiverPhone", "receiverAddress"}) {
            order.addProperty(key, Store.str(contact, key));
        }
        store.insert("showOrders", order);
        return Reply.item(payInfo(store, "ticket", orderId, me, payType, price * num, Store.str(ticket, "title")));
    }

    /** How to pay an unpaid order of the asker's again, while its seats are still held. */
    String payAgain(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        JsonObject order = store.find("showOrders", "orderId", params.get("orderId", ""), "userId", me);
        if (order == null || Store.integer(order, "status") != 1 || Store.integer(order, "endDate") < Store.now()) {
            return Reply.error(1, "订单已失效，请重新下单");
        }
        JsonObject ticket = store.find("showTickets", "ticketId", Store.str(order, "ticketId"));
        return Reply.item(payInfo(store, "ticket", Store.str(order, "orderId"), me, Store.integer(order, "payType"),
                decimal(order, "totalPrice"), Store.str(ticket, "title")));
    }

    /** The asker's orders of one status, newest first, paged. */
    String orderList(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        List<JsonObject> rows = store.where("showOrders", "userId", me, "status", params.get("status", "1"));
        Collections.sort(rows, Collections.reverseOrder(Store.byInt("createDate")));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(order(store, row, me));
        }
        return Reply.list(page);
    }

    /** One order of the asker's. */
    String orderDetail(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        JsonObject row = store.find("showOrders", "orderId", params.get("orderId", ""), "userId", me);
        return row == null ? Reply.error(1, "订单不存在") : Reply.item(order(store, row, me));
    }

    /** Cancels an unpaid order of the asker's (status 4), which gives its seats back. */
    String cancelOrder(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        JsonObject row = store.find("showOrders", "orderId", params.get("orderId", ""), "userId", me);
        if (row == null || Store.integer(row, "status") != 1) {
            return Reply.error(1, "该订单无法取消");
        }
        row.addProperty("status", 4);
        return Reply.ok();
    }

    /** The asker's contacts, newest first. */
    String contactsList(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        List<JsonObject> rows = new ArrayList<JsonObject>(store.where("payContacts", "userId", me));
        Collections.reverse(rows);
        return Reply.list(HomeEndpoints.copies(rows));
    }

    /** Adds a contact for the asker; the reply names its rId. */
    String addContacts(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        if (!params.has("receiver") || !params.has("receiverPhone") || !params.has("receiverAddress")) {
            return Reply.error(1, "请填写完整的收货信息");
        }
        JsonObject row = new JsonObject();
        row.addProperty("rId", store.newId());
        row.addProperty("userId", me);
        for (String key : new String[]{"receiver", "receiverPhone", "receiverAddress"}) {
            row.addProperty(key, params.get(key));
        }
        store.insert("payContacts", row);
        JsonObject reply = new JsonObject();
        reply.addProperty("rId", Store.str(row, "rId"));
        return Reply.ok(reply);
    }

    /** Changes a contact of the asker's. */
    String updateContacts(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        JsonObject row = store.find("payContacts", "rId", params.get("rId", ""), "userId", me);
        if (row == null) {
            return Reply.error(1, "收货人不存在");
        }
        for (String key : new String[]{"receiver", "receiverPhone", "receiverAddress"}) {
            if (params.has(key)) {
                row.addProperty(key, params.get(key));
            }
        }
        return Reply.ok();
    }

    /** Deletes a contact of the asker's. */
    String deleteContacts(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        return store.remove("payContacts", "rId", params.get("rId", ""), "userId", me) == 0
                ? Reply.error(1, "收货人不存在") : Reply.ok();
    }

    /**
     * The pay service's word that a payment went through (Alipay's out_trade_no and trade_status,
     * or WeChat's prepayId and result): a ticket order becomes paid, a recharge adds its score.
     */
    String payNotify(Store store, Params params) {
        String payId = params.get("out_trade_no", params.get("prepayId", ""));
        JsonObject payment = store.find("payments", "payId", payId);
        boolean success = "TRADE_SUCCESS".equals(params.get("trade_status")) || "SUCCESS".equals(params.get("result"));
        if (payment == null || !success) {
            return Reply.error(1, "支付记录不存在");
        }
        if (!payment.get("paid").getAsBoolean()) {
            payment.addProperty("paid", true);
            if ("ticket".equals(Store.str(payment, "kind"))) {
                JsonObject order = store.find("showOrders", "orderId", Store.str(payment, "targetId"));
                order.addProperty("status", 2);
                order.addProperty("payDate", Store.now());
            } else {
                MallEndpoints.rechargePaid(store, Store.str(payment, "targetId"));
            }
        }
        return Reply.ok();
    }

    /**
     * A payment of money for a ticket order or a recharge (kind), answered as the app's PayInfo:
     * an Alipay order string naming the notify path, or WeChat's prepay fields.
     */
    static JsonObject payInfo(Store store, String kind, String targetId, String userId, int payType, float money, String subject) {
        String payId = store.newId();
        JsonObject payment = new JsonObject();
        payment.addProperty("payId", payId);
        payment.addProperty("kind", kind);
        payment.addProperty("targetId", targetId);
        payment.addProperty("userId", userId);
        payment.addProperty("payType", payType);
        payment.addProperty("money", money);
        payment.addProperty("paid", false);
        store.insert("payments", payment);
        JsonObject info = new JsonObject();
        info.addProperty("orderId", targetId);
        if (payType == 1) {
            info.addProperty("orderInfo", "partner=\"dig\"&out_trade_no=\"" + payId + "\"&subject=\"" + subject
                    + "\"&total_fee=\"" + money + "\"&notify_url=\"http://web.showbiz.example/web/lb/order_payNotify\"");
        } else {
            info.addProperty("appId", "YOUR_WECHAT_APP_ID");
            info.addProperty("partnerId", "dig");
            info.addProperty("prepayId", payId);
            info.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("timestamp", String.valueOf(Store.now()));
            info.addProperty("packageName", "Sign=WXPay");
            info.addProperty("sign", md5(payId + Store.str(info, "noncestr") + Store.str(info, "timestamp")));
        }
        return info;
    }

    /** A field as a float (prices), 0 when absent or no number. */
    static float decimal(JsonObject row, String key) {
        try {
            String value = Store.str(row, key);
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The paid and sent orders of a show, newest payment first. */
    static List<JsonObject> paidOrders(Store store, String showId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.where("showOrders", "showId", showId)) {
            int status = Store.integer(row, "status");
            if (status == 2 || status == 3) {
                rows.add(row);
            }
        }
        Collections.sort(rows, Collections.reverseOrder(Store.byInt("payDate")));
        return rows;
    }

    /** A ticket row as PerformTicket: seats left, the asker's seats and the show's time. */
    static JsonObject ticket(Store store, JsonObject row, String me) {
        JsonObject ticket = row.deepCopy();
        int taken = 0;
        int mine = 0;
        for (JsonObject order : store.where("showOrders", "ticketId", Store.str(row, "ticketId"))) {
            if (Store.integer(order, "status") != 4) {
                taken += Store.integer(order, "num");
                if (Store.str(order, "userId").equals(me)) {
                    mine += Store.integer(order, "num");
                }
            }
        }
        ticket.remove("stock");
        ticket.remove("showId");
        ticket.addProperty("remainNum", Math.max(0, Store.integer(row, "stock") - taken));
        ticket.addProperty("userPayNum", mine);
        JsonObject show = store.find("shows", "showId", Store.str(row, "showId"));
        ticket.addProperty("showTime", Store.integer(show, "showTime"));
        if (!ticket.has("cover")) {
            ticket.addProperty("cover", Store.str(show, "cover"));
        }
        return ticket;
    }

    /** An order row as PerformOrder, its ticket type as content. */
    static JsonObject order(Store store, JsonObject row, String me) {
        JsonObject order = row.deepCopy();
        order.remove("showId");
        order.remove("ticketId");
        order.remove("userId");
        order.remove("payDate");
        order.add("content", ticket(store, store.find("showTickets", "ticketId", Store.str(row, "ticketId")), me));
        return order;
    }

    /** A paid order as UserForTicket: its buyer, seats and price. */
    static JsonObject buyer(Store store, JsonObject order) {
        JsonObject user = store.user(Store.str(order, "userId"));
        JsonObject buyer = new JsonObject();
        buyer.addProperty("userId", Store.str(order, "userId"));
        buyer.addProperty("orderId", Store.str(order, "orderId"));
        buyer.addProperty("nickName", Store.str(user, "nickName"));
        buyer.addProperty("cover", Store.str(user, "headPic"));
        buyer.addProperty("userType", Store.str(user, "userType"));
        buyer.addProperty("payDate", Store.integer(order, "payDate"));
        buyer.addProperty("num", Store.integer(order, "num"));
        buyer.addProperty("price", decimal(order, "totalPrice"));
        buyer.addProperty("ticketId", Store.str(order, "ticketId"));
        return buyer;
    }
}
