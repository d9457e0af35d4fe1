// Stand-in for Umeng share (com.umeng.socialize): an entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;
}
