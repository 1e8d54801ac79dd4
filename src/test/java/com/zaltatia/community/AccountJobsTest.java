/*
 * Drives the account screens end to end against the replacement server. Each test opens the
 * launcher or a screen, types into fields, clicks, and follows the started activities with next.
 * It then checks what the app shows or toasts and what the server stored, reading the server's
 * users, smscodes and requests tables. Tests that need a logged-in user call login first, which
 * writes the stored uid and community directly.
 */
package com.zaltatia.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltatia.community.activity.LoginActivity;
import com.zaltatia.community.activity.MainActivity;
import com.zaltatia.community.activity.PersonalInfoActivity;
import com.zaltatia.community.activity.RegisterActivity;
import com.zaltatia.community.activity.SettingActivity;
import com.zaltatia.community.activity.UpdateAddressActivity;
import com.zaltatia.community.activity.UpdateNameActivity;
import com.zaltatia.community.activity.UpdatePassActivity;
import com.zaltatia.community.app.MyApplication;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * The account jobs, from the launcher's mine tab.
 */
public class AccountJobsTest extends AppCase {

    /**
     * Reads the text of any TextView by id, EditText included.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Launching through AppCase stores the controller that returnToMain needs later.
     */
    private MainActivity mineTab() {
        MainActivity main = launch();
        click(main, R.id.tab_mine);
        return main;
    }

