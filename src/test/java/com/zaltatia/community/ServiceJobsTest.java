package com.zaltatia.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatia.community.activity.AdviceFeedbackActivity;
import com.zaltatia.community.activity.MainActivity;
import com.zaltatia.community.activity.RepaireActivty;
import com.zaltatia.community.activity.ServerDetialActivity;
import com.zaltatia.community.activity.ServverPepoleActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The property service jobs, from the launcher's home tab.
 */
public class ServiceJobsTest extends AppCase {

    @Test
    public void repairNeedsATimeThenSendsTheRequest() {
        login("1", "1");
        MainActivity main = launch();
        click(main, R.id.home_repaire);
        RepaireActivty repair = next(main, RepaireActivty.class);
        TextView phone = (TextView) repair.findViewById(R.id.register_user_btn);
        waitFor(() -> phone.getText().toString().equals("0571-88880001"));
        type(repair, R.id.repaire_name, "张三");
        type(repair, R.id.repaire_phone, "13800000001");
        type(repair, R.id.repaire_question, "厨房水管漏水");

        click(repair, R.id.btn_repaire);
        assertEquals("请填写准确时间", toast());
        assertTrue(server.table("mends").isEmpty());

        click(repair, R.id.repaire_time);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit0)).setText("2026-12-20 上午");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        click(repair, R.id.btn_repaire);
        waitFor(repair::isFinishing);
        Map<?, ?> mend = (Map<?, ?>) server.table("mends").get(0);
        assertEquals("厨房水管漏水", mend.get("content"));
        assertEquals("张三", mend.get("name"));
        assertEquals("2026-12-20 上午", mend.get("readytime"));
        assertEquals("1", mend.get("cid"));
    }

    @Test
    public void repairCallAsksForThePermissionFirst() {
        login("1", "1");
        MainActivity main = launch();
        click(main, R.id.home_repaire);
        RepaireActivty repair = next(main, RepaireActivty.class);
        TextView phone = (TextView) repair.findViewById(R.id.register_user_btn);
        waitFor(() -> phone.getText().length() > 0);

        click(repair, R.id.ly_repaire_tel);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(repair).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(repair).getNextStartedActivity().getAction());
        assertNull(shadowOf(repair).getNextStartedActivity());

        shadowOf(repair.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(repair, R.id.ly_repaire_tel);
        Intent call = shadowOf(repair).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88880001", call.getDataString());
    }

    @Test
    public void repairAndServicesNeedACommunity() {
        MainActivity main = launch();
        click(main, R.id.home_repaire);
        assertEquals("请选择社区", toast());
        click(main, R.id.home_serve);
        assertEquals("请选择社区", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void servicesListTypesAndATypesFacilities() {
        login("", "1");
        MainActivity main = launch();
        click(main, R.id.home_serve);
        ServverPepoleActivity types = next(main, ServverPepoleActivity.class);
        ListView list = (ListView) types.findViewById(R.id.lv_all_part_time);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(types).peekNextStartedActivity();
        assertEquals("1", intent.getStringExtra("typepid"));
        assertEquals("物业维修", intent.getStringExtra("communitytype"));

        ServerDetialActivity detail = next(types, ServerDetialActivity.class);
        ListView facilities = (ListView) detail.findViewById(R.id.lv_all_part_time);
        waitFor(() -> facilities.getAdapter() != null);
        assertEquals(2, facilities.getAdapter().getCount());
        TextView title = (TextView) facilities.getAdapter().getView(1, null, facilities).findViewById(R.id.tv_server_detial_title);
        assertEquals("门窗维修", title.getText().toString());
        assertEquals("物业维修", ((TextView) detail.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void feedbackNeedsLoginAndTextThenIsSent() {
        MainActivity main = launch();
        click(main, R.id.home_fackback);
        assertEquals("请先登录", toast());

        login("1", "1");
        click(main, R.id.home_fackback);
        AdviceFeedbackActivity feedback = next(main, AdviceFeedbackActivity.class);
        click(feedback, R.id.btn_update_name);
        assertEquals("请留下宝贵意见", toast());

        type(feedback, R.id.ed_advice, "  路灯坏了  ");
        click(feedback, R.id.btn_update_name);
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        Map<?, ?> suggestion = (Map<?, ?>) server.table("suggestions").get(0);
        assertEquals("路灯坏了", suggestion.get("content"));
        assertEquals("1", suggestion.get("commid"));
    }
}
