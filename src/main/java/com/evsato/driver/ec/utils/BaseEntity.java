/*
 * Base of every answer type in this document; StringDataCallBack checks isSuccess on any entity
 * that extends it.
 */
package com.evsato.driver.ec.utils;

import java.io.Serializable;

/**
 * The server's answer: success, and the error code and message when it failed.
 */
public class BaseEntity implements Serializable {

    /**
     * False when the JSON lacks it, because Gson keeps the primitive default.
     */
    private boolean success;
    private String errorCode;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
