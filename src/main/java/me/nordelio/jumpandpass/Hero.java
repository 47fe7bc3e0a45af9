package me.nordelio.jumpandpass;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Hero {

    final int FALLING = 1;
    final int JUMPING = 2;
    final int ON_THE_GROUND = 3;
    final int FLYING_UP = 4;
    final int FLYING_DOWN = 5;
    /**
     * Nominal frame time of about 1/60 s. Gravity is multiplied by delta / targetFPS, so a 60 FPS
     * frame applies exactly one gravityAccel step and a 30 FPS frame applies about two.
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
        state = FALLING;
    }

    public void resetJump() {
        jumpPower = 1000f;
        gravityAccel = 90;
    }


    public int getState() {
        return state;
    }

    /**
     * JUMPING restores full jump power. FALLING zeroes it, so the fall starts from rest.
     * FLYING_DOWN zeroes flying_speed, so the next climb accelerates from zero.
     */
    public void setState(int newState) {
        if (newState == JUMPING) {
            resetJump();
        }
        if (newState == FALLING) {
            jumpPower = 0;
        }

        if (newState == FLYING_DOWN) {
            flying_speed = 0;
        }

        state = newState;
    }

    public void update(float delta) {
        // gravity is scaled relative to a ~60 FPS frame time
        if (state == JUMPING) {
            y = y + (jumpPower * delta);
            // With jumpPower 1000 and gravityAccel 90, the rise lasts about 11 frames at 60 FPS
            // before going negative.
            jumpPower = jumpPower - gravityAccel * (delta / targetFPS);
            if (jumpPower < 0) {
                setState(FALLING);
            }
        }
        // Not an else-if, so a frame that ends a jump also applies one falling step.
        if (state == FALLING) {
            y = y + (jumpPower * delta);
            // cap the falling speed
            if (jumpPower * delta > -20) {
                jumpPower = jumpPower - gravityAccel * (delta / targetFPS);
            }
        }

        if (state == FLYING_UP) {
            y = y + (flying_speed * delta);
            flying_speed = (float) (flying_speed + fly_accel * 2.5 * delta);
        }

        if (state == FLYING_DOWN) {
            y = y - (fly_accel * delta);
        }

        // Only the left edge is clamped.
        if (x < 0) {
            x = 0;
        }
        bounds.set(x, y, rgn.getRegionWidth(), rgn.getRegionHeight());
    }
}
