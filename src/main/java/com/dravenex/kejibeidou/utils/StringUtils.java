package com.dravenex.kejibeidou.utils;

/**
 * Text helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * The text of an HTML fragment without its tags and entities, cut to maxLength characters.
     */
    public static String getNoHTMLString(String html, int maxLength) {
        if (isEmpty(html)) {
            return "";
        }
        String text = html.replaceAll("<[^>]*>", "").replaceAll("&nbsp;", " ").replaceAll("&[a-zA-Z]+;", "").trim();
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
