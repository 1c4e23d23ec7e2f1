// Stand-in for the Sobot SDK's api.apiUtils.SobotApp (com.sobot.chat): hands out the application context.
package com.sobot.chat.api.apiUtils;

import android.content.Context;

public class SobotApp {

    private static Context sContext;

    /**
     * The running application, asked of the framework, since nothing in the app hands it over.
     */
    public static Context getApplicationContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context", e);
            }
        }
        return sContext;
    }
}
