/*
 * Checks DialogWindow's layout and motion with TweenObj parts on mocked textures, so sizes are
 * fixed and no GL is needed. Every part starts at x 260, y -460, below the view. setX moves the
 * parts at once, while setY only sets targets that 30 frames of update reach. One test instead
 * uses a Headless game to check a text button's font scale after its click pulse.
 */
package me.nordelio.jumpandpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.Test;

public class DialogWindowTest {

    static TweenObj part(int width, int height) {
        Texture texture = mock(Texture.class);
        when(texture.getWidth()).thenReturn(width);
        when(texture.getHeight()).thenReturn(height);
        // 260 and -460 are the x and y each part starts at.
        return new TweenObj(texture, 260, -460);
    }

    static void update(DialogWindow window, int frames) {
        for (int i = 0; i < frames; i++) {
            window.update(Headless.FRAME);
        }
    }

    @Test
    public void aTappedButtonEndsItsClickPulseThroughUpdate() {
        TweenObj yes = part(150, 150);
        DialogWindow window = new DialogWindow(part(760, 440), part(500, 100));
        window.addButtons(yes, part(150, 150));
        // One update after doClick is too short for the pulse to end; thirty updates end it.
        yes.doClick();
        update(window, 1);
        assertFalse(yes.isFinishedClick());
        update(window, 30);
        assertTrue(yes.isFinishedClick());
    }

    @Test
    public void aTextButtonsTextComesBackToItsSizeAfterTheClickPulse() {
        MainGame game = new Headless(true).game;
        TweenObj play = new TweenObj(game.playButtonT, 260, 100, "Play", game.font);
        play.doClick();
        for (int i = 0; i < 30; i++) {
            play.update(Headless.FRAME);
        }
        assertTrue(play.isFinishedClick());
        play.draw(mock(SpriteBatch.class));
        // The click pulse scales the shared game font while the text is drawn. After the pulse, a
        // draw must leave its scale at 1.5 again.
        assertEquals(1.5f, game.font.getData().scaleX, 0);
    }

    @Test
    public void thePartsFollowSetXAtOnceAndSlideToSetYInsideTheBody() {
        TweenObj body = part(760, 440), title = part(500, 100);
        DialogWindow window = new DialogWindow(body, title);
        window.addButtons(part(150, 150), part(150, 150), part(150, 150));
        for (TweenObj b : window.getButtons()) {
            // addButtons puts each button at body y + 30 = -460 + 30 = -430, so a 150 high button
            // ends at -280, still below the view.
            assertTrue(b.getY() + b.getHeight() < 0);
        }

        window.setX(900);
        window.setY(140);
        assertEquals(900, body.getX(), 0);
        // setY only sets targets, so before any update the body keeps y -460 while setX has
        // already moved it to 900.
        assertEquals(-460, body.getY(), 0);
        update(window, 30);
        assertEquals(140, body.getY(), 0);
        // Title x = 900 + (760 - 500) / 2 = 1030.
        assertEquals(1030, title.getX(), 0);
        float lastX = 0;
        for (TweenObj b : window.getButtons()) {
            // Three buttons centre at quarters of the 760 wide body: 900 + 190, 380 and 570, minus
            // 75, give x 1015, 1205 and 1395. At y 140 + 30 = 170 they end at 320, below the title
            // at 140 + 440 - 100 - 30 = 450.
            assertTrue(body.getBoundingRectangle().contains(b.getBoundingRectangle()));
            assertFalse(b.getBoundingRectangle().overlaps(title.getBoundingRectangle()));
            assertTrue(b.getX() > lastX);
            lastX = b.getX() + b.getWidth();
        }
    }

    @Test
    public void windowsSharingABodyMoveOnlyTheirOwnParts() {
        TweenObj body = part(760, 440), home = part(150, 150), pauseTitle = part(500, 100);
        DialogWindow gameover = new DialogWindow(body, part(500, 100));
        gameover.addButtons(part(150, 150), home);
        DialogWindow pause = new DialogWindow(body, pauseTitle);
        pause.addButtons(part(150, 150), part(150, 150), home);

        gameover.setY(140);
        update(gameover, 30);
        assertEquals(140, body.getY(), 0);
        // The pause title was placed from the shared body's y when pause was built, and updating
        // gameover moves only its own parts, so the title stays there.
        assertEquals(-460 + 440 - 100 - 30, pauseTitle.getY(), 0);
    }
}
