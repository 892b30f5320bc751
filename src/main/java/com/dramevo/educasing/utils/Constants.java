/*
 * Holds the WeChat ids ShareUtil uses to register and to share mini-programs.
 */
package com.dramevo.educasing.utils;

public class Constants {
    /**
     * 固定参数
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID"; // 填应用AppId
    public static String WEB_ID = "YOUR_MINI_PROGRAM_ID";//小程序原始id

}
