/*
 * Checks Hero's jump and fall over 1/60 s steps. The MainGame behind it has only a default Config,
 * and the hero's texture is a 60 by 60 mock.
 */
package me.nordelio.jumpandpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.Test;

public class HeroTest {

    static Hero hero() {
        MainGame game = new MainGame(null);
        game.config = new Config();
        Texture texture = mock(Texture.class);
        when(texture.getWidth()).thenReturn(60);
        when(texture.getHeight()).thenReturn(60);
        return new Hero(game, new TextureRegion(texture));
    }

    @Test
    public void aJumpRisesThenTurnsIntoAFallWhenItsPowerRunsOut() {
        Hero hero = hero();
        hero.setState(hero.STATE_JUMPING);
        float start = hero.y;
        int frames = 0;
        while (hero.getState() == hero.STATE_JUMPING) {
            float before = hero.y;
            hero.update(Headless.FRAME);
            assertTrue(hero.y >= before);
            frames++;
        }
        assertEquals(hero.STATE_FALLING, hero.getState());
        // A jump rises for 12 frames, give or take one, and climbs about 100 units before it turns
        // into a fall.
        assertEquals(12, frames, 1);
        assertEquals(100, hero.y - start, 10);
    }

    @Test
    public void aFallFromRestSpeedsUpToItsCap() {
        Hero hero = hero();
        hero.setState(hero.STATE_FALLING);
        float drop = 0;
        for (int i = 0; i < 60; i++) {
            float before = hero.y;
            hero.update(Headless.FRAME);
            // Each frame drops at least as far as the one before, with 0.01 slack for float
            // rounding. After 60 frames the drop per frame has levelled off between 20 and 22.
            assertTrue(before - hero.y > drop - 0.01f);
            drop = before - hero.y;
        }
        assertTrue(drop > 20 && drop < 22);
        // bounds follows the hero's x and y after each update.
        assertEquals(hero.x, hero.bounds.x, 0);
        assertEquals(hero.y, hero.bounds.y, 0);
    }
}