    /**
     * Types both fields and then taps the button. The reply arrives later, so callers wait for its
     * effect.
     */
    private static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.ed_login_mobile, mobile);
        type(login, R.id.ed_login_pass, password);
        click(login, R.id.btn_login);
    }

    /**
     * Finds the seeded or registered user row by mobile, or returns null when the server has none.
     */
    private Map<?, ?> user(String mobile) {
        for (Object user : server.table("users")) {
            if (((Map<?, ?>) user).get("mobile").equals(mobile)) {
                return (Map<?, ?>) user;
            }
        }
        return null;
    }

    /**
     * Returns the code from the first SMS row for the mobile, or null if no code was sent to it.
     */
    private String smsCode(String mobile) {
        for (Object sent : server.table("smscodes")) {
            if (((Map<?, ?>) sent).get("mobile").equals(mobile)) {
                return (String) ((Map<?, ?>) sent).get("code");
            }
        }
        return null;
    }

    /**
     * Passwords go in the request body: no address in the server's access log holds one.
     */
    private void assertNoPasswordInAnyAddress() {
        for (Object address : server.table("requests")) {
            assertFalse(address.toString(), address.toString().contains("password"));
        }
    }

    @Test
    public void logInThenTheTabShowsTheUser() {
        MainActivity main = mineTab();
        // With no uid stored, the name field holds the prompt text.
        assertEquals("点击头像登录", text(main, R.id.tv_uerr_name));
        click(main, R.id.user_icon);
        LoginActivity login = next(main, LoginActivity.class);
        // A wrong password shows a toast and leaves the stored uid empty.
        logIn(login, "13800000001", "wrong1");
        assertEquals("手机号或密码错误", (waitForToast("手机号或密码错误")));
        assertEquals("", MyApplication.P2PPreferences.getUid());

        logIn(login, "13800000001", "123456");
        // The login screen finishes only after a good reply, which stores uid 1 from the seed.
        waitFor(login::isFinishing);
        assertEquals("1", MyApplication.P2PPreferences.getUid());
        // Resuming the launcher makes the tab fetch the user's name and show it.
        returnToMain();
        waitFor(() -> text(main, R.id.tv_uerr_name).equals("张三"));
        // This is checked last, after every request of the test has been made.
        assertNoPasswordInAnyAddress();
    }

    /**
     * Polls until the latest toast equals the given text, then returns that text.
     */
    private static String waitForToast(String expected) {
        waitFor(() -> expected.equals(toast()));
        return expected;
    }

    @Test
    public void registerChecksTheNumberCountsDownAndSendsAllFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_to_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        Button sms = (Button) register.findViewById(R.id.get_register_sms_btn);

        // A seeded number is refused before any code is sent.
        type(register, R.id.register_user_phone, "13800000001");
        click(register, R.id.get_register_sms_btn);
        waitForToast("您已注册");

        type(register, R.id.register_user_phone, "13912345678");
        click(register, R.id.get_register_sms_btn);
        waitForToast("发送验证码成功");
        // Once a code is sent, the button is disabled and counts down as digits followed by s.
        waitFor(() -> !sms.isEnabled());
        assertTrue(sms.getText().toString(), sms.getText().toString().matches("\\d+s"));

        // A code other than the one sent is refused.
        type(register, R.id.register_yanzheng_pass, "123");
        type(register, R.id.register_user_pass, "secret1");
        type(register, R.id.register_user_name, "王五");
        type(register, R.id.register_user_detial_address, "阳光花园7栋");
        // Clearing the log means waitForReply below can only match the answer to this click.
        ShadowLog.clear();
        click(register, R.id.register_user_btn);
        waitForReply("{\"message\":\"0\"}");
        assertFalse(register.isFinishing());
        // The refused code leaves the screen open and adds no user.
        assertNull(user("13912345678"));
        // The real code is read from the server's smscodes table.
        type(register, R.id.register_yanzheng_pass, smsCode("13912345678"));
        click(register, R.id.register_user_btn);
        // A good registration finishes the screen and opens login again.
        LoginActivity again = nextAfterAnswer(register);
        Map<?, ?> added = user("13912345678");
        assertEquals("王五", added.get("username"));
        assertEquals("阳光花园7栋", added.get("address"));
        logIn(again, "13912345678", "secret1");
        waitFor(again::isFinishing);
        assertNoPasswordInAnyAddress();
    }

    /**
     * Waits for the screen to finish before taking the activity it started.
     */
    private static LoginActivity nextAfterAnswer(Activity from) {
        waitFor(from::isFinishing);
        return next(from, LoginActivity.class);
    }

    @Test
    public void phoneNumberRule() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The cases are an empty number, one starting with 2, ten digits, a second digit of 2, and
        // twelve digits, and each must show its message.
        String[][] cases = {{"", "请填写手机号"}, {"23800000000", "请填写正确的手机号"}, {"1380000000", "请填写正确的手机号"},
                {"12800000000", "请填写正确的手机号"}, {"138000000001", "请填写正确的手机号"}};
        for (String[] c : cases) {
            type(register, R.id.register_user_phone, c[0]);
            click(register, R.id.get_register_sms_btn);
            // The toast is read right after the click, so these checks finish without a trip to
            // the server.
            assertEquals(c[0], c[1], toast());
        }
        // No rejected number starts the countdown.
        assertTrue(((Button) register.findViewById(R.id.get_register_sms_btn)).isEnabled());
    }

    @Test
    public void registerAsksForTheFirstEmptyField() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int[] fields = {R.id.register_user_phone, R.id.register_yanzheng_pass, R.id.register_user_pass,
                R.id.register_user_name, R.id.register_user_detial_address};
        String[] asks = {"请填写手机号", "请填写验证码", "请填写密码", "请填写称呼", "请填写地址"};
        // Each click names the first field that is still empty, and then that field is filled. The
        // next click therefore moves on to the following field.
        for (int i = 0; i < fields.length; i++) {
            click(register, R.id.register_user_btn);
            assertEquals(asks[i], toast());
            type(register, fields[i], "x");
        }
        // The loop never clicks with all five fields filled, so the screen stays open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void personalInfoEditsNameAndAddress() {
        // Stores uid 1 and community 1 without going through the login screen.
        login("1", "1");
        MainActivity main = mineTab();
        waitFor(() -> text(main, R.id.tv_uerr_name).equals("张三"));
        click(main, R.id.ly_mine_info);
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        assertEquals("阳光花园3栋201", text(info, R.id.tv_detial_address));
        assertEquals("13800000001", text(info, R.id.tv_phone_num));

        click(info, R.id.ly_name);
        UpdateNameActivity name = next(info, UpdateNameActivity.class);
        assertEquals("张三", text(name, R.id.ed_update_name));
        // A single space counts as no name at all.
        type(name, R.id.ed_update_name, " ");
        click(name, R.id.btn_update_name);
        assertEquals("请填写称呼", toast());
        type(name, R.id.ed_update_name, "张老三");
        click(name, R.id.btn_update_name);
        // The name screen finishes once the server accepts the change.
        waitFor(name::isFinishing);

        click(info, R.id.ly_detial_address);
        UpdateAddressActivity address = next(info, UpdateAddressActivity.class);
        type(address, R.id.ed_update_name, "阳光花园9栋");
        click(address, R.id.btn_update_name);
        waitFor(address::isFinishing);
        // The new address is stored on the server, not only shown on the screen.
        assertEquals("阳光花园9栋", user("13800000001").get("address"));

        returnToMain();
        // The tab fetches again on resume and shows the new name.
        waitFor(() -> text(main, R.id.tv_uerr_name).equals("张老三"));
    }

    @Test
    public void passwordChecksComeInOrder() {
        login("1", "1");
        UpdatePassActivity pass = Robolectric.buildActivity(UpdatePassActivity.class).setup().get();
        // Each step fixes the complaint from the step before, so each message shows the one check
        // that runs next. Passwords of 5 and 17 characters fail the length rule, so lengths 6 to
        // 16 pass. A new password equal to the old one is refused last.
        String[][] steps = {
                {"", "", "", "请填写旧密码"}, {"123456", "", "", "请填写新密码"}, {"123456", "12345", "", "请输入6到16位密码"},
                {"123456", "12345678901234567", "", "请输入6到16位密码"}, {"123456", "abcdef", "", "请再次填写新密码"},
                {"123456", "abcdef", "abcdeg", "两次密码填写不一致"}, {"123456", "123456", "123456", "输入的密码不能和原密码相同"}};
        for (String[] step : steps) {
            type(pass, R.id.update_old_pass, step[0]);
            type(pass, R.id.update_new_pass, step[1]);
            type(pass, R.id.update_new_pass_agin, step[2]);
            click(pass, R.id.btn_update_pass);
            assertEquals(step[3], toast());
        }
        // None of the steps reaches the password stored on the server.
        assertEquals("123456", user("13800000001").get("password"));
    }

    @Test
    public void passwordChangeNeedsTheOldOneThenLogsInAnew() {
        login("1", "1");
        MainActivity main = mineTab();
        click(main, R.id.ly_mine_update_pass);
        UpdatePassActivity pass = next(main, UpdatePassActivity.class);
        type(pass, R.id.update_old_pass, "654321");
        type(pass, R.id.update_new_pass, "abcdef");
        type(pass, R.id.update_new_pass_agin, "abcdef");
        click(pass, R.id.btn_update_pass);
        // With a wrong old password, no login screen is started, even after the reply has had time
        // to arrive.
        settle(1500);
        assertNull(shadowOf(pass).getNextStartedActivity());

        type(pass, R.id.update_old_pass, "123456");
        click(pass, R.id.btn_update_pass);
        // A correct old password shows a success toast and sends the user to log in again.
        waitFor(() -> "修改成功".equals(toast()));
        LoginActivity login = next(pass, LoginActivity.class);
        // The old password now fails and the new one works.
        logIn(login, "13800000001", "123456");
        waitForToast("手机号或密码错误");
        logIn(login, "13800000001", "abcdef");
        waitFor(login::isFinishing);
    }

    @Test
    public void logOutForgetsTheUser() {
        login("1", "1");
        MainActivity main = mineTab();
        waitFor(() -> text(main, R.id.tv_uerr_name).equals("张三"));
        click(main, R.id.mine_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.btn_logout);
        // Logging out finishes the settings screen at once, without a trip to the server.
        assertTrue(setting.isFinishing());
        assertEquals("", MyApplication.P2PPreferences.getUid());
        returnToMain();
        // Back on the tab the prompt returns, and the info row asks the user to log in instead of
        // opening.
        assertEquals("点击头像登录", text(main, R.id.tv_uerr_name));
        click(main, R.id.ly_mine_info);
        assertEquals("请登录", toast());
    }
}
