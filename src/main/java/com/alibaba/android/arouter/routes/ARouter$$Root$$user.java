/*
 * Maps the group name "userCenter", matching the first segment of the "/userCenter/login" key, to
 * ARouter$$Group$$userCenter; a later put under the same name would replace it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$user implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("userCenter", ARouter$$Group$$userCenter.class);
  }
}
