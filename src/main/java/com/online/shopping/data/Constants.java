/*
 * Central table of fixed values for the app: the server HOST plus relative endpoint paths,
 * image-URL templates, request parameter names, sort keys, local image file paths and shared
 * number and date formats. A request URL is formed by joining HOST with one of the API_URL_*
 * paths. Its query or form fields are named with the HTTP_PARAM_* keys. Image addresses are built
 * by filling the single %s of an *_IMAGE_URL template with an image id. Every member is a static
 * final initialised at class load, so the storage-based paths are fixed once per process.
 */
package com.online.shopping.data;

import android.os.Environment;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Holds only static members and is never instantiated by the code shown; read its fields directly,
 * e.g. Constants.HOST.
 */
public class Constants {

    /**
     * Sentinel for "no integer value". It is -1, so it can be told apart from ids and indexes that
     * are zero or positive.
     */
    public static final int INVALID_INTEGER_VALUE = -1;

    /**
     * Two proxy host strings stored bare, with no scheme or port, unlike HOST.
     */
    public static final String CTWAP_PROXY_SERVER = "10.0.0.200";
    public static final String UNIWAP_PROXY_SERVER = "10.0.0.172";

    /**
     * Despite the _DIR suffix this is a full file path ending in me.jpg under an avatar folder. It
     * is resolved from the external storage root when Constants first loads.
     */
    public static final String AVATAR_FILE_DIR = Environment.getExternalStorageDirectory() + "/avatar/me.jpg";

    /**
     * Lives in the same avatar folder as AVATAR_FILE_DIR, so both files share one directory that
     * must exist before either is written.
     */
    public static final String SHARE_FILE_DIR = Environment.getExternalStorageDirectory() + "/avatar/share.jpg";

    /**
     * 大图url
     */
    public static final String BIG_IMAGE_URL = "http://api.shopping.example/mobile/file/getImg?iid=%s";
    /**
     * 小尺寸图片url
     */
    public static final String SMALL_IMAGE_URL = "http://api.shopping.example/mobile/file/getImg?iid=%s";
    /**
     * 中等尺寸图片url
     */
    public static final String MIDDLE_IMAGE_URL = "http://api.shopping.example/mobile/file/getImg?iid=%s";

    /**
     * Like the three templates above it, this holds one %s filled with an image id, e.g. via
     * String.format(AVATAR_IMAGE_URL, id). All five templates are the same text, so every size and
     * kind requests the same endpoint.
     */
    public static final String AVATAR_IMAGE_URL = "http://api.shopping.example/mobile/file/getImg?iid=%s";

    /**
     * Advert images use the same template as the others, so the id alone decides which image is
     * returned.
     */
    public static final String AD_IMAGE_URL = "http://api.shopping.example/mobile/file/getImg?iid=%s";

    /**
     * 服务器主机地址
     */
    public static final String HOST = "http://api.shopping.example";
    /**
     * 商品分类List
     */
    public static final String API_URL_CATEGORY_LIST = "/mobile/category/list";
    /**
     * 推荐商品列表
     */
    public static final String API_URL_RECOMMENDED = "/mobile/goods/recommended";

    /**
     * 农场信息。
     */
    public static final String API_URL_FARM_INFO = "/mobile/seller/getfarmer";

    /**
     * 广告位信息列表
     */
    public static final String API_URL_GET_ADVERT = "/mobile/advert/get";

    /**
     * 农场活动列表
     */
    public static final String API_URL_FARMER_ACTIVITY = "/mobile/seller/farmeractivity";

    /**
     * Parameter key strings such as this one are sent as field names, so they must match the
     * server's spelling exactly, case included.
     */
    public static final String HTTP_PARAM_SID = "sid";

    public static final String HTTP_PARAM_TNAME = "tname";

    public static final String HTTP_PARAM_SDESC = "sdesc";

    //附近农场
    public static final String API_URL_NEAR_FARM = "/mobile/seller/nearfarmer";

    /**
     * 活动信息。
     */
    public static final String API_URL_GET_ACTIVITY = "/mobile/activity/getactivity";

    /**
     * Paths from here on are relative and start with a slash, so they are appended straight to
     * HOST with no separator added.
     */
    public static final String API_URL_SELLER_BUY = "/mobile/seller/sellerbuy";

    public static final String API_URL_CHECK = "/mobile/user/check";

    public static final String API_URL_REGISTER = "/mobile/user/register";

    public static final String API_URL_GET_SMS = "/mobile/user/getsms";

    /**
     * Registration and password recovery use getsms and getcode next to check, register and
     * findpwd; which of these a given screen calls is decided by its caller.
     */
    public static final String API_URL_GET_CODE = "/mobile/user/getcode";

    public static final String API_URL_FIND_PWD = "/mobile/user/findpwd";

    public static final String API_URL_LOGIN = "/mobile/user/login";

    //上传图片
    public static final String API_URL_UPLOAD_PIC = "/mobile/user/uploadpic";

    /**
     * Holds the same path as API_URL_EDIT_USER, so a nickname change and a general profile edit
     * reach one endpoint and differ only in the fields sent.
     */
    public static final String API_URL_EDIT_NICKNAME = "/mobile/user/edituser";

