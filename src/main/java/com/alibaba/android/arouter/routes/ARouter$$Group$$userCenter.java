/*
 * Adds the login activity route to the caller's map; ARouter$$Root$$user registers this class
 * under the mixed-case name "userCenter".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralneno.driver.user.ui.activity.function.UserLoginActivity;

import java.util.Map;

public class ARouter$$Group$$userCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/userCenter/login" differs in case from the stored path "/usercenter/login" and the
    // group "usercenter".
    atlas.put("/userCenter/login", RouteMeta.build(RouteType.ACTIVITY, UserLoginActivity.class, "/usercenter/login", "usercenter", null, -1, -2147483648));
  }
}
