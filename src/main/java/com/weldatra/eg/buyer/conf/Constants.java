/*
 * Collects the app's fixed values in one place: a debug switch, a request timeout in milliseconds,
 * a page size, integer request and result codes, and string keys grouped into nested classes by
 * where they are used. Server endpoints in API are built by joining a version prefix from the
 * private VERSION class with an endpoint name, so LOGIN is "user/v1/login". BaseUrl holds host
 * roots that these relative paths can be appended to. Nothing here is mutable and no call order
 * matters; every value is read directly as a static field. All but one value are compile-time
 * constants that Java copies into each class reading them, so editing one means rebuilding those
 * classes too.
 */
package com.weldatra.eg.buyer.conf;

/**
 * 项目里面一些常量
 */

public class Constants {
    /**
     * 是否是debug模式
     */
    public static final boolean NNSALE_BUYER_DEBUG = false;
    /**
     * 协议请求连接超时时间，3秒
     */
    public static final long PROTOCOLTIMEOUT = 3 * 1000;
    /**
     * Page length of 20 as a plain int with no unit; if pages are counted from one, page three
     * starts after 40 entries.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Request code 1001 stands well apart from the 1xx codes below, so a handler comparing codes
     * cannot confuse it with them.
     */
    public static final int PWD_REQUEST_CODE = 1001;
    /**
     * Key string "requestCode" under which a request code value can be carried; it is a name, not
     * one of the numeric codes.
     */
    public static final String KEY_REQUEST_CODE = "requestCode";
    /**
     * The add, edit, replace and home address requests take the consecutive codes 111, 112, 113
     * and 114.
     */
    public static final int ADD_ADDRESS_REQUEST_CODE = 111;
    /**
     * Paired with ADD_ADDRESS_REQUEST_CODE, so one result handler can branch between adding and
     * editing by comparing the received code.
     */
    public static final int EDIT_ADDRESS_REQUEST_CODE = 112;
    /**
     * Code 113 for replacing an address; STRINGS.REPLACE_ADDRESS is a separate key string, not
     * this number.
     */
    public static final int REPLACE_ADDRESS_REQUEST_CODE = 113;
    public static final int HOME_ADDRESS_REQUEST_CODE = 114;
    public static final int EXIT_LOGIN_REQUEST_CODE = 114;
    /**
     * Login request code 115; the values 116 to 118 are not assigned anywhere in this class, and
     * the next code used is 119.
     */
    public static final int LOGIN_REQUEST_CODE = 115;

    /**
     * Code 119 for replacing a youka entry, the item type whose list and delete endpoints appear
     * in API as YOUKA_LIST and DELETE_YOUKA.
     */
    public static final int REPLACE_YOUKA_REQUEST_CODE = 119;

    /**
     * Named as a result code rather than a request code; 106 sits just below the profile update
     * request codes 107 to 110.
     */
    public static final int UPDATE_RESULT_CODE = 106;
    /**
     * Sex, email and true-name updates take 107, 108 and 109 in order, followed by the verify code
     * at 110.
     */
    public static final int UPDATE_SEX_REQUEST_CODE = 107;
    /**
     * The email update code pairs with the key string VoKeyName.EMAIL, which is declared
     * separately.
     */
    public static final int UPDATE_EMAIL_REQUEST_CODE = 108;
    /**
     * The true-name update code pairs with the key string VoKeyName.TRUE_NAME.
     */
    public static final int UPDATE_TRUENAME_REQUEST_CODE = 109;
    /**
     * Area picking uses 102, below the profile block; the "area" key text appears both as
     * VoKeyName.AREA and as BundleKeys.AREA.
     */
    public static final int AREA_REQUEST_CODE = 102;

    /**
     * 110 ends the 107 to 110 profile update run and sits directly below the 111 address block.
     */
    public static final int UPDATE_VERIFY_REQUEST_CODE = 110;

    /**
     * 8888 lies far outside every other code range in this class, so no other request or result
     * code here equals it.
     */
    public static final int PAY_RESULT_CODE = 8888;

    /**
     * The photo codes restart at 1; STATUS_PUT_CART and STATUS_BUY reuse 1 and 2, so each group
     * has to be compared only within its own group.
     */
    public static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    /**
     * Gallery selection is 2, one above the camera code, so the two sources can be told apart by
     * value alone.
     */
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Code 3 follows the two photo sources and marks the crop result step.
     */
    public static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * "token" and "secret" are key names under which credential values can be looked up, not
     * credential values themselves.
     */
    public static final String TOKEN = "token";
    /**
     * The literal is the lookup name only; whatever value is stored under it lives outside this
     * class.
     */
    public static final String SECRET = "secret";

