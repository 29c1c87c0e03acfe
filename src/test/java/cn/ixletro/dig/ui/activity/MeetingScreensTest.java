/*
 * Checks the star-meeting screens against data seeded in the server store: giving scores and the
 * resulting rankings and records, prize winners, star reservations, searching for a star that has
 * no meetings, four-category star ratings and impressions, and the older star screens. Most tests
 * reach a screen through ActivityRouter and pick it up with next. openMeeting and openRating then
 * wait until the screen's loaded model is set. Scores are entered in a dialog fragment tagged
 * "give_score", whose buttons are found from the dialog's root view. The older nearby-trends
 * screen runs with a shadowed Geocoder that puts every position at one Shanghai address.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.JoyEditText;
import cn.ixletro.dig.ui.view.JoyRatingBar;
import cn.ixletro.dig.ui.wrap_lay.ReserveHintView;

import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Star meetings, their scores and rankings, star reservations and star ratings, and the older
 * star screens, opened as the app opens them.
 */
public class MeetingScreensTest extends AppTestCase {

    @Test
    public void givenScoreLeadsTheMeetingRanking() throws InterruptedException {
        logIn("1001");
        MeetingDetailActivity detail = openMeeting("6003");
        // User 1001 starts with 200 points left for meeting 6003.
        assertTrue(textOf(detail).contains(detail.getString(R.string.meeting_surplus_score, "200")));

        EditText input = scoreDialogInput(detail);
        // The dialog's btn_cancel button submits the score; with the input empty it only toasts an
        // error.
        click(buttonIn(input, R.id.btn_cancel));
        assertEquals(detail.getString(R.string.txt_error_value), ShadowToast.getTextOfLatestToast());

        input.setText("50");
        click(buttonIn(input, R.id.btn_cancel));
        // Waits for the result screen to be started before it is taken with next.
        awaitStarted();
        GiveScoreResultActivity result = next(GiveScoreResultActivity.class);
        shows(result, result.getString(R.string.user_rank, 1));
        // After giving 50 points the user's meeting total shows 60, above the previous leader's
        // 35, so the rank is 1.
        assertTrue(textOf(result).contains("60"));
        // The 50 points leave the user's store balance at 200 − 50 = 150.
        assertEquals("150", Store.str(Store.get().user("1001"), "score"));

        click(result.findViewById(R.id.share));
        next(ShareActivity.class);

        MeetingDetailActivity again = openMeeting("6003");
        // Reopened, the detail's first ranking slot holds this user's nickname.
        assertEquals("小鹿乱撞", ((TextView) again.findViewById(R.id.nickname_0)).getText().toString());
        assertTrue(textOf(again).contains(again.getString(R.string.meeting_surplus_score, "150")));
    }

    @Test
    public void introShowsTheAwardAndRules() throws InterruptedException {
        MeetingDetailActivity detail = openMeeting("6003");
        clickText(detail, detail.getString(R.string.meeting_intro));
        MeetingIntroActivity intro = next(MeetingIntroActivity.class);
        String text = textOf(intro);
        assertTrue(text, text.contains("生日会门票") && text.contains("活动结束时排名前3的用户获得奖品"));
    }

    @Test
    public void scoringBeforeTheMeetingStartsIsRefused() throws InterruptedException {
        logIn("1001");
        MeetingDetailActivity detail = openMeeting("6005");
        EditText input = scoreDialogInput(detail);
        input.setText("10");
        click(buttonIn(input, R.id.btn_cancel));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal text comes back from the server because meeting 6005 has not started.
        assertEquals("活动还没开始，暂时不能打分", ShadowToast.getTextOfLatestToast());
        assertNull(Store.get().find("meetingJoins", "meetingId", "6005"));
        // A refused score neither records a join nor takes points: the balance stays at 200.
        assertEquals("200", Store.str(Store.get().user("1001"), "score"));
    }

    @Test
    public void scoreRankingListsTheMeetingsScorers() throws InterruptedException {
        MeetingDetailActivity detail = openMeeting("6003");
        click(detail.findViewById(R.id.v_rank));
        GiveScoreListActivity ranking = next(GiveScoreListActivity.class);
        shows(ranking, "小鹿乱撞");
        String text = textOf(ranking);
        // Each row shows a name, then "评分：" with the score on the next line; the user with no
        // higher score comes fourth, shown as "4" above the name.
        assertTrue(text, text.contains("夜猫子\n评分：35") && text.contains("追星少年\n评分：25")
                && text.contains("甜甜圈\n评分：15") && text.contains("4\n小鹿乱撞"));
    }

