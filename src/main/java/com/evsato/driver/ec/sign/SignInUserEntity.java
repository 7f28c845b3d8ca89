/*
 * Login response: BaseEntity's fields plus data, the LoginUserEntity that SignHandler caches and
 * reads the token and mobile number from.
 */
package com.evsato.driver.ec.sign;

import com.evsato.driver.ec.cache.dao.LoginUserEntity;
import com.evsato.driver.ec.utils.BaseEntity;

public class SignInUserEntity extends BaseEntity {

    private LoginUserEntity data;

    public LoginUserEntity getData() {
        return data;
    }

    public void setData(LoginUserEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SignInUserEntity{" +
                "data=" + data +
                '}';
    }
}
