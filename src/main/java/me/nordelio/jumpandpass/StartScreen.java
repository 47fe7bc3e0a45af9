/*
 * Builds the title menu: a title sprite slides down from above the world, then four buttons rise
 * together to one row, and a quit dialog waits below the screen. Each render frame reads touches,
 * starts a click pulse on any hit button, acts on clicks whose pulse has finished (leave for level
 * select, toggle sound, share, open or close the dialog), advances every tween and then draws. The
 * quitDialogShown flag is shared state: while it is set, menu buttons ignore touches and are not
 * drawn. The screen switch waits until the play click has carried the buttons fully off-screen.
 */
package me.nordelio.jumpandpass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class StartScreen implements Screen {
    final MainGame game;
    OrthographicCamera camera;

    private float gameTitleX, gameTitleY;
    private TweenObj gameTitleTween;
    private TweenObj playButtonTween, soundButtonTween, shareButtonTween, quitButtonTween;
    private TweenObj quitDialogBody, quitDialogTitle, quitDialogYes, quitDialogNo;
    private boolean quitDialogShown;
    private DialogWindow quitDialog;
    private Array<TweenObj> tweens;

    private Vector3 touchPos;

    public StartScreen(final MainGame gam) {
        game = gam;

        gameTitleX = 251;
        gameTitleY = game.config.WORLD_HEIGTH - 100;

        // The title starts 100 units above the top edge and is pulled down to 519 in render at 200
        // units per second rather than the default 1900.
        gameTitleTween = new TweenObj(game.gameTitleT, gameTitleX, game.config.WORLD_HEIGTH + 100);
        gameTitleTween.setSpeed(200);

        // Buttons start just below the bottom edge (y equals minus their height), each 200 units
        // right of the last: x 259, 459, 659, 859.
        playButtonTween = new TweenObj(game.playButtonT, 259, -game.playButtonT.getHeight());
        soundButtonTween = new TweenObj(game.soundButtonT, playButtonTween.getX() + 200, playButtonTween.getY());
        // The sound icon mirrors the stored setting, so it shows the off texture when sound starts
        // disabled.
        if (game.isSoundOn()) {
            soundButtonTween.setTexture(game.soundButtonT);
        } else {
            soundButtonTween.setTexture(game.soundOffT);
        }
        shareButtonTween = new TweenObj(game.shareButton1T, soundButtonTween.getX() + 200, playButtonTween.getY());
        quitButtonTween = new TweenObj(game.quitButtonT, shareButtonTween.getX() + 200, playButtonTween.getY());

        // The dialog parts share one start below the screen; DialogWindow positions them together
        // through setY.
        quitDialogBody = new TweenObj(game.dialogBodyT, 260, -game.dialogBodyT.getHeight());
        quitDialogTitle = new TweenObj(game.dialogTitleT, 260, -game.dialogBodyT.getHeight());
        quitDialogYes = new TweenObj(game.dialogYesT, 260, -game.dialogBodyT.getHeight());
        quitDialogNo = new TweenObj(game.dialogNoT, 260, -game.dialogBodyT.getHeight());
        quitDialog = new DialogWindow(quitDialogBody, quitDialogTitle);
        quitDialog.addButtons(quitDialogYes, quitDialogNo);

        tweens = new Array<TweenObj>();
        // Only these five are updated and drawn by the loops in render; the dialog parts go
        // through quitDialog instead.
        tweens.addAll(gameTitleTween, playButtonTween, quitButtonTween, soundButtonTween, shareButtonTween);

        // tracking
        game.handler.trackScreenView("StartScreen");

        touchPos = new Vector3();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, game.config.WORLD_WIDTH, game.config.WORLD_HEIGTH);

        Gdx.input.setCatchBackKey(true); // android back button
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1); // bg color
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        // play/stop music
        if (game.isSoundOn())
            game.music.play();
        else
            game.music.stop();

        // to know if game title finished
        gameTitleTween.setTargetY(519);
        // The isFinished check stops re-targeting once the buttons have arrived, so the -200
        // target set by a play click is not overwritten back to 282 on later frames.
        if (gameTitleTween.isFinished() && !playButtonTween.isFinished()) {
            playButtonTween.setTargetY(282);
            shareButtonTween.setTargetY(282);
            quitButtonTween.setTargetY(282);
            soundButtonTween.setTargetY(282);
        }

        // handle touching
        if (Gdx.input.justTouched()) {
            // Screen pixels have y growing downward; unprojecting gives world coordinates that
            // match the sprites' bounding rectangles.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            if (!quitDialogShown) {
                if (playButtonTween.getRect().contains(touchPos.x, touchPos.y))
                    playButtonTween.doClick();
                if (soundButtonTween.getRect().contains(touchPos.x, touchPos.y))
                    soundButtonTween.doClick();
                if (shareButtonTween.getRect().contains(touchPos.x, touchPos.y))
                    shareButtonTween.doClick();
                if (quitButtonTween.getRect().contains(touchPos.x, touchPos.y))
                    quitButtonTween.doClick();
            }
            // Dialog buttons are tested on every touch; while the dialog is closed they sit below
            // the screen, out of reach.
            for(TweenObj button : quitDialog.getButtons())
                if (button.getRect().contains(touchPos.x, touchPos.y))
                    button.doClick();
        }

        // Resetting the quit button clears its finished-click flag, which otherwise keeps the quit
        // branch below reopening the dialog each frame.
        if (quitDialogNo.isFinishedClick()) {
            quitButtonTween.reset();
            quitDialog.setY(-game.dialogBodyT.getHeight() - 20);
            quitDialogNo.reset();
            quitDialogShown = false;
        }

        if (quitDialogYes.isFinishedClick()) {
            // exit app
            Gdx.app.exit();
        }

        // Buttons head to -200 and the title leaves upward at 1900 units per second; the screen
        // switch happens further down once the play button arrives.
        if (playButtonTween.isFinishedClick()) {
            playButtonTween.setTargetY(-200);
            quitButtonTween.setTargetY(-200);
            soundButtonTween.setTargetY(-200);
            shareButtonTween.setTargetY(-200);

            gameTitleTween.setTargetY(game.config.WORLD_HEIGTH + 50);
            gameTitleTween.setSpeed(1900);
        }

        // The quit button's finished-click flag stays set until No resets it, so this runs every
        // frame while the dialog is open.
        if (quitButtonTween.isFinishedClick()) {
            quitDialog.setY(150);
            quitDialogShown = true;
        }

        // Resetting first makes the toggle run once per click; the icon is chosen from the value
        // before toggling, so sound on becomes the off icon.
        if (soundButtonTween.isFinishedClick()) {
            soundButtonTween.reset();

            boolean isSoundOn = game.isSoundOn();
            game.setSound(!isSoundOn);

            if (isSoundOn == true)
                soundButtonTween.setTexture(game.soundOffT);
            else
                soundButtonTween.setTexture(game.soundButtonT);
        }

        if (shareButtonTween.isFinishedClick()) {
            // Reset so the share request is sent once per click.
            shareButtonTween.reset();

            game.handler.shareIt("Play new Android Game - Jump and Pass!", "I am playing a challenging Android game! \nhttps://www.studio.example/games");
        }

        if (playButtonTween.isFinished()) {
            // isFinished has been true since the buttons reached 282, so the position test is what
            // detects arrival at -200; exact equality holds because the tween snaps onto its
            // target.
            if (playButtonTween.getY() == -200) {
                game.setScreen(new SelectLevelScreen(game));
            }
        }

        // update tweens
        for (TweenObj t : tweens)
            t.update(delta);
        // The dialog is updated separately because its parts are not in tweens.
        quitDialog.update(delta);

        // start drawing
        game.batch.begin();

        //background
        game.batch.draw(game.background1T, 0, 0);

        // With the dialog open, only the title and the dialog are drawn.
        if (!quitDialogShown) {
            for (TweenObj t : tweens)
                t.draw(game.batch);
        }

        if (quitDialogShown)
            gameTitleTween.draw(game.batch);

        // Always drawn; when closed it sits below the visible area.
        quitDialog.draw(game.batch);

        game.batch.end();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Leaving the screen clears its tween list; textures belong to game and are not disposed
        // here.
        dispose();
    }

    @Override
    public void dispose() {
        tweens.clear();
    }

}