    /**
     * The buying mode is one of two ints, 1 or 2; STRINGS.BUY_GOOD_STATUS names a key under which
     * such a mode can be passed.
     */
    public static final int STATUS_PUT_CART = 1;//加入购物车
    /**
     * Any code reading a mode value should compare it against these two constants rather than
     * against a retyped 1 or 2.
     */
    public static final int STATUS_BUY = 2;//立即购买

    /**
     * Key string for a home class id, declared at top level instead of inside BundleKeys.
     */
    public static final String HOME_CLASS_ID = "home_class_id";
    /**
     * Key string "historychecktime", distinct from the shorter STRINGS.HISTORY key "history".
     */
    public static final String HISTORYCHECKTIME = "historychecktime";


    /**
     * 资源文件名称
     */
    public static final class FileNames{
        /**
         * 头像文件名称
         */
        public static final String AVATAR = "avatar.png";
        /**
         * 微信信息选中图片
         */
        public static final String WX_QR = "wx_qr.jpg";
    }

    /**
     * 对象参数使用的key
     */
    public static final class VoKeyName {
        /**
         * The key text "area" here is the same as BundleKeys.AREA, so the two constants produce
         * one identical key.
         */
        public static final String AREA = "area";
        /**
         * Lower-case key "email", matching the naming style of the other object-parameter keys.
         */
        public static final String EMAIL = "email";
        /**
         * Generic key "id"; BundleKeys.STORE_ID and UserKeyName.USER_ID use longer, more specific
         * names.
         */
        public static final String ID = "id";
        /**
         * Snake-case key "true_name", while UserKeyName.REAL_NAME uses "real_name" for a similar
         * field.
         */
        public static final String TRUE_NAME = "true_name";
    }

    /**
     * 项目中地址请求地址
     */
    public static final class BaseUrl {
        /**
         * 正式地址
         */
         public static final String PRODUCTION_BASE_URL = "http://app.mallapp.example/";
         /**
          * Login host root; like the other roots it ends in a slash, so appending a relative API
          * path such as "user/v1/login" yields exactly one separator.
          */
         public static final String PRODUCTION_WWW = "http://login.mallapp.example/";
         /**
          * Image host root, kept separate from the API root so that image paths and API paths can
          * be resolved against different hosts.
          */
         public static final String PRODUCTION_BASE_IMAGE_URL = "http://photo.mallapp.example/";
        /**
         * 测试地址
         */
        public static final String TEST_BASEURL = "http://192.168.1.40:8080/cbeg/";
        /**
         * Test image root, paired with TEST_BASEURL as PRODUCTION_BASE_IMAGE_URL is paired with
         * PRODUCTION_BASE_URL; nothing in this class picks between the two sets.
         */
        public static final String TEST_IMAGE_BASEURL = "http://photo-uat.salesapp.example/";
    }

    /**
     * Mixes plain key strings with one value that is generated when the class loads.
     */
    public static final class STRINGS {
        /**
         * This is not a compile-time constant, so it is computed once, when STRINGS is first
         * initialised, and then reused; for example, a clock reading of 123 gives "123.jpg" for
         * the rest of the process.
         */
        public static final String PHOTO_FILE_NAME = System.currentTimeMillis() + ".jpg";
        /**
         * The verify name and number keys are a pair that carry the two parts of one verification
         * entry.
         */
        public static final String VERIFY_NAME = "verifyName";
        public static final String VERIFY_NUMBER = "verifyNumber";
        /**
         * Key for a replacement address, used alongside REPLACE_ADDRESS_REQUEST_CODE.
         */
        public static final String REPLACE_ADDRESS = "replace_address";
        /**
         * Plain key "history"; it differs from the top-level HISTORYCHECKTIME key.
         */
        public static final String HISTORY = "history";
        /**
         * Key "account"; UserKeyName.USERNAME is a separate key, "username".
         */
        public static final String ACCOUNT = "account";
        /**
         * Key marking a request made from the home screen, whose request code is
         * HOME_ADDRESS_REQUEST_CODE.
         */
        public static final String REQUEST_FROM_HOME = "request_from_home";
        /**
         * Key under which STATUS_PUT_CART or STATUS_BUY can be passed.
         */
        public static final String BUY_GOOD_STATUS = "buy_good_status";
        /**
         * Key "title", the same text as BundleKeys.TITLE, so the two constants are interchangeable
         * as keys.
         */
        public static final String KEY_TITLE = "title";
        /**
         * The camel-case value "cashAllowed" differs in style from most keys here, so readers must
         * use the constant rather than retype the key.
         */
        public static final String CASHALLOWED = "cashAllowed";
        /**
         * The value "isproxy" is all lower case, so any lookup has to use exactly this text.
         */
        public static final String ISPROXY = "isproxy";
        /**
         * The stored text is "isrecharge", which does not match the constant name, so only the
         * constant reliably produces the right key.
         */
        public static final String ISPROXY_RECHARGE = "isrecharge";
        /**
         * Camel-case key "cashCode".
         */
        public static final String CASHCODE = "cashCode";


    }


