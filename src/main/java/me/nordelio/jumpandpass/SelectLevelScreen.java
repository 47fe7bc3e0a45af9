/*
 * Level picker: builds a 3×3 grid of TweenObj buttons, numbered for levels up to the unlocked
 * count and shown with the closed texture beyond it. Each frame, render sets every button's target
 * x to its grid slot, starts a click when an unlocked button is tapped, and switches to GameScreen
 * for that level once a button reports its click has finished. When config enables the scroll
 * arrows, holding one shifts the whole grid vertically. The constructor also turns the shared font
 * white.
 */
package me.nordelio.jumpandpass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class SelectLevelScreen implements Screen {
    final MainGame game;
    Array<TweenObj> levelButtons;
    OrthographicCamera camera;
    private Sprite scrollUp;
    private Sprite scrollDown;
    /**
     * Reused for every touch; unproject converts it in place from screen pixels to world units.
     */
    private Vector3 touchPos;
    /**
     * The top row's y, which also serves as the upper limit for scrolling in render.
     */
    private float startY;
    private float padding;


    public SelectLevelScreen(MainGame gam) {
        game = gam;
        // The font is shared through MainGame, so this colour stays in effect for later screens
        // that do not set their own.
        game.font.setColor(Color.WHITE);

        touchPos = new Vector3();
        levelButtons = new Array<TweenObj>();

        if (game.config.showScrollButtons){
            scrollUp = new Sprite(game.scrollUpT);
            scrollUp.setX(game.config.WORLD_WIDTH - game.scrollUpT.getWidth() - 20.0f);
            // Placed below the title image, 20 units in from the right edge and 20 below the
            // title.
            scrollUp.setY(game.config.WORLD_HEIGTH - game.selectLevelTitleT.getHeight() - game.scrollUpT.getHeight() - 20.0f);
            scrollDown = new Sprite(game.scrollDownT);
            scrollDown.setX(game.config.WORLD_WIDTH - game.scrollDownT.getWidth() - 20);
            scrollDown.setY(20);
        }

        game.handler.trackScreenView("SelectLevelScreen");

        padding = 20;

        int COLS = 3;
        int ROWS = 3;
        float gridWidth = padding * (COLS - 1) + game.levelButtonT.getWidth() * COLS;
        float startX = game.config.WORLD_WIDTH / 2 - gridWidth / 2;
        float gridHeight = padding * (ROWS - 1) + game.levelButtonT.getHeight() * ROWS;
        // The top row sits 20 units below the title, and rows go downward from here.
        startY = game.config.WORLD_HEIGTH - game.selectLevelTitleT.getHeight() - game.levelButtonT.getHeight() - 20;
        int count = 0;

        float x;
        float y;

        // buttons start one screen width to the right and slide in
        for (int i = 0; i < ROWS; i++) {
            for (int j = 0; j < COLS; j++) {
                count++;
                if (j == 0) {
                    x = startX + game.levelButtonT.getWidth() * j;
                } else {
                    // Example: with a button 100 wide and padding 20, j = 2 gives startX + 200 +
                    // 40.
                    x = startX + game.levelButtonT.getWidth() * j + padding * j;
                }
                y = startY - game.levelButtonT.getHeight() * i - padding * i;


                // count runs from 1 to 9 in row order, so the button at index i stands for level i
                // + 1. Levels above the unlocked number get the closed texture and no label.
                if (count <= game.getAvailableLevel()) {
                    levelButtons.add(new TweenObj(game.levelButtonT,
                            game.config.WORLD_WIDTH + x, y, String.valueOf(count), game.font));
                } else {
                    levelButtons.add(new TweenObj(game.levelClosedButtonT, game.config.WORLD_WIDTH + x, y));
                }
            }
        }


        camera = new OrthographicCamera();
        camera.setToOrtho(false, game.config.WORLD_WIDTH, game.config.WORLD_HEIGTH);

        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        for (TweenObj b : levelButtons) {
            // Each button's start x is its grid x plus WORLD_WIDTH, so subtracting WORLD_WIDTH
            // gives back the grid slot computed in the constructor.
            b.setTargetX(b.getStartX() - game.config.WORLD_WIDTH);
        }

        if (Gdx.input.justTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            for (TweenObj b : levelButtons) {
                if (b.getRect().contains(touchPos.x, touchPos.y)) {
                    // Repeats the unlock test from construction, so closed buttons never start a
                    // click even though a tap can fall inside their rectangles.
                    if (levelButtons.indexOf(b, true) <= game.getAvailableLevel() - 1) {
                        //makes items clickable
                        b.doClick();
                    }
                }
            }
        }

        if (game.config.showScrollButtons){
            if (Gdx.input.isTouched()) {
                touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                camera.unproject(touchPos);
                if (scrollDown.getBoundingRectangle().contains(touchPos.x, touchPos.y)) {
                    // Scrolling down is allowed only while the last button is below y 20. All
                    // buttons move by the same 300 units per second, so the grid keeps its shape.
                    if (levelButtons.peek().getY() < 20) {
                        for (TweenObj b : levelButtons) {
                            b.setTargetY(b.getY() + 300 * delta);
                        }
                    }
                }
                if (scrollUp.getBoundingRectangle().contains(touchPos.x, touchPos.y)) {
                    // Scrolling up stops once the first button is back at startY or above.
                    if (levelButtons.first().getY() > startY) {
                        for (TweenObj b : levelButtons) {
                            b.setTargetY(b.getY() - 300 * delta);
                        }
                    }
                }
            }
        }

        for (TweenObj b : levelButtons) {
            b.update(delta);

            if (b.isFinishedClick()) {
                // The button's index plus one gives the level number passed to GameScreen.
                game.setScreen(new GameScreen(game, levelButtons.indexOf(b, true) + 1));
            }
        }

        game.batch.begin();
        // Drawing order: background, then buttons, then the title, so buttons scrolled upward pass
        // under the title, then the arrows.
        game.batch.draw(game.backgroundT, 0, 0);
        for (TweenObj b : levelButtons) {
            b.draw(game.batch);
        }
        game.batch.draw(game.selectLevelTitleT,
                0, game.config.WORLD_HEIGTH - game.selectLevelTitleT.getHeight());
        if (game.config.showScrollButtons) {
            scrollUp.draw(game.batch);
            scrollDown.draw(game.batch);
        }

        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Only empties the list; the textures and the font belong to MainGame.
        levelButtons.clear();
    }
}
