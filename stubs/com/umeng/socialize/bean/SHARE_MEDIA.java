// Stand-in for Umeng share's platform list (SHARE_MEDIA): the two WeChat targets the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Umeng's own enum lists many more platforms, such as QQ and Sina Weibo.
     */
    WEIXIN, WEIXIN_CIRCLE
}
