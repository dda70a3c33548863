package com.mivorio.dev706158.app775530;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. onCreate applies the detail overrides to a detail screen's theme,
 * lets the subclass set its content view, and shows the title bar and the Up button as the
 * subclass's hooks say. Each lifecycle step is reported to the ad fallback manager, and each
 * start sends the screen's page view.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Finds the parent screen that Up leads to: the first of the activity's parent class names
     * that names another activity of this app.
     */
    public static class InstanceHelper {
        /**
         * The theme variant ("material") does not change which parents exist.
         */
        public boolean isParentReachable(final MivorioActivity activity, final String variant) {
            return findParent(activity) != null;
        }

        static String findParent(final MivorioActivity activity) {
            final String[] classNames = activity.getParentClassNamesArray();
            if (classNames != null) {
                for (final String className : classNames) {
                    if (!className.equals(activity.getClass().getName())) {
                        try {
                            activity.getPackageManager().getActivityInfo(new ComponentName(activity, className), 0);
                            return className;
                        } catch (final PackageManager.NameNotFoundException e) {
                            // not an activity of this app; try the next name
                        }
                    }
                }
            }
            return null;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            } else {
                actionBar.hide();
            }
        }
        AdFallbackManager.onActivityCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdFallbackManager.onActivityStart(this);
        Analytics.trackPageView(getActivityTypeForAnalytics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdFallbackManager.onActivityResume();
    }

    @Override
    protected void onPause() {
        AdFallbackManager.onActivityPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        AdFallbackManager.onActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AdFallbackManager.onActivityDestroy();
        super.onDestroy();
    }

    /**
     * Up opens the parent screen again, closing what stands above it, and finishes this one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        final String parent = InstanceHelper.findParent(this);
        if (parent == null) {
            return super.onSupportNavigateUp();
        }
        startActivity(new Intent().setClassName(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }

    protected void setToolbarTitle(final int titleResId) {
        setTitle(titleResId);
    }

    /**
     * The theme overlay that a detail screen applies before its views are made.
     */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected abstract void setContentView();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isParentReachable();

    protected abstract boolean isDetailActivity();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();
}
