package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme screens open as the app opens them, show their tabs and go where their buttons say.
 */
public class ThemeScreensTest extends AppTestCase {

    @Test
    public void themePageShowsItsTabsAndTheBackIconCloses() {
        logIn("1001");
        SocialThemeDetailActivity page = launch(SocialThemeDetailActivity.class,
                new Intent().putExtra("id_theme", "2001"));

        LinearLayout tabs = (LinearLayout) page.findViewById(R.id.tabs_lay);
        assertEquals(5, tabs.getChildCount());
        assertTrue(textOf(page).contains(page.getString(R.string.theme_tab_default)));

        click(page.findViewById(R.id.back_lay));
        assertTrue(page.isFinishing());
    }

    @Test
    public void hitTopTabsTurnThePages() {
        HitTopActivity page = launch(HitTopActivity.class, new Intent());
        String text = textOf(page);
        assertTrue(text, text.contains("明星") && text.contains("影视") && text.contains("其他"));

        click(page.findViewById(R.id.tab_title_3));
        assertEquals(2, ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem());

        click(page.findViewById(R.id.lay_hittop_rule));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoyWebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void managedThemesTabsTurnThePagesAndCreateOpensTheEditor() {
        logIn("1001");
        MyThemeListActivity page = launch(MyThemeListActivity.class, new Intent());
        assertTrue(textOf(page).contains("未通过"));

        click(page.findViewById(R.id.tab_expired_themes));
        assertEquals(2, page.viewPager.getCurrentItem());

        click(page.findViewById(R.id.tickets_add));
        EditOrAddThemeActivity editor = next(EditOrAddThemeActivity.class);
        assertEquals(page.getString(R.string.title_create_theme),
                ((TextView) editor.findViewById(R.id.tv_page_title)).getText().toString());
    }

    @Test
    public void attentionEditorClosesOnComplete() throws InterruptedException {
        logIn("1001");
        AttentionEditActivity page = launch(AttentionEditActivity.class, new Intent());
        // The app ignores a click that comes within 500 ms of the one before; a user's is later.
        Thread.sleep(600);
        click(page.findViewById(R.id.theme_complete_btn));
        assertTrue(page.isFinishing());
    }
}