    public static final String API_URL_ABOUT = "/mobile/user/about";

    public static final String API_URL_MY_REDPACKET = "/mobile/user/myredpacket";


    /**
     * Paired with HTTP_PARAM_PASSWORD and HTTP_PARAM_NEWPASS, which carry the current and the new
     * value.
     */
    public static final String API_URL_CHANGE_PWD = "/mobile/user/changepwd";

    public static final String API_URL_EDIT_USER = "/mobile/user/edituser";

    public static final String API_URL_EDIT_PHOTO = "/mobile/user/editphoto";

    public static final String API_URL_ADDRESS_LIST = "/mobile/user/addresslist";

    /**
     * Address management (list, default, delete, add, update) all sits under the user path group.
     */
    public static final String API_URL_DEFAULT_ADDRESS = "/mobile/user/defaultaddress";

    public static final String API_URL_DELETE_ADDRESS = "/mobile/user/deladdress";

    public static final String API_URL_ADD_PHONE_LOG = "/mobile/user/addphonelog";
    //设置收藏
    public static final String API_URL_COLLECT_SET = "/mobile/collect/set";

    public static final String API_URL_ADD_ADDRESS = "/mobile/user/addaddress";

    public static final String API_URL_UPDATE_ADDRESS = "/mobile/user/updateaddress";

    /**
     * Group-buy listing and details are served from the coupons path group, not a group-buy one.
     */
    public static final String API_URL_GROUP_BUY_LIST = "/mobile/coupons/list";


    public static final String API_URL_GROUP_BUY_DETAILS = "/mobile/coupons/getinfo";

    public static final String API_URL_ORDER_DETAIL = "/mobile/user/orderdetail";

    public static final String API_URL_ORDER_LIST = "/mobile/user/orderlist";
    /**
     * Holiday endpoints cover the nearby list, details and commenting.
     */
    public static final String API_URL_AROUND_HOLIDAY_LIST = "/mobile/holiday/nearholiday";

    public static final String API_URL_ORDER_GOODS_INFO = "/mobile/order/getgoodsinfo";

    /**
     * Shares the myredpacket name with API_URL_MY_REDPACKET but sits under the order group, so the
     * two are different endpoints.
     */
    public static final String API_URL_ORDER_MY_REDPACKET = "/mobile/order/myredpacket";
    public static final String API_URL_AROUND_HOLIDAY_DETAILS = "/mobile/holiday/getinfo";

    public static final String API_URL_PHONE_LOG_LIST = "/mobile/user/phoneloglist";

    /**
     * Month bills have a summary path and a separate detail path (API_URL_MONTH_BILL_DETAILS).
     * HTTP_PARAM_MONTH names the month field.
     */
    public static final String API_URL_MONTH_BILL = "/mobile/user/monthbill";
    public static final String API_URL_HOLIDAY_COMMENT = "/mobile/holiday/comment";


    public static final String API_URL_GOODS_INFO = "/mobile/goods/getinfo";

    public static final String API_URL_MONTH_BILL_DETAILS = "/mobile/user/monthbilldetail";
    public static final String API_URL_GIFT_LIST = "/mobile/gift/list";


    public static final String API_URL_GIFT_INFO = "/mobile/gift/getinfo";

    public static final String API_URL_GIFT_COMMENT = "/mobile/gift/comment";

    public static final String API_URL_COUPONS_COMMENT = "/mobile/coupons/comment";

    /**
     * The "HD" listing is served from the ifresh path group, the same group as
     * API_URL_IFRESH_COMMENT below.
     */
    public static final String API_URL_NEAR_HD = "/mobile/ifresh/nearifresh";

    public static final String API_URL_IFRESH_COMMENT = "/mobile/ifresh/comment";

    public static final String API_URL_DELETE_COLLECT = "/mobile/user/delcollect";

    public static final String API_URL_GOODS_COLLECT = "/mobile/user/goodscollect";

    /**
     * Same path as API_URL_GOODS_COLLECT, so the shop and goods collection lists are fetched from
     * one endpoint.
     */
    public static final String API_URL_SHOPS_COLLECT = "/mobile/user/goodscollect";

    /**
     * 附近商品。
     */
    public static final String API_URL_NEARBY_GOODS = "/mobile/goods/neargoods";

    /**
     * The nearby lookups here and elsewhere sit next to HTTP_PARAM_LAT and HTTP_PARAM_LNG, which
     * carry the position.
     */
    public static final String API_URL_NEARBY_SHOP = "/mobile/seller/nearseller";

    public static final String API_URL_GET_HEALTH_LIST = "/mobile/health/list";
    public static final String API_URL_GET_HEALTH_DETAILS = "/mobile/health/get";

    /**
     * Filtered by category. Sort order is picked with one of the RANK_WAY_* values below.
     */
    public static final String API_URL_GOODS_BY_CATEGORY = "/mobile/goods/goodsbycategory";

