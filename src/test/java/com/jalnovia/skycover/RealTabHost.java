/*
 * Shadows that let Android's own tab code run under Robolectric. The empty TabHost, TabSpec,
 * ActivityGroup and TabActivity shadows add no behaviour, so the framework's own methods run in
 * place of Robolectric's replacements. The last two shadows handle starting a tab's activity.
 * NoSdkSandbox answers the sandbox check that ActivityThread makes. TabParent runs the real
 * LocalActivityManager.startActivity and then gives the new tab activity its TabActivity as
 * parent.
 */
package com.jalnovia.skycover;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and never adds their indicators to the
 * TabWidget, which MainActivity reads back. These empty shadows let the framework's TabHost run;
 * those below let GoodIntroduceActivity (a TabActivity) be created whole, its tabs started inside it.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Empty, so indicator and content setup run as written and build the real indicator views the
     * TabWidget holds.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Robolectric's TabActivity shadow hands out a TabHost of its own (outside the layout, never set
     * up) and its ActivityGroup shadow a current activity of its own; these empty ones let the
     * framework's TabActivity run, with the layout's TabHost and tabs LocalActivityManager starts.
     */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    /**
     * Extends RealActivityGroup, so ActivityGroup's methods reached through a TabActivity also
     * fall through to the framework code.
     */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    /** LocalActivityManager starts a tab through ActivityThread, which asks this with a system context Robolectric lacks. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        /**
         * Answering false for every intent sends each tab down ActivityThread's ordinary activity
         * path, never the sandbox one that needs the missing system context.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** A tab's activity gets its TabActivity as parent (ShadowActivity answers getParent from its own field). */
    @Implements(LocalActivityManager.class)
    public static class TabParent {
        /**
         * The LocalActivityManager this shadow is attached to, injected by Robolectric.
         */
        @RealObject
        LocalActivityManager real;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            // The framework call must come first, because getActivity(id) only finds the tab once
            // startActivity has recorded it under that id. mParent is read by reflection because
            // the manager keeps its parent activity in that private field.
            Window w = reflector(Direct.class, real).startActivity(id, intent);
            ((ShadowActivity) Shadow.extract(real.getActivity(id))).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
            return w;
        }

        @ForType(LocalActivityManager.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            Window startActivity(String id, Intent intent);
        }
    }
}