    /**
     * 存放在sp中的user类的key
     */
    public static final class UserKeyName {
        /**
         * These are the keys for user fields kept in the store named in the class comment;
         * ISNEWVERSION is the one that UserCache reads and resets.
         */
        public static final String USER_ID = "user_id";
        /**
         * Key "real_name" for the user's real name.
         */
        public static final String REAL_NAME = "real_name";
        /**
         * Key "avatar_url", separate from the local file name FileNames.AVATAR.
         */
        public static final String AVATAR_URL = "avatar_url";
        /**
         * Key "login_status" under which the logged-in state is kept.
         */
        public static final String LOGIN_STATUS = "login_status";
        /**
         * The stored key is "level", shorter than the constant's name.
         */
        public static final String USER_LEVEL = "level";
        /**
         * The bank id and bank address keys are camel case, unlike the snake-case keys around
         * them.
         */
        public static final String BANK_ID = "bankId";
        public static final String BANK_ADDRESS = "bankAddress";
        /**
         * The key string is lower case "isverify".
         */
        public static final String ISVERIFY = "isverify";/**是否填写实名信息*/
        public static final String USER_TYPE = "user_type";/**用户类型*/
        /**
         * The key "isProfit" is camel case; BundleKeys.ISPROFIT_CODE is a different key.
         */
        public static final String ISPROFIT = "isProfit";//是否开启代理商权限
        /**
         * Key "isdisable".
         */
        public static final String ISDISABLE = "isdisable";
        /**
         * UserCache.getIsNewVersion reads this boolean and UserCache.clear writes false under it,
         * so renaming the key changes both.
         */
        public static final String ISNEWVERSION = "isnewversion";
        /**
         * Key "verify_status", separate from the ISVERIFY key "isverify".
         */
        public static final String VERIFY_STATUS = "verify_status";//是否实名认证中

        /**
         * Key "username", distinct from STRINGS.ACCOUNT.
         */
        public static final String USERNAME = "username";/**用户登录账户名*/

    }

    /**
     * Keys for passing values between components; any two keys put into the same container must
     * have different text, or one value overwrites the other.
     */
    public static final class BundleKeys {

        /**
         * Key for an address being edited, matched by EDIT_ADDRESS_REQUEST_CODE.
         */
        public static final String EDIT_ADDRESS = "edit_address";
        /**
         * LOAD_URL and RIGHT_LOAD_URL are separate keys, so a main address and a right-hand
         * address can travel together.
         */
        public static final String LOAD_URL = "load_url";
        public static final String RIGHT_LOAD_URL = "right_load_url";
        /**
         * Key for the text of the right-hand title.
         */
        public static final String RIGHT_TITLE_TEXT = "right_title_text";
        /**
         * Key text "area", identical to VoKeyName.AREA.
         */
        public static final String AREA = "area";
        /**
         * Generic key "all".
         */
        public static final String ALL = "all";
        /**
         * Key text "title", identical to STRINGS.KEY_TITLE.
         */
        public static final String TITLE = "title";

        /**
         * Key names for boolean flags, each with its own text.
         */
        public static final String BOOLEAN_KEY = "boolean_key";
        /**
         * Key for a boolean youka flag.
         */
        public static final String BOOLEAN_ISYOUKA = "boolean_isyouka";
        /**
         * The stored key is "boolean_ispacgage", spelled differently from the constant name, so
         * readers and writers must both go through this constant.
         */
        public static final String BOOLEAN_ISPACKAGE = "boolean_ispacgage";

