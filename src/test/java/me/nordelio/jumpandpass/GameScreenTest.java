/*
 * Plays the real levels end to end through Headless. Taps lead through the menus into a level;
 * then frames and taps at fixed view places drive the run. The mocked sounds, the mocked
 * ActionResolver and the stored preferences show what happened. Wins, losses, pause, back, the
 * attempt counter, the interstitial count and the order of screen views are checked.
 */
package me.nordelio.jumpandpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;
import org.mockito.InOrder;

/**
 * Runs of the real levels. The windows open centred, so their buttons stand at fixed places of
 * the view: three at x 450, 640 and 830, two at x 513 and 767, all at y 245.
 */
public class GameScreenTest {
    static final float LEFT = 450, MIDDLE = 640, RIGHT = 830, LEFT_OF_TWO = 513, RIGHT_OF_TWO = 767, BUTTONS_Y = 245;

    @Test
    public void theFirstTapStartsTheRunATapJumpsAndTheHudShowsLevelAndAttempt() {
        Headless h = new Headless(true);
        h.play(1);
        // The spy replaces game.font from here on, so the draw checks below see what the HUD draws
        // on later frames.
        h.game.font = spy(h.game.font);
        h.frames(300);
        // The first tap only starts the run, so the jump sound has not played yet; the second tap
        // makes a jump.
        h.tap(MIDDLE, 600);
        verify(h.game.jumpSound, never()).play();
        h.tap(MIDDLE, 600);
        verify(h.game.jumpSound).play();
        assertEquals(1, h.game.font.getColor().a, 0);
        // HUD lines are drawn at x 20: the level at y 700 and the attempt at y 620 of the 720 high
        // view.
        verify(h.game.font, atLeastOnce()).draw(any(), eq("Level 1"), eq(20f), eq(700f));
        verify(h.game.font, atLeastOnce()).draw(any(), eq("Attempt #1"), eq(20f), eq(620f));
    }

    @Test
    public void anObstacleHitExplodesThenReplayRestartsAndHomeLeaves() {
        Headless h = new Headless(true);
        // Level select opens only unlocked levels, so level 4 is unlocked before play reaches it.
        h.game.setAvailableLevel(4);
        GameScreen run = h.play(4);
        h.tap(MIDDLE, 600);
        // Without a jump the hero runs into an obstacle within 300 frames, which plays the hit
        // sound and then the game-over sound.
        h.frames(300);
        verify(h.game.hitSound).play();
        verify(h.game.gameoverSound).play();
        // On the game-over window the left of two buttons replays the same level as a new
        // GameScreen; the right one goes home.
        h.tap(LEFT_OF_TWO, BUTTONS_Y);
        assertNotSame(run, h.game.getScreen());
        assertEquals(4, h.game.getCurrentLevel());
        h.tap(MIDDLE, 600);
        h.frames(300);
        h.tap(RIGHT_OF_TWO, BUTTONS_Y);
        assertTrue(h.game.getScreen() instanceof StartScreen);
    }

    @Test
    public void fallingIntoAGapEndsTheRunWithoutAHit() {
        Headless h = new Headless(true);
        h.game.setAvailableLevel(2);
        h.play(2);
        h.tap(MIDDLE, 600);
        // Here the hero never jumps and drops into a gap, so only the game-over sound plays and
        // level 3 stays locked.
        h.frames(300);
        verify(h.game.gameoverSound).play();
        verify(h.game.hitSound, never()).play();
        assertEquals(2, h.game.getAvailableLevel());
    }

    @Test
    public void passingTheEndWinsUnlocksTheNextLevelSharesTheAttemptsAndPlaysNext() {
        Headless h = new Headless(true);
        h.play(1);
        // Starting level 1 a second time counts a second attempt, so the win later shares 1 and 2.
        h.game.setScreen(new GameScreen(h.game, 1));
        h.tap(MIDDLE, 600);
        h.frames(600);
        verify(h.game.winSound).play();
        assertEquals(2, h.game.getAvailableLevel());
        // On the win window the right of three buttons shares and the left one plays the next
        // level.
        h.tap(RIGHT, BUTTONS_Y);
        verify(h.handler).shareIt(eq(1), eq(2), anyString(), contains("level #%d after %d attempts"));
        h.tap(LEFT, BUTTONS_Y);
        assertEquals(2, h.game.getCurrentLevel());
        // A new Headless that keeps the preferences still sees level 2 unlocked, so the unlock was
        // stored.
        assertEquals(2, new Headless(false).game.getAvailableLevel());
    }

