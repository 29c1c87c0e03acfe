package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.MainTabPerform;
import cn.ixletro.dig.util.UiHelper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shows and tickets, as a user goes through them: the perform tab, a show, its ticket types, an
 * order with a contact, paying it, and the orders and buyers lists.
 */
public class ShowScreensTest extends AppTestCase {

    /** A tall screen shows the show's comments under its details. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void showOpensFromThePerformTab() throws Exception {
        MainTabPerform tab = performTab();
        waitFor(() -> find((Activity) tab.getContext(), "林夏《晚风》巡回演唱会") != null);

        tap(find((Activity) tab.getContext(), "林夏《晚风》巡回演唱会"));
        PerformDetailActivity show = next(PerformDetailActivity.class);
        waitFor(() -> textOf(show).contains("梅赛德斯奔驰文化中心"));
        waitFor(() -> textOf(show).contains("抢到内场了，晚风现场见！"));
        String text = textOf(show);
        assertTrue(text, text.contains("林夏《晚风》巡回演唱会") && text.contains("2人已购票")
                && text.contains("2条评论") && text.contains("求问看台视野怎么样？"));
    }

    @Test
    public void anotherAreaShowsItsShows() throws Exception {
        MainTabPerform tab = performTab();
        HomeV3Activity home = (HomeV3Activity) tab.getContext();
        waitFor(() -> find(home, "林夏《晚风》巡回演唱会") != null);
        tap(home.findViewById(R.id.attention_panel));
        ChoosePerformCityActivity chooser = next(ChoosePerformCityActivity.class);
        waitFor(() -> find(chooser, "北京") != null);

        tap(find(chooser, "北京"));
        assertTrue(chooser.isFinishing());
        shadowOf(home).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor(() -> find(home, "午夜电台现场") != null);
        assertNull(find(home, "林夏《晚风》巡回演唱会"));
    }

    @Test
    public void ticketTypesListFromTheShow() throws Exception {
        PerformTicketListActivity tickets = openTickets();
        String text = textOf(tickets);
        assertTrue(text, text.contains("180") && text.contains("420") && text.contains("原价￥480"));
    }

    @Test
    public void ticketTypesAskAUserWithoutABoundPhoneToBindOne() throws Exception {
        logIn("1001");
        PerformDetailActivity show = launch(PerformDetailActivity.class, new Intent().putExtra("perform_id", "5001"));
        waitFor(() -> textOf(show).contains("梅赛德斯奔驰文化中心"));

        tap(show.findViewById(R.id.detail_buy));
        assertEquals(show.getString(R.string.go_bind_phone), ShadowToast.getTextOfLatestToast());
        next(BindPhoneActivity.class);
    }

    @Test
    public void contactIsAddedEditedAndDeleted() throws Exception {
        TicketOrderActivity order = openOrder();
        tap(find(order, "添加收货人"));
        AddOrEditPayContactsActivity add = next(AddOrEditPayContactsActivity.class);
        tap(add.findViewById(R.id.submit_contacts));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.receiver, "陈妈妈");
        type(add, R.id.receiver_phone, "13900001111");
        type(add, R.id.receiver_address, "上海市静安区南京西路8号");
        tap(add.findViewById(R.id.submit_contacts));
        waitFor(add::isFinishing);
        JsonObject added = Store.get().find("payContacts", "userId", "1001", "receiver", "陈妈妈");
        assertNotNull(added);
        waitFor(() -> find(order, "陈妈妈") != null);

        tap(find(order, "管理"));
        tap(find(order, "陈妈妈"));
        AddOrEditPayContactsActivity edit = next(AddOrEditPayContactsActivity.class);
        type(edit, R.id.receiver_address, "上海市静安区南京西路18号");
        tap(edit.findViewById(R.id.submit_contacts));
        waitFor(edit::isFinishing);
        assertEquals("上海市静安区南京西路18号", Store.str(added, "receiverAddress"));
        waitFor(() -> find(order, "南京西路18号") != null);

        View row = find(order, "陈妈妈");
        while (!(row.getParent() instanceof ViewGroup) || ((View) row.getParent()).getTag() == null) {
            row = (View) row.getParent();
        }
        ViewGroup item = (ViewGroup) row.getParent();
        tap(((ViewGroup) ((ViewGroup) item.getChildAt(0)).getChildAt(1)).getChildAt(0));
        tap(dialogButton("确定"));
        waitFor(() -> Store.get().find("payContacts", "receiver", "陈妈妈") == null);
        waitFor(() -> find(order, "陈妈妈") == null);
    }

    @Test
    public void orderStaysUnpaidWithTheStandInAndIsPaidWhenItPays() throws Exception {
        TicketOrderActivity order = openOrder();
        tap(find(order, "支付宝"));
        tap(order.findViewById(R.id.order_submit));
        waitFor(() -> find(order, "待支付") != null);
        JsonObject placed = Store.get().find("showOrders", "userId", "1001");
        assertEquals(1, Store.integer(placed, "status"));
        assertEquals(180, Store.integer(placed, "totalPrice"));

        PayTask.setPaid(true);
        try {
            tap(find(order, "立即支付"));
            waitFor(() -> find(order, "支付成功") != null);
        } finally {
            PayTask.setPaid(false);
        }
        assertEquals(2, Store.integer(placed, "status"));
    }

    @Test
    public void orderIsViewedFromMyOrders() throws Exception {
        logIn("1002");
        MyOrderListActivity orders = launch(MyOrderListActivity.class, new Intent());
        tap(orders.findViewById(R.id.tab_order_wait_dispath));
        waitFor(() -> find(orders, "看台票") != null);

        tap(find(orders, "看台票"));
        TicketOrderActivity order = next(TicketOrderActivity.class);
        waitFor(() -> find(order, "T5201") != null);
        assertTrue(textOf(order).contains("支付成功"));
    }

    @Test
    public void orderIsCancelledFromMyOrders() throws Exception {
        logIn("1003");
        MyOrderListActivity orders = launch(MyOrderListActivity.class, new Intent());
        waitFor(() -> find(orders, "看台票") != null);

        tap(orders.findViewById(R.id.txt_cancel));
        tap(dialogButton("确定"));
        waitFor(() -> Store.integer(Store.get().find("showOrders", "orderId", "5203"), "status") == 4);
        waitFor(() -> find(orders, "看台票") == null);
    }

    @Test
    public void buyersListOpensFromTheShow() throws Exception {
        PerformDetailActivity show = launch(PerformDetailActivity.class, new Intent().putExtra("perform_id", "5001"));
        waitFor(() -> find(show, "2人已购票") != null);

        tap(find(show, "2人已购票"));
        TicketUserListActivity buyers = next(TicketUserListActivity.class);
        waitFor(() -> find(buyers, "甜甜圈") != null);
        assertNotNull(find(buyers, "追星少年"));
    }

    /** The perform tab as a user opens it: the home screen, then its perform button. */
    private static MainTabPerform performTab() {
        HomeV3Activity home = launch(HomeV3Activity.class, new Intent());
        click(home.findViewById(R.id.perform));
        return (MainTabPerform) home.findViewById(R.id.perform_pager_lay);
    }

