/*
 * String and int constants shared across the app: reply field names, the API and web base
 * addresses, endpoint URLs built by appending a path to a base, local storage paths and user type
 * and audit-state codes. SignUpDelegate picks the register and find-password pairs, and
 * BaseDelegate uses the vehicle-type and GPS-platform endpoints.
 */
package com.evsato.driver.ec.utils;

import android.os.Environment;

/**
 * Fields of an interface are implicitly public static final; those built only from literals are
 * compile-time constants and are inlined into the classes that use them.
 */
public interface CommonApi {


    String RESULT_SUCCESS = "success";

    String RESULT_ERROR_CODE = "errorCode";

    String RESULT_ERROR_MSG = "errorMsg";


    /**
     * Each URL_ constant is this base plus a relative path without a leading slash, so the base
     * must keep its trailing slash; changing the host here moves every endpoint at once.
     */
    String BASE_URL = "https://api.freight-app.example/";

    /**
     * Base for web pages, used by the H5_ constants that build on it.
     */
    String BASE_H5_URL = "https://m.freight-app.example/";

    String URL_LOGIN = BASE_URL + "user/loginAPP";
    /**
     * The register pair serves sign-up mode in SignUpDelegate, and the forget pair below serves
     * forgotten-password mode.
     */
    String URL_REGISTER_CODE = BASE_URL + "user/sendRegisterCode";
    String URL_REGISTER = BASE_URL + "user/registerAPPUser";
    String URL_FORGET_CODE = BASE_URL + "user/sendFindPasswordCode";
    String URL_FORGET = BASE_URL + "user/findpassword";
    /**
     * User-type codes, 1 and 2.
     */
    int USER_TYPE_COMP = 1;
    int USER_TYPE_PERSON = 2;


    String URL_GET_CERTIFICATES_TYPE = BASE_URL + "user_auth/getCertificatesType";
    /**
     * 提交鉴权的个人基本信息
     */
    String URL_AUTH_BASE_INFO_PERSONAGE = BASE_URL + "user_auth/commitAuthBaseInfo";
    String URL_GET_PROVINCE = BASE_URL + "area/getProvinceList";
    String URL_GET_CHILD_LOCATION = BASE_URL + "area/selectChildList";
    String URL_GET_AUT_DATA = BASE_URL + "user_auth/getAuthData";
    String URL_UPLOAD_FILE = BASE_URL + "file/upload";
    /**
     * 上传身份证正反面照
     */
    String URL_CERTIFICATES_UPLOAD = BASE_URL + "file/certificatesUpload";
    /**
     * Ends in "id=", so callers append the id directly; id 42 gives a URL ending in
     * "getCertificateById?id=42".
     */
    String URL_SHOW_AUTH_IMAGE = BASE_URL + "file/getCertificateById?id=";

    String URL_MORE_FILE_UPLOAD = BASE_URL + "file/certificatesBatchUpload";
    /**
     * 提交认证
     */
    String URL_SUBMIT_AUTH = BASE_URL + "user_auth/commitAuth";
    /**
     * Read by BaseDelegate.getCarType.
     */
    String URL_GET_CAR_TYPE = BASE_URL + "logistics/dic/getVehicleType";

    /**
     * 司机列表相关
     */
    String URL_DRIVER_LIST = BASE_URL + "user/vehicle/selectUserVehicle";
    String URL_ADD_DRIVER = BASE_URL + "user/vehicle/insertUserVehicle";
    String URL_DRIVER_DETAIL = BASE_URL + "user/vehicle/selectVehicleById";
    String URL_UPDATE_DRIVER = BASE_URL + "user/vehicle/updateUserVehicle";
    /**
     * 市场列表
     */
    String URL_MARKET_LIST = BASE_URL + "purchase/getMarketList";
    /**
     * Read by BaseDelegate.getGpsInfo.
     */
    String URL_GET_GPS_PLAYFORM = BASE_URL + "logistics/dic/getGpsPlatforms";

    String URL_BUSINESS_SCOPE = BASE_URL + "logistics/dic/getOperationCategory";
    String URL_SUBMIT_BUSINESS_SCOPE = BASE_URL + "user_auth/commitAuthPriducts";
    String URL_SUBMIT_CERTIFICATES = BASE_URL + "user_auth/commitAuthCertificates";
    String URL_GOODS_LIST = BASE_URL + "logistics/market/logisticsInfoList";
    /**
     * 添加报价
     */
    String URL_ADD_OFFER = BASE_URL + "logisticsOffer/addLogisticsOffer";
    /**
     * Same path as URL_ADD_OFFER, so both constants post to one endpoint.
     */
    String URL_ADD_ORDER_OFFER = BASE_URL + "logisticsOffer/addLogisticsOffer";

    String URL_GET_USER_CARRIER = BASE_URL + "userAccountManage/getUserInfoCarrier";

    /**
     * 我的报价
     */
    String URL_MY_PUBLISH_PRICE = BASE_URL + "logisticsOffer/getLogisticsOfferListByUidaAndMarketId";

    /**
     * 获取订单列表
     */
    String URL_ORDER_LIST = BASE_URL + "logistics_order/orderList";

    /**
     * 获取订单详情
     */
    String URL_ORDER_DETAIL = BASE_URL + "logistics_order/getOrderInfo";

    /**
     * 订单派车
     */
    String URL_ORDER_DISPATCH = BASE_URL + "logistics_order/orderDispatch";

    String URL_ORDER_CANCEL = BASE_URL + "logistics_order/robCannelOrder";
    String URL_PLACE_AN_ORDER = BASE_URL + "logistics_order/orderLogisticsMarket";
    /**
     * 运单列表
     */
    String URL_WAYBILL_LIST = BASE_URL + "logisticsOrderWaybill/getLogisticsOrderWaybillListByUid";
    /**
     * 运单详情
     */
    String URL_WAYBILL_DETAIL = BASE_URL + "logisticsOrderWaybill/getLogisticsOrderWaybillListById";

