/*
 * Drives the splash, the start menu and level select through Headless. The start menu's four
 * buttons stand 200 apart at y 362. Level select puts levels in rows of three, 200 apart from x
 * 440 and y 460 downward, and presses at x 1220 scroll the rows. Checks cover the splash time, the
 * stored sound setting, the share text, the quit question and which levels open.
 */
package me.nordelio.jumpandpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import org.junit.Test;

/** The splash, the start menu and level select, tapped where the menu lays its buttons out. */
public class MenuTest {
    static final float PLAY_X = 339, SOUND_X = 539, SHARE_X = 739, QUIT_X = 939, BUTTONS_Y = 362;

    @Test
    public void theSplashShowsForItsTimeThenTheStartMenu() {
        Headless h = new Headless(true);
        // The default splashScreenTimer of 2 seconds is 120 frames, so the splash still shows at
        // frame 110 and the start menu by frame 130.
        h.frames(110);
        assertTrue(h.game.getScreen() instanceof SplashScreen);
        h.frames(20);
        assertTrue(h.game.getScreen() instanceof StartScreen);
        verify(h.handler).trackScreenView("SplashScreen");
    }

    @Test
    public void playSendsTheMenuAwayAndOpensLevelSelect() {
        Headless h = new Headless(true);
        h.until(StartScreen.class);
        h.tap(PLAY_X, BUTTONS_Y);
        // A tap while the buttons still rise does not leave the start menu.
        assertTrue("the buttons are still rising", h.game.getScreen() instanceof StartScreen);
        h.frames(120);
        h.tap(PLAY_X, BUTTONS_Y);
        assertTrue(h.until(SelectLevelScreen.class) instanceof SelectLevelScreen);
    }

    @Test
    public void theSoundButtonStopsTheMusicAndTheSettingOutlivesARestart() {
        Headless h = new Headless(true);
        h.startMenu();
        verify(h.game.music, atLeastOnce()).play();
        verify(h.game.music, never()).stop();
        h.tap(SOUND_X, BUTTONS_Y);
        assertFalse(h.game.isSoundOn());
        verify(h.game.music, atLeastOnce()).stop();
        // A new Headless that keeps the preferences still starts with sound off.
        assertFalse(new Headless(false).game.isSoundOn());
    }

    @Test
    public void shareSendsTheGeneralMessage() {
        Headless h = new Headless(true);
        h.startMenu();
        h.tap(SHARE_X, BUTTONS_Y);
        verify(h.handler).shareIt(anyString(), contains("I am playing"));
    }

    @Test
    public void quitAsksFirstNoGoesBackToTheMenuAndYesEndsTheProgram() {
        Headless h = new Headless(true);
        h.startMenu();
        h.tap(QUIT_X, BUTTONS_Y);
        h.frames(30);
        // The right of the quit window's two buttons says no and leads back to the menu without
        // calling exit.
        h.tap(767, 255);
        h.frames(30);
        verify(Gdx.app, never()).exit();
        h.tap(QUIT_X, BUTTONS_Y);
        h.frames(30);
        // The left button says yes, and Gdx.app records the exit call because it is a mock
        // delegating to a headless application.
        h.tap(513, 255);
        verify(Gdx.app, atLeastOnce()).exit();
    }

    @Test
    public void levelSelectOpensUnlockedLevelsOnlyAndScrollsTheHiddenRow() {
        Headless h = new Headless(true);
        h.game.setAvailableLevel(2);
        h.startMenu();
        h.tap(PLAY_X, BUTTONS_Y);
        SelectLevelScreen select = h.until(SelectLevelScreen.class);
        h.frames(60);
        // With two levels unlocked, level 2 (index 1) shows the open texture and level 3 the
        // closed one.
        assertSame(h.game.levelButtonT, select.levelButtons.get(1).getTexture());
        assertSame(h.game.levelClosedButtonT, select.levelButtons.get(2).getTexture());

        // Holding the lower scroll press for 60 frames brings the last level's button up to a y
        // from 20 to 30.
        h.press(1220, 60);
        h.frames(60);
        h.release();
        assertTrue(select.levelButtons.peek().getY() >= 20);
        assertTrue(select.levelButtons.peek().getY() < 30);
        // The upper scroll press brings the first level's button back to y 370, give or take 5.
        h.press(1220, 510);
        h.frames(60);
        h.release();
        assertEquals(370, select.levelButtons.first().getY(), 5);

        // Level 3 at x 840 is locked, so level select stays; level 2 at x 640 opens as a
        // GameScreen.
        h.tap(840, 460);
        assertSame(select, h.game.getScreen());
        h.tap(640, 460);
        assertTrue(h.game.getScreen() instanceof GameScreen);
        assertEquals(2, h.game.getCurrentLevel());
    }
}
