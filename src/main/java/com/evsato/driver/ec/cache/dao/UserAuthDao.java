/*
 * Maps UserAuth objects to rows of the USER_AUTH SQLite table and back, as greenDAO's AbstractDao
 * expects. The Properties constants, the CREATE TABLE column list, the statement bind indices and
 * the cursor offsets all follow one column order, 0 to 28, so adding, removing or moving a column
 * means changing every one of them in step. Writes pass through bindValues, which fills a prepared
 * statement, and reads pass through readEntity, which builds or refreshes an entity from a cursor
 * row. The table has no primary key: the key type is Void and the key methods return null or
 * false.
 */
package com.evsato.driver.ec.cache.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "USER_AUTH".
*/
public class UserAuthDao extends AbstractDao<UserAuth, Void> {

    /**
     * Unquoted table name; the SQL built in createTable and dropTable writes the same name in
     * double quotes.
     */
    public static final String TABLENAME = "USER_AUTH";

    /**
     * Properties of entity UserAuth.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's position, 0 to 28, matching the CREATE TABLE
         * order; a statement binds it at that position plus one and readEntity reads it at offset
         * plus that position. The fourth argument, false on all 29 entries, marks the column as
         * not a primary key.
         */
        public final static Property TradeAuthStatus = new Property(0, String.class, "tradeAuthStatus", false, "TRADE_AUTH_STATUS");
        public final static Property LogisticsAuthStatus = new Property(1, String.class, "logisticsAuthStatus", false, "LOGISTICS_AUTH_STATUS");
        public final static Property ShopSellerStatus = new Property(2, String.class, "shopSellerStatus", false, "SHOP_SELLER_STATUS");
        public final static Property TradeFailReason = new Property(3, String.class, "tradeFailReason", false, "TRADE_FAIL_REASON");
        public final static Property ShopFailReason = new Property(4, String.class, "shopFailReason", false, "SHOP_FAIL_REASON");
        /**
         * Despite its name, ID is an ordinary NOT NULL integer column and not a key. Duplicate
         * values are not rejected by the schema, because the table declares no PRIMARY KEY or
         * UNIQUE constraint.
         */
        public final static Property Id = new Property(5, int.class, "id", false, "ID");
        public final static Property Uid = new Property(6, int.class, "uid", false, "UID");
        public final static Property AuthStatus = new Property(7, int.class, "authStatus", false, "AUTH_STATUS");
        public final static Property IdCard = new Property(8, String.class, "idCard", false, "ID_CARD");
        public final static Property OrganizationalCode = new Property(9, String.class, "organizationalCode", false, "ORGANIZATIONAL_CODE");
        public final static Property IdentificationNumber = new Property(10, String.class, "identificationNumber", false, "IDENTIFICATION_NUMBER");
        public final static Property SocialSecurityRegistrationNumber = new Property(11, String.class, "socialSecurityRegistrationNumber", false, "SOCIAL_SECURITY_REGISTRATION_NUMBER");
        public final static Property StatisticalCertificateNumber = new Property(12, String.class, "statisticalCertificateNumber", false, "STATISTICAL_CERTIFICATE_NUMBER");
        public final static Property CompanyName = new Property(13, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Type = new Property(14, String.class, "type", false, "TYPE");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property LegalPerson = new Property(16, String.class, "legalPerson", false, "LEGAL_PERSON");
        public final static Property CompositionForm = new Property(17, String.class, "compositionForm", false, "COMPOSITION_FORM");
        public final static Property RegisteredCapital = new Property(18, String.class, "registeredCapital", false, "REGISTERED_CAPITAL");
        public final static Property StartDate = new Property(19, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(20, String.class, "endDate", false, "END_DATE");
        public final static Property BusinessScope = new Property(21, String.class, "businessScope", false, "BUSINESS_SCOPE");
        public final static Property CreateDate = new Property(22, String.class, "createDate", false, "CREATE_DATE");
        public final static Property Remarks = new Property(23, String.class, "remarks", false, "REMARKS");
        public final static Property CompanyTel = new Property(24, String.class, "companyTel", false, "COMPANY_TEL");
        public final static Property AuthRole = new Property(25, String.class, "authRole", false, "AUTH_ROLE");
        public final static Property OpenBank = new Property(26, String.class, "openBank", false, "OPEN_BANK");
        public final static Property OpenAccount = new Property(27, String.class, "openAccount", false, "OPEN_ACCOUNT");
        /**
         * Last column, position 28; any column added later must take position 29 and be appended
         * here, in createTable, in both bindValues overloads and in both readEntity methods.
         */
        public final static Property CreateTime = new Property(28, String.class, "createTime", false, "CREATE_TIME");
    }


    /**
     * Builds the DAO from the table configuration alone, passing no DaoSession to the superclass.
     */
    public UserAuthDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes the owning DaoSession to the
     * superclass.
     */
    public UserAuthDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS", so it can run
        // against a database that already holds the table; with false, SQLite raises an error if
        // USER_AUTH exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java field types: String fields become nullable TEXT, and the
        // three int fields id, uid and authStatus become INTEGER NOT NULL. No PRIMARY KEY clause
        // is given.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_AUTH\" (" + //
                "\"TRADE_AUTH_STATUS\" TEXT," + // 0: tradeAuthStatus
                "\"LOGISTICS_AUTH_STATUS\" TEXT," + // 1: logisticsAuthStatus
                "\"SHOP_SELLER_STATUS\" TEXT," + // 2: shopSellerStatus
                "\"TRADE_FAIL_REASON\" TEXT," + // 3: tradeFailReason
                "\"SHOP_FAIL_REASON\" TEXT," + // 4: shopFailReason
                "\"ID\" INTEGER NOT NULL ," + // 5: id
                "\"UID\" INTEGER NOT NULL ," + // 6: uid
                "\"AUTH_STATUS\" INTEGER NOT NULL ," + // 7: authStatus
                "\"ID_CARD\" TEXT," + // 8: idCard
                "\"ORGANIZATIONAL_CODE\" TEXT," + // 9: organizationalCode
                "\"IDENTIFICATION_NUMBER\" TEXT," + // 10: identificationNumber
                "\"SOCIAL_SECURITY_REGISTRATION_NUMBER\" TEXT," + // 11: socialSecurityRegistrationNumber
                "\"STATISTICAL_CERTIFICATE_NUMBER\" TEXT," + // 12: statisticalCertificateNumber
                "\"COMPANY_NAME\" TEXT," + // 13: companyName
                "\"TYPE\" TEXT," + // 14: type
                "\"ADDRESS\" TEXT," + // 15: address
                "\"LEGAL_PERSON\" TEXT," + // 16: legalPerson
                "\"COMPOSITION_FORM\" TEXT," + // 17: compositionForm
                "\"REGISTERED_CAPITAL\" TEXT," + // 18: registeredCapital
                "\"START_DATE\" TEXT," + // 19: startDate
                "\"END_DATE\" TEXT," + // 20: endDate
                "\"BUSINESS_SCOPE\" TEXT," + // 21: businessScope
                "\"CREATE_DATE\" TEXT," + // 22: createDate
                "\"REMARKS\" TEXT," + // 23: remarks
                "\"COMPANY_TEL\" TEXT," + // 24: companyTel
                "\"AUTH_ROLE\" TEXT," + // 25: authRole
                "\"OPEN_BANK\" TEXT," + // 26: openBank
                "\"OPEN_ACCOUNT\" TEXT," + // 27: openAccount
                "\"CREATE_TIME\" TEXT);"); // 28: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent; true turns that
        // case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_AUTH\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's DatabaseStatement wrapper. The
     * SQLiteStatement overload below does the same work with the same indices, and the two must be
     * kept identical or rows written through one path would differ from the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAuth entity) {
        // A prepared statement keeps its bindings between executions, so this clear is what turns
        // every slot skipped below into SQL NULL. Without it, an entity with a null field would be
        // written with the previous entity's value in that column.
        stmt.clearBindings();
 
        // Bind indices are 1-based: position 0, tradeAuthStatus, goes to index 1. A null string is
        // never bound and so stays NULL after the clear above.
        String tradeAuthStatus = entity.getTradeAuthStatus();
        if (tradeAuthStatus != null) {
            stmt.bindString(1, tradeAuthStatus);
        }
 
        String logisticsAuthStatus = entity.getLogisticsAuthStatus();
        if (logisticsAuthStatus != null) {
            stmt.bindString(2, logisticsAuthStatus);
        }
 
        String shopSellerStatus = entity.getShopSellerStatus();
        if (shopSellerStatus != null) {
            stmt.bindString(3, shopSellerStatus);
        }
 
        String tradeFailReason = entity.getTradeFailReason();
        if (tradeFailReason != null) {
            stmt.bindString(4, tradeFailReason);
        }
 
        String shopFailReason = entity.getShopFailReason();
        if (shopFailReason != null) {
            stmt.bindString(5, shopFailReason);
        }
        // The three int fields have no null check, because an int cannot be null and the columns
        // are NOT NULL; each is widened to long for bindLong. An entity whose id was never set is
        // written with the value 0.
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getUid());
        stmt.bindLong(8, entity.getAuthStatus());
 
        // From here on each String field again binds only when non-null, at its position plus one;
        // for example, idCard at position 8 binds at index 9.
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(9, idCard);
        }
 
        String organizationalCode = entity.getOrganizationalCode();
        if (organizationalCode != null) {
            stmt.bindString(10, organizationalCode);
        }
 
        String identificationNumber = entity.getIdentificationNumber();
        if (identificationNumber != null) {
            stmt.bindString(11, identificationNumber);
        }
 
        String socialSecurityRegistrationNumber = entity.getSocialSecurityRegistrationNumber();
        if (socialSecurityRegistrationNumber != null) {
            stmt.bindString(12, socialSecurityRegistrationNumber);
        }
 
        String statisticalCertificateNumber = entity.getStatisticalCertificateNumber();
        if (statisticalCertificateNumber != null) {
            stmt.bindString(13, statisticalCertificateNumber);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String legalPerson = entity.getLegalPerson();
        if (legalPerson != null) {
            stmt.bindString(17, legalPerson);
        }
 
        String compositionForm = entity.getCompositionForm();
        if (compositionForm != null) {
            stmt.bindString(18, compositionForm);
        }
 
        String registeredCapital = entity.getRegisteredCapital();
        if (registeredCapital != null) {
            stmt.bindString(19, registeredCapital);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(20, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(21, endDate);
        }
 
        String businessScope = entity.getBusinessScope();
        if (businessScope != null) {
            stmt.bindString(22, businessScope);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(23, createDate);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(24, remarks);
        }
 
        String companyTel = entity.getCompanyTel();
        if (companyTel != null) {
            stmt.bindString(25, companyTel);
        }
 
        String authRole = entity.getAuthRole();
        if (authRole != null) {
            stmt.bindString(26, authRole);
        }
 
        String openBank = entity.getOpenBank();
        if (openBank != null) {
            stmt.bindString(27, openBank);
        }
 
        String openAccount = entity.getOpenAccount();
        if (openAccount != null) {
            stmt.bindString(28, openAccount);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            // Index 29 is the last one; the statement must have exactly 29 parameters, one per
            // column, for this to line up.
            stmt.bindString(29, createTime);
        }
    }

    /**
     * Android SQLiteStatement variant of the method above, with the same field order, indices and
     * null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAuth entity) {
        // Clears the previous entity's values so that skipped null fields are written as NULL and
        // are not carried over from an earlier row.
        stmt.clearBindings();
 
        String tradeAuthStatus = entity.getTradeAuthStatus();
        if (tradeAuthStatus != null) {
            stmt.bindString(1, tradeAuthStatus);
        }
 
        String logisticsAuthStatus = entity.getLogisticsAuthStatus();
        if (logisticsAuthStatus != null) {
            stmt.bindString(2, logisticsAuthStatus);
        }
 
        String shopSellerStatus = entity.getShopSellerStatus();
        if (shopSellerStatus != null) {
            stmt.bindString(3, shopSellerStatus);
        }
 
        String tradeFailReason = entity.getTradeFailReason();
        if (tradeFailReason != null) {
            stmt.bindString(4, tradeFailReason);
        }
 
        String shopFailReason = entity.getShopFailReason();
        if (shopFailReason != null) {
            stmt.bindString(5, shopFailReason);
        }
        // As in the other overload, id, uid and authStatus are always bound, at indices 6, 7 and
        // 8.
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getUid());
        stmt.bindLong(8, entity.getAuthStatus());
 
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(9, idCard);
        }
 
        String organizationalCode = entity.getOrganizationalCode();
        if (organizationalCode != null) {
            stmt.bindString(10, organizationalCode);
        }
 
        String identificationNumber = entity.getIdentificationNumber();
        if (identificationNumber != null) {
            stmt.bindString(11, identificationNumber);
        }
 
        String socialSecurityRegistrationNumber = entity.getSocialSecurityRegistrationNumber();
        if (socialSecurityRegistrationNumber != null) {
            stmt.bindString(12, socialSecurityRegistrationNumber);
        }
 
        String statisticalCertificateNumber = entity.getStatisticalCertificateNumber();
        if (statisticalCertificateNumber != null) {
            stmt.bindString(13, statisticalCertificateNumber);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String legalPerson = entity.getLegalPerson();
        if (legalPerson != null) {
            stmt.bindString(17, legalPerson);
        }
 
        String compositionForm = entity.getCompositionForm();
        if (compositionForm != null) {
            stmt.bindString(18, compositionForm);
        }
 
        String registeredCapital = entity.getRegisteredCapital();
        if (registeredCapital != null) {
            stmt.bindString(19, registeredCapital);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(20, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(21, endDate);
        }
 
        String businessScope = entity.getBusinessScope();
        if (businessScope != null) {
            stmt.bindString(22, businessScope);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(23, createDate);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(24, remarks);
        }
 
        String companyTel = entity.getCompanyTel();
        if (companyTel != null) {
            stmt.bindString(25, companyTel);
        }
 
        String authRole = entity.getAuthRole();
        if (authRole != null) {
            stmt.bindString(26, authRole);
        }
 
        String openBank = entity.getOpenBank();
        if (openBank != null) {
            stmt.bindString(27, openBank);
        }
 
        String openAccount = entity.getOpenAccount();
        if (openAccount != null) {
            stmt.bindString(28, openAccount);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(29, createTime);
        }
    }

    /**
     * With a Void key type there is no key column to read, so null is returned whatever the cursor
     * holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public UserAuth readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the same code reads a
        // plain query (offset 0) or a row where these columns follow others. For example, with
        // offset 3, tradeAuthStatus is read from column 3 and createTime from column 31. String
        // columns are checked with isNull first so a SQL NULL becomes a Java null; the constructor
        // arguments must stay in the 0 to 28 order.
        UserAuth entity = new UserAuth( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tradeAuthStatus
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // logisticsAuthStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopSellerStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tradeFailReason
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shopFailReason
            cursor.getInt(offset + 5), // id
            cursor.getInt(offset + 6), // uid
            cursor.getInt(offset + 7), // authStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // idCard
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // organizationalCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // identificationNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // socialSecurityRegistrationNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // statisticalCertificateNumber
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // companyName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // legalPerson
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // compositionForm
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // registeredCapital
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // startDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // endDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // businessScope
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // createDate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // remarks
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // companyTel
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // authRole
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // openBank
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // openAccount
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // createTime
        );
        // The new object is built only from this one cursor row; the cursor position is not moved
        // here.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the current cursor row instead of building a new
     * one, using the same offset rule as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, UserAuth entity, int offset) {
        // Every field is overwritten, including with null when the column is NULL, so values set
        // on the entity in memory but not stored in the row are lost.
        entity.setTradeAuthStatus(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLogisticsAuthStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopSellerStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTradeFailReason(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopFailReason(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The integer columns are read with getInt and no null check, relying on their NOT NULL
        // constraint.
        entity.setId(cursor.getInt(offset + 5));
        entity.setUid(cursor.getInt(offset + 6));
        entity.setAuthStatus(cursor.getInt(offset + 7));
        entity.setIdCard(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrganizationalCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdentificationNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSocialSecurityRegistrationNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatisticalCertificateNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompanyName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLegalPerson(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCompositionForm(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRegisteredCapital(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStartDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEndDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBusinessScope(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCreateDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRemarks(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCompanyTel(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAuthRole(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOpenBank(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOpenAccount(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCreateTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    }
    
    /**
     * After an insert, SQLite's rowId is not written back into the entity, because there is no key
     * field to receive it; the returned Void is always null.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserAuth entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Without a primary key no entity has a key value, so null is returned for every entity.
     */
    @Override
    public Void getKey(UserAuth entity) {
        return null;
    }

    /**
     * Returns false for every entity, so the superclass never treats a UserAuth as already holding
     * a key.
     */
    @Override
    public boolean hasKey(UserAuth entity) {
        return false;
    }

    /**
     * Returning true tells the superclass that these entities may be changed after loading and are
     * not read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