    String URL_WAYBILL_DETAIL_BY_DRIVER_UID = BASE_URL + "logisticsOrderWaybill/getLogisticsOrderWaybillListByMainDriverUidAndLogisticsOrderNo";

    /**
     * 定位上传接口
     */
    String URL_LOCATION_PUBLISH = BASE_URL + "logisticsGpsPosition/addLogisticsGpsPosition";
    /**
     * 更改运单状态
     */
    String URL_WAYBILL_CHANGE_STATUS = BASE_URL + "logisticsOrderWaybill/updateLogisticsOrderWaybillByOrderNo";
    /**
     * 运单日志
     */
    String URL_WAYBILL_LOG = BASE_URL + "logisticsOrderWaybillLog/getLogisticsOrderWaybillLogByOrderNo";
    /**
     * 更改订单状态
     */
    String URL_CHEANGE_ORDER_STATUS = BASE_URL + "logistics_order/updateStatusById";
    /**
     * 我的账单
     */
    String URL_MY_BILL = BASE_URL + "account/myBill";
    /**
     * 密码验证
     */
    String URL_GET_MONEY_KEY = BASE_URL + "account/getWithdrawalKey";
    /**
     * 提现
     */
    String URL_GET_MONEY = BASE_URL + "account/withdrawal";
    /**
     * 设置支付密码
     */
    String URL_SET_PAY_PASS = BASE_URL + "account/settPayPassword";
    /**
     * 获取账户信息
     */
    String URL_GET_ACCOUNT_INFO = BASE_URL + "account/getAccountInfo";
    /**
     * 更新
     */
    String URL_UPDATE_APP = BASE_URL + "cms/getRmsAppVersionInfo";
    /**
     * 更新用户信息
     */
    String URL_UPDATE_USER_INFO = BASE_URL + "user/submitUserInfoById";
    /**
     * 修改密码
     */
    String URL_UPDATE_PASS = BASE_URL + "user/updatePwd";

    /**
     * 消息列表
     */
    String URL_GET_MESSAGE_LIST = BASE_URL + "message/getMessageList";
    /**
     * 消息详情
     */
    String URL_GET_MESSAGE_DETAIL = BASE_URL + "message/getMessageById";
    /**
     * 操作消息
     */
    String URL_OPEAR_MESSAGE = BASE_URL + "message/batchDoMessage";
    /**
     * 获取未读消息
     */
    String URL_UN_READ_MESSAGE = BASE_URL + "message/getMessageCount";
    /**
     * 开始运输
     */
    String URL_START_ORDER = BASE_URL + "logistics_order/startTransport";
    /**
     * 订单完成
     */
    String URL_ORDER_COMPLETED = BASE_URL + "logistics_order/completed";
    /**
     * 用户银行信息
     */
    String URL_BANK_CARD_INFO = BASE_URL + "user/bank/selectUserBank";
    /**
     * 银行列表
     */
    String URL_BANK_LIST = BASE_URL + "user/bank/bankList";
    /**
     * 银行开户信息
     */
    String URL_BANK_INSERT = BASE_URL + "user/bank/insertUsetBank";
    /**
     * 获取用户信息
     */
    String URL_GET_USER_INFO = BASE_URL + "user/getUserInfoByUid";
    /**
     * 用户子账号
     */
    String URL_ADD_USER_CARRIER = BASE_URL + "userAccountManage/subUserInfoCarrier";
    /**
     * 删除子用户
     */
    String URL_DELETE_USER_CARRIER = BASE_URL + "userAccountManage/delUserInfoCarrier";
    /**
     * 编辑子用户
     */
    String URL_EDIT_USER_CARRIER = BASE_URL + "userAccountManage/repUserInfoCarrier";
    /**
     * 获取图片验证码
     */
    String URL_GET_IMAGE_CODE = BASE_URL + "imageCode/getImageCode";

    /**
     * 根据四要素获取银行卡信息
     */
    String URL_BANK_4_NUMBER = BASE_URL + "user/bank/getNameByCard";
    /**
     * 提现发送短信验证码
     */
    String URL_SEND_PAY_CODE = BASE_URL + "account/sendPayCode";

    /**
     * Not a compile-time constant: it calls Environment.getExternalStorageDirectory() when the
     * interface is initialized and joins the File's string form with "/ychg/".
     */
    String BASE_FILE = Environment.getExternalStorageDirectory() + "/ychg/";
    String BASE_IMG = BASE_FILE + "img/";
    /**
     * Has no trailing slash, unlike BASE_IMG, so joining it with FILE_IMG_CODE needs a separator
     * added between them.
     */
    String BASE_IMG_CODE = BASE_IMG + "imgCode";
    String FILE_IMG_CODE = "validCode.png";
    /**
     * Directory under BASE_FILE for app update files, ending with a slash like BASE_IMG.
     */
    String BASE_APP_UPDATE = BASE_FILE + "app_file/";

    int USER_AUDIT_STATE_IN_REVIEW = 0; // 审核中
    int USER_AUDIT_STATE_AUDIT_SUCCESS = 1; // 审核通过
    int USER_AUDIT_STATE_AUDIT_FAIL = 2; // 审核失败


    String H5_LAW_INFORMATION = BASE_H5_URL + "logistics/rule";
    /**
     * Written as a full address rather than built from BASE_H5_URL, so changing that base does not
     * move this page.
     */
    String H5_CONTACTS_US = "https://freight-app.example/aboutUs/contactUs.html";
    String H5_ABOUT_ME = BASE_H5_URL + "aboutUs";

}
