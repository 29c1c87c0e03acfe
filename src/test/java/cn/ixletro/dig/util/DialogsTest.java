/*
 * Opens each UiHelper dialog in turn on a SettingActivity, recreates the activity as a rotation
 * would, and checks that the dialog is gone and that the new screen shows its title. A single
 * ActivityController serves the whole list, so each dialog opens on the screen that the previous
 * recreate produced. showing() counts only those dialogs that are still on screen.
 */
package cn.ixletro.dig.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.activity.SettingActivity;

import android.app.Dialog;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs UiHelper shows, open while the screen is made again (a rotation, a restore). */
public class DialogsTest extends AppTestCase {

    private static int showing() {
        int count = 0;
        // ShadowDialog keeps every dialog shown so far, closed ones too, so isShowing filters out
        // those gone after earlier rounds.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog.isShowing() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aDialogOpenWhileTheScreenIsMadeAgainClosesInsteadOfCrashing() {
        List<Consumer<SettingActivity>> dialogs = Arrays.asList(
                screen -> UiHelper.showHelpImage(screen, R.drawable.bg_user),
                screen -> UiHelper.showChargeConfirm(screen, null),
                screen -> UiHelper.showConfirm(screen, "确定吗？", null),
                screen -> UiHelper.showOrderDeliver(screen, "顺丰", "已发货"),
                screen -> UiHelper.showAddWordEntry(screen, "添加词条", "", false, null),
                screen -> UiHelper.showChooseMute(screen, Arrays.asList(1, 24), null),
                screen -> UiHelper.showChoose(screen, Arrays.asList("举报", "删除"), null),
                screen -> UiHelper.showAlert(screen, "帖子未通过审核"),
                screen -> UiHelper.showFragment(new NetRemindFragment(screen, null, null), screen, "net_remind"),
                screen -> UiHelper.showFragment(UiHelper.wrapInFragment(new TextView(screen)), screen, "view"));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        for (Consumer<SettingActivity> dialog : dialogs) {
            dialog.accept(controller.get());
            // idle lets queued work, such as a fragment transaction, run, so the dialog is really
            // on screen before the count.
            idle();
            assertEquals(1, showing());
            controller.recreate();
            idle();
            // After recreate, no dialog of the old screen may still be showing.
            assertEquals(0, showing());
            assertTrue(controller.get().findViewById(R.id.title_text).isShown());
        }
    }
}
