/*
 * Drives the show and ticket screens under Robolectric from the screen a user would start on: each
 * test logs in or opens the perform tab, taps through with the AppTestCase helpers, and then
 * checks both the text on screen and the Store rows the screens read and change. Setup that a
 * screen depends on is written straight into Store, such as giving user 1001 a bound phone before
 * the buy button is tapped. The private helpers build on each other: openOrder goes through
 * openTickets, which binds a phone, logs in user 1001 and opens show 5001, so the order tests all
 * start from that user and show.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.MainTabPerform;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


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
        shows(tab, "林夏《晚风》巡回演唱会");

        click(find(tab, "林夏《晚风》巡回演唱会"));
        PerformDetailActivity show = next(PerformDetailActivity.class);
        shows(show, "梅赛德斯奔驰文化中心");
        shows(show, "抢到内场了，晚风现场见！");
        // The whole screen's text goes into one assertion whose message is that same text, so a
        // failure prints what the screen did show.
        String text = textOf(show);
        assertTrue(text, text.contains("林夏《晚风》巡回演唱会") && text.contains("2人已购票")
                && text.contains("2条评论") && text.contains("求问看台视野怎么样？"));
    }

    @Test
    public void anotherAreaShowsItsShows() throws Exception {
        MainTabPerform tab = performTab();
        // The tab layout sits inside the home activity, which is why its context can be cast back
        // to HomeV3Activity.
        HomeV3Activity home = (HomeV3Activity) tab.getContext();
        shows(home, "林夏《晚风》巡回演唱会");
        click(home.findViewById(R.id.attention_panel));
        ChoosePerformCityActivity chooser = next(ChoosePerformCityActivity.class);
        shows(chooser, "北京");

        click(find(chooser, "北京"));
        // Picking a city only sets a result and finishes the chooser; receiveResult finds home's
        // request whose intent matches the chooser's and hands home the chooser's result code and
        // data as a returned result.
        assertTrue(chooser.isFinishing());
        shadowOf(home).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shows(home, "午夜电台现场");
        // The earlier area's show is gone, so the list was replaced by the new area's shows rather
        // than added to.
        assertNull(find(home, "林夏《晚风》巡回演唱会"));
    }

    @Test
    public void ticketTypesListFromTheShow() throws Exception {
        PerformTicketListActivity tickets = openTickets();
        String text = textOf(tickets);
        assertTrue(text, text.contains("180") && text.contains("420") && text.contains("内场票") && text.contains("原价￥480"));
    }

    @Test
    public void ticketTypesAskAUserWithoutABoundPhoneToBindOne() throws Exception {
        // Without the bindPhone that openTickets writes for this user, the buy button stops at the
        // bind step: a go_bind_phone toast and the bind phone screen instead of the ticket list.
        logIn("1001");
        PerformDetailActivity show = launch(PerformDetailActivity.class, new Intent().putExtra("perform_id", "5001"));
        shows(show, "梅赛德斯奔驰文化中心");

        click(show.findViewById(R.id.detail_buy));
        assertEquals(show.getString(R.string.go_bind_phone), ShadowToast.getTextOfLatestToast());
        next(BindPhoneActivity.class);
    }

    @Test
    public void contactIsAddedEditedAndDeleted() throws Exception {
        TicketOrderActivity order = openOrder();
        click(find(order, "添加收货人"));
        AddOrEditPayContactsActivity add = next(AddOrEditPayContactsActivity.class);
        // An empty form is refused with a toast naming the receiver field before anything is
        // saved.
        click(add.findViewById(R.id.submit_contacts));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.receiver, "陈妈妈");
        type(add, R.id.receiver_phone, "13900001111");
        type(add, R.id.receiver_address, "上海市静安区南京西路8号");
        click(add.findViewById(R.id.submit_contacts));
        // The new row is only looked up once the editor has finished.
        await(add::isFinishing);
        // The row is matched on its owner and receiver name, so it must have been saved for user
        // 1001.
        JsonObject added = Store.get().find("payContacts", "userId", "1001", "receiver", "陈妈妈");
        assertNotNull(added);
        shows(order, "陈妈妈");

        // After 管理, tapping a contact opens it in the editor instead of choosing it for the order.
        click(find(order, "管理"));
        click(find(order, "陈妈妈"));
        AddOrEditPayContactsActivity edit = next(AddOrEditPayContactsActivity.class);
        type(edit, R.id.receiver_address, "上海市静安区南京西路18号");
        click(edit.findViewById(R.id.submit_contacts));
        await(edit::isFinishing);
        // The JsonObject found after adding now holds the edited address, so editing changed that
        // same row rather than adding another.
        assertEquals("上海市静安区南京西路18号", Store.str(added, "receiverAddress"));
        shows(order, "南京西路18号");

        // The delete button is reached by position: climb from the name's view until its parent is
        // a ViewGroup carrying a tag, take that parent as the list item, then go to the item's
        // first child, its second child and that child's first child. A change to the row layout
        // moves the button and breaks this path.
        View row = find(order, "陈妈妈");
        while (!(row.getParent() instanceof ViewGroup) || ((View) row.getParent()).getTag() == null) {
            row = (View) row.getParent();
        }
        ViewGroup item = (ViewGroup) row.getParent();
        click(((ViewGroup) ((ViewGroup) item.getChildAt(0)).getChildAt(1)).getChildAt(0));
        // Deleting asks for confirmation first.
        clickInDialog("确定");
        // The lookup has no userId, so no payContacts row for 陈妈妈 may remain for any user before
        // the list entry is checked.
        await(() -> Store.get().find("payContacts", "receiver", "陈妈妈") == null);
        await(() -> find(order, "陈妈妈") == null);
    }

    @Test
    public void orderStaysUnpaidWithTheStandInAndIsPaidWhenItPays() throws Exception {
        TicketOrderActivity order = openOrder();
        // With Alipay chosen and the pay call not reporting success, submitting still places the
        // order: status 1 is the state shown as 待支付, and totalPrice 180 matches the 原价￥180 ticket
        // type chosen in openOrder.
        click(find(order, "支付宝"));
        click(order.findViewById(R.id.order_submit));
        shows(order, "待支付");
        JsonObject placed = Store.get().find("showOrders", "userId", "1001");
        assertEquals(1, Store.integer(placed, "status"));
        assertEquals(180, Store.integer(placed, "totalPrice"));

        // Once PayTask reports success, paying from the order screen moves the same order to
        // status 2, shown as 支付成功.
        PayTask.setPaid(true);
        click(find(order, "立即支付"));
        shows(order, "支付成功");
        assertEquals(2, Store.integer(placed, "status"));
    }

    @Test
    public void orderIsViewedFromMyOrders() throws Exception {
        logIn("1002");
        MyOrderListActivity orders = launch(MyOrderListActivity.class, new Intent());
        // The wait_dispath tab holds user 1002's paid orders; the opened order must read 支付成功.
        click(orders.findViewById(R.id.tab_order_wait_dispath));
        shows(orders, "看台票");

        click(find(orders, "看台票"));
        TicketOrderActivity order = next(TicketOrderActivity.class);
        // The detail screen is identified by the order's code T5201.
        shows(order, "T5201");
        assertTrue(textOf(order).contains("支付成功"));
    }

    @Test
    public void aSentOrderShowsItsLogistics() throws Exception {
        logIn("1003");
        MyOrderListActivity orders = launch(MyOrderListActivity.class, new Intent());
        click(orders.findViewById(R.id.tab_order_finish));
        shows(orders, "内场票");
        // 查看物流 opens a dialog, and idle lets it be built before its views are read.
        click(find(orders, "查看物流"));
        idle();
        // The order holds no logistics yet, so each line reads 空 after its label.
        View deliver = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("物流公司：空", ((TextView) deliver.findViewById(R.id.title)).getText().toString());
        assertEquals("物流单号：空", ((TextView) deliver.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void orderIsCancelledFromMyOrders() throws Exception {
        logIn("1003");
        MyOrderListActivity orders = launch(MyOrderListActivity.class, new Intent());
        shows(orders, "看台票");
        // An unpaid order reads as one.
        assertEquals("待付款", ((TextView) orders.findViewById(R.id.txt_status)).getText().toString());

        // Cancelling asks for confirmation; confirming sets order 5203's status to 4 in Store,
        // after which the order leaves the list.
        click(orders.findViewById(R.id.txt_cancel));
        clickInDialog("确定");
        await(() -> Store.integer(Store.get().find("showOrders", "orderId", "5203"), "status") == 4);
        await(() -> find(orders, "看台票") == null);
    }

    @Test
    public void buyersListOpensFromTheShow() throws Exception {
        PerformDetailActivity show = launch(PerformDetailActivity.class, new Intent().putExtra("perform_id", "5001"));
        shows(show, "2人已购票");

        // The 2人已购票 count is itself the link to the buyers list, whose two names match that count
        // of 2.
        click(find(show, "2人已购票"));
        TicketUserListActivity buyers = next(TicketUserListActivity.class);
        shows(buyers, "甜甜圈");
        assertNotNull(find(buyers, "追星少年"));
    }

    /**
     * The perform tab as a user opens it: the home screen, then its perform button, each first
     * run's guide, laid last over the page, tapped away.
     */
    private static MainTabPerform performTab() {
        HomeV3Activity home = launch(HomeV3Activity.class, new Intent());
        tapGuide(home);
        click(home.findViewById(R.id.perform));
        tapGuide(home);
        // The perform tab is the perform_pager_lay view inside home, cast to its layout class so
        // callers can read its text and context.
        return (MainTabPerform) home.findViewById(R.id.perform_pager_lay);
    }

    /** A user with a bound phone opens show 5001 and its ticket types. */
    private static PerformTicketListActivity openTickets() throws Exception {
        // Writing a bound phone onto the stored user before logging in is what lets the buy button
        // open the ticket list rather than the bind phone screen.
        Store.get().user("1001").addProperty("bindPhone", "13800001001");
        logIn("1001");
        PerformDetailActivity show = launch(PerformDetailActivity.class, new Intent().putExtra("perform_id", "5001"));
        shows(show, "梅赛德斯奔驰文化中心");
        click(show.findViewById(R.id.detail_buy));
        PerformTicketListActivity tickets = next(PerformTicketListActivity.class);
        // Waiting for 原价￥180 makes sure the list has loaded before callers tap it.
        shows(tickets, "原价￥180");
        return tickets;
    }

    /** The order screen of the first ticket type, with its contacts loaded. */
    private static TicketOrderActivity openOrder() throws Exception {
        PerformTicketListActivity tickets = openTickets();
        click(find(tickets, "原价￥180"));
        TicketOrderActivity order = next(TicketOrderActivity.class);
        // 陈小鹿 is a contact the user already has, so its showing means the contact list has loaded.
        shows(order, "陈小鹿");
        return order;
    }
}
