/*
 * A Sprite that glides toward a target position at a constant speed and plays a grow-then-shrink
 * pulse when clicked. Callers set a target, call update(delta) every frame and poll isFinished for
 * arrival and isFinishedClick for the end of the pulse; reset clears those flags so the object can
 * be clicked or moved again. An optional label is centred on the sprite and scaled along with the
 * pulse.
 */
package me.nordelio.jumpandpass;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class TweenObj extends Sprite{
	/**
	 * Set when either axis snaps onto its target and cleared only by reset, so it means arrived at
	 * least once since the last reset.
	 */
	private boolean isFinished = false;
	private boolean isFinishedClick = false;
	private boolean click = false;
	public final int STATE_READY = 0;
	public final int STATE_MOVING = 1;
	private int state;
	private float startX;
	private float startY;
	private float targetX;
	private float targetY;
	private float speed;
	private boolean scaleUp;
	private String text;
	private BitmapFont font;
	private BitmapFont.BitmapFontData fontData;
	private float fontScale;
	private GlyphLayout layout;
	private float textX;
	private float textY;
	private float textW;
	private float textH;

	public TweenObj(Texture t, float x, float y) {
		super(t);

		// A centred origin makes the click pulse grow from the middle of the sprite.
		super.setOrigin(t.getWidth() / 2, t.getHeight() / 2);
		super.setX(x);
		super.setY(y);

		startX = x;
		startY = y;

		targetX = x;
		targetY = y;

		// Default speed in world units per second.
		speed = 1900;

		scaleUp = true;
	}

	public TweenObj(Texture t, float x, float y, String text, BitmapFont font) {
		super(t);

		super.setOrigin(t.getWidth() / 2, t.getHeight() / 2);
		super.setX(x);
		super.setY(y);

		startX = x;
		startY = y;

		targetX = x;
		targetY = y;

		// Setting up font
		this.text = text;
		this.font = font;
		fontData = this.font.getData();
		fontScale = 1.5f;
		// fontData belongs to the passed font, so this scale applies to every use of that font;
		// draw re-applies fontScale before drawing.
		fontData.setScale(fontScale);
		layout = new GlyphLayout();
		layout.setText(this.font, this.text);

		// Size is measured once at scale 1.5 and used only to centre the label.
		textW = layout.width;
		textH = layout.height;

		speed = 1900;

		scaleUp = true;
	}

	public void setSpeed(float amount) {
		speed = amount;
	}

	/**
	 * Moving directly also retargets, so update does not pull the sprite back.
	 */
	@Override
	public void setY(float y) {
		super.setY(y);

		targetY = y;
	}

	@Override
	public void setX(float x) {
		super.setX(x);

		targetX = x;
	}

	@Override
	public float getY() {
		return super.getY();
	}

	/**
	 * Position and targets are kept; only the movement and click flags return to their start.
	 */
	public void reset() {
		isFinished = false;
		isFinishedClick = false;
		click = false;
		scaleUp = true;
	}

	private void moveVertical(float delta) {
		// Each frame moves speed*delta; a step that would overshoot snaps onto the target instead,
		// e.g. y 300, target 282, speed 1900, delta 0.016 gives a 30.4 step, so y becomes 282.
		if (super.getY() > targetY) {
			if (super.getY() - (speed * delta) > targetY) {
				super.setY(super.getY() - (speed * delta));
			} else {
				super.setY(targetY);
				isFinished = true;
			}
		}

		if (super.getY() < targetY) {
			if (super.getY() + (speed * delta) < targetY) {
				super.setY(super.getY() + (speed * delta));
			} else {
				super.setY(targetY);
				isFinished = true;
			}
		}
	}

	@Override
	public void setTexture(Texture t) {
		super.setTexture(t);
	}

	public void setTargetX(float x) {
		targetX = x;
	}

	public void setTargetY(float y) {
		targetY = y;
	}

	private void moveHorizontal(float delta) {
		if (super.getX() < targetX) {
			if (super.getX() + (speed * delta) < targetX) {
				super.setX(super.getX() + (speed * delta));
			} else {
				super.setX(targetX);
				isFinished = true;
			}
		}

		if (super.getX() > targetX) {
			if (super.getX() - (speed * delta) > targetX) {
				super.setX(super.getX() - (speed * delta));
			} else {
				super.setX(targetX);
				isFinished = true;
			}
		}
	}

	public boolean isFinished() {
		return isFinished;
	}

	public boolean isFinishedClick() {
		return isFinishedClick;
	}

	public Rectangle getRect() {
		return super.getBoundingRectangle();
	}

	/**
	 * Clearing isFinishedClick keeps an earlier finished pulse from being read as this click's
	 * result.
	 */
	public void doClick() {
		click = true;
		isFinishedClick = false;
	}
	
	public boolean clicked() {
		return click;
	}

	public float getStartX() {
		return startX;
	}

	/**
	 * Scale rises by amount per frame until it exceeds 1.3, then falls; when the next decrease
	 * would reach 1 or less it snaps to 1 and marks the click finished. At 2.5 per second each
	 * half lasts about 0.12 seconds.
	 */
	private void PlayScaleAnim(float amount) {
		if (scaleUp) {
			super.setScale(super.getScaleX() + amount);
			if (font != null)
				fontScale += amount;
		} else {
			if (super.getScaleX() - amount > 1) {
				super.setScale(super.getScaleX() - amount);
				if (font != null)
					fontScale -= amount;
			} else {
				// click finished
				super.setScale(1);
				if (font != null)
					fontScale = 1.5f;
				click = false;
				scaleUp = true;
				isFinishedClick = true;
			}
		}

		// Checked after the increase, so the peak lands slightly above 1.3.
		if (super.getScaleX() > 1.3f)
			scaleUp = false;
	}

	public void update(float delta) {
		if (super.getY() != targetY)
			moveVertical(delta);

		if (super.getX() != targetX)
			moveHorizontal(delta);

		if (click)
			PlayScaleAnim(2.5f * delta);
	}

	public void draw(SpriteBatch batch) {
		super.draw(batch);

		if (text != null) {
			// BitmapFont draws from the top of the text, so adding half the text height to the
			// sprite's centre line centres the label vertically.
			textX = super.getX() + (super.getWidth() / 2) - (textW / 2);
			textY = super.getY() + (textH / 2) + (super.getHeight() / 2);

			fontData.setScale(fontScale);
			font.draw(batch, text, textX, textY);
		}
	}

}
