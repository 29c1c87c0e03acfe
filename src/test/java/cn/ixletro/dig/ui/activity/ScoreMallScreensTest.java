/*
 * These tests run the score screens as a logged-in user would and check the results in Store: the
 * mall and exchanging goods, charging score through the WeChat pay screen, the score history and
 * its pull-to-refresh header, the rules table, signing in, shaking for a prize and the gifts won.
 * A test launches a screen, taps and confirms through dialogs, then awaits a change in Store
 * counts, the user's score or a toast. The touches helper builds one gesture from parallel arrays
 * of actions, coordinates and expected header tips, and pullsToRefresh is the gesture that walks
 * the header through its three tips.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.wxapi.WXPayEntryActivity;

import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * Score, mall, sign-in and lottery, as a user goes through them: the mall and its goods,
 * exchanging, charging score, the score history and rules, signing in, shaking for a prize and
 * the gifts won.
 */
public class ScoreMallScreensTest extends AppTestCase {

    @Test
    public void mallListsItsGoods() throws Exception {
        MallGoodsListActivity mall = launch(MallGoodsListActivity.class, new Intent());
        // The list waits for one goods name, then find checks a second name without waiting.
        shows(mall, "林夏签名明信片");
        assertNotNull(find(mall, "星光少女团应援手幅"));
    }

    @Test
    public void exchangeTakesScoreAndStockAndTheOrderIsMine() throws Exception {
        logIn("1001");
        MallGoodsListActivity mall = launch(MallGoodsListActivity.class, new Intent());
        shows(mall, "星光少女团应援手幅");
        click(find(mall, "星光少女团应援手幅"));
        MallGoodsDetailActivity goods = next(MallGoodsDetailActivity.class);
        shows(goods, "数量有限");
        // txt_count shows the stock of 50 before the exchange.
        assertEquals("50", ((android.widget.TextView) goods.findViewById(R.id.txt_count)).getText().toString());

        click(goods.findViewById(R.id.txt_exchange));
        clickInDialog(goods.getString(R.string.mall_exchange_confirm));
        // The exchange lowers the stock from 50 to 49 on screen, and user 1001's score becomes 50.
        await(() -> "49".equals(((android.widget.TextView) goods.findViewById(R.id.txt_count)).getText().toString()));
        assertEquals(50, Store.integer(Store.get().user("1001"), "score"));

        // The exchange creates an order for the goods, which appears in the user's own order list.
        MallOrderMineActivity mine = launch(MallOrderMineActivity.class, new Intent());
        shows(mine, "星光少女团应援手幅");
    }

