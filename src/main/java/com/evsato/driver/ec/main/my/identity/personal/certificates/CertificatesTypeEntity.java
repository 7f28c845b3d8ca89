/*
 * Lists certificate types, each with a name, a licence type, a certificates value and the uploaded
 * licence file. IdentityEntity reuses this bean for a user's certificates on file.
 */
package com.evsato.driver.ec.main.my.identity.personal.certificates;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class CertificatesTypeEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String licenceFile;
        private String name;
        private String certificates;
        private String licenceType;

        public String getLicenceFile() {
            return licenceFile;
        }

        /**
         * The only setter, so code can attach an uploaded file to a type while the other fields
         * stay as loaded.
         */
        public void setLicenceFile(String licenceFile) {
            this.licenceFile = licenceFile;
        }

        public String getName() {
            return name;
        }

        public String getCertificates() {
            return certificates;
        }

        /**
         * Holds the value that SelectCertificateEntity later carries with the chosen file.
         */
        public String getLicenceType() {
            return licenceType;
        }
    }
}
