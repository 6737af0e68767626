// Stand-in for the platform SDK's listener interface (the real SDK can't be had here): the SDK
// reports every result through it.
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {
    void onCallBack(int action, Map<String, String> extra);
}
