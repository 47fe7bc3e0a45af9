package me.nordelio.jumpandpass;

/**
 * The phone's services: share sheet, ad network and analytics.
 */
public interface ActionResolver {

    void trackScreenView(String screenName);

    void resetReward();

    void showInterstitials();

    void shareIt(String title, String text);

    /**
     * text is a format whose two %d take the level and the attempts.
     */
    void shareIt(int level, int attempts, String title, String text);
}
