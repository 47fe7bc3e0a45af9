/*
 * Default game settings as public, mutable fields; MainGame holds one in its config field.
 */
package me.nordelio.jumpandpass;

public class Config {

    public String INGAME_FONT = "DejaVuSans.ttf";
    public int INGAME_FONT_SIZE = 32;
    public int WORLD_WIDTH = 1280;
    public int WORLD_HEIGTH = 720;
    public float splashScreenTimer = 2;
    public boolean showScrollButtons = true;
    public int gameSpeed = 300;
}
