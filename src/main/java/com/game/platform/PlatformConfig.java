/*
 * Holds the game's identifying strings and builds the map that PlatformBT.initPlatform passes to
 * SYSDK.init. Each AppInfo call returns a new HashMap holding name, shortName and direction.
 */
package com.game.platform;

import java.util.HashMap;
import java.util.Map;

class PlatformConfig {

    public static String AppCode = "YOUR_APP_CODE";

    public static String Key = "YOUR_APP_KEY";

    public static String gameName = "兴唐情缘BT3";

    public static String gameShortName = "xtqyt3";

    public static Map<String, String> AppInfo() {
        Map<String, String> appInfo = new HashMap<String, String>();
        appInfo.put("name", gameName);
        appInfo.put("shortName", gameShortName);



        appInfo.put("direction", "1");

        return appInfo;
    }


}
