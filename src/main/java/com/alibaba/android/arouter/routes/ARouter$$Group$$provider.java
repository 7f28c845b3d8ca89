/*
 * Adds one activity route, "/provider/main", to the caller's map; ARouter$$Root$$app registers
 * this class under the "provider" group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralneno.driver.entrance.MainActivity;

import java.util.Map;

public class ARouter$$Group$$provider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path are identical here, both lowercase.
    atlas.put("/provider/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/provider/main", "provider", null, -1, -2147483648));
  }
}
