/*
 * Drives UserManager.modifyNickName against the replacement server, with the endpoint's answer
 * swapped in through ServerTests. For each result code it checks what the listener heard, whether
 * the session is still logged in, and which screen, if any, was started. A second test feeds both
 * login endpoints an answer whose user field is an empty string. It expects the failure toast from
 * the third-party button and from the account form. restoreEndpoints runs after each test, so a
 * swapped answer never reaches the next test.
 */
package cn.ixletro.dig.logic.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.activity.BindPhoneActivity;
import cn.ixletro.dig.ui.activity.CompleteInfoActivity;
import cn.ixletro.dig.ui.activity.LoginActivity;
import cn.ixletro.dig.ui.activity.UserNickAvatarSetActivity;

import com.google.gson.JsonObject;

import dig.server.Reply;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * ModelLoader's routing of result codes: 0 succeeds and opens nothing; 3, 6 and 7 open the
 * nickname, complete-info and bind-phone screens and keep the user logged in; 2 logs out and opens
 * login. The listener hears every code.
 */
public class ModelLoaderTest extends AppTestCase {

    @After
    public void restoreEndpoints() throws Exception {
        // Puts back the endpoint each name had before the test, or removes a name the test added.
        ServerTests.restore();
    }

    @Test
    public void eachCodeIsRoutedToItsScreen() throws Exception {
        logIn("1001");
        // The queue is cleared after logging in, so an activity started during login cannot be
        // mistaken for a routed screen.
        shadowOf(app()).clearNextStartedActivities();
        // codes and screens are read in pairs by index, and null means no screen may start. Code 2
        // comes last because the session check expects every earlier code to leave the user logged
        // in.
        int[] codes = {0, 3, 6, 7, 2};
        Class<?>[] screens = {null, UserNickAvatarSetActivity.class, CompleteInfoActivity.class,
                BindPhoneActivity.class, LoginActivity.class};
        for (int i = 0; i < codes.length; i++) {
            final int code = codes[i];
            // Each pass overwrites the same endpoint. ServerTests.answer records only the first
            // original, so restore still brings back the server's own endpoint.
            ServerTests.answer("ucenter_modifyNickName", (store, params) -> Reply.error(code, ""));
            // -1 marks that nothing was heard yet, because 0 is used for success and every code
            // here is non-negative.
            final int[] heard = {-1};
            new UserManager().modifyNickName("新昵称", new ResultListener() {
                @Override
                public void onSuccess() {
                    heard[0] = 0;
                }

                @Override
                public void onError(int errorCode, String message) {
                    heard[0] = errorCode;
                }

                @Override
                public void onStart() {
                }
            });
            await(() -> heard[0] != -1);
            assertEquals(code, heard[0]);
            // Only code 2 ends the session; 0, 3, 6 and 7 keep it.
            assertEquals(code != 2, UserSession.getInstance().isLoggedIn());
            if (screens[i] == null) {
                assertNull(shadowOf(app()).getNextStartedActivity());
            } else {
                started(screens[i]);
            }
        }
    }

    @Test
    public void aLoginAnswerWithoutItsUserIsShownAsAFailure() throws Exception {
        JsonObject noUser = new JsonObject();
        // The reply is a success whose user is an empty string rather than an object.
        noUser.addProperty("user", "");
        ServerTests.answer("ucenter_thirdLogin", (store, params) -> Reply.ok(noUser));
        ServerTests.answer("ucenter_login", (store, params) -> Reply.ok(noUser));
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // The second child of the third-party row is the same button the QQ login test uses.
        click(((ViewGroup) login.findViewById(R.id.third_login_lay)).getChildAt(1));
        String failed = login.getString(R.string.upload_failed_retry);
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // Clears the first toast, so the next wait cannot pass on the toast from the third-party
        // attempt.
        ShadowToast.reset();
        type(login, R.id.edt_login_account, "user1001@mail.example");
        type(login, R.id.edt_login_pwd, "secret88");
        click(login.findViewById(R.id.btn_login));
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
