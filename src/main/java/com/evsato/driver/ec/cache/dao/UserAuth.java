/*
 * Plain holder for one identity audit, with a getter and a setter for every field and no checks on
 * any value. It can be built empty and filled field by field, or all at once through the long
 * constructor. Gson fills it through the no-argument constructor from the userAuthList array of a
 * LoginUserEntity, and UserAuthCache stores one instance through UserAuthDao. Only id, uid and
 * authStatus are ints; every other value, dates and statuses included, is kept as the text it
 * arrives as.
 */
package com.evsato.driver.ec.cache.dao;

import java.io.Serializable;

/**
 * The signed-in user's identity audit, kept in the USER_AUTH table by UserAuthDao.
 */
public class UserAuth implements Serializable {

    /**
     * The three status values are Strings, so they must be compared with equals(), not ==.
     */
    private String tradeAuthStatus;
    private String logisticsAuthStatus;
    private String shopSellerStatus;
    /**
     * Free text, stored as received.
     */
    private String tradeFailReason;
    private String shopFailReason;
    /**
     * An int, so a value missing from the JSON reads as 0 and cannot be told apart from a real 0.
     */
    private int id;
    /**
     * An int here, while LoginUserEntity and the waybill rows keep ids as Strings; comparing them
     * needs a conversion.
     */
    private int uid;
    /**
     * A numeric code, unlike the three String statuses above. A non-numeric value in the JSON
     * makes Gson fail the whole parse.
     */
    private int authStatus;
    /**
     * Document numbers are kept as text, so leading zeros and letters survive where an int would
     * lose them.
     */
    private String idCard;
    private String organizationalCode;
    private String identificationNumber;
    private String socialSecurityRegistrationNumber;
    private String statisticalCertificateNumber;
    private String companyName;
    private String type;
    private String address;
    private String legalPerson;
    private String compositionForm;
    /**
     * Text, not a number; arithmetic needs parsing first.
     */
    private String registeredCapital;
    /**
     * startDate and endDate are kept in whatever format they arrive in. Nothing here parses them,
     * so comparing them as strings orders them correctly only if that format sorts.
     */
    private String startDate;
    private String endDate;
    private String businessScope;
    /**
     * createDate and createTime are both kept; this class neither fills nor checks either.
     */
    private String createDate;
    private String remarks;
    private String companyTel;
    private String authRole;
    private String openBank;
    private String openAccount;
    private String createTime;

    /**
     * Leaves every String null and every int 0. Gson uses this constructor.
     */
    public UserAuth() {
    }

    /**
     * The parameters follow the field declaration order. Most are Strings, so two swapped
     * arguments still compile and silently land in the wrong fields.
     */
    public UserAuth(String tradeAuthStatus, String logisticsAuthStatus, String shopSellerStatus, String tradeFailReason, String shopFailReason, int id, int uid, int authStatus, String idCard, String organizationalCode, String identificationNumber, String socialSecurityRegistrationNumber, String statisticalCertificateNumber, String companyName, String type, String address, String legalPerson, String compositionForm, String registeredCapital, String startDate, String endDate, String businessScope, String createDate, String remarks, String companyTel, String authRole, String openBank, String openAccount, String createTime) {
        this.tradeAuthStatus = tradeAuthStatus;
        this.logisticsAuthStatus = logisticsAuthStatus;
        this.shopSellerStatus = shopSellerStatus;
        this.tradeFailReason = tradeFailReason;
        this.shopFailReason = shopFailReason;
        // The three ints are copied as given, with no range check.
        this.id = id;
        this.uid = uid;
        this.authStatus = authStatus;
        this.idCard = idCard;
        this.organizationalCode = organizationalCode;
        this.identificationNumber = identificationNumber;
        this.socialSecurityRegistrationNumber = socialSecurityRegistrationNumber;
        this.statisticalCertificateNumber = statisticalCertificateNumber;
        this.companyName = companyName;
        this.type = type;
        this.address = address;
        this.legalPerson = legalPerson;
        this.compositionForm = compositionForm;
        this.registeredCapital = registeredCapital;
        this.startDate = startDate;
        this.endDate = endDate;
        this.businessScope = businessScope;
        this.createDate = createDate;
        this.remarks = remarks;
        this.companyTel = companyTel;
        this.authRole = authRole;
        this.openBank = openBank;
        this.openAccount = openAccount;
        this.createTime = createTime;
    }

    public String getTradeAuthStatus() {
        return tradeAuthStatus;
    }

    public void setTradeAuthStatus(String tradeAuthStatus) {
        this.tradeAuthStatus = tradeAuthStatus;
    }

    public String getLogisticsAuthStatus() {
        return logisticsAuthStatus;
    }

    public void setLogisticsAuthStatus(String logisticsAuthStatus) {
        this.logisticsAuthStatus = logisticsAuthStatus;
    }

    public String getShopSellerStatus() {
        return shopSellerStatus;
    }

    public void setShopSellerStatus(String shopSellerStatus) {
        this.shopSellerStatus = shopSellerStatus;
    }

    public String getTradeFailReason() {
        return tradeFailReason;
    }

    public void setTradeFailReason(String tradeFailReason) {
        this.tradeFailReason = tradeFailReason;
    }

    public String getShopFailReason() {
        return shopFailReason;
    }

    public void setShopFailReason(String shopFailReason) {
        this.shopFailReason = shopFailReason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    /**
     * Any int is accepted; nothing limits it to known codes.
     */
    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getOrganizationalCode() {
        return organizationalCode;
    }

    public void setOrganizationalCode(String organizationalCode) {
        this.organizationalCode = organizationalCode;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getSocialSecurityRegistrationNumber() {
        return socialSecurityRegistrationNumber;
    }

    public void setSocialSecurityRegistrationNumber(String socialSecurityRegistrationNumber) {
        this.socialSecurityRegistrationNumber = socialSecurityRegistrationNumber;
    }

    public String getStatisticalCertificateNumber() {
        return statisticalCertificateNumber;
    }

    public void setStatisticalCertificateNumber(String statisticalCertificateNumber) {
        this.statisticalCertificateNumber = statisticalCertificateNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCompositionForm() {
        return compositionForm;
    }

    public void setCompositionForm(String compositionForm) {
        this.compositionForm = compositionForm;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getAuthRole() {
        return authRole;
    }

    public void setAuthRole(String authRole) {
        this.authRole = authRole;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(String openAccount) {
        this.openAccount = openAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
