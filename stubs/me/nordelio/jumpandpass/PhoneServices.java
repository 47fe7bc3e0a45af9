package me.nordelio.jumpandpass;

/**
 * Stand-in for the phone's share sheet, ad network and analytics: it shows no ad, sends
 * nothing, and prints what it is asked.
 */
public class PhoneServices implements ActionResolver {

    @Override
    public void trackScreenView(String screenName) {
        System.out.println("Analytics: screen view " + screenName);
    }

    @Override
    public void resetReward() {
        System.out.println("Ads: reward reset");
    }

    @Override
    public void showInterstitials() {
        System.out.println("Ads: interstitial requested");
    }

    @Override
    public void shareIt(String title, String text) {
        System.out.println("Share: " + title + "\n" + text);
    }

    @Override
    public void shareIt(int level, int attempts, String title, String text) {
        shareIt(title, String.format(text, level, attempts));
    }
}
