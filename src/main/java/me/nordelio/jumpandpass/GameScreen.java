/*
 * Runs one level of a side-scrolling jump game: the constructor loads the level's Tiled map,
 * merges ground cells into platform rectangles and obstacle cells into narrower hazard rectangles,
 * places the hero and builds victory, game-over and pause windows from tweened buttons. render is
 * the per-frame loop: it reads clicks and touches, resolves platform and obstacle collisions,
 * advances hero and camera at the configured game speed, decides win or loss, then draws
 * background, map, hero, dialogs and HUD text. The flags playing, pause, gameOver and victory,
 * shared by every step, decide which parts of a frame run. dispose releases the map, renderer,
 * particle effect and shape renderer.
 */
package me.nordelio.jumpandpass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class GameScreen implements Screen {
	
	final MainGame game;
	
	/**
	 * Read from and written to preferences only when this is the newest unlocked level; otherwise
	 * it stays 0 and the HUD line at the end of render is not drawn.
	 */
	private int attempt;
	
	/**
	 * Offset of the two side-by-side background copies; once wrapping starts it stays between
	 * -WORLD_WIDTH and 0.
	 */
	private float background_x;
	private Texture backgroundT;
	
	/* Game Sound - play once*/
	private boolean gameoverSoundPlayed = false;
	/**
	 * Both flags make the win and game-over sounds play at most once, since the conditions that
	 * trigger them stay true on every later frame.
	 */
	private boolean victorySoundPlayed = false;
	
	/* Game vars */
	float jumpAccum;
	/**
	 * While the touch is held in the jumping state, jumpAccum grows by 2200 per second; once it
	 * passes 400, longJump is set and jumpPower starts growing.
	 */
	boolean longJump;
	/**
	 * Set false in the constructor and not changed anywhere in this class, so the overlay at the
	 * end of render stays off.
	 */
	private boolean debugRender;
	private boolean playing;
	private boolean gameOver;
	private boolean victory;
	/**
	 * Set by the Android back key or the lifecycle pause, and cleared only by the pause window's
	 * play button.
	 */
	private boolean pause = false; // check pause
	
	/* Effects */
	ParticleEffect explosionEffect;
	
	/* Array of platforms and obstacles */
	private Array<Rectangle> platforms;
	/**
	 * Collision rectangles in world pixels on a 65-pixel tile grid, built once in the constructor.
	 */
	private Array<Rectangle> obstacles;
	
	private boolean videoButtonTextureChanged = false;
	
	/* Game windows */
	private TweenObj dialogBody; // base

	// on gameover
	private TweenObj gameoverTitle;
	private TweenObj replayButton;
	/**
	 * homeButton is added to all three windows, so a single isFinishedClick check in render serves
	 * every window.
	 */
	private TweenObj homeButton;

	// on victory
	private TweenObj victoryTitle;
	private TweenObj playnextButton;
	private TweenObj shareButton;
	private TweenObj videoButton;
	
	// on pause
	private TweenObj pauseTitle;
	private TweenObj play1Button;
	private TweenObj sound1Button;
	
	/**
	 * All three windows share dialogBody, so whichever window is positioned last in a frame places
	 * the shared body.
	 */
	private DialogWindow victoryWindow;
	private DialogWindow gameoverWindow;
	private DialogWindow pauseWindow;

	/* Touch point */
	private Vector3 touchPos;

	/* Shape Renderer */
	private ShapeRenderer shapeRender;
	
	/* Cameras */
	private OrthographicCamera camera;
	/**
	 * camera scrolls with the level; cameraHUD never moves and is used for the background and the
	 * HUD text.
	 */
	private OrthographicCamera cameraHUD;
	
	/* Tile map and Renderer */
	private TiledMap map;
	private OrthogonalTiledMapRenderer renderer;
	
	/* Player */
	private Hero player;
	
	/* background_x Scrolling */
	private boolean scrollBackground = true;
	
	/* Rectangle for current platform */
	private Rectangle currentPlatform;
	
	/* Constructor */
	public GameScreen(final MainGame g, int level) {
		// Each construction, including replay and next level, counts as one game played.
		game = g;
		game.gamesPlayed++;
		game.setCurrentLevel(level);
		game.handler.resetReward();
		
		// HUD text is drawn in opaque black.
		game.font.setColor(0, 0, 0, 1);

		
		/* Set attempt value */
		if (!game.prefs.contains("level" + game.getCurrentLevel() + "attempt")) {
	    	  // The preference key has the form "level" + number + "attempt", e.g.
	    	  // "level3attempt"; it is created with 0 so the read below finds a value.
	    	  game.prefs.putInteger("level" + game.getCurrentLevel() + "attempt", 0);
	    }
	    
	    // Attempts are counted only on the highest unlocked level and flushed at once, so the
	    // share message can read the stored count later.
	    if (game.getCurrentLevel() == game.getAvailableLevel()){
	    	attempt = game.prefs.getInteger("level" + game.getCurrentLevel() + "attempt");
	    	attempt++;
	    	game.prefs.putInteger("level" + game.getCurrentLevel() + "attempt", attempt);
	    	game.prefs.flush();
	    }

	    // An interstitial is shown on every third screen, e.g. when gamesPlayed reaches 3, 6 or 9.
	    if (game.gamesPlayed % 3 == 0) {
			game.handler.showInterstitials();
		}
		
		
		/* Background */
		if(level <= 5) backgroundT = game.background1T;
		// Levels up to 5 use the first background and levels 6 to 9 the second.
		if(level > 5 && level <= 9) backgroundT = game.background2T;
		
		// Per-attempt flags start cleared; play begins on the first touch in render.
		jumpAccum = 0;
		longJump = false;
		debugRender = false;
		playing = false;
		gameOver = false;
		victory = false;
		
		/* Explosion Effect */
		explosionEffect = new ParticleEffect();
		// The second argument is the directory the effect's images are loaded from, here the
		// internal root.
		explosionEffect.load(Gdx.files.internal("particles/explosion.effect"), Gdx.files.internal(""));
		
		/* Initialize arrays */
		platforms = new Array<Rectangle>();
		obstacles = new Array<Rectangle>();
		
		/* Initialize windows with base */
		dialogBody = new TweenObj(game.dialogT, 260, -game.dialogT.getHeight()-20);

		// on gameover
		gameoverTitle = new TweenObj(game.gameoverTitleT, 260, -game.dialogT.getHeight()-20);
		replayButton = new TweenObj(game.replayButtonT, 260, -game.dialogT.getHeight()-20);
		homeButton = new TweenObj(game.homeButtonT, 260, -game.dialogT.getHeight()-20);

		// on victory
		victoryTitle = new TweenObj(game.victoryTitleT, 260, -game.dialogT.getHeight()-20);
		playnextButton = new TweenObj(game.playnextButtonT, 260, -game.dialogT.getHeight()-20);
		shareButton = new TweenObj(game.shareButtonT, 260, -game.dialogT.getHeight()-20);
		
		// Level 9 gets no play-next button, matching the check in render that unlocks no level
		// past 9.
		victoryWindow = new DialogWindow(dialogBody, victoryTitle);
		if(game.getCurrentLevel() == 9){
			victoryWindow.addButtons(homeButton, shareButton);
		}else {
			victoryWindow.addButtons(playnextButton, homeButton, shareButton);
		}
		
		
		// The game-over window reuses dialogBody and homeButton from the victory window.
		gameoverWindow = new DialogWindow(dialogBody, gameoverTitle);
		gameoverWindow.addButtons(replayButton, homeButton);

		// on pause
		pauseTitle = new TweenObj(game.pauseTitleT, 260, -game.dialogT.getHeight()-20);
		play1Button = new TweenObj(game.play1ButtonT, 260, -game.dialogT.getHeight()-20);
		sound1Button = new TweenObj(game.sound1ButtonT, 260, -game.dialogT.getHeight()-20);
		// The pause window's sound button starts with the texture that matches the current sound
		// setting.
		if (game.isSoundOn()) sound1Button.setTexture(game.sound1ButtonT);
		else sound1Button.setTexture(game.soundOff1T);
		
		pauseWindow = new DialogWindow(dialogBody, pauseTitle);
		pauseWindow.addButtons(play1Button, sound1Button, homeButton);
		
		/* Screen tracking */
		game.handler.trackScreenView("GameScreen: Level " + game.getCurrentLevel());
		
		/* Touch point */
		touchPos = new Vector3();
		
		/* Shape Renderer */
		shapeRender = new ShapeRenderer();

		/* Load camera */
		camera = new OrthographicCamera();
		// Both cameras cover the same world size; setToOrtho centers each on the left screen-width
		// of the level.
		camera.setToOrtho(false, game.config.WORLD_WIDTH, game.config.WORLD_HEIGTH);
		cameraHUD = new OrthographicCamera();
		cameraHUD.setToOrtho(false, game.config.WORLD_WIDTH, game.config.WORLD_HEIGTH);
		
		/* Load map and renderer */
		TmxMapLoader loader = new TmxMapLoader();
		// The map path is built from the level number, e.g. level 4 loads levels/level-4.tmx.
		map = loader.load("levels/level-" + level + ".tmx");
		renderer = new OrthogonalTiledMapRenderer(map);
		
		/* Ground Layer */
		int i = 0;
		// Each row is scanned left to right, merging consecutive non-empty cells into one 65-high
		// platform; x is the run's first column and w its length. Example: cells in columns 2 to 4
		// of row 1, then an empty column 5, give a rectangle at (130, 65) of width 195 when column
		// 5 is reached.
		TiledMapTileLayer ground_layer = (TiledMapTileLayer) map.getLayers().get("ground");
		for (i = 0; i < ground_layer.getHeight(); i++) {
			int w = 0;
			int x = 0;
			//column of map
			for (int j = 0; j < ground_layer.getWidth(); j++) {
				
				// A run that reaches the last column, or starts there, is closed here, and its width
				// counts that column. w and x are reset before the cell check below.
				if(j == ground_layer.getWidth() - 1 && ground_layer.getCell(j, i) != null) {
					if (w == 0) x = j;
					w++;
					platforms.add(new Rectangle());
					platforms.peek().set(x * 65f,
						      i * 65f,
						      w * 65f,
						      65f);
					w = 0; x = 0;
				}

					final TiledMapTileLayer.Cell cell = ground_layer.getCell(j, i);
					if(cell != null) {
						if (w == 0) x = j;
						w++;
						
						TextureRegion textureRegion = ground_layer.getCell(j, i).getTile().getTextureRegion();
						// Each non-empty ground tile's region is set to 66 by 66 pixels, one more
						// than the 65-pixel grid used for collisions, and its texture gets nearest
						// filtering.
						textureRegion.setRegionWidth(66);
						textureRegion.setRegionHeight(66);
						
						ground_layer.getCell(j, i).getTile().getTextureRegion().getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
					}else if(w > 0){
						platforms.add(new Rectangle());
						platforms.peek().set(x * 65f,
							      i * 65f,
							      w * 65f,
							      65f);
						w = 0; x = 0;
					}
			}
		}
		
		/* Obstacles Layer */
		final TiledMapTileLayer obstacles_layer = (TiledMapTileLayer) map.getLayers().get("obstacles");
		// The obstacles layer is optional; each cell becomes its own rectangle inset 20 pixels on
		// both sides, e.g. column 10 of row 1 gives (670, 65) with width 25 and height 65.
		if(obstacles_layer != null) {
			for (i = 0; i < obstacles_layer.getHeight(); i++) {
				for (int j = 0; j < obstacles_layer.getWidth(); j++) {
					
						final TiledMapTileLayer.Cell cell = obstacles_layer.getCell(j, i);
						if(cell != null) {
							obstacles.add(new Rectangle());
							obstacles.peek().set(j * 65f + 20,
										      i * 65f,
										      65f - 40,
										      65f);
						}
				 }
			}
		}
		
		// The hero keeps the position Hero gives it unless the map has a start_position layer,
		// whose first object's rectangle corner is used.
		player = new Hero(game, game.playerRgn);
		if(map.getLayers().get("start_position") != null){
			RectangleMapObject rectObj = (RectangleMapObject) map.getLayers().get("start_position").getObjects().get(0);
			Rectangle start_pos = rectObj.getRectangle();
			player.x = start_pos.x;
			player.y = start_pos.y;
		}
		
		/* Android Back button */
		Gdx.input.setCatchBackKey(true);
		
	}
	
	/**
	 * Moves the effect to the hero and restarts it from the beginning; called only on the first
	 * obstacle hit because of the gameOver check there.
	 */
	private void playEffect(ParticleEffect effect) {
		effect.setPosition(player.x, player.y);
		effect.reset();
		effect.start();
	}
	

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		final float deltaTime = Gdx.graphics.getDeltaTime();
		
		/* Back button press*/
		if(Gdx.input.isKeyPressed(Keys.BACK) && !gameOver && !victory) {
			// Back pauses only while the game has neither been lost nor won.
			pause = true;
		}
		
		/* Toggle Music */
		if(game.isSoundOn()) {
			game.music.play();
		}else {
			game.music.stop();
		}
		
		/* Background Scroll */
		if(playing && !gameOver && scrollBackground && !pause) {
			// The background moves left at a fifth of game speed; when it comes within one step of
			// -WORLD_WIDTH it jumps back to minus one step, where the second copy's position lines
			// up with where the first copy started.
			if(background_x <= -game.config.WORLD_WIDTH + (game.config.gameSpeed * deltaTime / 5)) {
				background_x = -game.config.gameSpeed * deltaTime / 5;
			}else {
				background_x -= game.config.gameSpeed * deltaTime / 5;
			}
		}
			
		// The first touch starts play, and the same touch also reaches the touch handling further
		// down in this frame.
		if (Gdx.input.justTouched() && !playing) {
		    playing = true;
		}
		
		/* Replay Button Press*/
		if(replayButton.isFinishedClick()) {
			game.setScreen(new GameScreen(game, game.getCurrentLevel()));
		}
		
		/* Share Button Press*/
		if(shareButton.isFinishedClick()) {
			// Sharing keeps this screen, so the button is reset to act on the click only once.
			shareButton.reset();
			// The level and the stored attempt count fill the two %d placeholders of the message.
			game.handler.shareIt(game.getCurrentLevel(),
								 game.prefs.getInteger("level" + game.getCurrentLevel() + "attempt"),
								 "Play new Android Game - Jump and Pass!",
								 "I just finished level #%d after %d attempts! \nhttps://www.studio.example/games");
		}
		
		/* Next Level Button Press*/
		if(playnextButton.isFinishedClick()) {
			playnextButton.reset();
			game.setScreen(new GameScreen(game, game.getCurrentLevel() + 1));
		}
		
		/* Home Button Press*/
		if(homeButton.isFinishedClick()) {
			game.setScreen(new StartScreen(game));
		}
		
		/* Play Button Press (on pause screen)*/
		if(play1Button.isFinishedClick()) {
			play1Button.reset();
			pause = false;
			gameoverWindow.setY(-game.dialogT.getHeight()-50);
		}
		
		/* Sound Button Press (on pause screen)*/
		if(sound1Button.isFinishedClick()) {
			sound1Button.reset();
			// soundState is the value before toggling, so turning sound off shows the off texture
			// and turning it on shows the on texture.
			boolean soundState = game.isSoundOn();
			game.setSound(!soundState);
			
			if(soundState) {
				sound1Button.setTexture(game.soundOff1T);
			}else {
				sound1Button.setTexture(game.sound1ButtonT);
			}
		}
			
		if (Gdx.input.isTouched()) {
			// The touch is unprojected into world coordinates, the same space in which the windows
			// are placed around camera.position.x.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);

		    if(gameOver) {
				for(TweenObj b: gameoverWindow.getButtons()) {
					if(b.getRect().contains(touchPos.x, touchPos.y)) {
						b.doClick();
					}
				}
			}
		    
		    /* Victory Button Press*/
		    if(victory) {
				for(TweenObj b: victoryWindow.getButtons()) {
					if(b.getRect().contains(touchPos.x, touchPos.y)) {
						b.doClick();
					}
				}
		    }
		    
		    /* Pause Button Press*/
		    if(pause) {
				for(TweenObj b: pauseWindow.getButtons()) {
					if(b.getRect().contains(touchPos.x, touchPos.y)) {
						b.doClick();
					}
				}
		    }
		    
			/* Player */
			if (player.getState() == player.STATE_LANDED && player.x > 150 & !pause) {
				player.setState(player.STATE_JUMPING);
				if(game.isSoundOn() && !gameOver) game.jumpSound.play(); // game not over
			}

			// A held touch makes a flying hero fly; releasing it switches to gliding in the else
			// branch.
			if (player.isFlying) {
				player.setState(player.STATE_FLYING);
			}

			if (player.getState() == player.STATE_JUMPING) {
				
				// At 60 frames per second jumpAccum grows by about 36.7 per frame, passing 400 on
				// the 11th frame; jumpPower then starts at 600 and grows about 58 per frame while
				// the touch is held.
				jumpAccum += 2200f * deltaTime;

				if (jumpAccum > 400f && !longJump) {
					longJump = true;
					player.jumpPower = 600f;
				}
				
				if (longJump) {
					player.jumpPower += 3500f * deltaTime;
				}
			}
		}else {
			if (player.isFlying) {
				player.setState(player.STATE_GLIDING);
			}
		}
		
		/* Collisions */
		for(Rectangle p: platforms) {
			if(player.bounds.overlaps(p)){
				// A landing needs horizontal overlap beyond a 20-pixel margin on each side and the
				// hero's y above the platform top minus 35, e.g. above 95 for a platform spanning
				// 65 to 130; it snaps the hero onto the top and clears the jump charge.
				if (player.x + player.rgn.getRegionWidth() > p.x + 20 && player.x < p.x +  p.width - 20 && player.y > (p.y + p.height - 35)) {
					/* player is currently landed on platform*/
					currentPlatform = p;
					player.leftX = currentPlatform.x;
					player.rightX = currentPlatform.x + currentPlatform.width;
					player.y =  p.y + p.height;
					player.setState(player.STATE_LANDED);
					jumpAccum = 0;
					longJump = false;
				}
				
				/* player hits the left edge of the platform, push it back*/
				if ((player.x + player.rgn.getRegionWidth()) < (p.x + 30.0f) && currentPlatform != p) {
					player.x = p.x - player.rgn.getRegionWidth();
				}

				/* player is past the right edge of the platform*/
				if ((player.x) > (p.x + p.width - 20) && currentPlatform != p) {
					player.x = p.x + p.width;
				}

				// When the hero's top is below the platform's bottom plus 25, the hero is placed 1
				// pixel under it and falls.
				if (player.x + player.rgn.getRegionWidth() > p.x && player.x < (p.x + p.width) && player.y + player.rgn.getRegionHeight() < p.y + 25) { 
					player.setState(player.STATE_FALLING);
					player.y = p.y - player.rgn.getRegionHeight() - 1;
				}
			}
		}
			
		for(Rectangle o: obstacles) {
			// Only the first overlapping obstacle ends the game; the gameOver check stops the
			// effect and sound from restarting on later frames.
			if(player.bounds.overlaps(o) && !gameOver) {
				playEffect(explosionEffect);
				if(game.isSoundOn()) game.hitSound.play();
				gameOver = true;
			}
		}
		
		/* Controlling falling */
		if (player.getState() == player.STATE_LANDED) {
			// This relies on currentPlatform having been set by the collision loop while the hero
			// was landed.
			player.leftX = currentPlatform.x;
			player.rightX = currentPlatform.x + currentPlatform.width;
			player.y = currentPlatform.y + currentPlatform.height;
			player.rotation = 0;
		}else{
			// Clearing it once airborne lets the side pushes apply again to the platform just
			// left.
			currentPlatform = null;
		}
		
		/* Movement, falling and rotation while playing */
		if(playing && !gameOver && !pause) {
			// Landed becomes falling once the hero's right side passes leftX or its left side
			// reaches rightX.
			if (player.getState() == player.STATE_LANDED && (player.x + player.rgn.getRegionWidth() <= player.leftX
										|| player.x >= player.rightX)) {
				player.setState(player.STATE_FALLING);
			}
			
			// Rotation falls by 20 degrees per frame while jumping or falling, so the spin rate
			// follows the frame rate.
			if(player.getState() == player.STATE_JUMPING)
				player.rotation -= 20f;
			else if(player.getState() == player.STATE_FALLING)
				player.rotation -= 20f;

			/* 1. Catch up faster when the player lags behind the camera */
			if (player.x < (camera.position.x - (game.config.WORLD_WIDTH / 2) + 100)) {
				player.x += game.config.gameSpeed * 1.5 * deltaTime;
			} else {
				player.x += game.config.gameSpeed * deltaTime;
			}

			/* 2. Scroll map at same player speed */
			if (camera.position.x < map.getProperties().get("width", Integer.class) * 65f - (game.config.WORLD_WIDTH / 2)) {
				camera.translate(game.config.gameSpeed * deltaTime, 0);
			} else {
				scrollBackground = false;
			}

			/* Update player */
			if(!victory) player.update(deltaTime);
		}
		
		/* Lost the game */
		if(player.y < -100 || player.x < camera.position.x - game.config.WORLD_WIDTH / 2 - 100) {
			gameOver = true;
		}
		
		/* Win the game */
		if(player.x > map.getProperties().get("width", Integer.class) * 65f && !victory) {
			victory = true;
			victoryWindow.setY(game.config.WORLD_HEIGTH / 2 - dialogBody.getHeight() / 2);
			victoryWindow.setX(camera.position.x - dialogBody.getWidth() / 2);
			
			if(game.isSoundOn() && !victorySoundPlayed) {
				game.winSound.play();
				victorySoundPlayed = true;
			}
			
			if(game.getCurrentLevel() == game.getAvailableLevel() && game.getCurrentLevel() != 9) {
				game.setAvailableLevel(game.getCurrentLevel() + 1);
			}
		}
		
		// The game-over window stays below the screen until the explosion completes, then is
		// centered on the camera.
		if(gameOver && explosionEffect.isComplete()) {
			if(game.isSoundOn() && !gameoverSoundPlayed) {
				game.gameoverSound.play();
				gameoverSoundPlayed = true;
			}
			
			gameoverWindow.setY(game.config.WORLD_HEIGTH / 2 - dialogBody.getHeight() / 2);
			gameoverWindow.setX(camera.position.x - dialogBody.getWidth() / 2);
		}
		
		if(gameOver) gameoverWindow.update(deltaTime);
		if(victory) victoryWindow.update(deltaTime);
		// The pause window is recentered on the camera on every frame that it is shown.
		if(pause) {
			pauseWindow.setY(game.config.WORLD_HEIGTH / 2 - dialogBody.getHeight() / 2);
			pauseWindow.setX(camera.position.x - dialogBody.getWidth() / 2);
			pauseWindow.update(deltaTime);
		}
		
		/* Background Draw */
		cameraHUD.update();
		game.batch.setProjectionMatrix(cameraHUD.combined);
		game.batch.begin();
		game.batch.draw(backgroundT, background_x, 0);
		game.batch.draw(backgroundT, background_x + game.config.WORLD_WIDTH, 0);
		game.batch.end();
		
		// The map, hero, explosion and dialogs are drawn through the scrolling camera after the
		// fixed background.
		camera.update();
		renderer.setView(camera);
		renderer.render();
		
		game.batch.setProjectionMatrix(camera.combined);
		shapeRender.setProjectionMatrix(camera.combined);
		game.batch.begin();
		
		// Drawing player
		if(!gameOver) {
			// The hero is drawn rotated around its center, using half its region size as the
			// origin.
			game.batch.draw(player.rgn, player.x, player.y, player.rgn.getRegionWidth() / 2, player.rgn.getRegionHeight() / 2,
					player.rgn.getRegionWidth(), player.rgn.getRegionHeight(), 1f, 1f, player.rotation);
		}
		if (gameOver) {
			explosionEffect.draw(game.batch, deltaTime);
			gameoverWindow.draw(game.batch);
		}
		if(victory) victoryWindow.draw(game.batch);
		if(pause) pauseWindow.draw(game.batch);
		
		game.batch.end();
		
		cameraHUD.update();
		game.batch.setProjectionMatrix(cameraHUD.combined);
		game.batch.begin();
		// HUD text uses fixed positions on cameraHUD, so it does not move with the level.
		game.font.draw(game.batch, "Level " + game.getCurrentLevel(), 20, 700);
		
		if(game.getCurrentLevel() == game.getAvailableLevel()){
			game.font.draw(game.batch, "Attempt #" + attempt, 20, 620);
		}	
		
		game.batch.end();
		

		if(debugRender) {
			// Blending is enabled so the half-transparent red boxes for hero, platforms, obstacles
			// and game-over buttons show the scene beneath.
			shapeRender.begin(ShapeRenderer.ShapeType.Filled);
			Gdx.gl.glEnable(GL20.GL_BLEND);
	        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRender.setColor(1, 0, 0, 0.5f);
			shapeRender.rect(player.bounds.x, player.bounds.y, player.bounds.width, player.bounds.height);
			
			for(Rectangle p: platforms) {
				shapeRender.rect(p.x, p.y, p.width, p.height);
			}
			
			for(Rectangle o: obstacles) {
				shapeRender.rect(o.x, o.y, o.width, o.height);
			}
			
			for(TweenObj b: gameoverWindow.getButtons()) {
				shapeRender.rect(b.getRect().x, b.getRect().y, b.getRect().width, b.getRect().height);
			}
			
			shapeRender.end();
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		// Clearing both arrays leaves render with nothing to collide with if it runs after hide.
		platforms.clear();
		obstacles.clear();
	}

	@Override
	public void pause() {
		// The lifecycle pause only pauses a game in progress, not one that has not started or has
		// ended.
		if(playing && !gameOver && !victory) pause = true;
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Textures used here come from game and are not disposed by this screen.
		explosionEffect.dispose();
		platforms.clear();
		obstacles.clear();
		
		shapeRender.dispose();
		map.dispose();
		renderer.dispose();
		System.out.println("Disposing GameScreen...");
	}

}