    @Test
    public void exchangeWithoutEnoughScoreIsRefused() throws Exception {
        logIn("1001");
        // The goods detail takes its id from the id_goods extra, here 8003.
        MallGoodsDetailActivity goods = launch(MallGoodsDetailActivity.class, new Intent().putExtra("id_goods", "8003"));
        shows(goods, "夏至乐队限定T恤");

        click(goods.findViewById(R.id.txt_exchange));
        clickInDialog(goods.getString(R.string.mall_exchange_confirm));
        // Without enough score, the refusal comes back as the toast 积分不足，无法兑换.
        await(() -> "积分不足，无法兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, Store.integer(Store.get().user("1001"), "score"));
        // User 1001's score stays 200 and no mallOrders row exists for 8003, so nothing was taken.
        assertEquals(0, Store.get().count("mallOrders", "goodsId", "8003"));
    }

    @Test
    public void whoExchangedOpensFromTheGoods() throws Exception {
        MallGoodsDetailActivity goods = launch(MallGoodsDetailActivity.class, new Intent().putExtra("id_goods", "8001"));
        shows(goods, "林夏签名明信片");

        // The row's tag opens the list; its avatars open each user's page.
        View row = goods.findViewById(R.id.user_list_oper);
        // The row shows the user_list_empty_shoutou text, and tapping that text opens the list of
        // users who exchanged the goods.
        shows(row, goods.getString(R.string.user_list_empty_shoutou));
        click(find(row, goods.getString(R.string.user_list_empty_shoutou)));
        ExchangedUserListActivity users = next(ExchangedUserListActivity.class);
        shows(users, "追星少年");
        assertNotNull(find(users, "甜甜圈"));
    }

    @Test
    public void chargeStaysUnpaidWithTheStandIn() throws Exception {
        logIn("1001");
        ChargeScoreActivity charge = launch(ChargeScoreActivity.class, new Intent());
        // The charge screen waits for its 微信支付 option before the amount is typed.
        shows(charge, "微信支付");
        type(charge, R.id.charge_order_amount, "10");
        click(find(charge, "微信支付"));
        // After the amount 10 and WeChat are chosen, order_purchase asks for confirmation with the
        // ok string.
        click(charge.findViewById(R.id.order_purchase));
        clickInDialog(charge.getString(R.string.ok));
        awaitStarted();
        // The pay answer screen WXPayEntryActivity is already finishing when picked up, and idle
        // lets the charge screen handle its return.
        WXPayEntryActivity answer = next(WXPayEntryActivity.class);
        assertTrue(answer.isFinishing());
        idle();

        JsonObject recharge = Store.get().find("recharges", "userId", "1001");
        // The recharges row for 1001 stays unpaid, the score stays 200, and the purchase button is
        // enabled again for another try.
        assertFalse(recharge.get("paid").getAsBoolean());
        assertEquals(200, Store.integer(Store.get().user("1001"), "score"));
        assertTrue(charge.findViewById(R.id.order_purchase).isEnabled());
    }

    @Test
    public void scoreHistoryListsEachChange() throws Exception {
        logIn("1001");
        // The score history takes the user from the user_id extra.
        UserScoreListActivity history = launch(UserScoreListActivity.class, new Intent().putExtra("user_id", "1001"));
        shows(history, "发帖");
        assertNotNull(find(history, "每日签到"));
        assertNotNull(find(history, "200"));

        // The list wrapper's inner LoadMoreListView is what receives the pull gesture.
        pullsToRefresh(((ListViewFriendly) history.findViewById(R.id.lsv_list)).getListViewInner());
    }

    /**
     * A sideways drag on a list that allows horizontal scroll must not leave the pull-to-refresh
     * state half-set, so the pull that follows still shows every tip.
     */
    @Test
    public void aSidewaysSwipeOnTheListLeavesTheNextPullAsItWas() throws Exception {
        logIn("1001");
        UserScoreListActivity history = launch(UserScoreListActivity.class, new Intent().putExtra("user_id", "1001"));
        shows(history, "发帖");
        LoadMoreListView list = ((ListViewFriendly) history.findViewById(R.id.lsv_list)).getListViewInner();
        // Horizontal scrolling is turned on so the sideways drag below is treated as a scroll on
        // the list.
        list.setCanHorizontalScroll(true);
        // The drag moves x from 100 to 400 at a fixed y of 300 and passes null tips, so the header
        // is not checked during it.
        touches(list, new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP},
                new int[] {100, 400, 400}, new int[] {300, 300, 300}, null);
        pullsToRefresh(list);
    }

