/*
 * Carries one chosen certificate: the uploaded file and its licence type.
 */
package com.evsato.driver.ec.main.my.identity.personal.certificates;

import java.io.Serializable;

/**
 * A certificate picked for the audit, sent as JSON (its getters name the keys).
 */
public class SelectCertificateEntity implements Serializable {

    private String licenceFile;
    private String licenceType;

    /**
     * Both fields are final in effect, since there are no setters, so build a new instance to
     * change a choice.
     */
    public SelectCertificateEntity(String licenceFile, String licenceType) {
        this.licenceFile = licenceFile;
        this.licenceType = licenceType;
    }

    public String getLicenceFile() {
        return licenceFile;
    }

    public String getLicenceType() {
        return licenceType;
    }
}
