/*
 * Walks each account flow through the real screens. A test launches or routes to an activity,
 * types into its fields and clicks. It then waits for the session, the server's Store or the
 * screen's finishing state to change. Helpers read the SMS code that the replacement server stores
 * instead of sending. They also gather the background chooser's ChoiceItemView cells by a
 * depth-first walk of the view tree. Tests that need a signed-in user call logIn with a seeded
 * user id first. Several tests edit seeded rows in Store before launching.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.FormatUtils;

import com.google.gson.JsonObject;

import dig.server.Store;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens: login, register, passwords, phone, profile, avatar and background, each
 * opened as the app opens it and used against the replacement server.
 */
public class AccountScreensTest extends AppTestCase {

    /** The SMS code the server keeps for the phone (it sends no SMS). */
    private static String smsCode(String phone, String type) throws InterruptedException {
        // The code row exists only once the server has handled the request, so the helper waits
        // before reading it. The rows are told apart by phone and type: type "0" is used for
        // register and bind, and "1" for the password reset.
        await(() -> Store.get().find("phoneCodes", "phone", phone, "type", type) != null);
        return Store.str(Store.get().find("phoneCodes", "phone", phone, "type", type), "code");
    }

    /** The cells of the background chooser, row by row. */
    private static List<View> cells(ChooseUserBgActivity screen) {
        List<View> cells = new ArrayList<View>();
        // The walk starts at the activity's content view, so window decor is not searched.
        collectCells(screen.findViewById(android.R.id.content), cells);
        return cells;
    }

    private static void collectCells(View view, List<View> cells) {
        // A ChoiceItemView is taken whole and not searched further. Cells keep the depth-first
        // order in which they are met.
        if (view instanceof ChoiceItemView) {
            cells.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    @Test
    public void registerByPhoneThenLogIn() throws InterruptedException {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.txt_register));
        RegisterActivity register = next(RegisterActivity.class);
        click(register.findViewById(R.id.btn_register_phone));
        View form = register.findViewById(R.id.lay_register_phone);
        type(form, R.id.register_phone_input, "13912345678");
        // Tapping the code view makes the server store a code for this phone, and smsCode waits
        // for that code.
        click(form.findViewById(R.id.verifycode_view));
        type(form, R.id.register_verifycode_input, smsCode("13912345678", "0"));
        type(form, R.id.register_password_input, "secret88");
        // This click sends the registration; the test then only waits for the session.
        click(register.findViewById(R.id.text_register_agree));

        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("13912345678", UserSession.getInstance().getUser().bindPhone);
        assertNotNull(Store.get().find("users", "bindPhone", "13912345678"));
        // Besides logging in, the register screen closes itself.
        assertTrue(register.isFinishing());
    }

    @Test
    public void loginAtTheGateOpensTheHeldAccountHub() throws InterruptedException {
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        // The user button with nobody logged in leads to login. After a successful login, the
        // login screen finishes and the account hub is the next screen started.
        click(settings.findViewById(R.id.btn_user));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edt_login_account, "user1001@mail.example");
        type(login, R.id.edt_login_pwd, "123456");
        click(login.findViewById(R.id.btn_login));

        await(login::isFinishing);
        next(UserManagerActivity.class);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws InterruptedException {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edt_login_account, "user1001@mail.example");
        type(login, R.id.edt_login_pwd, "wrong-pass");
        click(login.findViewById(R.id.btn_login));

        // The toast text comes from the server's reply, not from the app's resources.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeSending() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edt_login_account, "user1001@mail.example");
        // The password field is left empty.
        click(login.findViewById(R.id.btn_login));

