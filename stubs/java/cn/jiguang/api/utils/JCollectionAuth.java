// Stand-in for the push client's collection switch (not served here): kept per app in preferences.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).edit()
                .putBoolean("auth", auth).apply();
    }
}
