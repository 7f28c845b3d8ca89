/*
 * Holds the results of a multi-file upload: a list of strings in data and one formatData string
 * beside it.
 */
package com.evsato.driver.ec.main.my.identity.personal.certificates;

import com.evsato.driver.ec.utils.BaseEntity;
import java.util.List;

public class UploadMoreEntity extends BaseEntity {

    private List<String> data;
    /**
     * Not derived from data in this class; the two arrive independently.
     */
    private String formatData;

    public List<String> getData() {
        return data;
    }

    public String getFormatData() {
        return formatData;
    }
}
