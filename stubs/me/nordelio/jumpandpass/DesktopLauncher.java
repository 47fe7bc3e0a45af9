package me.nordelio.jumpandpass;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stand-in for the phone: the Android start is AndroidLauncher; this opens MainGame in a
 * 1280x720 desktop window, with PhoneServices for the phone's services.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Runner");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MainGame(new PhoneServices()), config);
    }
}
