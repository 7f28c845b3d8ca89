/*
 * Wraps the single string that an identity upload returns in data.
 */
package com.evsato.driver.ec.main.my.identity.personal.certificates;

import com.evsato.driver.ec.utils.BaseEntity;

public class UploadIdentityEntity extends BaseEntity {

    private String data;

    public String getData() {
        return data;
    }
}
