/*
 * Shows the logo centred on a cleared screen until the summed frame deltas pass
 * config.splashScreenTimer seconds, then replaces itself with StartScreen. It owns only the logo
 * texture, which it loads in the constructor and frees when hidden, because hide calls dispose.
 */
package me.nordelio.jumpandpass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;

public class SplashScreen implements Screen {

    private Texture logoT;
    final MainGame game;
    OrthographicCamera camera;
    private float timer;


    public SplashScreen(final MainGame gam) {
        timer = 0;

        game = gam;
        logoT = new Texture(Gdx.files.internal("logo.png"));

        camera = new OrthographicCamera();
        camera.setToOrtho(false, game.config.WORLD_WIDTH, game.config.WORLD_HEIGTH);
        // Leaves the back key to the system during the splash; SelectLevelScreen captures it
        // again.
        Gdx.input.setCatchBackKey(false);

        game.handler.trackScreenView("SplashScreen");
    }

    @Override
    public void render(float delta) {
        // OpenGL clamps colour components to the range 0 to 1, so 255 acts as 1 and the clear
        // colour is white.
        Gdx.gl.glClearColor(255, 255, 255, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        timer = timer + delta;
        if (timer > game.config.splashScreenTimer) {
            game.setScreen(new StartScreen(game));
            // Returns without drawing, because setScreen has already hidden this screen and hide
            // disposes logoT.
            return;
        }

        game.batch.begin();
        game.batch.draw(logoT,
                game.config.WORLD_WIDTH / 2 - logoT.getWidth() / 2, game.config.WORLD_HEIGTH / 2 - logoT.getHeight() / 2);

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
        // Game.setScreen calls hide on the outgoing screen, so leaving the splash is what frees
        // the logo.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        System.out.println("DEBUG: SplashScreen->Dispose()");
        logoT.dispose();
    }
}