        //地址相应的key
        public static final String AREA_ID = "areaId";
        /**
         * Key for an area being added.
         */
        public static final String ADD_AREA = "add_area";
        /**
         * Key "district".
         */
        public static final String DISTRICT = "district";
        /**
         * The key text is "order_data"; INTEGRAL_OREDER_DATA adds the "integral_" prefix to keep
         * the two apart.
         */
        public static final String OREDER_DATA = "order_data";
        public static final String INTEGRAL_OREDER_DATA = "integral_order_data";
        /**
         * The good, store and user bean keys each hold one object of that kind.
         */
        public static final String GOOD_BEAN = "good_bean";
        public static final String STORE_BEAN = "store_bean";
        public static final String USER_BEAN = "user_bean";
        /**
         * The store name, class id and id keys use separate texts, so all three can be passed
         * together.
         */
        public static final String STORE_NAME = "store_name";
        public static final String STORE_CLASS_ID = "store_class_id";
        public static final String STORE_ID = "store_id";
        /**
         * Key "buy_good_num".
         */
        public static final String BUY_GOOD_NUM = "buy_good_num";

        /**
         * Plain key "store", distinct from STORE_BEAN ("store_bean").
         */
        public static final String STORE = "store";
        /**
         * The key text is "is_display", with an underscore the constant name does not have.
         */
        public static final String ISDISPLAY = "is_display";

        /**
         * Key "isprofit_code", separate from UserKeyName.ISPROFIT ("isProfit").
         */
        public static final String ISPROFIT_CODE = "isprofit_code";

        /**
         * The search type and search content keys form a pair.
         */
        public static final String SEARCH_TYPE_KEY = "search_type_key";//搜索类型的key
        public static final String SEARCH_CONTENT_KEY = "search_content_key";//搜索关键字的key

        /**
         * The stored text is "judgeIsProxy", not derived from the constant name.
         */
        public static final String PROXY_INFO = "judgeIsProxy";

        /**
         * Order summary keys: the total, the integral used, the goods name and cart data each get
         * their own key.
         */
        public static final String TOTAL_ORDER = "total_order";//合计
        public static final String USED_INTEGRAL = "used_integral";//使用了多少积分
        public static final String GOODS_NAME = "goods_name";//积分兑换商品名称
        public static final String SHOPCART_SUM = "shopcart_sum";//购物车带过来的数据
        /**
         * Key "orderids".
         */
        public static final String ORDERIDS = "orderids";

        /**
         * Key "campbell_number".
         */
        public static final String CAMPBELL_NUMBER = "campbell_number";

        /**
         * Key "is_user_cash".
         */
        public static final String ISUSERCASH = "is_user_cash";

    }

    /**
     * 请求的地址前缀
     */
    private static final class VERSION {
        /**
         * Because this class is private, only code inside Constants, here API, can read these
         * prefixes; each ends in a slash so an endpoint name can follow directly.
         */
        public static final String USER_V1 = "user/v1/";
        /**
         * MALL_V1 and MALL_V2 share a base and differ only in version.
         */
        public static final String MALL_V1 = "mall/v1/";
        /**
         * No API constant in this class uses MALL_V2.
         */
        public static final String MALL_V2 = "mall/v2/";
        /**
         * The seller, order and refund prefixes each start their own path group.
         */
        public static final String SELLER_V1 = "seller/v1/";
        public static final String ORDER_V1 = "order/v1/";
        public static final String REFUND_V1 = "refund/v1/";
        /**
         * PATCH_V1 builds NEW_PATCH.
         */
        public static final String PATCH_V1 = "patch/v1/";
        /**
         * SEARCH_V1 builds the two search endpoints.
         */
        public static final String SEARCH_V1 = "search/v1/";
        /**
         * MANAGE_V1 builds ADVERTISEMENT.
         */
        public static final String MANAGE_V1 = "manage/v1/";
        /**
         * AGENT_V1 builds the agent endpoints, such as AGANT_INFO.
         */
        public static final String AGENT_V1 = "agent/v1/";
        /**
         * No API constant in this class uses LOCATION_V1.
         */
        public static final String LOCATION_V1 = "location/v1/";
        /**
         * MESSAGE_V1 builds MESSAGELIST and DELMESSAGE.
         */
        public static final String MESSAGE_V1 = "message/v1/";

    }

    /**
     * 该APP所有的请求地址
     */
    public static final class API {
        /**
         * 登陆version 1
         */
        public static final String LOGIN = VERSION.USER_V1 + "login";
        /**
         * 获取短信验证码
         */
        public static final String USERNAME_SMS_CODE = VERSION.USER_V1 + "send_sms_code";

        /**
         * 获取新的短信验证码验证
         */
        public static final String USER_VERIFIED = VERSION.USER_V1 + "user_verified";

