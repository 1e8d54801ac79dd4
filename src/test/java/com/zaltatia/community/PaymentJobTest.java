/*
 * Checks the payment screen reached from the home tab: the category tabs, the WeChat and Alipay
 * branches, the amount check, parsing of an Alipay result string, and the payment log. PayTask and
 * WXAPIFactory keep the last order or request in static fields, so the @Before method clears them
 * and sets PayTask's answer, keeping one test's order out of another's checks. Alipay outcomes are
 * found in the log by tag and message.
 */
package com.zaltatia.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltatia.community.activity.MainActivity;
import com.zaltatia.community.activity.PayMentActivity;
import com.zaltatia.community.activity.PaymentListActivty;
import com.zaltatia.community.alipay.PayResult;
import com.zaltatia.community.wxapi.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The payment job: categories, WeChat and Alipay through their stand-ins, the payment log.
 */
public class PaymentJobTest extends AppCase {

    @Before
    public void unpaid() {
        // Every test starts with an answer that is not a success. The Alipay test switches to 9000
        // itself for its second attempt.
        PayTask.answerForTest("6001");
        PayTask.lastOrder = null;
        WXAPIFactory.lastRequest = null;
    }

    private PayMentActivity openPayment() {
        login("1", "1");
        MainActivity main = launch();
        click(main, R.id.home_pay);
        PayMentActivity pay = next(main, PayMentActivity.class);
        LinearLayout tabs = (LinearLayout) pay.findViewById(R.id.cultrue_title_linear);
        // The category tabs come from a reply, so having three children means the screen is ready.
        waitFor(() -> tabs.getChildCount() == 3);
        return pay;
    }

    /**
     * True when any log entry under the tag has exactly this message; the match is by equality,
     * not containment.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void categoriesSwitchTheLabelAndHint() {
        PayMentActivity pay = openPayment();
        TextView name = (TextView) pay.findViewById(R.id.payment_name);
        EditText number = (EditText) pay.findViewById(R.id.ed_payment_num);
        // The first category is selected when the screen opens.
        assertEquals("电费", name.getText().toString());
        ((LinearLayout) pay.findViewById(R.id.cultrue_title_linear)).getChildAt(2).performClick();
        assertEquals("燃气费", name.getText().toString());
        assertEquals("请输入燃气费号码", number.getHint().toString());
    }

    @Test
    public void wechatPayGetsTheOrderAndEndsUnpaid() {
        PayMentActivity pay = openPayment();
        ((EditText) pay.findViewById(R.id.ed_payment_num)).setText("3301001");
        ((EditText) pay.findViewById(R.id.ed_payment_money)).setText("12.5");
        click(pay, R.id.btn_pay);
        // WeChat is the default branch, so paying without checking a box leaves a PayReq as the
        // last request.
        PayReq req = (PayReq) WXAPIFactory.lastRequest;
        assertEquals(Constants.APP_ID, req.appId);
        assertEquals(Constants.MCH_ID, req.partnerId);
        assertTrue(req.extData, req.extData.startsWith("body=3301001&attach="));
        // The amount is sent in cents, so 12.5 becomes total_fee=1250. The part before _1_1_
        // varies, so the pattern allows any digits there, and the number entered ends the attach
        // field.
        assertTrue(req.extData, req.extData.matches(".*attach=\\d*_1_1_3301001&total_fee=1250"));
        assertEquals("支付未完成", toast());
    }

    @Test
    public void alipayGetsTheOrderAndFailsUnlessPaid() {
        PayMentActivity pay = openPayment();
        ((CheckBox) pay.findViewById(R.id.ch_order_alipay)).setChecked(true);
        // The two boxes exclude each other, so checking Alipay clears WeChat.
        assertEquals(false, ((CheckBox) pay.findViewById(R.id.ch_order_wechat)).isChecked());
        ((EditText) pay.findViewById(R.id.ed_payment_num)).setText("3301001");
        ((EditText) pay.findViewById(R.id.ed_payment_money)).setText("30");
        click(pay, R.id.btn_pay);
        waitFor(() -> logged("alipay", "payResult"));
        // The Alipay order quotes each value, and the amount 30 is sent as typed, not turned into
        // cents as on the WeChat branch.
        assertTrue(PayTask.lastOrder, PayTask.lastOrder.contains("&body=\"3301001\"&total_fee=\"30\""));
        assertTrue(PayTask.lastOrder, PayTask.lastOrder.contains("&subject=\"充值\""));
        assertNull(WXAPIFactory.lastRequest);

        // With a success answer, the same click must reach the success path, seen in the log.
        PayTask.answerForTest("9000");
        click(pay, R.id.btn_pay);
        waitFor(() -> logged("alipay", "onPaySuccess"));
    }

    @Test
    public void emptyAmountIsRefusedInBothBranches() {
        PayMentActivity pay = openPayment();
        click(pay, R.id.btn_pay);
        assertEquals("请输入金额", toast());
        ((CheckBox) pay.findViewById(R.id.ch_order_alipay)).setChecked(true);
        ((EditText) pay.findViewById(R.id.ed_payment_money)).setText("  ");
        click(pay, R.id.btn_pay);
        assertEquals("请输入金额", toast());
        assertNull(WXAPIFactory.lastRequest);
        assertNull(PayTask.lastOrder);
    }

    @Test
    public void payResultReadsEachFieldWhateverItsOrder() {
        // The memo holds a semicolon and the result holds a closing brace inside quotes, so
        // splitting on either character alone would cut them. Each field must still come out
        // whole.
        PayResult result = new PayResult("memo={处理中;请稍候};result={partner=\"1\"&sign=\"a}b\"};resultStatus={8000}");
        assertEquals("8000", result.getResultStatus());
        assertEquals("处理中;请稍候", result.getMemo());
        assertEquals("partner=\"1\"&sign=\"a}b\"", result.getResult());
        // A null input leaves the status null instead of throwing.
        assertNull(new PayResult(null).getResultStatus());
    }

    @Test
    public void paymentLogListsTheUsersPayments() {
        PayMentActivity pay = openPayment();
        pay.findViewById(R.id.head_right).performClick();
        PaymentListActivty log = next(pay, PaymentListActivty.class);
        ListView list = (ListView) log.findViewById(R.id.lv_all_part_time);
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView money = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_payment_money);
        // The first payment's amount is shown with two decimals and a unit suffix.
        assertEquals("120.50元", money.getText().toString());
    }
}
