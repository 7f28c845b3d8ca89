/*
 * Registers two groups for the transaction module, "addSub" and "transaction", each keyed by the
 * first path segment of its routes' map keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$transaction implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("addSub", ARouter$$Group$$addSub.class);
    routes.put("transaction", ARouter$$Group$$transaction.class);
  }
}