        /**
         * 送货信息：获取所有的快递公司
         */
        public static final String KUAIDI_LIST = VERSION.REFUND_V1 + "kuaidi_list";


        /**
         * 申请商品退款
         */
        public static final String APPLY_GOODS_REFUND = VERSION.REFUND_V1 + "apply_goods_refund";

        /**
         * 申请商品退货
         */
        public static final String APPLY_GOODS_RETURN = VERSION.REFUND_V1 + "apply_goods_return";

        /**
         * 商品退款退货
         */
        public static final String GOODS_REFUND_RETURN = VERSION.REFUND_V1 + "goods_refund_return";

        /**
         * 修改送货信息
         */
        public static final String UPDATE_SHIP_INFO = VERSION.REFUND_V1 + "update_ship_info";


        /**
         * 注册
         */
        public static final String REGISTER = VERSION.USER_V1 + "register";
        /**
         * 忘记密码获取验证码
         */
        public static final String SEND_SMS_CODE = VERSION.USER_V1 + "send_foreget_sms_code";
        /**
         * 忘记密码修改密码
         */
        public static final String UPDATE_PASSWORD_NEW = VERSION.USER_V1 + "update_password_new";

        /**
         * 获取app更新接口
         */
        public static final String NEW_PATCH = VERSION.PATCH_V1 + "new_patch_v";

        /**
         * 用户信息
         */
        public static final String USER = VERSION.USER_V1 + "user";

        /**
         * 获取用户余额信息
         */
        public static final String WALLET_USER = VERSION.USER_V1 + "user_wallet_info";

        /**
         * 添加反馈信息
         */
        public static final String ADD_OPINION = VERSION.USER_V1 + "add_opinion";

        /**
         * 添加新的实名认证信息
         */
        public static final String APPLY_AUTHENTICATE = VERSION.USER_V1 + "apply_authenticate";

        /**
         * 修改实名认证信息
         */
        public static final String UPDATE_AUTHENTICATE = VERSION.USER_V1 + "update_authenticate";

        /**
         * 删除原来的认证信息
         */
        public static final String DEL_AUTHENTICATE = VERSION.USER_V1 + "del_authenticate";

        /**
         * 添加地址信息
         */
        public static final String ADD_ADDRESS = VERSION.USER_V1 + "add_address";

        /**
         * 添加银行卡
         */
        public static final String ADD_BANKCARD = VERSION.USER_V1 + "add_bank_card_info";


        /**
         * 获取间接客户
         */
        public static final String INDIRECT_FENS = VERSION.USER_V1 + "indirect_user_fans";

        /**
         * Resolves to "user/v1/direct_user_fans", the counterpart of INDIRECT_FENS.
         */
        public static final String DIRECT_FENS = VERSION.USER_V1 + "direct_user_fans";

        /**
         * 删除地址信息
         */
        public static final String DEL_ADDRESS = VERSION.USER_V1 + "del_address";

        /**
         * 更新地址信息
         */
        public static final String UPDATE_ADDRESS = VERSION.USER_V1 + "update_address";

        /**
         * Resolves to "user/v1/update_portrait".
         */
        public static final String UPDATE_PORTRAIT = VERSION.USER_V1 + "update_portrait";

        /**
         * 获取银行卡信息
         */
        public static final String BANKCARD_LIST = VERSION.USER_V1 + "select_bank_card_info";

        /**
         * 删除银行卡
         */
        public static final String DEL_BANKCARD = VERSION.USER_V1 + "delete_bank_card_info";

        /**
         * 获取地址信息列表
         */
        public static final String ADDRESS_LIST = VERSION.USER_V1 + "address_list";

        /**
         * 提供虚拟转实体添加的接口
         */

        public static final String ADD_CASH_ORDERFORM_NEW = VERSION.MALL_V1 + "add_cash_orderform_new";


        /**
         * The endpoint text "apply_cash_normal" is not derived from the constant name; the path is
         * "mall/v1/apply_cash_normal".
         */
        public static final String ADD_CASH_ORDERFORM = VERSION.MALL_V1 + "apply_cash_normal";

        /**
         * 流量发送手机号码接口
         */
        public static final String ADD_MALL_PAY_ORDERFORM = VERSION.MALL_V1 + "add_mall_pay_orderform";

        /**
         * 获取区域的信息
         */
        public static final String AREA = VERSION.MALL_V1 + "area";
        /**
         * 获取子区域的信息
         */
        public static final String AREA_CHILD_LIST = VERSION.MALL_V1 + "area_child_list";
        /**
         * 获取最顶层区域的信息
         */
        public static final String AREA_LIST = VERSION.MALL_V1 + "area_list";

