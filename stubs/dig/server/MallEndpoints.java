// Part of the replacement backend: the score mall, orders, sign-ins, draws and every change of score.
package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The score mall and everything that moves score. Seed mall.json: goods (MallGoods fields with
 * stock instead of count), mallOrders {oId, orderNum, goodsId, userId, count, price, status,
 * timestamp, receiver...}, scoreRules (ScoreStatus rows), awards {id, name, cover, isScore 0 for
 * score / 1 for a gift, score, description}, awardPool (the draw cycle: {awardId}, "" for no
 * award), awardDraws {drawId, userId, awardId, way, createTime}, signIns {userId, singinDate,
 * type 1 on the day / 2 made up}, lotteryChances {userId, singin}, recharges {rechargeId, userId,
 * money, score, paid}. A goods' count is its stock less the ordered count; each user's score is
 * the user row's score, and every change to it is a scoreRecords row (see MessageEndpoints).
 */
public class MallEndpoints implements Area {

    @Override
    public String seed() {
        return "mall.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("mall_goodsList", this::goodsList);
        endpoints.put("mall_goodsInfo", this::goodsInfo);
        endpoints.put("mall_buyGoods", this::buyGoods);
        endpoints.put("mall_buyGoodsUserList", this::buyers);
        endpoints.put("mall_myOrders", this::myOrders);
        endpoints.put("recharge_ratio", this::ratio);
        endpoints.put("recharge_operate", this::recharge);
        endpoints.put("message_searchScoreList", this::scoreList);
        endpoints.put("message_searchScoreDetailRule", this::scoreRules);
        endpoints.put("message_searchAwardList", this::myAwards);
        endpoints.put("score_singin", this::signIn);
        endpoints.put("score_singinNoteOfMonth", this::signInMonths);
        endpoints.put("award_getUserSurplusLotteryChance", this::chances);
        endpoints.put("award_lotteryBySingin", this::lotteryBySignIn);
        endpoints.put("award_lotteryByScore", this::lotteryByScore);
        endpoints.put("award_allAwardUser", this::winners);
    }

    /** Score for one yuan of a recharge. */
    static final int RATIO = 10;

    /** Score a make-up or a day's sign-in gives. */
    static final int SIGN_IN_SCORE = 5;

