// Stand-in for Umeng share's platform keys (PlatformConfig): shares go through the system share sheet, so the keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