    @Test
    public void winningLevelNineKeepsNineAndOffersNoNextLevel() {
        Headless h = new Headless(true);
        h.game.setAvailableLevel(9);
        GameScreen run = h.play(9);
        h.tap(MIDDLE, 600);
        // Long jumps over the level's gaps and obstacles, each held for 31 frames.
        int frame = 0;
        // Each number is the frame a press starts on, counted from the first tap. frame holds
        // where the last release ended, so frames(jump - frame) waits up to the next press. For
        // example, after the first jump frame is 60 + 31 = 91, so 147 - 91 = 56 frames pass before
        // the second press.
        for (int jump : new int[] {60, 147, 216, 303, 368, 437, 511, 580, 667, 736, 823, 892, 966, 1035, 1122}) {
            h.frames(jump - frame);
            h.press(MIDDLE, 600);
            h.frames(31);
            h.release();
            frame = jump + 31;
        }
        h.frames(300);
        verify(h.game.winSound).play();
        assertEquals(9, h.game.getAvailableLevel());
        // A tap at x 390 must leave the same run on screen, as level 9 has no next level to start.
        h.tap(LEFT - 60, BUTTONS_Y);
        assertSame(run, h.game.getScreen());
    }

    @Test
    public void pausingStopsTheRunAndThePauseWindowTogglesSoundResumesAndLeaves() {
        Headless h = new Headless(true);
        h.play(1);
        h.tap(MIDDLE, 600);
        // Pausing the game opens the pause window; during 1200 frames the run does not go on, so
        // level 2 stays locked.
        h.game.pause();
        h.frames(1200);
        assertEquals(1, h.game.getAvailableLevel());
        // On the pause window the middle button toggles sound, the left one resumes, and the run
        // then wins within 600 frames.
        h.tap(MIDDLE, BUTTONS_Y);
        assertFalse(h.game.isSoundOn());
        h.tap(LEFT, BUTTONS_Y);
        h.frames(600);
        assertEquals(2, h.game.getAvailableLevel());

        // The left of three on the win window starts level 2, and the tap after it begins its run.
        h.tap(LEFT, BUTTONS_Y);
        h.tap(MIDDLE, 600);
        // Holding back for 60 frames pauses the run, and the pause window's right button then
        // leads to the start menu.
        h.back(true);
        h.frames(60);
        h.back(false);
        h.tap(RIGHT, BUTTONS_Y);
        assertTrue(h.game.getScreen() instanceof StartScreen);
    }

    @Test
    public void onlyStartsOfTheNewestUnlockedLevelCountAsAttempts() {
        Headless h = new Headless(true);
        h.play(1);
        h.game.setScreen(new GameScreen(h.game, 1));
        // The second start made the count 2. Once level 2 is unlocked, level 1 is no longer the
        // newest, and another start adds nothing.
        assertEquals(2, h.game.prefs.getInteger("level1attempt"));
        h.game.setAvailableLevel(2);
        h.game.setScreen(new GameScreen(h.game, 1));
        assertEquals(2, h.game.prefs.getInteger("level1attempt"));
    }

    @Test
    public void everyThirdGameAsksForAnInterstitialAndEachScreenReportsItsView() {
        Headless h = new Headless(true);
        h.play(1);
        h.game.setScreen(new GameScreen(h.game, 1));
        verify(h.handler, never()).showInterstitials();
        h.game.setScreen(new GameScreen(h.game, 1));
        // Only the third game started asks for an interstitial, while resetReward was called once
        // for each of the three.
        verify(h.handler).showInterstitials();
        verify(h.handler, times(3)).resetReward();
        // InOrder checks only that these views came in this order, not that nothing came between
        // them.
        InOrder views = inOrder(h.handler);
        views.verify(h.handler).trackScreenView("SplashScreen");
        views.verify(h.handler).trackScreenView("StartScreen");
        views.verify(h.handler).trackScreenView("SelectLevelScreen");
        views.verify(h.handler).trackScreenView("GameScreen: Level 1");
    }
}
