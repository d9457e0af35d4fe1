/*
 * Percent-encodes text as UTF-8, then reverts the places where URLEncoder differs from
 * JavaScript's encodeURIComponent, so "a b!" becomes "a%20b!". A null input returns null.
 */
package llbt.ccb.dxga.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 与 JS encodeURIComponent 结果一致的编码：这些字符不编码 ! ' ( ) ~ ，空格编成 %20
 */
public class GetencodeURIComponent {

    public static String encodeURIComponent(String s) {
        if (s == null) {
            return null;
        }
        try {
            // The replacements run on already encoded text, so a literal '+' in the input is
            // already %2B and stays that way.
            return URLEncoder.encode(s, "UTF-8")
                    .replaceAll("\\+", "%20")
                    .replaceAll("%21", "!")
                    .replaceAll("%27", "'")
                    .replaceAll("%28", "(")
                    .replaceAll("%29", ")")
                    .replaceAll("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
