/*
 * Looks up resources by name from two sources: the plugin's own resources under a fixed package
 * name, and the host game's resources under the game's package name. init must run before any
 * lookup, because every method reads the Resources fields it sets.
 */
package com.example.test.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceTool {
    public static String Plugin_PackageName = "com.example.test.wegame";
    public static String gamePackageName;
    public static Resources MSDKResources;
    public static Resources PluginResources;

    public static void init(Context gameContext,Context pluginContext )
    {
        MSDKResources = gameContext.getResources();
        gamePackageName = gameContext.getPackageName();
        PluginResources = pluginContext.getResources();
    }

    /**
     * getIdentifier returns 0 when no resource matches both the name and the type.
     */
    public static int getPluginResId(String name ,String defType)
    {
        return PluginResources.getIdentifier(name, defType,Plugin_PackageName);
    }

    public static Drawable getPluginDrawable(String name ,String defType)
    {
        return  PluginResources.getDrawable(PluginResources.getIdentifier(name, defType,Plugin_PackageName));
    }

    public static int getMSDKResId(String name ,String defType)
    {
        return MSDKResources.getIdentifier(name, defType, gamePackageName);
    }
}
