/*
 * Adds the single route of the "addSub" group to the caller's map; ARouter$$Root$$transaction
 * names this class for that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralneno.driver.transaction.ui.activity.subscribe.AddSubLineActivity;

import java.util.Map;

public class ARouter$$Group$$addSub implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case, while the stored path and group name are lowercase, and a Map
    // lookup on this String key is case-sensitive.
    atlas.put("/addSub/AddLines", RouteMeta.build(RouteType.ACTIVITY, AddSubLineActivity.class, "/addsub/addlines", "addsub", null, -1, -2147483648));
  }
}
