/*
 * Callback pair for a location request: a built entity plus the raw BDLocation on success, or an
 * error text on failure.
 */
package com.evsato.driver.ec.utils.location;

import com.ralneno.driver.base.utils.location.UserLocationEntity;
import com.baidu.location.BDLocation;

public interface IOnLocatingListener {
    void locatingFinish(UserLocationEntity userLocationEntity, BDLocation bdLocation);

    void onLocatingFail(String error);
}
