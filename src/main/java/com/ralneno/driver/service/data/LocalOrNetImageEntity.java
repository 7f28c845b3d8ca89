/*
 * Holds one image slot, which is either a local picked media item, a network image URL or an
 * add-button placeholder marked by isShowAdd; nothing here stops more than one from being set.
 */
package com.ralneno.driver.service.data;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

/**
 * Describe ：网络图片和本地图片显示
 */

public class LocalOrNetImageEntity implements Serializable{
    /**
     * This Boolean is boxed and starts as false, so getShowAdd returns null only after
     * setShowAdd(null).
     */
    public Boolean isShowAdd = false;// 是否展示添加按钮
    public LocalMedia localMedia;// 本地图片
    public String  netImgUrl;// 网络图片

    public Boolean getShowAdd() {
        return isShowAdd;
    }

    public void setShowAdd(Boolean showAdd) {
        isShowAdd = showAdd;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public String getNetImgUrl() {
        return netImgUrl;
    }

    public void setNetImgUrl(String netImgUrl) {
        this.netImgUrl = netImgUrl;
    }
}
