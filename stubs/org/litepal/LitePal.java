// Stand-in for LitePal 1.x org.litepal.LitePal: the start-up call.
package org.litepal;

import android.content.Context;

public class LitePal {
    public static void initialize(Context context) {
        LitePalApplication.initialize(context);
    }
}