    @Test
    public void winnersOfAnEndedMeetingAreListed() throws InterruptedException {
        GiveScoreListActivity winners = launch(GiveScoreListActivity.class, new Intent()
                .putExtra(GiveScoreListActivity.EXTRA_MEETING_ID, "6001")
                .putExtra(GiveScoreListActivity.EXTRA_IS_FOR_PRIZE, true));
        shows(winners, "小鹿乱撞");
        String text = textOf(winners);
        // With EXTRA_IS_FOR_PRIZE set for ended meeting 6001, the list shows the prize heading and
        // the prized users, and leaves out "夜猫子".
        assertTrue(text, text.contains(winners.getString(R.string.give_prize_user)) && text.contains("甜甜圈")
                && text.contains("追星少年") && !text.contains("夜猫子"));
    }

    @Test
    public void scorersRecordsShowEachScore() throws InterruptedException {
        MeetingDetailActivity detail = openMeeting("6003");
        clickText(detail, "追星少年");
        GiveRecordsActivity records = next(GiveRecordsActivity.class);
        shows(records, "打了5分");
        String text = textOf(records);
        // This scorer's two gifts, 5 and 20, add up to the shown total of 25, which ranks second.
        assertTrue(text, text.contains("共打「25」积分") && text.contains(records.getString(R.string.user_rank, 2))
                && text.contains("打了20分"));
    }

    @Test
    public void reservedStarShowsInTheRankingAndInMine() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openMeetingReserveRank(host());
        MeetingReserveRankActivity ranking = next(MeetingReserveRankActivity.class);
        shows(ranking, "林夏");
        // The reserve button in the row of star 6108.
        click(rowOf(ranking, "顾小北", R.id.reservation_button));
        await(() -> Store.get().find("starReservations", "starId", "6108", "userId", "1001") != null);
        // The star's reservation count, 4, includes the new one.
        assertEquals(4, Store.get().count("starReservations", "starId", "6108"));