        // The check runs with no wait, because the refusal happens before any request. No token
        // row exists, which shows no login reached the server.
        assertEquals(login.getString(R.string.err_tip_no_pwd), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.get().count("tokens"));
    }

    @Test
    public void qqLoginMakesTheUserOfThatAccount() throws InterruptedException {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ViewGroup third = (ViewGroup) login.findViewById(R.id.third_login_lay);
        click(third.getChildAt(1));

        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("qq", UserSession.getInstance().getUser().thirdPartyName);
        // The stored user row is checked as well as the session, so the third-party name is shown
        // to be saved on the server.
        JsonObject row = Store.get().user(UserSession.getInstance().getUser().id);
        assertEquals("qq", Store.str(row, "thirdPartyName"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerByEmailLogsTheNewAccountIn() throws InterruptedException {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        click(register.findViewById(R.id.btn_register_email));
        View form = register.findViewById(R.id.lay_register_email);
        type(form, R.id.register_email_input, "newfan@mail.example");
        type(form, R.id.register_password_input, "secret88");
        click(register.findViewById(R.id.text_register_agree));

        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("newfan@mail.example", UserSession.getInstance().getUser().email);
        assertNotNull(Store.get().find("users", "email", "newfan@mail.example"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws InterruptedException {
        // User 1002 gets a bound phone first, so the reset has a user to find by that number.
        Store.get().user("1002").addProperty("bindPhone", "13800001002");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.view_login_forget_pwd));
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800001002");
        click(forget.findViewById(R.id.forget_verifycode_view));
        type(forget, R.id.et_code, smsCode("13800001002", "1"));
        type(forget, R.id.et_password, "newpass99");
        click(forget.findViewById(R.id.b_reset_password));

        await(forget::isFinishing);
        // The server keeps the MD5 hash of the password, so the test compares hashes.
        assertEquals(FormatUtils.hashMd5("newpass99"), Store.str(Store.get().user("1002"), "pwd"));
    }

    @Test
    public void passwordIsChangedFromTheAccountHub() throws InterruptedException {
        logIn("1001");
        UserManagerActivity hub = launch(UserManagerActivity.class, new Intent());
        click(hub.findViewById(R.id.rl_account_settings));
        ModifyPwdActivity modify = next(ModifyPwdActivity.class);
        type(modify, R.id.old_pwd, "123456");
        type(modify, R.id.new_pwd, "changed 77");
        type(modify, R.id.pwd_confirm, "changed 77");
        click(modify.findViewById(R.id.modify_pwd_submit));

        await(modify::isFinishing);
        // A password with a space is stored as typed, hashed the same way.
        assertEquals(FormatUtils.hashMd5("changed 77"), Store.str(Store.get().user("1001"), "pwd"));
    }

    @Test
    public void phoneIsBoundWithTheSmsCode() throws InterruptedException {
        logIn("1003");
        // The bind screen is opened through the router rather than from a menu.
        ActivityRouter.getInstance().openBindPhone();
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.bind_phone_phone_input, "13700003333");
        click(bind.findViewById(R.id.sms_code_btn));
        type(bind, R.id.sms_code_input, smsCode("13700003333", "0"));
        click(bind.findViewById(R.id.bind_phone_btn));

        await(() -> UserSession.getInstance().hasBindPhone());
        assertEquals("13700003333", Store.str(Store.get().user("1003"), "bindPhone"));
        // After binding, the session also holds the user's invite code.
        assertEquals("YQ1003", UserSession.getInstance().getUser().inviteCode);
    }

    @Test
    public void aUserWithoutAnInviteCodeBindsAPhoneFromInviteFriends() throws InterruptedException {
        // Without an invite code, the invite-friends entry leads to phone binding instead of the
        // code.
        Store.get().user("1004").remove("inviteCode");
        logIn("1004");
        UserCenterActivity centre = launch(UserCenterActivity.class, null);
        tapGuide(centre);
        clickText(centre, "邀请好友");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.bind_phone_phone_input, "13700004444");
        click(bind.findViewById(R.id.sms_code_btn));
        type(bind, R.id.sms_code_input, smsCode("13700004444", "0"));
        click(bind.findViewById(R.id.bind_phone_btn));

        // The bind screen shows the bound state instead of finishing.
        shows(bind, "已绑定");
        assertEquals("YQ1004", UserSession.getInstance().getUser().inviteCode);
    }

    @Test
    public void infoIsCompletedFromTheAccountHub() throws InterruptedException {
        logIn("1004");
        UserManagerActivity hub = launch(UserManagerActivity.class, new Intent());
        // The hub row with id rl_exit_logout is the one that opens CompleteInfoActivity.
        click(hub.findViewById(R.id.rl_exit_logout));
        CompleteInfoActivity info = next(CompleteInfoActivity.class);
        type(info, R.id.et_name, "王小明");
        type(info, R.id.et_phone, "13600004444");
        type(info, R.id.et_address, "北京市朝阳区一号");
        click(info.findViewById(R.id.btn_submit));

        await(info::isFinishing);
        JsonObject row = Store.get().user("1004");
        assertEquals("王小明", Store.str(row, "name"));
        assertEquals("13600004444", Store.str(row, "phone"));
        assertEquals("北京市朝阳区一号", Store.str(row, "address"));
        // The session's user takes the new name as well as the stored row.
        assertEquals("王小明", UserSession.getInstance().getUser().name);
    }

    @Test
    public void nicknameIsSetFromTheAccountHub() throws InterruptedException {
        logIn("1001");
        UserManagerActivity hub = launch(UserManagerActivity.class, new Intent());
        click(hub.findViewById(R.id.rl_nick_settings));
        UserNickAvatarSetActivity nick = next(UserNickAvatarSetActivity.class);
        type(nick, R.id.et_nick_name, "新名字");
        click(nick.findViewById(R.id.btn_complete_nick));

        await(nick::isFinishing);
        assertEquals("新名字", Store.str(Store.get().user("1001"), "nickName"));
        assertEquals("新名字", UserSession.getInstance().getUser().nickName);
    }

    @Test
    public void avatarIsPickedClippedAndUploaded() throws Exception {
        logIn("1001");
        UserSetActivity editor = launch(UserSetActivity.class, new Intent());
        click(editor.findViewById(R.id.avatar_layout));
        ChooseAvatarActivity choose = next(ChooseAvatarActivity.class);
        click(choose.findViewById(R.id.choose_text));
        // A picture file in the app's cache is offered as the picked image and cropped before it
        // is uploaded.
        pickPicture(choose, picture(new File(app().getCacheDir(), "pick.jpg")));
        crop(choose);

        await(choose::isFinishing);
        String headPic = Store.str(Store.get().user("1001"), "headPic");
        // Uploaded avatars are stored under upload/avatar/. The file must exist in Store, and the
        // session points at the same path.
        assertTrue(headPic, headPic.startsWith("upload/avatar/"));
        assertNotNull(Store.get().file(headPic));
        assertEquals(headPic, UserSession.getInstance().getUser().headPic);
    }

    @Test
    public void presetBackgroundIsChosen() throws InterruptedException {
        logIn("1001");
        ChooseUserBgActivity bg = launch(ChooseUserBgActivity.class,
                new Intent().putExtra("user_bg_url", "seed/user/1001_bg.png"));
        await(() -> cells(bg).size() > 3);
        // The cell at index 4 corresponds to the preset seed/userbg/2.png.
        click(cells(bg).get(4));

        await(bg::isFinishing);
        assertEquals("seed/userbg/2.png", Store.str(Store.get().user("1001"), "backGroundImage"));
    }

    @Test
    public void ownPictureBecomesTheBackground() throws Exception {
        logIn("1001");
        ChooseUserBgActivity bg = launch(ChooseUserBgActivity.class, new Intent());
        await(() -> cells(bg).size() > 3);
        // The cell at index 1 is the one that picks the user's own picture instead of a preset.
        click(cells(bg).get(1));
        pickPicture(bg, picture(new File(app().getCacheDir(), "pick.jpg")));
        crop(bg);

        await(bg::isFinishing);
        String path = Store.str(Store.get().user("1001"), "backGroundImage");
        // Own backgrounds are uploaded under upload/bg/, apart from avatars.
        assertTrue(path, path.startsWith("upload/bg/"));
        assertNotNull(Store.get().file(path));
    }

    @Test
    public void logoutFromTheSettings() {
        logIn("1001");
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.btn_logout));

        // Logout completes within the click, so no wait is needed.
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(settings.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void inviteCodeIsShownAndCopied() {
        logIn("1002");
        MyInviteCodeActivity invite = launch(MyInviteCodeActivity.class, new Intent());
        assertTrue(textOf(invite).contains("YQ1002"));
        click(invite.findViewById(R.id.copy_invite_code));

        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare code on the clipboard.
        assertEquals("YQ1002", clipboard.getText().toString());
    }

    @Test
    public void expiredSessionLogsOutAndOpensLogin() throws InterruptedException {
        logIn("1001");
        // Dropping every token leaves the session's token unknown to the server. The next request
        // then meets an expired session, which logs the user out and opens login.
        Store.get().remove("tokens");
        ModifyPwdActivity modify = launch(ModifyPwdActivity.class, new Intent());
        type(modify, R.id.old_pwd, "123456");
        type(modify, R.id.new_pwd, "changed77");
        type(modify, R.id.pwd_confirm, "changed77");
        click(modify.findViewById(R.id.modify_pwd_submit));

        await(() -> !UserSession.getInstance().isLoggedIn());
        started(LoginActivity.class);
    }
}
