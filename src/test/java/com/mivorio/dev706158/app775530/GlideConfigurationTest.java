/*
 * Checks, through reflection on Glide's getDecodeFormat getter, that the Glide instance built for
 * the test application prefers ARGB_8888 decoding.
 */
package com.mivorio.dev706158.app775530;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {
    @Test
    public void glideStartsWithTheModuleFromTheManifest() throws Exception {
        final Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // getDeclaredMethod looks only at Glide's own methods, and setAccessible lets invoke reach
        // the getter even if it is not public.
        final Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(glide));
    }
}