        /**
         * 获取上级区域的信息
         */
        public static final String AREA_PARENT = VERSION.MALL_V1 + "area_parent";

        /**
         * 根据名称获取区域信息
         */
        public static final String NAME_AREA = VERSION.MALL_V1 + "name_area";

        /**
         * 普通上级代理返利
         */
        public static final String INDIRECT_PACKAGE = VERSION.USER_V1 + "indirect_user_fans_package";
        /**
         * 区域代理返利
         */
        public static final String DIRECT_PACKAGE = VERSION.USER_V1 + "direct_user_fans_package";

        /**
         * 获取游卡列表
         */
        public static final String YOUKA_LIST = VERSION.MALL_V1 + "oil_card_list";

        /**
         * 判断购买有游卡了没有
         */
        public static final String JUDGE_BUY_YOUKA = VERSION.MALL_V1 + "oil_buy_pre_check";
        /**
         * 创建添加游卡的订单
         */
        public static final String ADD_YOUKA = VERSION.MALL_V1 + "add_oil_card";

        /**
         * 删除游卡列表
         */
        public static final String DELETE_YOUKA = VERSION.MALL_V1 + "del_oil_card";
        /**
         * The path "mall/v1/apply_cash_Agent" has a capital letter, so it must be sent exactly as
         * written.
         */
        public static final String ADD_CASH_PROXY = VERSION.MALL_V1 + "apply_cash_Agent";
        /**
         * 线下充值提现申请
         */
        public static final String ADD_CASH_PROXY_RECHARGE = VERSION.MALL_V1 + "apply_cash_offline";
        /**
         * 提货点地址
         */
        public static final String LOCATION_SELLER_STORE = VERSION.MALL_V1 + "oil_goods_index";

        /**
         * 加油卡提货申请
         */
        public static final String INDEX_STORE_CLASS_LIST = VERSION.MALL_V1 + "oil_main_index";
        /**
         * 申请回购
         */
        public static final String YOUKA_HUIGOU = VERSION.MALL_V1 + "apply_repurchase";
        /**
         * 代理选择地址；
         */
        public static final String PROXY_SELLER_STORE = VERSION.MALL_V1 + "proxy_seller_store";

        /**
         * 转账接口
         */
        public static final String AGANT_REPLASE_RECHARGE = VERSION.USER_V1 + "agent_transfer";


        //******************************************************************************
        /**
         * 积分列表
         */
        public static final String USER_INTEGRAL = VERSION.ORDER_V1 + "user_integral";
        /**
         * 查询可提现列表
         */
        public static final String CASH_ALLOWED = VERSION.MALL_V1 + "cash_allowed_new";
        /**
         * 添加积分提现
         */
        public static final String CASH_ORDERFORM = VERSION.MALL_V1 + "cash_orderform_new";
        /**
         * 添加组合提现
         */
        public static final String CASH_ALLOWED_COMB = VERSION.MALL_V1 + "cash_allowed_comb_new";
        /**
         * 提现发送短信验证码
         */
        public static final String SEND_CASH_SMS_CODE = VERSION.USER_V1 + "send_cash_sms_code";
        /**
         * 提供虚拟转实体列表的接口
         */
        public static final String MALL_ORDERFORM_LIST = VERSION.MALL_V1 + "mall_orderform_list_new";

        /**
         * 提供虚拟转实体列表
         */
        public static final String INTENGER_GOODS_LIST = VERSION.MALL_V1 + "mall_goods_list";
        /**
         * 提供虚拟转实体商品详情
         */
        public static final String MALL_GOODS = VERSION.MALL_V1 + "mall_goods";
        /**
         * 返回的积分是否大于
         */
        public static final String CHECK_TRADE_ORDER_LIMIT = VERSION.ORDER_V1 + "check_trade_order_limit_new";
        /**
         * 返回的积分是否大于
         */
        public static final String CHECK_TRADE_ORDER_LIMIT_NEW = VERSION.ORDER_V1 + "check_trade_order_limit_new";

        /**
         * 提交时添加购物车
         */
        public static final String ADD_MALL_CART_DETAIL = VERSION.MALL_V1 + "add_mall_cart_detail";
        /**
         * application获取购物车
         */
        public static final String MALL_CART_DETAIL = VERSION.MALL_V1 + "mall_cart_detail";
        /**
         * application删除购物车内的数据
         */
        public static final String DEL_MALL_CART_DETAIL = VERSION.MALL_V1 + "del_mall_cart_detail";

