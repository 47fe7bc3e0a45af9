package me.nordelio.jumpandpass;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import java.io.File;
import java.nio.IntBuffer;

/**
 * Runs MainGame with no display: a GL20 that compiles every shader, headless files, mocked audio,
 * preferences in a test folder, a fixed frame time and a touch double.
 */
class Headless {
    static final float FRAME = 1 / 60f;
    static final String PREFS = ".prefs/jumpandpass-tests/";

    final ActionResolver handler = mock(ActionResolver.class);
    final MainGame game = new MainGame(handler);
    private float touchX, touchY;
    private boolean touched, justTouched, back;

    /** Starts the game on stored preferences; wipe clears them first. */
    Headless(boolean wipe) {
        if (wipe) {
            new File(System.getProperty("user.home"), PREFS + "game").delete();
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        config.preferencesDirectory = PREFS;
        Gdx.app = mock(Application.class, delegatesTo(new HeadlessApplication(new ApplicationAdapter() {}, config)));
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getDeltaTime()).thenReturn(FRAME);
        when(Gdx.graphics.getWidth()).thenReturn(1280);
        when(Gdx.graphics.getHeight()).thenReturn(720);
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Input input = mock(Input.class);
        when(input.getX()).thenAnswer(i -> (int) touchX);
        when(input.getY()).thenAnswer(i -> (int) (720 - touchY));
        when(input.isTouched()).thenAnswer(i -> touched);
        when(input.justTouched()).thenAnswer(i -> justTouched);
        when(input.isKeyPressed(Input.Keys.BACK)).thenAnswer(i -> back);
        Gdx.input = input;
        game.create();
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
            justTouched = false;
        }
    }

    /** Frames until the shown screen is of the given type, at most a minute of them. */
    <T> T until(Class<T> type) {
        for (int i = 0; i < 3600 && !type.isInstance(game.getScreen()); i++) {
            frames(1);
        }
        return type.cast(game.getScreen());
    }

    /** The start menu once its title has dropped in and its buttons have risen. */
    void startMenu() {
        until(StartScreen.class);
        frames(120);
    }

    /** From the start menu through level select into the level, as a player gets there. */
    GameScreen play(int level) {
        startMenu();
        tap(339, 362);
        until(SelectLevelScreen.class);
        frames(60);
        tap(440 + (level - 1) % 3 * 200, 460 - (level - 1) / 3 * 200);
        return until(GameScreen.class);
    }

    /** Presses at x, y of the 1280x720 view (y up). */
    void press(float x, float y) {
        touchX = x;
        touchY = y;
        touched = justTouched = true;
    }

    void release() {
        touched = false;
    }

    /** A press for one frame, then the frames that a button's click pulse takes. */
    void tap(float x, float y) {
        press(x, y);
        frames(1);
        release();
        frames(30);
    }

    void back(boolean pressed) {
        back = pressed;
    }
}