    /** The goods in seed order, paged (the app asks for one page of Integer.MAX_VALUE). */
    String goodsList(Store store, Params params) {
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(store.table("goods"), params)) {
            page.add(goods(store, row));
        }
        return Reply.list(page);
    }

    /** A goods row as the app's MallGoods: count = stock less what was ordered. */
    public static JsonObject goods(Store store, JsonObject row) {
        JsonObject goods = row.deepCopy();
        int ordered = 0;
        for (JsonObject order : store.where("mallOrders", "goodsId", Store.str(row, "gId"))) {
            ordered += Math.max(1, Store.integer(order, "count"));
        }
        goods.remove("stock");
        goods.addProperty("count", Math.max(0, Store.integer(row, "stock") - ordered));
        return goods;
    }

    /** One goods, or code 1 for an unknown one. */
    String goodsInfo(Store store, Params params) {
        JsonObject row = store.find("goods", "gId", params.get("goodsId", ""));
        return row == null ? Reply.error(1, "商品不存在") : Reply.item(goods(store, row));
    }

    /**
     * Exchanges one goods for its price in score: the score falls, the stock falls and the asker
     * has a new order. Refused when none is left or the score is short.
     */
    String buyGoods(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        JsonObject row = store.find("goods", "gId", params.get("goodsId", ""));
        if (row == null || Store.integer(goods(store, row), "count") <= 0) {
            return Reply.error(1, "商品已兑完");
        }
        int price = Store.integer(row, "price");
        if (Store.integer(user, "score") < price) {
            return Reply.error(1, "积分不足，无法兑换");
        }
        String me = Store.str(user, "id");
        addScore(store, me, -price, "兑换" + Store.str(row, "name"));
        JsonObject order = new JsonObject();
        String oId = store.newId();
        order.addProperty("oId", oId);
        order.addProperty("orderNum", "M" + Store.now() + oId);
        order.addProperty("goodsId", Store.str(row, "gId"));
        order.addProperty("userId", me);
        order.addProperty("count", 1);
        order.addProperty("price", price);
        order.addProperty("status", "waitSend");
        order.addProperty("timestamp", Store.now());
        order.addProperty("receiver", Store.str(user, "name"));
        order.addProperty("receiverPhone", Store.str(user, "phone"));
        order.addProperty("receiverAddress", Store.str(user, "address"));
        store.insert("mallOrders", order);
        return Reply.ok();
    }

    /** The users who exchanged a goods, newest order first, each once, paged. */
    String buyers(Store store, Params params) {
        List<JsonObject> orders = new ArrayList<JsonObject>(store.where("mallOrders", "goodsId", params.get("goodsId", "")));
        Collections.sort(orders, Collections.reverseOrder(Store.byInt("timestamp")));
        List<String> ids = new ArrayList<String>();
        for (JsonObject order : orders) {
            if (!ids.contains(Store.str(order, "userId"))) {
                ids.add(Store.str(order, "userId"));
            }
        }
        String me = params.get("curUserId");
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (String id : Reply.page(ids, params)) {
            JsonObject user = store.user(id);
            JsonObject oper = new JsonObject();
            oper.addProperty("userId", id);
            for (String key : new String[]{"nickName", "headPic", "sex", "level", "userType"}) {
                oper.addProperty(key, Store.str(user, key));
            }
            oper.addProperty("userAuth", Store.integer(user, "userAuth"));
            oper.addProperty("attentionCount", store.count("userAttentions", "attentionUserId", id));
            oper.addProperty("isAttention", me != null && store.find("userAttentions", "userId", me, "attentionUserId", id) != null ? "1" : "0");
            page.add(oper);
        }
        return Reply.list(page);
    }

    /** The asker's exchange orders, newest first, paged. */
    String myOrders(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        List<JsonObject> rows = new ArrayList<JsonObject>(store.where("mallOrders", "userId", me));
        Collections.sort(rows, Collections.reverseOrder(Store.byInt("timestamp")));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            JsonObject order = row.deepCopy();
            JsonObject goods = store.find("goods", "gId", Store.str(row, "goodsId"));
            order.addProperty("goodsName", Store.str(goods, "name"));
            order.addProperty("goodsCover", Store.str(goods, "cover"));
            if (!order.has("price")) {
                order.addProperty("price", Store.integer(goods, "price"));
            }
            page.add(order);
        }
        return Reply.list(page);
    }

    /** How much score one yuan buys. */
    String ratio(Store store, Params params) {
        if (store.userOf(params) == null) {
            return Reply.needLogin();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ratio", RATIO);
        return Reply.ok(reply);
    }

    /** An unpaid recharge of money yuan and how to pay it; its score comes once it is paid. */
    String recharge(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        float money;
        try {
            money = Float.parseFloat(params.get("money", "0"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        int payType = params.integer("payType", 0);
        if (money <= 0) {
            return Reply.error(1, "请输入充值金额");
        }
        if (payType != 1 && payType != 2) {
            return Reply.error(1, "请选择支付方式");
        }
        JsonObject row = new JsonObject();
        row.addProperty("rechargeId", store.newId());
        row.addProperty("userId", me);
        row.addProperty("money", money);
        row.addProperty("score", Math.round(money * RATIO));
        row.addProperty("paid", false);
        row.addProperty("createTime", Store.now());
        store.insert("recharges", row);
        return Reply.item(ShowEndpoints.payInfo(store, "recharge", Store.str(row, "rechargeId"), me, payType, money, "积分充值"));
    }

    /** A paid recharge adds its score, once. */
    static void rechargePaid(Store store, String rechargeId) {
        JsonObject row = store.find("recharges", "rechargeId", rechargeId);
        if (row != null && !row.get("paid").getAsBoolean()) {
            row.addProperty("paid", true);
            addScore(store, Store.str(row, "userId"), Store.integer(row, "score"), "积分充值");
        }
    }

    /** A user's score changes, newest first, paged; sumScore is the user's score now. */
    String scoreList(Store store, Params params) {
        String userId = params.get("userId", "");
        List<JsonObject> rows = new ArrayList<JsonObject>(store.where("scoreRecords", "userId", userId));
        Collections.sort(rows, Collections.reverseOrder(Store.byInt("createTime")));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            JsonObject status = new JsonObject();
            status.addProperty("createTime", Store.integer(row, "createTime"));
            status.addProperty("operation", Store.str(row, "operation"));
            status.addProperty("score", Store.integer(row, "score"));
            page.add(status);
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("sumScore", Store.integer(store.user(userId), "score"));
        return Reply.list(extras, page);
    }

    /** What each action gives or costs. */
    String scoreRules(Store store, Params params) {
        return Reply.list(HomeEndpoints.copies(store.table("scoreRules")));
    }

    /**
     * The asker's awards, newest first, paged: a campaign's award (type 1, awardId the campaign's
     * id, dated by its start) and the lottery wins (type 2).
     */
    String myAwards(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject win : store.where("campaignWinners", "userId", me)) {
            JsonObject campaign = store.find("campaigns", "id", Store.str(win, "activityId"));
            JsonObject info = new JsonObject();
            info.addProperty("awardId", Store.str(win, "activityId"));
            info.addProperty("awardName", Store.str(win, "awardName"));
            info.addProperty("name", Store.str(campaign, "name"));
            info.addProperty("cover", Store.str(campaign, "cover"));
            info.addProperty("type", 1);
            info.addProperty("createTime", Store.integer(campaign, "startTime"));
            rows.add(info);
        }
        for (JsonObject draw : wins(store, me)) {
            JsonObject award = store.find("awards", "id", Store.str(draw, "awardId"));
            JsonObject info = new JsonObject();
            info.addProperty("awardId", Store.str(award, "id"));
            info.addProperty("awardName", Store.str(award, "name"));
            info.addProperty("name", Store.str(award, "name"));
            info.addProperty("cover", Store.str(award, "cover"));
            info.addProperty("description", Store.str(award, "description"));
            info.addProperty("isScore", Store.str(award, "isScore"));
            info.addProperty("type", 2);
            info.addProperty("createTime", Store.integer(draw, "createTime"));
            rows.add(info);
        }
        Collections.sort(rows, Store.byInt("createTime").reversed());
        return Reply.list(Reply.page(rows, params));
    }

    /**
     * Signs the asker in on the day of singinDate: today (which also gives a sign-in lottery
     * chance) or a past day since registration (a make-up, two a month at most). Each gives
     * SIGN_IN_SCORE. Refused for a future day or a day already signed.
     */
    String signIn(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        int day = dayStart(params.integer("singinDate", 0));
        int today = dayStart(Store.now());
        if (day > today || day <= 0) {
            return Reply.error(1, "还不能签到这一天");
        }
        if (day < dayStart(Store.integer(user, "createTimeStamp"))) {
            return Reply.error(1, "注册之前的日期不能补签");
        }
        if (store.find("signIns", "userId", me, "singinDate", String.valueOf(day)) != null) {
            return Reply.error(1, day == today ? "今天已经签到过了" : "这一天已经签到过了");
        }
        int type = day == today ? 1 : 2;
        if (type == 2) {
            int madeUp = 0;
            for (JsonObject row : store.where("signIns", "userId", me, "type", "2")) {
                if (monthStart(Store.integer(row, "singinDate")) == monthStart(day)) {
                    madeUp++;
                }
            }
            if (madeUp >= 2) {
                return Reply.error(1, "本月补签次数已用完");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", me);
        row.addProperty("singinDate", day);
        row.addProperty("type", type);
        store.insert("signIns", row);
        addScore(store, me, SIGN_IN_SCORE, type == 1 ? "每日签到" : "补签");
        if (type == 1) {
            chanceRow(store, me).addProperty("singin", Store.integer(chanceRow(store, me), "singin") + 1);
        }
        return Reply.ok();
    }

    /**
     * SignInDetail: now, every sign-in of the asker's, and the first second of each month from
     * the registration month to this one.
     */
    String signInMonths(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("nowDate", Store.now());
        JsonArray records = new JsonArray();
        Calendar calendar = Calendar.getInstance();
        for (JsonObject row : store.where("signIns", "userId", Store.str(user, "id"))) {
            JsonObject record = row.deepCopy();
            record.remove("userId");
            calendar.setTimeInMillis(Store.integer(row, "singinDate") * 1000L);
            record.addProperty("year", calendar.get(Calendar.YEAR));
            record.addProperty("month", calendar.get(Calendar.MONTH) + 1);
            record.addProperty("day", calendar.get(Calendar.DAY_OF_MONTH));
            records.add(record);
        }
        detail.add("obj", records);
        JsonArray months = new JsonArray();
        int thisMonth = monthStart(Store.now());
        calendar.setTimeInMillis(monthStart(Math.min(Store.integer(user, "createTimeStamp"), thisMonth)) * 1000L);
        while (calendar.getTimeInMillis() / 1000 <= thisMonth) {
            months.add((int) (calendar.getTimeInMillis() / 1000));
            calendar.add(Calendar.MONTH, 1);
        }
        detail.add("timestampArray", months);
        return Reply.item(detail);
    }

    /** ShakeCount: sign-in chances left and how many score draws the score pays for. */
    String chances(Store store, Params params) {
        String userId = params.get("userId", "");
        JsonObject count = new JsonObject();
        count.addProperty("userId", userId);
        count.addProperty("singinLotteryChance", Store.integer(store.find("lotteryChances", "userId", userId), "singin"));
        count.addProperty("scoreLotteryChance", Store.integer(store.user(userId), "score") / drawCost(store));
        return Reply.item(count);
    }

    /** A draw paid with a sign-in chance; refused without one. */
    String lotteryBySignIn(Store store, Params params) {
        String me = store.userIdOf(params);
        if (me == null) {
            return Reply.needLogin();
        }
        JsonObject chances = chanceRow(store, me);
        if (Store.integer(chances, "singin") <= 0) {
            return Reply.error(1, "没有抽奖机会了，签到可以获得机会");
        }
        chances.addProperty("singin", Store.integer(chances, "singin") - 1);
        return draw(store, me, "singin");
    }

    /** A draw paid with the home data's awardScore; refused when the score is short. */
    String lotteryByScore(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        if (Store.integer(user, "score") < drawCost(store)) {
            return Reply.error(1, "积分不足，无法抽奖");
        }
        addScore(store, Store.str(user, "id"), -drawCost(store), "积分抽奖");
        return draw(store, Store.str(user, "id"), "score");
    }

    /** Everyone's wins, newest first, paged, as Award. */
    String winners(Store store, Params params) {
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject draw : Reply.page(wins(store, null), params)) {
            JsonObject user = store.user(Store.str(draw, "userId"));
            JsonObject award = new JsonObject();
            award.addProperty("userId", Store.str(draw, "userId"));
            for (String key : new String[]{"nickName", "headPic", "sex", "userType"}) {
                award.addProperty(key, Store.str(user, key));
            }
            award.addProperty("awardName", Store.str(store.find("awards", "id", Store.str(draw, "awardId")), "name"));
            page.add(award);
        }
        return Reply.list(page);
    }

    /**
     * Draws the next slot of the award pool (the pool cycles over all draws made): a score award
     * adds its score. Answers ShakeResult: isAward 0 with the award, or 1 for none.
     */
    private String draw(Store store, String userId, String way) {
        List<JsonObject> pool = store.table("awardPool");
        JsonObject slot = pool.get(store.count("awardDraws") % pool.size());
        JsonObject award = store.find("awards", "id", Store.str(slot, "awardId"));
        JsonObject draw = new JsonObject();
        draw.addProperty("drawId", store.newId());
        draw.addProperty("userId", userId);
        draw.addProperty("awardId", award == null ? "" : Store.str(award, "id"));
        draw.addProperty("way", way);
        draw.addProperty("createTime", Store.now());
        store.insert("awardDraws", draw);
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("msg", "");
        result.addProperty("isAward", award == null ? 1 : 0);
        if (award != null) {
            if (Store.integer(award, "isScore") == 0) {
                addScore(store, userId, Store.integer(award, "score"), "抽奖获得" + Store.str(award, "name"));
            }
            JsonObject shown = new JsonObject();
            for (String key : new String[]{"id", "name", "cover"}) {
                shown.addProperty(key, Store.str(award, key));
            }
            shown.addProperty("isScore", Store.integer(award, "isScore"));
            shown.addProperty("lastSinginDays", store.count("signIns", "userId", userId));
            result.add("award", shown);
        }
        return Reply.GSON.toJson(result);
    }

    /** The draws that won something, of one user (all with null), newest first. */
    private static List<JsonObject> wins(Store store, String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject draw : store.table("awardDraws")) {
            if (!"".equals(Store.str(draw, "awardId")) && (userId == null || userId.equals(Store.str(draw, "userId")))) {
                rows.add(draw);
            }
        }
        Collections.sort(rows, Collections.reverseOrder(Store.byInt("createTime")));
        return rows;
    }

    private static int drawCost(Store store) {
        return Math.max(1, Store.integer(store.find("homeData"), "awardScore"));
    }

    /** The user's lottery chances row, made on first use. */
    private static JsonObject chanceRow(Store store, String userId) {
        JsonObject row = store.find("lotteryChances", "userId", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("singin", 0);
            store.insert("lotteryChances", row);
        }
        return row;
    }

    /** Changes a user's score by delta and records why. */
    static void addScore(Store store, String userId, int delta, String operation) {
        JsonObject user = store.user(userId);
        user.addProperty("score", String.valueOf(Store.integer(user, "score") + delta));
        JsonObject record = new JsonObject();
        record.addProperty("id", store.newId());
        record.addProperty("userId", userId);
        record.addProperty("operation", operation);
        record.addProperty("score", delta);
        record.addProperty("createTime", Store.now());
        store.insert("scoreRecords", record);
    }

    /** The first second of the local day of a time. */
    static int dayStart(int time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /** The first second of the local month of a time. */
    static int monthStart(int time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(time) * 1000L);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return (int) (calendar.getTimeInMillis() / 1000);
    }
}
