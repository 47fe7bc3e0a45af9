/*
 * Root game object: create loads the shared font, textures, sounds and music once and hands them
 * to screens through public fields, then starts on the splash screen. It also wraps the persistent
 * preference store "game". On first launch it writes defaults for the sound flag and the highest
 * unlocked level, and the getters and setters below read and write those keys, flushing after each
 * write. currentLevel lives only in memory. dispose frees each texture, the font, the sounds, the
 * music and the batch.
 */
package me.nordelio.jumpandpass;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class MainGame extends Game {

    public int gamesPlayed;
    public SpriteBatch batch;
    public BitmapFont font;
    public ActionResolver handler;
    public Config config;
    public Texture backgroundT;
    public Texture selectLevelTitleT;
    public Texture gameTitleT;
    public TextureRegion playerRgn;
    public Texture playerT;
    public Texture playButtonT;
    public Texture soundButtonT;
    public Texture soundOff1T;
    public Texture soundOffT;
    public Texture shareButtonT;
    public Texture shareButton1T;
    public Texture quitButtonT;
    public Texture victoryTitleT;
    public Texture homeButtonT;
    public Texture replayButtonT;
    public Texture dialogT;
    public Texture background1T;
    public Texture background2T;
    public Texture playnextButtonT;
    public Texture pauseTitleT;
    public Texture levelClosedButtonT;
    public Texture levelButtonT;
    public Texture videoButtonT;
    public Texture dialogTitleT;
    public Texture scrollUpT;
    public Texture scrollDownT;
    public Texture dialogYesT;
    public Texture dialogNoT;
    public Texture sound1ButtonT;
    public Texture play1ButtonT;
    public Texture playnextlevelButtonT;
    public Texture gameoverTitleT;
    public Texture dialogBodyT;

    public Sound hitSound;
    public Sound jumpSound;
    public Sound winSound;
    public Sound gameoverSound;
    public Music music;

    /**
     * Backed by the platform preference store named "game", which holds the keys "playSound" and
     * "level".
     */
    public Preferences prefs;
    /**
     * A cached copy of the stored flag; isSoundOn reloads it from prefs on every call, so prefs
     * stays the source of truth.
     */
    private boolean playSound;

    public MainGame(ActionResolver handler) {
        this.handler = handler;
    }

    public void create() {

        // Defaults are written only when a key is absent, so values saved in earlier runs survive;
        // flush stores them right away.
        prefs = Gdx.app.getPreferences("game");
        if (!prefs.contains("playSound")) {
            prefs.putBoolean("playSound", true);
            prefs.flush();
        }
        if (!prefs.contains("level")) {
            prefs.putInteger("level", 1);
            prefs.flush();
        }

        if (!prefs.contains("playSound")) {
            prefs.putBoolean("playSound", true);
            prefs.flush();
        }

        // Config must exist before the font is built, because its font name and size are read
        // next, and before the splash screen, which reads the world size from it.
        config = new Config();
        // Captures the Android back button so that screens receive it instead of the system.
        Gdx.input.setCatchBackKey(true);
        batch = new SpriteBatch();
        FileHandle fontFile = Gdx.files.internal("fonts/" + config.INGAME_FONT);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = config.INGAME_FONT_SIZE;
        font = generator.generateFont(parameter);
        font.setColor(Color.BLACK);
        // The generator is needed only to turn the font into a bitmap once; the BitmapFont it
        // produced stays usable after the generator is disposed.
        generator.dispose();

        backgroundT = new Texture(Gdx.files.internal("StartScreen.png"));
        selectLevelTitleT = new Texture(Gdx.files.internal("select-level-title.png"));
        scrollUpT = new Texture(Gdx.files.internal("scrolllevel-up.png"));
        scrollDownT = new Texture(Gdx.files.internal("scrolllevel-down.png"));
        gameTitleT = new Texture(Gdx.files.internal("game-title.png"));
        playerT = new Texture(Gdx.files.internal("player.png"));
        // The region covers the whole player texture; Hero reads its width and height for its
        // bounds.
        playerRgn = new TextureRegion(playerT);
        playButtonT = new Texture(Gdx.files.internal("play-button.png"));
        soundButtonT = new Texture(Gdx.files.internal("sound-button.png"));
        soundOffT = new Texture(Gdx.files.internal("sound-button-off.png"));
        soundOff1T = new Texture(Gdx.files.internal("sound-1-button-off.png"));
        sound1ButtonT = new Texture(Gdx.files.internal("sound-1-button.png"));
        play1ButtonT = new Texture(Gdx.files.internal("play-1-button.png"));
        playnextlevelButtonT = new Texture(Gdx.files.internal("playnextlevel-button.png"));
        quitButtonT = new Texture(Gdx.files.internal("quit-button.png"));
        dialogBodyT = new Texture(Gdx.files.internal("window.png"));
        dialogTitleT = new Texture(Gdx.files.internal("quit-title.png"));
        pauseTitleT = new Texture(Gdx.files.internal("pause-title.png"));
        dialogYesT = new Texture(Gdx.files.internal("yes-button.png"));
        dialogNoT = new Texture(Gdx.files.internal("no-button.png"));
        background1T = new Texture(Gdx.files.internal("background1.png"));
        background2T = new Texture(Gdx.files.internal("background2.png"));
        dialogT = new Texture(Gdx.files.internal("window.png"));
        replayButtonT = new Texture(Gdx.files.internal("replay-button.png"));
        homeButtonT = new Texture(Gdx.files.internal("home-button.png"));
        gameoverTitleT = new Texture(Gdx.files.internal("gameover-title.png"));
        victoryTitleT = new Texture(Gdx.files.internal("victory-title.png"));
        playnextButtonT = new Texture(Gdx.files.internal("playnext-button.png"));
        shareButtonT = new Texture(Gdx.files.internal("share-button.png"));
        shareButton1T = new Texture(Gdx.files.internal("share-button1.png"));
        levelButtonT = new Texture(Gdx.files.internal("level-button.png"));
        levelClosedButtonT = new Texture(Gdx.files.internal("level-closed.png"));


        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.ogg"));

        // Looping is set here, but the music is not started in this method.
        music.setLooping(true);

        hitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hit.wav"));
        jumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/jump.wav"));
        winSound = Gdx.audio.newSound(Gdx.files.internal("sounds/win.mp3"));
        gameoverSound = Gdx.audio.newSound(Gdx.files.internal("sounds/gameover.mp3"));



        // Kept last because SplashScreen reads config and uses batch, which are both set above.
        setScreen(new SplashScreen(this));
    }


    /**
     * Returns the highest unlocked level. create guarantees the key exists, with 1 as its default.
     */
    public int getAvailableLevel() {
        //opens all levels from 1 to returned number
        return prefs.getInteger("level");
    }

    /**
     * Persists and flushes at once; nothing here compares the new value with the stored one, so a
     * lower level overwrites a higher one.
     */
    public void setAvailableLevel(int level) {
        prefs.putInteger("level", level);
        prefs.flush();
    }

    /**
     * Not persisted, so it resets to 0 when the app restarts.
     */
    private int currentLevel;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int value) {
        currentLevel = value;
    }

    public boolean isSoundOn() {
        playSound = prefs.getBoolean("playSound");
        return playSound;
    }

    /**
     * Writes and flushes prefs first, then updates the cached flag.
     */
    public void setSound(boolean value) {
        prefs.putBoolean("playSound", value);
        prefs.flush();
        playSound = value;
    }

    public void render() {
        // Game.render forwards the frame to the current screen.
        super.render();
    }

    /**
     * Each texture loaded in create is released here, including the two separate textures made
     * from window.png.
     */
    public void dispose() {
        font.dispose();
        backgroundT.dispose();
        scrollUpT.dispose();
        scrollDownT.dispose();
        selectLevelTitleT.dispose();
        playButtonT.dispose();
        playnextlevelButtonT.dispose();
        soundButtonT.dispose();
        soundOff1T.dispose();
        soundOffT.dispose();
        quitButtonT.dispose();
        gameTitleT.dispose();
        levelButtonT.dispose();
        levelClosedButtonT.dispose();
        background1T.dispose();
        background2T.dispose();
        replayButtonT.dispose();
        homeButtonT.dispose();
        dialogBodyT.dispose();
        gameoverTitleT.dispose();
        victoryTitleT.dispose();
        shareButtonT.dispose();
        shareButton1T.dispose();
        playnextButtonT.dispose();
        sound1ButtonT.dispose();
        play1ButtonT.dispose();
        playerT.dispose();
        dialogT.dispose();
        dialogTitleT.dispose();
        pauseTitleT.dispose();
        dialogYesT.dispose();
        dialogNoT.dispose();

        music.dispose();
        hitSound.dispose();
        jumpSound.dispose();
        winSound.dispose();
        gameoverSound.dispose();
        batch.dispose();
    }
}
