// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.android.tpush.horse;

import android.content.Context;

import com.tencent.msdk.tools.Logger;

public class Tools {
    public static void clearCacheServerItems(Context context) {
        Logger.d("Tools.clearCacheServerItems context=" + context);
    }

    public static void clearOptStrategyItem(Context context) {
        Logger.d("Tools.clearOptStrategyItem context=" + context);
    }
}
