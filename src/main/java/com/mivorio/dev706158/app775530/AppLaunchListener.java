/*
 * Implements the com.flurry.android callback b. Its a() passes the package name to a.a as a key
 * and value, then sends an app_launch event carrying that same name.
 */
package com.mivorio.dev706158.app775530;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements com.flurry.android.b
{
    @Override
    public final void a()
    {
        com.flurry.android.a.a("package_name", "com.mivorio.dev706158.app775530");
        final Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev706158.app775530");
        com.flurry.android.a.a("app_launch", params);
    }
}
