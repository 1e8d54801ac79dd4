/*
 * Shows the user's profile page. onCreateView inflates and binds the layout, then, when a user id
 * is stored, fetches the user record; the reply fills the name and avatar and the username, mobile
 * and address fields. Clicks on the bound views go through onClick, which opens other screens or
 * popups, and the password, avatar and info actions check the stored id first. A photo chosen from
 * the avatar popup goes through the inherited startCamera or startAlbum, and the path given to
 * resultPhotoPath is uploaded. Both network replies write into bound views, so each checks for an
 * unbound layout first.
 */
package com.zaltatia.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.community.R;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.activity.LoginActivity;
import com.zaltatia.community.activity.MyReportActivity;
import com.zaltatia.community.activity.PersonalInfoActivity;
import com.zaltatia.community.activity.SettingActivity;
import com.zaltatia.community.activity.UpdatePassActivity;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.AppTool;
import com.zaltatia.community.utils.GetToast;
import com.zaltatia.community.utils.PictureHandlerFragment;
import com.zaltatia.community.utils.RoundedImageView;
import com.zaltatia.community.utils.SelectPicPopupWindow;
import com.zaltatia.community.utils.SelectSharePopupWindow;
import com.zaltatia.community.wxapi.WxShareAndLoginUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import org.apache.http.Header;
import org.json.JSONException;

public class MineFragment extends PictureHandlerFragment {
    /**
     * Root of the inflated layout, kept so onCreateView can return it after binding.
     */
    private View mineView;