        ActivityRouter.getInstance().openMeetingReserveMine(host());
        MeetingReserveMineActivity mine = next(MeetingReserveMineActivity.class);
        shows(mine, "顾小北");
        String text = textOf(mine);
        // The star just reserved is listed ahead of the one reserved before.
        assertTrue(text, text.indexOf("顾小北") < text.indexOf("林夏"));
    }

    @Test
    public void aStarWithoutMeetingsIsAddedFromTheMeetingSearch() throws InterruptedException {
        logIn("1001");
        // A user who has seen the reserve page's guide before.
        AppSettings.putBoolean("guide_meeting_reserve", true);
        HomeV3Activity home = launch(HomeV3Activity.class, new Intent());
        // The home screen's own guide must be tapped away before the tabs can be reached.
        tapGuide(home);
        click(home.findViewById(R.id.meeting));
        click(home.findViewById(R.id.tab_meeting_introduce));
        // Lets the tab switch finish before its views are looked up.
        settle();
        View tab = home.findViewById(R.id.meeting_tab_lay);
        EditText input = firstOf(tab, JoyEditText.class);
        input.setText("新星小雨");
        // The search runs from the keyboard's search action, not from a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(tab, "暂无预约入口");
        ReserveHintView hint = firstOf(tab, ReserveHintView.class);
        // On this small screen the home's bottom bar lies over the action, so it is pressed
        // directly.
        hint.getChildAt(3).performClick();
        // The request adds a row to the stars table under the searched name.
        await(() -> Store.get().find("stars", "name", "新星小雨") != null);
        shows(tab, "已提交");
        assertTrue(textOf(hint).contains("明星：新星小雨"));
    }

    @Test
    public void ratingAStarInFourCategoriesChangesItsComposite() throws InterruptedException {
        logIn("1001");
        RatingActivity rating = openRating("林夏");
        // Before this rating, the star has 2 raters and a composite of 7.5, the mean of 8 and 7.
        assertTrue(textOf(rating).contains(rating.getString(R.string.rating_people_count, "2")));
        assertEquals(7.5f, rating.scoreDetail.starCompositeView.compositeScore, 0.01f);
        for (int bar : new int[]{R.id.bar_ability, R.id.bar_face, R.id.bar_impress, R.id.bar_praise}) {
            // A tap at the right edge of each of the four bars gives full marks in every category.
            tapRight((JoyRatingBar) rating.findViewById(bar));
        }
        click(rating.findViewById(R.id.view_submit));
        await(() -> Store.get().find("starRatings", "starId", "6101", "userId", "1001") != null);
        JsonObject saved = Store.get().find("starRatings", "starId", "6101", "userId", "1001");
        // The full-mark praise score is stored as 10.
        assertEquals(10f, Float.parseFloat(Store.str(saved, "praiseScore")), 0.01f);
        // Each category's score shows beside its stars, inside the screen.
        TextView praise = (TextView) rating.findViewById(R.id.text_praise_score);
        int[] at = new int[2];
        praise.getLocationInWindow(at);
        // The score text must end within the root view's width.
        assertTrue(praise.getText() + " at " + at[0], at[0] + praise.getWidth() <= praise.getRootView().getWidth());
        shows(rating, rating.getString(R.string.rating_people_count, "3"));
        // The composite the score dial draws: the mean of 8, 7 and the new 10.
        assertEquals(8.3f, rating.scoreDetail.starCompositeView.compositeScore, 0.01f);
        // After rating, the submit view is hidden.
        assertEquals(View.GONE, rating.findViewById(R.id.view_submit).getVisibility());
    }

    @Test
    public void addedImpressionAwaitsApprovalInTheStarsImpressions() throws InterruptedException {
        logIn("1001");
        RatingActivity rating = openRating("林夏");
        click(rating.findViewById(R.id.view_rating_detail));
        AddImpressActivity add = next(AddImpressActivity.class);
        type(add, R.id.impress_inputer, "唱功稳");
        click(add.findViewById(R.id.submit_btn));
        await(add::isFinishing);
        JsonObject impress = Store.get().find("starImpressions", "starId", "6101", "impress", "唱功稳");
        // A new impression is stored with status "0" (awaiting approval).
        assertEquals("0", Store.str(impress, "status"));

        RatingActivity again = openRating("林夏");
        // The reopened rating screen still lists the waiting impression to its author.
        assertTrue(textOf(again).contains("唱功稳"));
    }

    @Test
    @Config(shadows = PlaceNamingGeocoder.class)
    public void olderStarScreensOpen() throws InterruptedException {
        StarDetailActivity detail = launch(StarDetailActivity.class, new Intent().putExtra("id_star", "6301"));
        shows(detail, "凭专辑购买凭证免费入场");
        assertTrue(textOf(detail).contains("林夏《晚风》巡回签售·上海站"));

        StarTrendsActivity trends = launch(StarTrendsActivity.class, new Intent());
        shows(trends, "周一航生日会");
        assertTrue(textOf(trends).contains("林夏《晚风》巡回签售·上海站"));

        // Nearby trends: the device knows where it is and its geocoder names the place.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.23);
        // The position handed to the location shadow; the shadowed geocoder names it the same as
        // any other.
        here.setLongitude(121.47);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        StarLocListActivity nearby = launch(StarLocListActivity.class, new Intent());
        // The screen shows the place a second after it is named.
        await(() -> {
            // Each poll moves the main looper 100 ms forward, so the second's delay passes within
            // ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return textOf(nearby).contains("林夏《晚风》巡回签售·上海站");
        });
        String text = textOf(nearby);
        assertTrue(text, text.contains("上海市黄浦区人民大道200号") && text.contains("林夏《晚风》巡回签售·上海站"));
        // Only the Shanghai event appears nearby; the other trend is left out.
        assertFalse(text.contains("周一航生日会"));
    }

    // ---- the way there

    private static MeetingDetailActivity openMeeting(String meetingId) throws InterruptedException {
        ActivityRouter.getInstance().openMeetingDetail(host(), meetingId);
        MeetingDetailActivity detail = next(MeetingDetailActivity.class);
        // The detail loads after opening, so callers get it only once meetingDetail is set.
        await(() -> detail.meetingDetail != null);
        return detail;
    }

    private static RatingActivity openRating(String name) throws InterruptedException {
        ActivityRouter.getInstance().openRatingActivity(host(), name);
        RatingActivity rating = next(RatingActivity.class);
        // scoreDetail is set once the rating has loaded, which the composite checks rely on.
        await(() -> rating.scoreDetail != null);
        return rating;
    }

    /** Taps the detail's reserve button and returns the score dialog's input. */
    private static EditText scoreDialogInput(MeetingDetailActivity detail) {
        click(detail.findViewById(R.id.v_reserve));
        // The dialog is a fragment in the support fragment manager, found by its "give_score" tag.
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("give_score");
        assertNotNull("no score dialog", dialog);
        // The input lives in the fragment's dialog window, not the activity's layout.
        return (EditText) dialog.getDialog().findViewById(R.id.input);
    }

    private static View buttonIn(View inDialog, int id) {
        // Dialog buttons sit in the dialog's window, so the search starts from the given view's
        // root view rather than the activity.
        return inDialog.getRootView().findViewById(id);
    }

    /** A finger down and up at the right end of a rating bar: full marks. */
    private static void tapRight(JoyRatingBar bar) {
        long now = SystemClock.uptimeMillis();
        // x at the bar's full width is the right end, the highest value.
        float x = bar.getWidth();
        float y = bar.getHeight() / 2f;
        // Down and up share one time, making a tap rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the bar's listeners update the screen before the next bar is tapped.
        idle();
    }

    /** The device's geocoder: every position lies at one address in Shanghai. */
    @Implements(Geocoder.class)
    public static class PlaceNamingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "上海市黄浦区人民大道200号");
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }
}
