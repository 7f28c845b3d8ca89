/*
 * Adds the "/transaction/goods_detail" activity route to the caller's map;
 * ARouter$$Root$$transaction lists this class as the "transaction" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity;

import java.util.Map;

public class ARouter$$Group$$transaction implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the addSub and userCenter entries, the key, path and group name here already agree in
    // case.
    atlas.put("/transaction/goods_detail", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/transaction/goods_detail", "transaction", null, -1, -2147483648));
  }
}
