/*
 * Tracks the player's position as a small state machine: setState switches mode and resets the
 * speed that mode starts from, and update(delta) moves y each frame by that mode's rule, then
 * rebuilds the collision rectangle from the texture region's size. A jump rises with a shrinking
 * jumpPower and turns into a fall once that goes negative, flying speeds up as it climbs, gliding
 * sinks at a fixed rate, and the landed state leaves y alone.
 */
package me.nordelio.jumpandpass;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Hero {

    final int STATE_FALLING = 1;
    final int STATE_JUMPING = 2;
    final int STATE_LANDED = 3;
    final int STATE_FLYING = 4;
    final int STATE_GLIDING = 5;
    /**
     * This is a frame length in seconds (about 1/60), not a rate, so delta / targetFPS is close to
     * 1 at 60 FPS.
     */
    private final float targetFPS = 0.017f;
    float leftX;
    float rightX;
    float rotation;
    float y;
    float x;
    float gravityAccel;
    float jumpPower;
    float flying_speed;
    float fly_accel;
    boolean isFlying = false;
    TextureRegion rgn;
    private int state;
    Rectangle bounds;


    public Hero(MainGame game, TextureRegion region) {
        rgn = region;
        bounds = new Rectangle();

        y = game.config.WORLD_HEIGTH - 400;
        x = 100;
        jumpPower = 0;

        gravityAccel = 35f;

        flying_speed = 0;
        fly_accel = 250;
        isFlying = false;
        state = STATE_FALLING;
    }

    public void resetJump() {
        // Sets a stronger gravity than the constructor's 35, so every jump after the first uses
        // 90.
        jumpPower = 1000f;
        gravityAccel = 90;
    }


    public int getState() {
        return state;
    }

    /**
     * STATE_JUMPING restores full jump power. STATE_FALLING zeroes it, so the fall starts from rest.
     * STATE_GLIDING zeroes flying_speed, so the next climb accelerates from zero.
     */
    public void setState(int newState) {
        if (newState == STATE_JUMPING) {
            resetJump();
        }
        if (newState == STATE_FALLING) {
            jumpPower = 0;
        }

        if (newState == STATE_GLIDING) {
            flying_speed = 0;
        }

        state = newState;
    }

    public void update(float delta) {
        // gravity is scaled relative to a ~60 FPS frame time
        if (state == STATE_JUMPING) {
            y = y + (jumpPower * delta);
            // Example: with jumpPower 1000 and gravityAccel 90 at delta 0.017, each frame takes
            // off 90, so after 12 frames jumpPower is -80 and the fall begins.
            jumpPower = jumpPower - gravityAccel * (delta / targetFPS);
            if (jumpPower < 0) {
                setState(STATE_FALLING);
            }
        }
        if (state == STATE_FALLING) {
            y = y + (jumpPower * delta);
            // cap the falling speed
            if (jumpPower * delta > -20) {
                jumpPower = jumpPower - gravityAccel * (delta / targetFPS);
            }
        }

        if (state == STATE_FLYING) {
            y = y + (flying_speed * delta);
            flying_speed = (float) (flying_speed + fly_accel * 2.5 * delta);
        }

        if (state == STATE_GLIDING) {
            // Sinks at fly_accel units per second, which is 250 from the constructor, with no
            // acceleration.
            y = y - (fly_accel * delta);
        }

        if (x < 0) {
            x = 0;
        }
        // The bounds are refreshed only after x is clamped and y has moved, so collision checks
        // see this frame's position.
        bounds.set(x, y, rgn.getRegionWidth(), rgn.getRegionHeight());
    }
}