        /**
         * 判断积分商品是否有库存
         */
        public static final String ADD_MALL_ORDERFORM = VERSION.MALL_V1 + "add_mall_orderform";

        /**
         * 删除购物车中的多个商品
         */
        public static final String DEL_MALL_CART_DETAIL_LIST = VERSION.MALL_V1 + "del_mall_cart_detail_list";
        /**
         * 更新购物车中的商品
         */
        public static final String UPDATE_MALL_CART_DETAIL = VERSION.MALL_V1 + "update_mall_cart_detail";
        /**
         * 批量：退款，退货，微信支付
         */
        public static final String UPDATE_MALL_ORDER_FORM = VERSION.MALL_V1 + "update_mall_order_form";

        //******************************************************************************

        /**
         * 立即购买
         */
        public static final String ADD_STORE_ORDER = VERSION.ORDER_V1 + "add_store_order";

        /**
         * 立即购买，重新调用接口，锁住积分
         */
        public static final String ADD_STORE_ORDER_NEW = VERSION.ORDER_V1 + "add_store_order_new";
        /**
         * 加入购物车
         */
        public static final String ADD_STORE_GOODS_TO_CART = VERSION.ORDER_V1 + "add_store_goods_to_cart";
        /**
         * 查看购物车信息
         */
        public static final String STORE_CART = VERSION.ORDER_V1 + "store_cart";
        /**
         * 查看购物车信息新接口：合计多商户数据
         */
        public static final String STORE_CART_NEW = VERSION.ORDER_V1 + "store_cart_new";
        /**
         * 删除购物车数据
         */
        public static final String DEL_STORE_CART = VERSION.ORDER_V1 + "del_store_cart";
        /**
         * 删除购物车数据
         */
        public static final String DEL_STORE_CART_LIST = VERSION.ORDER_V1 + "del_store_cart_list";
        /**
         * 更新购物车数据
         */
        public static final String UPDATE_STORE_CART = VERSION.ORDER_V1 + "update_store_cart";
        /**
         * 购买接口
         */
        public static final String ADD_STORE_PAY_ORDER = VERSION.ORDER_V1 + "add_store_pay_order";

/**
 * 游卡订单列表
 */
        public static final String YOUKA_PACKAGE_ORDER = VERSION.ORDER_V1 + "oil_order_list";
        /**
         * 游卡绑定接口
         */
        public static final String YOUKA_BINDING = VERSION.ORDER_V1 + "bind_oil_card";

        /**
         * 订单列表
         */
        public static final String STORE_ORDER_LIST = VERSION.ORDER_V1 + "store_order_list_new";

        /**
         * 获取加油卡申请信息
         */
        public static final String YOUKA_HUIGOU_STATE = VERSION.MALL_V1 + "repurchase_detail";

        /**
         * 确认收货
         */
        public static final String USER_CONFIRM_STORE_ORDER = VERSION.ORDER_V1 + "user_confirm_store_order";

        /**
         * 取消未确认的订单
         */
        public static final String CANCEL_NO_CONFIRM_STORE_ORDER = VERSION.ORDER_V1 + "cancel_no_confirm_store_order";


        //******************************************************************************
        /**
         * 获取地址
         */
        public static final String ADDRESS = VERSION.USER_V1 + "address";
        /**
         * 获取商品的类别列表
         */
        public static final String NNSALE_GOODS_CLASS_LIST = VERSION.SELLER_V1 + "nnsale_goods_class_list";
        /**
         * 通过搜索关键字来查找商品
         */
        public static final String SEARCH_SELLER_GOODS = VERSION.SEARCH_V1 + "search_seller_goods";
        /**
         * 获取商铺的类别列表
         */
        public static final String SELLER_GOODS_CLASS_LIST = VERSION.SELLER_V1 + "seller_goods_class_list";
        /**
         * 通过区域或商品名称查找商铺列表
         */
        public static final String SEARCH_SELLER_STORE = VERSION.SEARCH_V1 + "search_seller_store";

        /**
         * 积分通过获取商品信息
         */
        public static final String MALL_GOODS_LIST = VERSION.MALL_V1 + "nnsale_goods_list";
        /**
         * 积分获取商品信息
         */
        public static final String NNSALE_GOODS = VERSION.MALL_V1 + "nnsale_goods";
        /**
         * 积分获取商品列表信息
         */
        public static final String MALL_GOODS_BYCLASS = VERSION.MALL_V1 + "nnsale_goods_class_root";

