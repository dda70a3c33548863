/*
 * Launches the app's launcher activity under Robolectric with native graphics, waits for its image
 * views to finish loading, then prints the view tree and saves a PNG of the window. start drives
 * the run. idleUntilImagesShown, which ViewerTest also calls, pumps the main looper while
 * waitsForImages still finds a tagged ImageView, and print walks the tree depth first.
 */
package com.mivorio.dev706158.app775530;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would and shows what the first screen holds: the component, the
 * title and the view tree on standard output, and a picture of the window in target/start.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks as launcher; if there is none this returns null
        // and the next line throws NullPointerException.
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity to a resumed, visible state, so the decor view is laid out and
        // has a size.
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final View decor = activity.getWindow().getDecorView();
        idleUntilImagesShown(decor);
        System.out.println("component: " + activity.getComponentName().flattenToShortString());
        System.out.println("title: " + activity.getTitle());
        print(decor, "");

        // The bitmap takes the decor's laid-out size; a width or height of zero would make
        // createBitmap throw IllegalArgumentException.
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist or
        // the stream fails to open.
        final File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Runs the main looper until no image view below the root waits for its image (a tag that
     * ImageLoader's callback clears), for two seconds at the most.
     */
    static void idleUntilImagesShown(final View root) throws InterruptedException {
        // Each round gives background work 10 ms, then runs the tasks queued on the main looper;
        // the check comes first, so nothing sleeps when no image is pending.
        for (int i = 0; i < 200 && waitsForImages(root); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean waitsForImages(final View view) {
        // Any non-null tag on an image view counts as waiting, whatever object it holds.
        if (view instanceof ImageView && view.getTag() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (waitsForImages(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(final View view, final String indent) {
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        // Bounds are in window coordinates: a view at (0, 63) sized 1080 by 100 prints as
        // [0,63][1080,163].
        final Rect bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // Ids made at runtime have no resource entry name; the lookup then throws and the bare
            // number is printed instead.
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (final RuntimeException e) {
                line += " #" + view.getId();
            }
        }
        line += " " + bounds.toShortString();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " (image)";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of children is indented two more spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
