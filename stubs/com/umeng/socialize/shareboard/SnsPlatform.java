// Stand-in for Umeng share's board entry (SnsPlatform): the keyword of the entry tapped on the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
}