        /**
         * 获取商家的信息
         */
        public static final String SELLER_GOODS = VERSION.SELLER_V1 + "seller_goods";
        /**
         * 获取推广商铺列表
         */
        public static final String PROMOTE_STORE_LIST = VERSION.SELLER_V1 + "promote_store_list";

        //*************************************************************
        /**
         * 积分分销提供的积分赚取列表接口
         */
        public static final String MALL_HUABENSALES_STORES = VERSION.MALL_V1 + "store_nnsale_seller_goods";
        /**
         * 获取平台记录
         */
        public static final String GET_PLATFORM_RECORD = VERSION.SELLER_V1 + "get_platform_record";


        //*************************************************************
        /**
         * 获取区域代理的用户名和账号
         */
        public static final String AGANT_GET_REALNAME = VERSION.AGENT_V1 + "getUserRealName";

        /**
         * 获取可提现的余额
         */
        public static final String AGANT_RECHARGE_MONEY = VERSION.USER_V1 + "user_offlineWallet";

        /**
         * 获取区域代理的消息
         */
        public static final String AGANT_MESSAGE = VERSION.AGENT_V1 + "agent_message";
        /**
         * 区域代理信息
         */
        public static final String AGANT_INFO = VERSION.AGENT_V1 + "agent_info";
        /**
         * 区域代理获取充值金额
         */
        public static final String AGANT_RECHARGE_WALLET = VERSION.AGENT_V1 + "agent_offlineWallet";

        /**
         * 获取广告
         */
        public static final String ADVERTISEMENT = VERSION.MANAGE_V1 + "advertisement";
        /**
         * 获取上级代理充值记录
         */
        public static final String RECHARGE_HISTORY = VERSION.USER_V1 + "user_recharge_record";
        /***
         * 消息列表
         */
        public static final String MESSAGELIST = VERSION.MESSAGE_V1 + "messageList";

        /***
         * 删除消息
         */
        public static final String DELMESSAGE = VERSION.MESSAGE_V1 + "delMessage";

        /**
         * 区域代理的充值记录
         */
        public static final String AGANT_RECHARGE_HISTORY = VERSION.AGENT_V1 + "agent_recharge_record";

        /**
         * 获取区域中的城市信息
         */
        public static final String LEVEL_AREA = VERSION.MALL_V1 + "level_area";

        /**
         * 区域代理的提现记录
         */
        public static final String AGENT_CASH_HISTORY = VERSION.MALL_V1 + "cash_agent_list";

        /**
         * Resolves to "mall/v1/cash_offline_list", the list for the offline applications sent
         * through ADD_CASH_PROXY_RECHARGE.
         */
        public static final String AGENT_RECHARGE_CASH_HISTORY = VERSION.MALL_V1 + "cash_offline_list";
        /**
         * 用户的提现记录：cash_user_list
         */
        public static final String USER_CASH_HISTORY = VERSION.MALL_V1 + "cash_user_list";

        /**
         * 查询短信发送时间间隔
         */
        public static final String SMS_INTERVAL = VERSION.USER_V1 + "sms_interval";

        /**
         * 上传用户信息
         */
        public static final String UPLOAD_USER = VERSION.USER_V1 + "upload_user";
        /**
         * 获取附件
         */
        public static final String ACCESSORY = VERSION.MALL_V1 + "accessory";
        /**
         * 区域商铺列表
         */
        public static final String AREAID_STORE_LIST = VERSION.SELLER_V1 + "areaid_store_list";

        /**
         * 区域商品列表
         */
        public static final String AREAID_SELLER_GOODS_LIST = VERSION.SELLER_V1 + "areaid_seller_goods_list";
        /**
         * 获取商品列表
         */
        public static final String STOREID_SELLER_GOODS = VERSION.SELLER_V1 + "storeid_seller_goods";

        /**
         * 获取商品根据
         * store_classid_seller_goods
         */
        public static final String STORE_CLASSID_SELLER_GOODS = VERSION.SELLER_V1 + "store_classid_seller_goods";
        /**
         * 获取商品门店列表根据商品类别
         *
         */
        public static final String MALL_CLASSID_SELLER_GOODS = VERSION.MALL_V1 + "store_classid_seller_goods";
        /**
         * 获取商铺信息
         */
        public static final String STORE = VERSION.SELLER_V1 + "store";


        /**
         * 初始化推送设备
         */
        public static final String INIT_DEVICE = "device_init.do";

        //*****************************************************************

    }
}
