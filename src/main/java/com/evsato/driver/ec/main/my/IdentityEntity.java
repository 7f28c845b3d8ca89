/*
 * Models the result of an identity query: a single data bean holding the user's profile details
 * and the list of certificates on file. The certificate entries reuse
 * CertificatesTypeEntity.DataBean, so a change to that class changes how this result is read as
 * well. Everything here is read-only, so only deserialization or reflection can fill it.
 */
package com.evsato.driver.ec.main.my;

import com.evsato.driver.ec.main.my.identity.personal.certificates.CertificatesTypeEntity;
import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class IdentityEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private UserInfoBean userInfo;
        /**
         * Same bean type as the certificate-type list, so each entry carries a licence file, name,
         * certificates and licence type.
         */
        private List<CertificatesTypeEntity.DataBean> certificates;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<CertificatesTypeEntity.DataBean> getCertificates() {
            return certificates;
        }

        public static class UserInfoBean implements Serializable {

            private String companyName;
            private String idCard;
            /**
             * A String, and nothing here limits its values, so code that branches on it must
             * handle values it does not expect.
             */
            private String type;
            private String legalPerson;
            private String businessScope;
            private String address;
            private String identificationNumber;
            private String companyTel;
            /**
             * Held as an int, unlike the other profile fields, and defaults to 0 when absent.
             */
            private int authStatus;

            public String getCompanyName() {
                return companyName;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getType() {
                return type;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public String getBusinessScope() {
                return businessScope;
            }

            public String getAddress() {
                return address;
            }

            public String getIdentificationNumber() {
                return identificationNumber;
            }

            public String getCompanyTel() {
                return companyTel;
            }

            public int getAuthStatus() {
                return authStatus;
            }
        }
    }
}
