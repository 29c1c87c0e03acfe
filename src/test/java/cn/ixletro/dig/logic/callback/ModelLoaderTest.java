package cn.ixletro.dig.logic.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.ixletro.dig.data.model.NewsTimeDetail;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.activity.BindPhoneActivity;
import cn.ixletro.dig.ui.activity.CompleteInfoActivity;
import cn.ixletro.dig.ui.activity.LoginActivity;
import cn.ixletro.dig.ui.activity.UserNickAvatarSetActivity;

import cn.ixletro.dig.AppTestCase;

import dig.server.Reply;
import dig.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * ModelLoader's routing of result codes: 0 succeeds; 2 logs out and opens login; 3, 6 and 7
 * open the nickname, complete-info and bind-phone screens. The listener hears every failure.
 */
public class ModelLoaderTest extends AppTestCase {

    @Before
    public void setUp() {
        ServerTests.setUp();
    }

    @After
    public void tearDown() throws Exception {
        ServerTests.tearDown();
    }

    private static Intent nextStartedActivity() {
        Application application = RuntimeEnvironment.getApplication();
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void codeZeroSucceedsWithTheModel() throws Exception {
        ServerTests.logIn("1001", Store.get().newToken("1001"));
        nextStartedActivity();
        ServerTests.Recorder recorder = new ServerTests.Recorder();

        new MessageManager().loadRemindMessages(recorder);
        ServerTests.await(recorder);

        assertNotNull("no success: " + recorder.fail, recorder.success);
        assertEquals(0, recorder.success.result.code);
        assertTrue(recorder.success.data instanceof NewsTimeDetail);
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertNull(nextStartedActivity());
    }

    @Test
    public void codeTwoLogsOutAndOpensLogin() throws Exception {
        ServerTests.logIn("1001", "token-the-server-never-gave");
        nextStartedActivity();
        ServerTests.Recorder recorder = new ServerTests.Recorder();

        new MessageManager().loadRemindMessages(recorder);
        ServerTests.await(recorder);

        assertNotNull(recorder.fail);
        assertEquals(2, recorder.fail.result.code);
        assertFalse(UserSession.getInstance().isLoggedIn());
        Intent started = nextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Answers ucenter_modifyNickName with code and returns the screen that then opened. */
    private Intent routeCode(final int code) throws Exception {
        ServerTests.logIn("1001", Store.get().newToken("1001"));
        nextStartedActivity();
        ServerTests.answer("ucenter_modifyNickName", (store, params) -> Reply.error(code, ""));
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
            public void onFinish() {
            }
        });
        ServerTests.await(() -> heard[0] != -1);
        assertEquals(code, heard[0]);
        assertTrue(UserSession.getInstance().isLoggedIn());
        Intent started = nextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void codeThreeOpensTheNicknameScreen() throws Exception {
        assertEquals(UserNickAvatarSetActivity.class.getName(), routeCode(3).getComponent().getClassName());
    }

    @Test
    public void codeSixOpensCompleteInfo() throws Exception {
        assertEquals(CompleteInfoActivity.class.getName(), routeCode(6).getComponent().getClassName());
    }

    @Test
    public void codeSevenOpensBindPhone() throws Exception {
        assertEquals(BindPhoneActivity.class.getName(), routeCode(7).getComponent().getClassName());
    }
}
