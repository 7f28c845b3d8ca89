package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments and each value filled
 * in later. Only identityCard, organizationalCode, companyName, businessScope and trueName are
 * nullable, so readers must null-check just those. The others start as empty strings. It
 * implements Serializable but declares no serialVersionUID, so adding, removing or retyping a
 * property changes the computed UID, and previously serialized instances will then fail to
 * deserialize.
 */
data class UserAuthInfo(
    /** 认证记录 id。*/
    var id: Int = 0,
    /** 用户 id。*/
    var uid: Int = 0,
    /** 认证状态。*/
    var authStatus: Int = 0,
    /** 身份证号。 */
    var idCard: String = "",
    /** 身份证信息。 */
    var identityCard: String? = "",
    /** 组织机构代码证。*/
    var organizationalCode: String? = "",
    /** 识别号。 */
    var identificationNumber: String = "",
    /** 社保登记证号。*/
    var socialSecurityRegistrationNumber: String = "",
    /** 统计证编号。 */
    var statisticalCertificateNumber: String = "",
    /** 公司名字。 */
    var companyName: String? = "",
    /** 公司类型。*/
    var type: String = "",
    /** 地址。 */
    var address: String = "",
    /** 法人。*/
    var legalPerson: String = "",
    /** 组成形式。 */
    var compositionForm: String = "",
    /** 注册资本。*/
    var registeredCapital: String = "",
    /** 经营开始日期。 */
    var startDate: String = "",
    /** 经营结束日期。*/
    var endDate: String = "",
    /** 经营范围。 */
    var businessScope: String? = "",
    /** 创建时间。 */
    var createDate: String = "",
    /** 备注。 */
    var remarks: String = "",
    /** 公司电话。*/
    var companyTel: String = "",
    /** 认证角色。 */
    var authRole: String = "",
    /** 开户银行。 */
    var openBank: String = "",
    /** 开户账号。 */
    var openAccount: String = "",
    /** 创建时间。*/
    var createTime: String = "",
    /** 省。*/
    var province: String = "",
    /** 市。*/
    var city: String = "",
    /** 县。*/
    var county: String = "",
    /** 成立时间。 */
    var establishDate: String = "",
    /** 成立日期字符串。 */
    var establishDateStr: String = "",
    /** 联系人。*/
    var contacts: String = "",
    /** 联系人电话。*/
    var contactsTel: String = "",
    /** 修改审核状态。*/
    var changeAuditStatus: String = "",
    /** 车辆尺寸。 */
    var vehicleSize: String = "",
    /** 车辆尺寸文字。*/
    var vehilceSizeStr: String = "",
    /** 车辆编号。*/
    var vehicleNumber: String = "",
    /** 真实姓名。 */
    var trueName: String? = "",
    /** 车辆 id。*/
    var carId: String = ""
): Serializable