    /** A finger pulls the list down: the header asks to pull on, then to let go, then refreshes. */
    private static void pullsToRefresh(View list) {
        // y goes 10, 30, 400 at a fixed x: the 20 px move shows 下拉刷新, the long move shows 松开刷新,
        // and lifting shows 正在刷新….
        touches(list, new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP},
                new int[] {100, 100, 100, 100}, new int[] {10, 30, 400, 400}, new String[] {null, "下拉刷新", "松开刷新", "正在刷新…"});
    }

    private static void touches(View list, int[] moves, int[] xs, int[] ys, String[] tips) {
        // The header tip view is found inside the list itself, so the list must hold the pull
        // header.
        TextView header = (TextView) list.findViewById(R.id.head_tipsTextView);
        // Every event shares one down time, so the list sees all of them as a single gesture.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < moves.length; i++) {
            // Each event is stamped with the current uptime, the i-th action and coordinates, and
            // a meta state of 0.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), moves[i], xs[i], ys[i], 0);
            list.dispatchTouchEvent(event);
            // The event is recycled after dispatch, so it must not be used again.
            event.recycle();
            // A null tips array, or a null entry in it, skips the header check for that step.
            if (tips != null && tips[i] != null) {
                assertEquals(tips[i], header.getText().toString());
            }
        }
    }

    @Test
    public void scoreRulesShowTheTable() throws Exception {
        ScoreRuleActivity rules = launch(ScoreRuleActivity.class, new Intent());
        // The rules table shows 补签（每月两次）, the row for make-up sign-ins.
        shows(rules, "补签（每月两次）");
        assertNotNull(find(rules, "积分抽奖"));
    }

    @Test
    public void signInTodayOnceAndMakeUpADay() throws Exception {
        logIn("1001");
        SignInActivity signIn = launch(SignInActivity.class, new Intent());
        // The test waits until the calendar's monthTitle is shown before tapping anything.
        await(() -> signIn.monthTitle.isShown());

        click(signIn.findViewById(R.id.menu_sign_in));
        // A normal sign-in is a signIns row with type 1, and it raises user 1001's score from 200
        // to 205.
        await(() -> Store.get().count("signIns", "userId", "1001", "type", "1") == 1);
        assertEquals(205, Store.integer(Store.get().user("1001"), "score"));
        click(signIn.findViewById(R.id.menu_sign_in));
        // A second sign-in on the same day is refused with the toast 今天已经签到过了.
        await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        // Setting the day to 1 and then going back one day gives the last day of the previous
        // month, so 15 March becomes 1 March and then the end of February.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.DAY_OF_MONTH, -1);
        // Tapping monthTitle opens a popup window of months, found as the application's latest
        // popup.
        click(signIn.monthTitle);
        PopupWindow months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // formatChineseYearMonth takes seconds, so the millisecond time is divided by 1000 before
        // the month is matched by its label.
        click(find(months.getContentView(), TimeUtils.formatChineseYearMonth((int) (lastMonth.getTimeInMillis() / 1000))));
        // The day is found by its number text inside calendar_body, for example 28 for the end of
        // a 28-day February.
        click(find(signIn.findViewById(R.id.calendar_body), String.valueOf(lastMonth.get(Calendar.DAY_OF_MONTH))));
        // The make-up sign-in is a type 2 row, and it raises the score from 205 to 210.
        await(() -> Store.get().count("signIns", "userId", "1001", "type", "2") == 1);
        assertEquals(210, Store.integer(Store.get().user("1001"), "score"));
    }

    @Test
    public void shakeDrawsAPrizeThatTheWinnersListShows() throws Exception {
        logIn("1001");
        // award_type 2 picks the lottery whose screen shows 20.
        ShakeAwardActivity shake = launch(ShakeAwardActivity.class, new Intent().putExtra("award_type", 2));
        shows(shake, "20");

        click(shake.findViewById(R.id.btn_start));
        // The result shows two seconds after the draw's answer.
        await(() -> {
            // Each poll moves the main looper clock on by 500 ms, so the two-second delay has
            // passed after about four polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shake.resultView.isShown();
        });
        assertNotNull(find(shake, "50积分"));
        // The draw leaves one awardDraws row for 1001, the result shows 50积分, and the score ends
        // at 240.
        assertEquals(1, Store.get().count("awardDraws", "userId", "1001"));
        assertEquals(240, Store.integer(Store.get().user("1001"), "score"));

        // txt_reward opens the list of winners, where 小鹿乱撞 is shown.
        click(shake.findViewById(R.id.txt_reward));
        RewardShakeListActivity winners = next(RewardShakeListActivity.class);
        shows(winners, "小鹿乱撞");
    }

    @Test
    public void myGiftsListWhatIWon() throws Exception {
        logIn("1002");
        MyRewardListActivity gifts = launch(MyRewardListActivity.class, new Intent());
        // Both gift rows are the app's format strings filled with the prize names, one for a
        // sign-in award and one for a shake award.
        shows(gifts, gifts.getString(R.string.dig_in_sign_awards, "林夏签名明信片"));
        shows(gifts, gifts.getString(R.string.dig_in_awards, "签名海报"));
    }
}
