/*
 * Looks up which bank a card number belongs to by comparing its leading digits with a fixed table
 * of six-digit prefixes. The first row whose prefix the number starts with supplies the name.
 */
package com.evsato.driver.ec.main.my.card;

import java.io.Serializable;

/**
 * The bank of a card number, told by its first digits (the issuer numbers of the common banks); unknown cards have no name.
 */
public class BankInfoEntity implements Serializable {

    private String bankName;

    public BankInfoEntity(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Each row is a prefix and a bank name; rows are checked top to bottom, so order decides the
     * result when prefixes overlap.
     */
    private static final String[][] ISSUERS = {
            {"622202", "中国工商银行"}, {"621226", "中国工商银行"}, {"622848", "中国农业银行"}, {"622845", "中国农业银行"},
            {"621700", "中国建设银行"}, {"436742", "中国建设银行"}, {"601382", "中国银行"}, {"621661", "中国银行"},
            {"622262", "交通银行"}, {"622588", "招商银行"}, {"621483", "招商银行"}, {"622150", "中国邮政储蓄银行"},
            {"621799", "中国邮政储蓄银行"}, {"622700", "中国建设银行"}, {"622908", "兴业银行"}, {"622689", "中信银行"}};

    /**
     * A null number, or one shorter than six digits or with no listed prefix, never matches and
     * falls through to the null name.
     */
    public static BankInfoEntity getBankInfo(String cardNum) {
        for (String[] issuer : ISSUERS) {
            if (cardNum != null && cardNum.startsWith(issuer[0])) return new BankInfoEntity(issuer[1]);
        }
        // Always returns an object, never null, so callers must test getBankName rather than the
        // result itself.
        return new BankInfoEntity(null);
    }
}
