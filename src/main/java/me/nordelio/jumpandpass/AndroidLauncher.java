/*
 * Runs the game on Android: the activity hands itself to MainGame as its ActionResolver. It passes
 * the analytics and ad calls on to a PhoneServices instance. Shares go out itself as a plain-text
 * send intent inside the system chooser.
 */
package me.nordelio.jumpandpass;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements ActionResolver {

    // The ad network and analytics SDKs are not served here; PhoneServices stands in for them.
    private final ActionResolver services = new PhoneServices();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize starts the libGDX loop with MainGame as listener, so MainGame's calls to
        // share, track or show ads come back to this activity.
        initialize(new MainGame(this), new AndroidApplicationConfiguration());
    }

    @Override
    public void trackScreenView(String screenName) {
        services.trackScreenView(screenName);
    }

    @Override
    public void resetReward() {
        services.resetReward();
    }

    @Override
    public void showInterstitials() {
        services.showInterstitials();
    }

    @Override
    public void shareIt(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser wraps the send intent, so the user picks the app from a list titled with
        // the same title.
        startActivity(Intent.createChooser(intent, title));
    }

    @Override
    public void shareIt(int level, int attempts, String title, String text) {
        // For example 3, 5 and "level #%d after %d attempts" give "level #3 after 5 attempts".
        shareIt(title, String.format(text, level, attempts));
    }
}
