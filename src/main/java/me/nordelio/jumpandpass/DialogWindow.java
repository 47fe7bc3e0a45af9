package me.nordelio.jumpandpass;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * A body with a title centred at its top and one row of buttons spread across its lower part.
 * Every part stays inside the body.
 */
public class DialogWindow {
	private static final float PADDING = 30;
	private TweenObj body;
	private TweenObj title;
	private Array<TweenObj> buttons;

	public DialogWindow(TweenObj body, TweenObj title) {
		this.body = body;
		this.title = title;
		buttons = new Array<TweenObj>();

		setX(body.getX());
		title.setY(titleY(body.getY()));
	}

	public void addButtons(TweenObj... newButtons) {
		buttons.addAll(newButtons);
		setX(body.getX());
		for (TweenObj b : newButtons)
			b.setY(body.getY() + PADDING);
	}

	public Array<TweenObj> getButtons() {
		return buttons;
	}

	/**
	 * Places the window at once.
	 */
	public void setX(float x) {
		body.setX(x);
		title.setX(x + (body.getWidth() - title.getWidth()) / 2);
		for (int i = 0; i < buttons.size; i++) {
			TweenObj b = buttons.get(i);
			b.setX(x + body.getWidth() * (i + 1) / (buttons.size + 1) - b.getWidth() / 2);
		}
	}

	/**
	 * Sets the target heights, so that update slides the parts there.
	 */
	public void setY(float y) {
		body.setTargetY(y);
		title.setTargetY(titleY(y));
		for (TweenObj b : buttons)
			b.setTargetY(y + PADDING);
	}

	private float titleY(float bodyY) {
		return bodyY + body.getHeight() - title.getHeight() - PADDING;
	}

	public void update(float delta) {
		body.update(delta);
		title.update(delta);
		for (TweenObj b : buttons)
			b.update(delta);
	}

	public void draw(SpriteBatch batch) {
		body.draw(batch);
		title.draw(batch);
		for (TweenObj b : buttons)
			b.draw(batch);
	}
}
