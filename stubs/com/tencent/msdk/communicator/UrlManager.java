// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.communicator;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.config.ConfigManager;

public class UrlManager {
    /** The MSDK_URL setting joined with path; type is not used by the stand-in. */
    public static String getUrl(String path, int type) {
        String base = ConfigManager.readValueByKey(WeGame.getInstance().getActivity(), "MSDK_URL");
        if (base == null || base.isEmpty()) {
            base = "http://localhost:8080";
        }
        base = base.replaceAll("/+$", "");
        return path == null || path.isEmpty() ? base : base + (path.startsWith("/") ? "" : "/") + path;
    }
}