    public static final String API_URL_GOODS_COMMENT = "/mobile/goods/comment";
    /**
     * Goods, ifresh and coupons each have their own comment-submit path and comment-list path, so
     * the path must match the item type.
     */
    public static final String API_URL_GOODS_COMMENT_LIST = "/mobile/goods/commentlist";

    public static final String API_URL_IFRESH_COMMENT_LIST = "/mobile/ifresh/commentlist";
    public static final String API_URL_COUPONS_COMMENT_LIST = "/mobile/coupons/commentlist";

    public static final String API_URL_NEAR_ACTIVITY = "/mobile/activity/nearactivity";

    /**
     * Book add, edit and delete live under the user group, beside the address paths.
     */
    public static final String API_URL_ADD_BOOK = "/mobile/user/addbook";

    public static final String API_URL_EDIT_BOOK = "/mobile/user/editbook";

    public static final String API_URL_DELETE_BOOK = "/mobile/user/delbook";
    /**
     * 健康分类
     */
    public static final String API_URL_GET_HEALTH_TYPES = "/mobile/health/types";
    /**
     * 伴手礼商品
     */
    public static final String API_URL_GIFT_GATHER = "/mobile/gather/get";


    /**
     * Related goods come from the goods group, like API_URL_GOODS_INFO.
     */
    public static final String API_URL_RELATED_GOODS = "/mobile/goods/relatedgoods";

    /**
     * 人气
     */
    public static final String RANK_WAY_RENQI = "renqi";
    /**
     * 好评
     */
    public static final String RANK_WAY_PINGJIA = "pingjia";
    /**
     * 价格
     */
    public static final String RANK_WAY_JIAGE = "jiage";


    /// HTTP request param.
    public static final String HTTP_PARAM_ACCOUNT = "account";
    /**
     * The param keys below are grouped loosely and duplicate none of the earlier HTTP_PARAM_*
     * keys.
     */
    public static final String HTTP_PARAM_CODE = "code";
    public static final String HTTP_PARAM_CTYPE = "ctype";
    public static final String HTTP_PARAM_ADDRESS = "address";
    /**
     * The key names are latitude and longitude even though the constant names are shortened to LAT
     * and LNG.
     */
    public static final String HTTP_PARAM_LAT = "latitude";
    public static final String HTTP_PARAM_LNG = "longitude";
    /**
     * Paging uses an index and a size; both keys are camel-case, unlike the other keys, which are
     * all lower case.
     */
    public static final String HTTP_PARAM_PAGE_INDEX = "pageIndex";
    public static final String HTTP_PARAM_PAGE_SIZE = "pageSize";
    public static final String HTTP_PARAM_SCORE = "score";
    public static final String HTTP_PARAM_GID = "gid";

    public static final String HTTP_PARAM_PASSWORD = "password";
    /**
     * Generic id key next to the specific ones (gid, aid, pid, hid, tid, cid); which one to send
     * depends on the endpoint.
     */
    public static final String HTTP_PARAM_ID = "id";
    public static final String HTTP_PARAM_NEWPASS = "newpass";
    public static final String HTTP_PARAM_AID = "aid";
    public static final String HTTP_PARAM_MONTH = "month";
    public static final String HTTP_PARAM_WORD = "word";

    public static final String HTTP_PARAM_PID = "pid";

    public static final String HTTP_PARAM_HID = "hid";


    /**
     * Contact name and phone for a booking or address.
     */
    public static final String HTTP_PARAM_PNAME = "pname";

    public static final String HTTP_PARAM_PPHONE = "pphone";


    public static final String HTTP_PARAM_TID = "tid";
    public static final String HTTP_PARAM_STATE = "state";
    public static final String HTTP_PARAM_CID = "cid";
    /**
     * fcode is a separate key from code, so the two are sent as different fields.
     */
    public static final String HTTP_PARAM_FCODE = "fcode";
    public static final String HTTP_PARAM_NICKNAME = "nickname";
    public static final String HTTP_PARAM_DEVICE = "device";
    /**
     * Day, money and description fields use the t prefix, in the same family as tname.
     */
    public static final String HTTP_PARAM_TDAY = "tday";
    public static final String HTTP_PARAM_TMONEY = "tmoney";
    public static final String HTTP_PARAM_TDESC = "tdesc";

    /// Activity key.
    public static final String KEY_GUIDE_ACTIVITY = "guide_activity";

    /// HTTP STATUS CODE.
    public final static int HTTP_STATUS_BAD_REQUEST = 400;

    /**
     * 数字格式化
     */
    public static final DecimalFormat DF00 = new DecimalFormat("######0.00");
    /**
     * 时间格式化。eg:30/05
     */
    public static final DateFormat DF_dd_MM = new SimpleDateFormat("dd/MM");
    /**
     * 时间格式化。eg:02-02 12:11
     */
    public static final DateFormat DF_MM_dd_HH_mm_ = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 时间格式化。eg:2015-01-12 12:11:22
     */
    public static final DateFormat DF_YYYY_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Year-and-month pattern written with the 年 and 月 characters, e.g. a four-digit year followed
     * by 年 and a two-digit month followed by 月. It is a single static instance shared by every
     * caller.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");


}
