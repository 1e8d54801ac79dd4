/*
 * Builds the home screen of the community app: it inflates the layout, binds the views, then
 * starts three network requests for the banner, the notice list and the owner's ercode. The banner
 * and notice replies fill views, while the ercode reply only stores a field that the ercode dialog
 * later reads. Taps on the service tiles go through onClick, which opens other activities; some of
 * them first need a stored community or a logged-in user. The static onCommunityChosen callback
 * lets ChooseCommuity refresh the community label. Bound views are nulled in onDestroyView, which
 * is why the reply handlers check them first.
 */
package com.zaltatia.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.library.MDDialog;

import com.bumptech.glide.Glide;
import com.zaltatia.community.R;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.activity.AdviceFeedbackActivity;
import com.zaltatia.community.activity.ChooseCommuity;
import com.zaltatia.community.activity.ContractBookActity;
import com.zaltatia.community.activity.HomeBannerDetial;
import com.zaltatia.community.activity.HomeWebActivity;
import com.zaltatia.community.activity.MoreServerActivity;
import com.zaltatia.community.activity.NoticeActity;
import com.zaltatia.community.activity.PayMentActivity;
import com.zaltatia.community.activity.RepaireActivty;
import com.zaltatia.community.activity.SearchActivity;
import com.zaltatia.community.activity.ServverPepoleActivity;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.bean.NoticeBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.GetToast;
import com.zaltatia.community.utils.MyListView;
import com.yyydjk.library.BannerLayout;
import com.yyydjk.library.HomeBannerBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own item-click listener for the notice list rows.
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    private View homeView;
    /**
     * Bound fields are package-visible, not private, so the generated binder in this package can
     * assign them.
     */
    @Bind(R.id.banner2)
    BannerLayout banner2;
    @Bind(R.id.home_notice)
    LinearLayout homeNotice;
    @Bind(R.id.home_repaire)
    LinearLayout homeRepaire;
    @Bind(R.id.home_serve)
    LinearLayout homeServe;
    @Bind(R.id.home_seasrch)
    LinearLayout homeSeasrch;
    @Bind(R.id.home_fackback)
    LinearLayout homeFackback;
    @Bind(R.id.home_pay)
    LinearLayout homePay;
    @Bind(R.id.home_contacts)
    LinearLayout homeContacts;
    @Bind(R.id.home_more)
    LinearLayout homeMore;
    @Bind(R.id.id_listview)
    MyListView idListview;
    @Bind(R.id.tv_choose_community)
    TextView tvChooseCommunity;
    /**
     * Holds the banner entries in the order passed to banner2, so a banner click position indexes
     * straight into it.
     */
    private List<HomeBannerBean> homeBannerBeens = new ArrayList<>();
    @Bind(R.id.img_ercode)
    ImageView imgErcode;
    /**
     * Shared by MyAdapter and onItemClick, so a row position indexes the same entry in both.
     */
    List<NoticeBean> noticeBeanList = new ArrayList<>();
    /**
     * Static so ChooseCommuity can call it without a reference to the fragment. Each onCreateView
     * replaces it, so it targets the view created last.
     */
    public static OnCommunityChosen onCommunityChosen;
    /**
     * Filled by the getErCode reply and appended to UrlApi.ip_pic when the ercode dialog loads its
     * image.
     */
    String ercode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        homeView = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any bound field is used below; until then every @Bind field is null.
        ButterKnife.bind(this, homeView);
        homeNotice.setFocusable(true);
        // In touch mode requestFocus only succeeds on a view that is focusable in touch mode, so
        // this line has to come before it.
        homeNotice.setFocusableInTouchMode(true);
        homeNotice.requestFocus();
        // Row taps are routed to onItemClick below.
        idListview.setOnItemClickListener(this);
        // All three requests start at once and nothing orders their replies.
        getBanner();  //获取轮播图
        getNotice();  //获取通知
        getErCode(); //获取业主二维码
        banner2.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), HomeBannerDetial.class);
                // The click position indexes the same list that was handed to banner2, so the id
                // matches the image that was tapped.
                intent.putExtra("banner_id", homeBannerBeens.get(position).id);
                startActivity(intent);
            }
        });
        // Shows the stored community name first. onCommunityChosen later updates it from
        // ChooseCommuity after a new pick.
        tvChooseCommunity.setText(MyApplication.P2PPreferences.getCommuity_name());   //设置社区
        // Anonymous callback that copies the name ChooseCommuity stored in its static field into
        // the label.
        onCommunityChosen = new OnCommunityChosen() {
            @Override
            public void onCommunityChosen() {
                tvChooseCommunity.setText(ChooseCommuity.coummunity_name);
            }
        };

        return homeView;
    }

    /**
     * Single-method callback with no arguments; the new name is read from ChooseCommuity, not
     * passed in.
     */
    public interface OnCommunityChosen {
        void onCommunityChosen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field. onCommunityChosen and pending replies still point at this
        // fragment; the replies find banner2 or idListview null and are dropped.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.img_ercode, R.id.tv_choose_community, R.id.home_notice, R.id.home_repaire, R.id.home_serve, R.id.home_seasrch, R.id.home_fackback, R.id.home_pay, R.id.home_contacts, R.id.home_more})
    public void onClick(View view) {
        // Dispatches on view id across the ten clickable views bound in the binder.
        switch (view.getId()) {
            case R.id.img_ercode:
                // The dialog shows R.layout.home_ercode, and the operator fills its image when the
                // content view is ready.
                new MDDialog.Builder(getActivity())
                        .setContentView(R.layout.home_ercode)
                        .setContentViewOperator(new MDDialog.ContentViewOperator() {
                            @Override
                            public void operate(View contentView) {
                                ImageView ercodeView = (ImageView) contentView.findViewById(R.id.home_ercoder_banner);
                                // The image URL is the picture host prefix followed by the ercode
                                // path from getErCode.
                                Glide.with(getContext()).load(UrlApi.ip_pic+ercode).into(ercodeView);
                            }
                        })
                        .setTitle("二维码")
                        .setPositiveButtonMultiListener(new MDDialog.OnMultiClickListener() {
                            @Override
                            public void onClick(View clickedView, View contentViewParam) {
                            }
                        })
                        .setWidthMaxDp(600)
                        .setShowButtons(true)
                        .create()
                        .show();
                break;
            case R.id.tv_choose_community:
                startActivity(new Intent(getActivity(), ChooseCommuity.class));
                break;

            case R.id.home_notice:
                startActivity(new Intent(getActivity(), NoticeActity.class));
                break;

            // Repairs need a chosen community: an empty stored ADDRESS_DETIAL shows a toast asking
            // for one; otherwise it is passed as the coummunity_id extra.
            case R.id.home_repaire:
                if (MyApplication.P2PPreferences.getADDRESS_DETIAL().equals("")) {
                    GetToast.useString(getActivity(), "请选择社区");
                } else {
                    startActivity(new Intent(getActivity(), RepaireActivty.class).putExtra("coummunity_id",MyApplication.P2PPreferences.getADDRESS_DETIAL()));
                }
                break;

            case R.id.home_serve:
                if (MyApplication.P2PPreferences.getADDRESS_DETIAL().equals("")) {
                    GetToast.useString(getActivity(), "请选择社区");
                } else {
                    startActivity(new Intent(getActivity(), ServverPepoleActivity.class).putExtra("coummunity_id",MyApplication.P2PPreferences.getADDRESS_DETIAL()));
                }
                break;

            // Search and feedback need a logged-in user, judged by a non-empty stored uid.
            case R.id.home_seasrch:
                if (MyApplication.P2PPreferences.getUid().equals("")) {
                    GetToast.useString(getActivity(), "请先登录");
                } else {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                }
                break;

            case R.id.home_fackback:
                if (MyApplication.P2PPreferences.getUid().equals("")) {
                    GetToast.useString(getActivity(), "请先登录");
                } else {
                    // Feedback opens with type "1".
                    startActivity(new Intent(getActivity(), AdviceFeedbackActivity.class).putExtra("type", "1"));
                }
                break;

            // Payment and the more-services page open without any community or login check.
            case R.id.home_pay:
                startActivity(new Intent(getActivity(), PayMentActivity.class));
                break;

            case R.id.home_contacts:
                if (MyApplication.P2PPreferences.getADDRESS_DETIAL().equals("")) {
                    GetToast.useString(getActivity(), "请选择社区");
                } else {
                    startActivity(new Intent(getActivity(), ContractBookActity.class).putExtra("coummunity_id",MyApplication.P2PPreferences.getADDRESS_DETIAL()));
                }

                break;

            case R.id.home_more:
                startActivity(new Intent(getActivity(), MoreServerActivity.class));
                break;
        }
    }

    //获取首页banner
    private void getBanner() {
        // The banner and ercode handlers pass true as the second constructor argument, and the
        // notice handler passes false.
        MyResponseHandler myResponseHandler = new MyResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Calls the base handler first, before any null check or parsing here.
                super.onSuccess(statusCode, headers, responseString);
                // A reply that arrives after onDestroyView has unbound the views is dropped.
                if (banner2 == null) {
                    return;
                }
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(responseString);
                    // Only a message of "1" is parsed; any other value leaves the banner and
                    // homeBannerBeens as they were.
                    if (jsonObjectEx.optString("message").equals("1")) {
                        JSONArray bannerjsonArray = jsonObjectEx.optJSONArray("list");
                        // Each reply replaces the entries, so a view made again shows each once.
                        homeBannerBeens.clear();
                        for (int i = 0; i < bannerjsonArray.length(); i++) {
                            JSONObject object = bannerjsonArray.optJSONObject(i);
                            HomeBannerBean homeBannerBean = new HomeBannerBean();
                            // optString yields an empty string for a missing key, so an entry
                            // without id or picurl is still added.
                            homeBannerBean.id = object.optString("id");
                            homeBannerBean.picurl = object.optString("picurl");
                            homeBannerBeens.add(homeBannerBean);
                        }
                        // The banner receives the list object itself, which also backs the click
                        // lookup above.
                        banner2.setViewUrls(homeBannerBeens);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        // Sends the request; the result reaches onSuccess above, at a time nothing here controls.
        ServerData.get_banner(myResponseHandler);
    }

    //获取通知列表
    private void getNotice() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(getActivity(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // A reply that arrives after onDestroyView has unbound the views is dropped.
                if (idListview == null) {
                    return;
                }
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(responseString);
                    // Same success rule as the banner: only a message of "1" rebuilds the list.
                    if (jsonObjectEx.optString("message").equals("1")) {
                        JSONArray noticejsonArray = jsonObjectEx.optJSONArray("list");
                        // Replaced, not added to: the new adapter below reads this list.
                        noticeBeanList.clear();
                        for (int i = 0; i < noticejsonArray.length(); i++) {
                            JSONObject object = noticejsonArray.optJSONObject(i);
                            NoticeBean noticeBean = new NoticeBean();
                            noticeBean.id = object.optString("id");
                            noticeBean.title = object.optString("title");
                            noticeBean.description = object.optString("description");
                            noticeBean.posttime = object.optString("posttime");
                            noticeBean.smallpicurl = object.optString("smallpicurl");
                            noticeBeanList.add(noticeBean);
                        }
                        // Sets a fresh adapter on each reply instead of notifying an existing one.
                        idListview.setAdapter(new MyAdapter());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.newslist(myResponseHandler);
    }

    /**
     * Per-row cache of child views, kept in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView img_notice;
        TextView tv_notice_title;
        TextView tv_notice_time;
        TextView tv_notice_content;
    }

    /**
     * Reads noticeBeanList live, so its count always matches the list's current size.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noticeBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return noticeBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A null view means no recycled row is available, so one is inflated and its holder is
            // built.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_notice, viewGroup, false);
                viewHolder.img_notice = (ImageView) view.findViewById(R.id.img_notice);
                viewHolder.tv_notice_title = (TextView) view.findViewById(R.id.tv_notice_title);
                viewHolder.tv_notice_time = (TextView) view.findViewById(R.id.tv_notice_time);
                viewHolder.tv_notice_content = (TextView) view.findViewById(R.id.tv_notice_content);
                view.setTag(viewHolder);
                // Scaling runs only on a freshly inflated row; recycled rows were already scaled
                // when first made.
                AutoUtils.autoSize(view);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Text and image are reset on every call, so a recycled row never shows the previous
            // notice.
            viewHolder.tv_notice_title.setText(noticeBeanList.get(i).title);
            viewHolder.tv_notice_time.setText(noticeBeanList.get(i).posttime);
            viewHolder.tv_notice_content.setText(noticeBeanList.get(i).description);
            // The placeholder shows until the image at the picture host plus smallpicurl loads,
            // and the result is center-cropped.
            Glide.with(getActivity())
                    .load(UrlApi.ip_pic + noticeBeanList.get(i).smallpicurl)
                    .placeholder(R.mipmap.home_defult_pic).centerCrop()
                    .into(viewHolder.img_notice);
            return view;
        }
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes noticeBeanList, the list the adapter draws from; the notice id is
        // passed to HomeWebActivity as "id".
        Intent intent = new Intent(getActivity(), HomeWebActivity.class);
        intent.putExtra("id", noticeBeanList.get(position).id);
        startActivity(intent);
    }

    /**
     * 获取业主二维码
     */
    private void getErCode() {
        // No bound view is used here, so unlike the other two replies this one has no null check.
        MyResponseHandler myResponseHandler = new MyResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(responseString);
                    // Kept in the field for the ercode dialog, and out of the banner's entries.
                    ercode=jsonObjectEx.optString("ercode");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends the ercode request; the dialog reads whatever ercode holds at the time it opens.
        ServerData.ercode(myResponseHandler);
    }
}
