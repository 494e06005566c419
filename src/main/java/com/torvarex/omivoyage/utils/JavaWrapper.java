/*
 * Forwards a set of Android framework calls through one class: instance methods cover fragment
 * managers, a view's activated state and display size, and static methods cover the window enter
 * transition, the process foreground check, the app locale and activity recreation. Each method
 * passes its arguments straight to the framework call and keeps no state of its own.
 */
package com.torvarex.omivoyage.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;


import java.util.Locale;

public class JavaWrapper {

    public JavaWrapper() {
    }

    public FragmentManager fragmentManager(Activity activity) {
        return activity.getFragmentManager();
    }

    public FragmentManager fragmentManager(Fragment fragment) {
        return fragment.getFragmentManager();
    }

    /**
     * Returns the support library fragment manager, which is separate from the platform one
     * returned by fragmentManager(Activity).
     */
    public android.support.v4.app.FragmentManager supportFragmentManager(AppCompatActivity activity) {
        return activity.getSupportFragmentManager();
    }

    public void setActivated(View view, boolean active) {
        view.setActivated(active);
    }

    public boolean isActive(View view) {
        return view.isActivated();
    }

    /**
     * Writes the display size into the caller's Point rather than returning it.
     */
    public void getSize(Display display, Point size) {
        display.getSize(size);
    }

   public static void setTransition(Activity activity, Transition transition) {
        activity.getWindow().setEnterTransition(transition);
    }

    public static boolean isInBackground() {
        // Fills a blank RunningAppProcessInfo with the calling process's state; any importance
        // other than foreground, such as visible or service, counts as background.
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static void setLocale(Context context, Locale locale){
        Resources resources = context.getResources();
        // setLocale changes this Configuration object in place before it is written back below.
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        // On every API level, writes the changed configuration and current display metrics back
        // into the context's resources (a configuration context would be a new context, leaving
        // this one unchanged).
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void recreate(Activity activity){
        activity.recreate();
    }
}