    /** A user with a bound phone opens show 5001 and its ticket types. */
    private static PerformTicketListActivity openTickets() throws Exception {
        Store.get().user("1001").addProperty("bindPhone", "13800001001");
        logIn("1001");
        PerformDetailActivity show = launch(PerformDetailActivity.class, new Intent().putExtra("perform_id", "5001"));
        waitFor(() -> textOf(show).contains("梅赛德斯奔驰文化中心"));
        tap(show.findViewById(R.id.detail_buy));
        PerformTicketListActivity tickets = next(PerformTicketListActivity.class);
        waitFor(() -> find(tickets, "原价￥180") != null);
        return tickets;
    }

    /** The order screen of the first ticket type, with its contacts loaded. */
    private static TicketOrderActivity openOrder() throws Exception {
        PerformTicketListActivity tickets = openTickets();
        tap(find(tickets, "原价￥180"));
        TicketOrderActivity order = next(TicketOrderActivity.class);
        waitFor(() -> find(order, "陈小鹿") != null);
        return order;
    }

    /** Waits for a condition as await does, and fails when it does not come. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        await(done);
        assertTrue("waited in vain", done.getAsBoolean());
    }

    /** The button of the dialog shown last whose label is label. */
    static View dialogButton(String label) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, true);
    }

    /** Types into a text field as a user does. */
    static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.setText(text);
        idle();
    }

    /**
     * Taps a view (or the nearest parent that listens) as a user does: later than the 500 ms in
     * which the app drops a second tap, so the time of the tap before is forgotten.
     */
    static void tap(View view) throws ReflectiveOperationException {
        assertNotNull("nothing to tap", view);
        Field lastTap = UiHelper.class.getDeclaredField("lastActionTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        idle();
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The shown text view of a screen holding text, after the screen has been laid out. */
    static View find(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return find(activity.getWindow().getDecorView(), text, false);
    }

    /** The first shown text view under view whose text is text (exact) or holds it. */
    static View find(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
