/*
 * Holds one client-side call per server endpoint. Each method builds a fresh AsyncHttpClient and
 * RequestParams, puts its arguments in as form fields, and POSTs to ip plus an endpoint path; it
 * implements UrlApi only to reach those constants. The call returns at once, and the reply arrives
 * later on the supplied MyResponseHandler, which shows and hides its dialog and logs or toasts the
 * result. No state is kept between calls, so nothing here enforces an order of calls.
 */
package com.zaltatia.community.http.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class ServerData implements UrlApi{


	/**
	 * Posts the mobile number to RE_SMS, so the URL is ip followed by Sendsmss/sendsmsreg; the
	 * reply goes to handler.
	 */
	public static void re_sms(MyResponseHandler handler,String mobile) {
		// A new client per request means no client settings are shared between calls.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		client.post(ip + RE_SMS, params, handler);
	}

	/**
	 * Sends all five registration fields in one form post, with the code argument as field "code"
	 * alongside mobile and password.
	 */
	public static void getregister(MyResponseHandler handler, String mobile,
			String password, String username, String address, String code) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("username", username);
		params.put("address", address);
		params.put("code", code);
		client.post(ip + REGISTER, params, handler);
	}

	/**
	 * Sends mobile and password as form fields to GETLOGIN. Because that path ends in a question
	 * mark, the posted URL does too, and the fields travel in the body.
	 */
	public static void getLogin(MyResponseHandler handler, String mobile,
			String password) {

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("password", password);
		client.post(ip + GETLOGIN, params, handler);
	}

	/**
	 * Same shape as re_sms, but posts to FORGET_SMS.
	 */
	public static void forget_sms(MyResponseHandler handler, String mobile) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		client.post(ip + FORGET_SMS, params, handler);
	}

	public static void get_banner(MyResponseHandler handler) {
		AsyncHttpClient client = new AsyncHttpClient();
		//链接网络
		RequestParams params = new RequestParams();
		// Posts an empty RequestParams, so the request body has no fields.
		client.post(ip + BANNERS, params, handler);
	}

	/**
	 * keyword is sent exactly as given; nothing here trims it or checks it for empty.
	 */
	public static void communitylist(MyResponseHandler handler, String keyword) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("keyword", keyword);
		client.post(ip + COMMUNITYLIST, params, handler);
	}
	/*
	 * 用户修改密码
	 */
	public static void findpwdaction(MyResponseHandler handler, String mobile,
			String password) {
		// Sends mobile plus the new password to FINDPWDACTION; unlike resetpassword, no uid or old
		// password is sent.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("password", password);
		client.post(ip + FINDPWDACTION, params, handler);
	}
	
	/**
	 * 获取基层电话
	 */
	public static void commtell(MyResponseHandler handler, String cid) {
		
		// The community id travels as field "cid" to COMMTELL.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		client.post(ip + COMMTELL, params, handler);
	}

	/**
	 * Sends six string fields including readytime; nothing here formats or checks any of them.
	 */
	public static void addmend(MyResponseHandler handler, String uid, String cid,
			String name, String tell, String content, String readytime) {
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("cid", cid);
		params.put("name", name);
		params.put("tell", tell);
		params.put("content", content);
		params.put("readytime", readytime);
		client.post(ip + ADDMEND, params, handler);
	}

	/**
	 * The two news lists take no parameters and differ only in their path, GGNEWSLIST versus
	 * NEWSLIST.
	 */
	public static void ggnewslist(MyResponseHandler handler) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.post(ip + GGNEWSLIST, params, handler);
	}
	
	public static void newslist(MyResponseHandler handler) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.post(ip + NEWSLIST, params, handler);
	}
	
	/*
	 * 设施类型
	 */
	public static void facilitytype(MyResponseHandler handler) {
		// No fields; posts an empty form to FACILITYTYPE.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.post(ip + FACILITYTYPE, params, handler);
	}

	/**
	 * 设施列表
	 */
	public static void facilitylist(MyResponseHandler handler, String commid,
			String typepid) {
		// Sends commid and typepid to FACILITYLIST under exactly those field names.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("commid", commid);
		params.put("typepid", typepid);
		client.post(ip + FACILITYLIST, params, handler);
	}
	
	/**
	 * 	便民电话列表
	 * 	/index.php/Api/find/findtype
	 */
	public static void findtype(MyResponseHandler handler) {
		// No fields; the whole request is just the FINDTYPE path.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.post(ip + FINDTYPE, params, handler);

	}
	/**
	 * 附近详细
	 */
	public static void findlist(MyResponseHandler handler, String commid,
			String findtypeid) {
		// Sends commid and findtypeid to FINDLIST.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("commid", commid);
		params.put("findtypeid", findtypeid);
		client.post(ip + FINDLIST, params, handler);
	}
	
	/*
	 * 电话薄刷新
	 */
	public static void phonebook(MyResponseHandler handler, String commid) {
		// Sends only commid to PHONEBOOK.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("commid", commid);
		client.post(ip + PHONEBOOK, params, handler);
	}

	/**
	 * 举报建议
	 */
	public static void addsuggest(MyResponseHandler handler, String uid,String content) {
		// Sends uid and content to ADDSUGGEST.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("content", content);
		client.post(ip + ADDSUGGEST, params, handler);

	}
	/*
	 * 上传头像
	 */
	public static void  upavatar(MyResponseHandler handler, String uid, String avatar) {
		// avatar is posted as an ordinary string field, not a file part, so any image data reaches
		// the server only as whatever text the caller put in it.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("avatar", avatar);
		client.post(ip + UPAVATAR, params, handler);

	}

	/**
	 * 获取user信息
	 */
	public static void user(MyResponseHandler handler, String uid) {
		// Sends only uid to USER; the reply arrives on handler.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		client.post(ip + USER, params, handler);

	}
	/**
	 * 编辑手机号
	 */
	public static void  editaddress(MyResponseHandler handler, String uid, String mobile) {
		// Whatever its name, this sends uid and mobile to EDITMOBILE, so the server receives a
		// mobile field, not an address.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("mobile", mobile);
		client.post(ip + EDITMOBILE, params, handler);

	}
	/**
	 * 编辑昵称 
	 */
	public static void  editusername(MyResponseHandler handler, String uid, String username) {
		// Sends uid and the new username to EDITUSERNAME.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("username", username);
		client.post(ip + EDITUSERNAME, params, handler);

	}
	/**
	 * 所有菜单栏
	 */
	public static void allmenu(MyResponseHandler handler) {
		// No fields; posts an empty form to ALLMENU.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.post(ip + ALLMENU, params, handler);

	}
	/**
	 * 所有生活圈类型
	 */
	public static void clubtype(MyResponseHandler handler) {
		// No fields; posts an empty form to CLUBTYPE.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.post(ip + CLUBTYPE, params, handler);

	}
	
	/**
	 * 生活圈列表	
	 
	 参数说明   type；1 只是查询出自己的    ,0查询出所有
	 */
	public static void clublist(MyResponseHandler handler, String commid,
			String typeid,String page ,String uid,String type) {
		// Every argument, page included, is a String, so the caller formats any numeric values
		// before this call.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("commid", commid);
		params.put("typeid", typeid);
		params.put("page", page);
		params.put("uid", uid);
		params.put("type", type);
		client.post(ip + CLUBLIST, params, handler);

	}
	
	
	/**
	 * 点赞
	 */
	public static void dianzan(MyResponseHandler handler,String cid,String uid) {
		// Sends cid and uid to DIANZAN.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("uid", uid);
		client.post(ip + DIANZAN, params, handler);

	}
	/**
	 * 重置密码
	 */
	public static void resetpassword(MyResponseHandler handler, String uid,
			String password, String oldpassword) {
		// Unlike findpwdaction, this sends uid and the old password as well as the new one.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("password", password);
		params.put("oldpassword", oldpassword);
		client.post(ip + RESETPASSWORD, params, handler);

	}

	/**
	 * 生活圈详细
	 */
	public static void clubshow(MyResponseHandler handler, String cid,String uid) {
		// Sends uid along with cid to CLUBSHOW.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("uid", uid);
		client.post(ip + CLUBSHOW, params, handler);

	}

	/**
	 * The single id argument goes as field "id" to NEWSWEB.
	 */
	public static void newsweb(MyResponseHandler handler,String id) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("id", id);
		client.post(ip + NEWSWEB, params, handler);

	}

	/**
	 * 添加评论
	 */
	public static void addpinglun(MyResponseHandler handler, String cid,String uid,String content) {
		// Sends cid, uid and content to ADDPINGLUN.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("uid", uid);
		params.put("content", content);
		client.post(ip + ADDPINGLUN, params, handler);

	}
	
	/**
	 * 发布帖子
	 */
	public static void addclub(MyResponseHandler handler,String commid,String uid,String content,String typeid,String picarr) {
		// picarr is one string field, so any list of pictures reaches the server only as that
		// single value.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("commid", commid);
		params.put("uid", uid);
		params.put("content", content);
		params.put("typeid", typeid);
		params.put("picarr", picarr);
		client.post(ip + ADDCLUB, params, handler);

	}
	
	/**
	 * No fields; posts an empty form to ERCODE.
	 */
	public static void ercode(MyResponseHandler handler ) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.post(ip + ERCODE, params, handler);

	}

	/**
	 * 生活圈评论列表
	 */
	public static void Clubpinglun(MyResponseHandler handler,String cid,String page) {
		// page is a String here too, sent with cid to CLUBPINGLUN.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("page", page);
		client.post(ip + CLUBPINGLUN, params, handler);

	}
	
	/**
	 * 设施建议
	 */
	public static void addcommsuggest(MyResponseHandler handler,String uid,String commid,String content) {
		// Sends uid, commid and content to ADDCOMMSUGGEST.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("commid",commid);
		params.put("content", content);
		client.post(ip + ADDCOMMSUGGEST, params, handler);

	}
	
	/**
	 * 删除帖子
	 */
	public static void delclub(MyResponseHandler handler,String cid,String uid) {
		// The arguments come in cid, uid order, while the fields are put uid first; each value
		// still goes under its own name.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("cid", cid);
		client.post(ip + DELCLUB, params, handler);

	}

	/**
	 * No fields; posts an empty form to PAYMENTLIST.
	 */
	public static void paymentlist(MyResponseHandler handler) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.post(ip + PAYMENTLIST, params, handler);

	}
	
	/**
	 * Sends only uid to PAYMENTLOG.
	 */
	public static void paymentlog(MyResponseHandler handler,String uid) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		client.post(ip + PAYMENTLOG, params, handler);

	}
	/**
	 * 第三方登陆weixin 
	 */
	public static void login_wechat(MyResponseHandler handler,String openid,String token) {
		// Passes the third-party openid and token unchanged to LOGIN_WECHAT.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("openid", openid);
		params.put("token", token);
		client.post(ip + LOGIN_WECHAT, params, handler);

	}
	
	
}
