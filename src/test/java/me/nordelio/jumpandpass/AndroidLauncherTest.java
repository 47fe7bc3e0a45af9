/*
 * Starts AndroidLauncher under Robolectric and checks that the activity runs MainGame. It also
 * checks that a level share reaches the system as a chooser around a formatted send intent. The
 * libGDX Android backend package is instrumented so that the shadow below can replace
 * AndroidGraphics.checkGL20. That lets setup() get through initialize on the JVM.
 */
package me.nordelio.jumpandpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /** Stands in for the phone's GPU: the JVM has no EGL to ask for GL ES 2.0. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @Test
    public void startsMainGameAndSharesThroughAChooser() {
        // setup() takes the activity through create, start and resume, so onCreate has run
        // initialize before get() returns it.
        AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertTrue(activity.getApplicationListener() instanceof MainGame);

        activity.shareIt(3, 5, "title", "I just finished level #%d after %d attempts!");

        // The chooser is the intent that startActivity recorded; the formatted text sits in the
        // send intent inside its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I just finished level #3 after 5 attempts!", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
