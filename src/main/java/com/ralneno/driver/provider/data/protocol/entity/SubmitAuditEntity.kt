/*
 * Holds one audit submission record as a flat set of text fields, covering both company
 * registration details and driver details such as name, ID number and plate number; dates, capital
 * and statuses are all kept as strings.
 */
package com.ralneno.driver.provider.data.protocol.entity

/**
 * This is a plain class, not a data class, so it gets no generated equals, hashCode, toString or
 * copy; every property is a non-null String with no default, so each must be supplied.
 */
class SubmitAuditEntity(
    val orgNumber: String,
    val uid: String,
    val authStatus: String,
    val idCard: String,
    val organizationalCode: String,/* 组织机构代码 */
    val identificationNumber: String,/* 税务登记证号 */
    val socialSecurityRegistrationNumber: String,/* 社保编号 */
    val statisticalCertificateNumber: String,/* 统计证号 */
    val companyName: String,
    val type: String,
    val address: String,
    val legalPerson: String,/* 法定代表人 */
    val compositionForm: String,/* 组成形式 */
    val registeredCapital: String, // 注册资金
    val startDate: String,
    val endDate: String,
    val businessScope: String,
    val createDate: String,
    val companyTel: String,
    val authRole: String,
    val openBank: String,
    val openAccount: String,
    val createTime: String,
    val province: String,
    val city: String,
    val remarks: String,
    val county: String,
    val establishDate: String,/* 成立日期 */
    val contacts: String, /* 公司联系人 */
    val contactsTel: String,
    val changeAuditStatus: String,
    val vehicleSize: String,
    val vehilceSizeStr: String,
    val trueName: String,/* 司机姓名 */
    val identityCard: String,/* 司机身份证号 */
    val carId: String,/* 车牌号 */
    val updateTime: String,
    val vehicleNumber: String
)