    @Bind(R.id.user_icon)                RoundedImageView userIcon;
    @Bind(R.id.mine_setting)              ImageView mineSetting;
    @Bind(R.id.ly_mine_posts)     AutoLinearLayout lyMinePosts;
    @Bind(R.id.ly_mine_info)     AutoLinearLayout lyMineInfo;
    @Bind(R.id.ly_mine_share) AutoLinearLayout lyMineShare;
    @Bind(R.id.ly_mine_update_pass) AutoLinearLayout lyMineUpdatePass;
    @Bind(R.id.tv_uerr_name)        TextView tvUerrName;
    @Bind(R.id.is_have_news)
    ImageView isHaveNews;
    private SelectPicPopupWindow menuWindow;
    private SelectSharePopupWindow selectsharepopupwindow;
    /**
     * Set only by a successful getUser reply and passed on to PersonalInfoActivity. They stay null
     * until then, for example when no user id was stored at creation.
     */
    String username,mobile,address;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mineView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before getUser, because its reply writes into userIcon and tvUerrName.
        ButterKnife.bind(this, mineView);
        // An empty stored uid means no user is signed in; then no request is made and the name and
        // avatar keep their layout defaults.
        if(!MyApplication.P2PPreferences.getUid().equals("")) {
            getUser();
        }
        return mineView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so later code must not expect userIcon or tvUerrName to
        // be non-null: the replies check userIcon.
        ButterKnife.unbind(this);
    }
    /**
     * Each id listed here is also wired in the binder. The empty-uid check gates the password,
     * avatar and info actions, while settings, posts and share open without it.
     */
    @OnClick({R.id.ly_mine_update_pass,R.id.ly_mine_share,R.id.ly_mine_posts,R.id.ly_mine_info,R.id.mine_setting,R.id.user_icon,R.id.is_have_news})
    public void onClick(View view) {
         switch (view.getId()) {
             case R.id.ly_mine_update_pass:
                 if(!MyApplication.P2PPreferences.getUid().equals("")){
                     startActivity(new Intent(getActivity(), UpdatePassActivity.class));
                 }else{
                     GetToast.useString(getActivity(), "请登录");
                 }
                 break;
             case R.id.user_icon:
                 if(!MyApplication.P2PPreferences.getUid().equals("")) {
                     // A new popup is built on each tap and kept in menuWindow because
                     // itemsOnClick dismisses it through that field.
                     menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
                     menuWindow.showAtLocation(userIcon, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                 }else{
                     // Tapping the avatar with no user signed in leads to login instead of the
                     // photo popup.
                     startActivity(new Intent(getActivity(), LoginActivity.class));
                 }
                break;
             case R.id.mine_setting:
                 startActivity(new Intent(getActivity(), SettingActivity.class));
                 break;
             case R.id.ly_mine_posts:
                 startActivity(new Intent(getActivity(),MyReportActivity.class));
                 break;
             case R.id.ly_mine_info:
                 if(!MyApplication.P2PPreferences.getUid().equals("")) {
                     // The extras are whatever getUser last stored, so if its reply has not
                     // arrived yet they are sent as null.
                     startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                             .putExtra("address", address)
                             .putExtra("mobile", mobile)
                             .putExtra("username", username));
                 }else{
                     GetToast.useString(getActivity(), "请登录");
                 }
                 break;
             case R.id.ly_mine_share:
                 selectsharepopupwindow = new SelectSharePopupWindow(getActivity(), itemsShareOnClick);
                 selectsharepopupwindow.showAtLocation(lyMineShare, Gravity.CENTER, 0, 0);
                 break;
            default:
                break;
        }
    }
    /**
     * Handles the buttons of the photo popup. The popup is dismissed before either action starts,
     * and any other id only closes it.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo://拍照
                    // null is passed as the target view, and resultPhotoPath likewise ignores its
                    // view argument.
                    startCamera(null);
                    break;
                case R.id.btn_pick_photo://从相册中选择
                    startAlbum(null);
                    break;
                default:
                    break;
            }
        }
        };
    /**
     * Shares the same link, built from UrlApi.ip, to the friend or the moment target depending on
     * the button. As with the photo popup, the popup closes first.
     */
    private View.OnClickListener itemsShareOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            selectsharepopupwindow.dismiss();
            switch (v.getId()) {
                case R.id.wechat_friend:
                    WxShareAndLoginUtils.WxTextShare(UrlApi.ip + "others/share",WxShareAndLoginUtils.WECHAT_FRIEND);
                    break;
                case R.id.wechat_circle:
                   WxShareAndLoginUtils.WxTextShare(UrlApi.ip + "others/share",WxShareAndLoginUtils.WECHAT_MOMENT);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected String getCameraAbsolutePath() {
        // Root of external storage, handed to the base class as the camera path.
        return Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    protected Crop getCrop() {
        // Asks the inherited picture flow to crop the chosen image.
        return new Crop().setCrop(true);
    }

    @Override
    protected void resultPhotoPath(ImageView view, String photoPath) {
        // The path is kept in MyApplication.avatarPath because the upload and its success
        // callback both read it from there. The view argument is not used.
        MyApplication.avatarPath =photoPath;
        try {
            httpPostphoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the uid and the image read from MyApplication.avatarPath, turned into a string by
     * AppTool.bitmapToString. An exception from that conversion propagates to the catch in
     * resultPhotoPath.
     */
    private void httpPostphoto() throws Exception {
        MyResponseHandler handler = new MyResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // A reply that arrives after onDestroyView has unbound the views is dropped.
                if (userIcon == null) {
                    return;
                }
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // Only code "200" counts as success. Any other reply leaves the old avatar in
                    // place and shows no message.
                    if(jsonObject.optString("code").equals("200")) {
                        // The local file is shown rather than a server copy, so the new picture
                        // appears without a second download.
                        ImageLoader.getInstance().displayImage("file://"+MyApplication.avatarPath, userIcon);
                        Toast.makeText(getActivity(), "头像上传成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        ServerData.upavatar(handler, MyApplication.P2PPreferences.getUid(),AppTool.bitmapToString( MyApplication.avatarPath));
    }

    private void getUser() {
        MyResponseHandler handler = new MyResponseHandler(getActivity(), true){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // tvUerrName is also written below, and unbind nulls it together with userIcon, so
                // this single check covers both.
                if (userIcon == null) {
                    return;
                }
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // Success here is message "1", unlike the upload's code "200". The user object
                    // arrives as a nested string and is parsed a second time.
                    if(jsonObject.optString("message").equals("1")) {
                        JSONObjectEx user = new JSONObjectEx(jsonObject.optString("user"));
                                username=user.optString("username");
                                mobile=user.optString("mobile");
                                address=user.optString("address");
                                // The avatar value is appended to UrlApi.ip_pic to form the image
                                // address.
                                ImageLoader.getInstance().displayImage(UrlApi.ip_pic + user.optString("avatar"), userIcon);
                                tvUerrName.setText(username);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The reply arrives later through the handler, so username, mobile and address are not yet
        // set when this method returns.
        ServerData.user(handler,MyApplication.P2PPreferences.getUid());
    }


}
