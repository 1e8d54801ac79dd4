/*
 * Gathers the server addresses. root is read from a system property with a fallback, ip and ip_pic
 * are built from root, and the other constants are endpoint paths that ServerData appends to ip.
 * As interface fields they are implicitly static and final and are set when UrlApi is first
 * initialised, so the property has to be set before then; later changes to it are not seen.
 */
package com.zaltatia.community.http.api;

public interface UrlApi {
	 //根地址: the system property community.server points it at another server (runs and tests here)
	public static final String root        = System.getProperty("community.server", "http://203.0.113.10:89");
	/**
	 * Ends in a slash, so the paths below start without one; for example, ip + BANNERS gives root
	 * followed by /index.php/Api/Banner/banner.
	 */
	public static final String ip          = root + "/index.php/Api/";
	/**
	 * Has no trailing slash, so any path appended to it needs its own leading slash.
	 */
	public static final String ip_pic         = root + "/Public";
	
	//用户
	public static final String REGISTER         = "Login/regaction";
	/**
	 * The trailing question mark is carried into the URL that getLogin posts to.
	 */
	public static final String GETLOGIN             = "Login/loginaction?";
	public static final String SENDSMSS          = "Sendsmss/sendsms1";
	public static final String USER          = "Login/user";

	public static final String RE_SMS        = "Sendsmss/sendsmsreg";
	public static final String FORGET_SMS        = "Sendsmss/sendfindsms";
	public static final String FORGET_PASS        = "Login/resetpassword";
	
	public static final String UPAVATAR          = "Login/upavatar";
	
	public static final String EDITMOBILE         = "Login/editaddress";
	public static final String EDITUSERNAME         = "Login/editusername";

	//首页
	public static final String BANNERS         = "Banner/banner";
	public static final String FINDPWDACTION       = "Login/findpwdaction";
	public static final String COMMTELL         = "Banner/commtell";
	public static final String ADDMEND       = "Banner/addmend";

	public static final String GGNEWSLIST       = "NewsList/ggnewslist";
	public static final String NEWSLIST       = "NewsList/newslist";
	public static final String NEWSWEB       = "Danye/newsweb";
	
	public static final String COMMUNITYLIST      = "Address/communitylist";

	public static final String ADDSUGGEST       = "Banner/addsuggest";
	public static final String ERCODE       = "banner/ercode";
	
	public static final String ALLMENU       = "Banner/allmenu";

	//物业
	public static final String FACILITYTYPE       = "Facility/facilitytype";
	public static final String FACILITYLIST       = "Facility/facilitylist";
	public static final String PHONEBOOK       = "Facility/phonebook";
	public static final String ADDCOMMSUGGEST       = "Facility/addcommsuggest";
	
	//便民
	public static final String FINDTYPE       = "find/findtype";
	public static final String FINDLIST       = "find/findlist";

	
	//生活圈
	public static final String CLUBTYPE       = "Club/clubtype";
	public static final String CLUBLIST       = "Club/Clublist2";
	public static final String DIANZAN       = "Club/dianzan";
	public static final String CLUBSHOW       = "Club/Clubshow";
	public static final String ADDPINGLUN       = "Club/addpinglun";
	public static final String ADDCLUB       = "Club/addclub";
	public static final String CLUBPINGLUN       = "Club/Clubpinglun";
	public static final String DELCLUB       = "Club/delclub";
	
	public static final String PAYMENTLIST       = "Payment/Paymentlist";
	public static final String PAYMENTLOG       = "Payment/Paymentlog";
	public static final String LOGIN_WECHAT      = "Third/weixin";

	/**
	 * Holds the same path as FORGET_PASS; ServerData.resetpassword posts here.
	 */
	public static final String RESETPASSWORD         = "Login/resetpassword";
	
}
