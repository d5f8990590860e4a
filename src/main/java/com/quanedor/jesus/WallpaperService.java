/*
 * Runs a live wallpaper on a GL game engine. onCreateEngineOptions makes a screen-sized camera,
 * createEngine builds the engine with a custom draw pass, and onCreateScene sets up the
 * background, the falling particle effects and an accelerometer listener. onSurfaceChanged places
 * and sizes the background sprite from the surface size and orientation. Touches spawn particles
 * for the chosen effect type and scroll the background, and a shake can load another wallpaper.
 * The effectReady flag ties drawing to the lifecycle: clearing it makes the next water-effect
 * frame rebuild its viewport and effect entity.
 */
package com.quanedor.jesus;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import app.input.EffectHolder;
import game.TouchListener;

import com.quanedor.christmas.R;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLMatrixStack;

import camera.Camera;
import color.Colors;
import config.AppSettings;
import common.EffectEntity;
import engine.GameEngine;
import gl.GLState;
import input.TouchEvent;
import options.EngineOptions;
import app.wallpaper.effects.BackgroundLoader;
import app.wallpaper.effects.FallingParticleScene;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import region.Placement;
import render.Viewport;
import wallpaper.BaseWallpaperService;

public class WallpaperService extends BaseWallpaperService implements TouchListener, SensorEventListener {
    /**
     * Set in onCreateScene and cleared in onDestroy.
     */
    public static WallpaperService instance;
    /**
     * Holds the engine built in createEngine.
     */
    public static GameEngine engineHolder;
    /**
     * These defaults apply until the first onSurfaceChanged. The draw pass uses them for its
     * orthographic projection, and onConfigurationChanged uses the width to derive the scale.
     */
    public static float surfaceHeight = 800.0F;
    public static float surfaceWidth = 480.0F;
    /**
     * Set to the camera centre in onSurfaceChanged and added to every touch coordinate before
     * particles are spawned.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Configuration orientation: 1 is portrait, 2 is landscape, read at start and updated by
     * onConfigurationChanged.
     */
    public int orientation = -1;
    public FallingParticleScene particleSystem;
    public BackgroundLoader backgroundLoader;
    public EffectHolder effectHolder;
    public Camera camera;

    /** The camera covers the display; the engine gets it through the options. */
    @Override
    public final EngineOptions onCreateEngineOptions() {
        this.camera = new Camera(0.0F, 0.0F, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        return new EngineOptions(this.camera);
    }

    /**
     * Builds the scene once the engine exists: the background in the chosen picture, then the
     * effects, then the shake sensor. instance is set once particleSystem exists, before the
     * effects are built, as their auto-change timer is added back through instance.
     */
    @Override
    public final void onCreateScene() {
        SettingsManager.getInstance();
        this.effectHolder = new EffectHolder();
        this.engine.setScene(this.effectHolder);
        this.backgroundLoader = new BackgroundLoader(this, this.effectHolder, this.engine);
        this.backgroundLoader.viewWidth = this.camera.width;
        this.backgroundLoader.viewHeight = this.camera.height;
        // The same orientation value goes to both this field and backgroundLoader.fitMode, and
        // onConfigurationChanged keeps them in step.
        this.orientation = this.backgroundLoader.fitMode = getResources().getConfiguration().orientation;
        this.particleSystem = new FallingParticleScene(this, this.effectHolder, this.backgroundLoader, this.engine, this);
        instance = this;
        this.particleSystem.onEffectChanged(AppSettings.currentWallpaper);
        final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Readings arrive at SENSOR_DELAY_UI rate in onSensorChanged, and the listener is
        // unregistered in onDestroy.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public final void onTouch(final TouchEvent touchEvent) {
    }

    @Override
    public final void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
        super.onSurfaceChanged(pGLState, pWidth, pHeight);
        // Any exception is printed and the remaining steps are skipped, which would leave the
        // sprite and the loader's view size as they were.
        try {
            final Camera camera = this.camera;
            final float centerX = camera.centerX;
            this.offsetX = centerX;
            final float centerY = this.offsetY = camera.centerY;
            surfaceWidth = pWidth;
            surfaceHeight = pHeight;
            // In portrait, the sprite's x is shifted by the int stored under the current wallpaper
            // key, which defaults to 0. In landscape the sprite sits at the camera centre.
            if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                final PreferenceStore preferenceStore = PreferenceStore.getInstance();
                this.backgroundLoader.sprite.setPosition(centerX + preferenceStore.getInt(AppSettings.currentWallpaper, 0), this.offsetY);
            } else {
                this.backgroundLoader.sprite.setPosition(centerX, centerY);
            }
            // In portrait the sprite is made 1.5 times the surface width; on a 480-pixel-wide
            // surface that is 720.
            final float widthScale = (float) ((this.orientation == Configuration.ORIENTATION_PORTRAIT) ? 1.5 : 1.0);
            final BackgroundLoader backgroundLoader = this.backgroundLoader;
            // The sprite is resized to the surface in every case except a landscape orientation
            // with an image taller than it is wide.
            if (backgroundLoader.imageWidth >= backgroundLoader.imageHeight || this.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                this.backgroundLoader.sprite.height = WallpaperService.surfaceHeight;
                this.backgroundLoader.sprite.updateSize();
                this.backgroundLoader.sprite.width = widthScale * WallpaperService.surfaceWidth;
                this.backgroundLoader.sprite.updateSize();
            }
            backgroundLoader.viewHeight = WallpaperService.surfaceHeight;
            backgroundLoader.viewWidth = WallpaperService.surfaceWidth;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final org.andengine.engine.Engine createEngine(final EngineOptions pEngineOptions) {
        // Holds the engine built here in engineHolder. Its draw pass takes the water path only
        // while waterEffect is on and gustTimer is within [0, 100000); otherwise it draws
        // normally.
        return engineHolder = new GameEngine(pEngineOptions, AppSettings.power) {
            public Viewport viewport;
            public EffectEntity effectEntity;

            @SuppressLint("WrongCall")
            @Override
            public final void onDraw(final GLState pGLState) {
                if (AppSettings.waterEffect && WallpaperService.this.particleSystem.gustTimer >= 0.0F && WallpaperService.this.particleSystem.gustTimer < 100000.0F) {
                    // Runs on the first water frame after effectReady was cleared. It builds a
                    // camera-sized Viewport and an EffectEntity that spans it. A failure in
                    // initialize is only printed, and the viewport is still used.
                    if (!WallpaperService.this.particleSystem.effectReady) {
                        final Viewport viewport = new Viewport(WallpaperService.this.engineOptions.context, WallpaperService.this.camera.width, WallpaperService.this.camera.height);
                        try {
                            viewport.initialize(pGLState);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.viewport = viewport;
                        final EffectEntity effectEntity = new EffectEntity(WallpaperService.this, new Placement(this.viewport, 0.0F, 0.0F, this.viewport.width, this.viewport.height), WallpaperService.this.engineOptions.textureManager);
                        (this.effectEntity = effectEntity).entities = WallpaperService.this.particleSystem.entities;
                        WallpaperService.this.particleSystem.effectReady = true;
                    }
                    try {
                        // Both draws sit in one try, so a failure in either skips the rest and is
                        // only printed.
                        this.viewport.draw(pGLState, Colors.WHITE);
                        super.onDraw(pGLState);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    final Viewport viewport = this.viewport;
                    final GLMatrixStack projectionStack = pGLState.projectionStack;
                    // Each of the three stack steps moves the index back by 16 and throws an
                    // underflow exception when the result is -16 or lower. The projection step
                    // also passes the viewport's matrix to GLState.pop.
                    final int projectionIndex = projectionStack.b - 16;
                    if (projectionIndex <= -16) {
                        throw new GLMatrixStack.GLMatrixStackUnderflowException();
                    }
                    projectionStack.b = projectionIndex;
                    GLState.pop(viewport.matrix);
                    final GLMatrixStack modelViewStack = pGLState.modelViewStack;
                    final int modelViewIndex = modelViewStack.b - 16;
                    if (modelViewIndex <= -16) {
                        throw new GLMatrixStack.GLMatrixStackUnderflowException();
                    }
                    modelViewStack.b = modelViewIndex;
                    // The GL viewport is set to the Viewport's rectangle, and an orthographic
                    // projection over the full surface size is set, before the effect entity
                    // renders.
                    GLES20.glViewport(viewport.viewportX, viewport.viewportY, viewport.viewportWidth, viewport.viewportHeight);
                    modelViewStack.a();
                    pGLState.setOrtho(0.0f, WallpaperService.surfaceWidth, 0.0f, WallpaperService.surfaceHeight);
                    this.effectEntity.render(pGLState, x);
                    final int finalModelViewIndex = modelViewStack.b - 16;
                    if (finalModelViewIndex <= -16) {
                        throw new GLMatrixStack.GLMatrixStackUnderflowException();
                    }
                    modelViewStack.b = finalModelViewIndex;
                    return;
                }
                // If the normal draw throws, the wallpaper key falls back to "p1" and the particle
                // scene is switched to it, so the failing effect is replaced.
                try {
                    super.onDraw(pGLState);
                } catch (Exception e4) {
                    e4.printStackTrace();
                    AppSettings.currentWallpaper = "p1";
                    WallpaperService.this.particleSystem.onEffectChanged(AppSettings.currentWallpaper);
                }
            }
        };
    }

    @Override
    public final void onResume() {
        super.onResume();
        final FallingParticleScene particleSystem = this.particleSystem;
        if (particleSystem != null) {
            // Clearing the flag makes the next water frame in onDraw rebuild its viewport and
            // effect entity; onPause and onStop do the same.
            particleSystem.effectReady = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        final FallingParticleScene particleSystem = this.particleSystem;
        if (particleSystem != null) {
            particleSystem.effectReady = false;
        }
    }

    @Override
    public final synchronized void onStop() {
        super.onStop();
        final FallingParticleScene particleSystem = this.particleSystem;
        if (particleSystem != null) {
            particleSystem.effectReady = false;
        }
    }

    @Override
    public final void handleTouch(final MotionEvent motionEvent) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The time since the last spawn is scaled by 2 divided by the pointer count. With one
        // finger, 150 ms counts as 300 and meets the usual 300 threshold. Two fingers need the
        // full 300 ms, and three need 450 ms.
        final long elapsed = currentTimeMillis - this.particleSystem.lastSpawnTime;
        final int pointerCount = motionEvent.getPointerCount();
        final long scaledElapsed = (long) (elapsed * (2.0f / pointerCount));
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Each effect type has its own minimum scaled gap: 270 for firefly, 390 for bell,
                // 350 for butterfly and 300 for the rest. lastSpawnTime moves only when a spawn
                // happens, so slow moves keep building up time until one fires. Effect types
                // without a case spawn nothing.
                switch (AppSettings.effectType) {
                    case R.drawable.firefly:
                        if (scaledElapsed >= 270L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int i = 0; i < pointerCount; ++i) {
                                // Fireflies alternate by pointer index, with even pointers getting
                                // yellow and odd ones blue.
                                if (i % 2 == 0) {
                                    this.particleSystem.spawnSpiral(motionEvent.getX(i) + this.offsetX, motionEvent.getY(i) + this.offsetY, this.particleSystem.textures.yellowFirefly);
                                } else {
                                    this.particleSystem.spawnSpiral(motionEvent.getX(i) + this.offsetX, motionEvent.getY(i) + this.offsetY, this.particleSystem.textures.blueFirefly);
                                }
                            }
                        }
                        break;
                    case R.drawable.bell:
                        if (scaledElapsed >= 390L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            // Each pointer spawns five spinners at once, one for each of the five
                            // textures.
                            for (int j = 0; j < pointerCount; ++j) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(j) + this.offsetX, motionEvent.getY(j) + this.offsetY, this.particleSystem.textures.bell);
                                this.particleSystem.spawnSpinner(motionEvent.getX(j) + this.offsetX, motionEvent.getY(j) + this.offsetY, this.particleSystem.textures.ribbon);
                                this.particleSystem.spawnSpinner(motionEvent.getX(j) + this.offsetX, motionEvent.getY(j) + this.offsetY, this.particleSystem.textures.candy1);
                                this.particleSystem.spawnSpinner(motionEvent.getX(j) + this.offsetX, motionEvent.getY(j) + this.offsetY, this.particleSystem.textures.candy2);
                                this.particleSystem.spawnSpinner(motionEvent.getX(j) + this.offsetX, motionEvent.getY(j) + this.offsetY, this.particleSystem.textures.gift);
                            }
                        }
                        break;
                    case R.drawable.star: {
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int k = 0; k < pointerCount; ++k) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(k) + this.offsetX, motionEvent.getY(k) + this.offsetY, this.particleSystem.textures.star);
                            }
                            break;
                        }
                        break;
                    }
                    case R.drawable.star_rorate:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int l = 0; l < pointerCount; ++l) {
                                this.particleSystem.spawnGlow(motionEvent.getX(l) + this.offsetX, motionEvent.getY(l) + this.offsetY);
                            }
                            break;
                        }
                        break;
                    case R.drawable.butterfly:
                        if (scaledElapsed >= 350L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnPopups(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY);
                            }
                            break;
                        }
                        break;
                    case R.drawable.flower_lotus:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.lotus);
                            }
                            break;
                        }
                        break;
                    case R.drawable.tim2:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.heart);
                            }
                            break;
                        }
                        break;
                    case R.drawable.leaf:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.leaf);
                            }
                            break;
                        }
                        break;
                    case R.drawable.redtim:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.redHeart);
                            }
                            break;
                        }
                        break;
                    case R.drawable.snow:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.snow);
                            }
                            break;
                        }
                        break;
                    case R.drawable.flower_daisy:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.daisy);
                            }
                            break;
                        }
                        break;
                    case R.drawable.flower_orchid:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.orchid);
                            }
                            break;
                        }
                        break;
                    case R.drawable.flower_sakura:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.sakura);
                            }
                            break;
                        }
                        break;
                    case R.drawable.flower_apricot:
                        if (scaledElapsed >= 300L) {
                            this.particleSystem.lastSpawnTime = currentTimeMillis;
                            for (int index = 0; index < pointerCount; ++index) {
                                this.particleSystem.spawnSpinner(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY, this.particleSystem.textures.apricot);
                            }
                            break;
                        }
                        break;
                }
                // In portrait a drag also scrolls the background by the first pointer's x,
                // whatever effect is chosen.
                if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    this.backgroundLoader.onScroll(motionEvent.getX());
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // The down position is stored in the background loader so that later moves can be
                // measured from it.
                this.particleSystem.backgroundLoader.maxOffsetX = (this.particleSystem.backgroundLoader.lastOffset = motionEvent.getX());
                this.particleSystem.backgroundLoader.maxOffsetY = motionEvent.getY();
                if (!AppSettings.pendingButterflyBurst && AppSettings.effectType == R.drawable.butterfly_2) {
                    AppSettings.pendingButterflyBurst = false;
                    // A ring is spawned at every pointer of the down event, shifted by the camera
                    // centre like the move spawns.
                    for (int index = 0; index < pointerCount; ++index) {
                        this.particleSystem.spawnRing(motionEvent.getX(index) + this.offsetX, motionEvent.getY(index) + this.offsetY);
                    }
                }
                // A gustTimer of 0 lets onDraw take the water path. A value of -0.09 falls below
                // its [0, 100000) window, so onDraw draws normally.
                if (AppSettings.waterEffect) {
                    this.particleSystem.gustTimer = 0.0f;
                    break;
                }
                this.particleSystem.gustTimer = -0.09f;
                break;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        Log.d("alex debug", "shake detected onAccuracyChanged");
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The scale is the last surface width divided by baseWidth, capped at 3.5. For example,
        // with a 1440-wide surface and a baseWidth of 360, the ratio of 4 is stored as 3.5.
        final float ratio = WallpaperService.surfaceWidth / AppSettings.baseWidth;
        AppSettings.scale = ratio;
        if (ratio > 3.5) {
            AppSettings.scale = 3.5f;
        }
        try {
            // Inside a try because particleSystem is only set in onCreateScene. If it is missing,
            // the exception is printed and orientation keeps its old value.
            this.orientation = this.particleSystem.backgroundLoader.fitMode = configuration.orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // The static instance and the accelerometer listener registered in onCreateScene are
        // released before the base teardown runs.
        WallpaperService.instance = null;
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public final void onSensorChanged(final SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            final float[] values = sensorEvent.values.clone();
            // Only the x and y axes count. Their squared sum is multiplied by the constant factor
            // before the square root, so magnitude exceeds 2.0 exactly when that product exceeds
            // 4.
            final double magnitude = Math.sqrt((values[1] * values[1] + values[0] * values[0]) * 0.010398211f);
            final long currentTimeMillis = System.currentTimeMillis();
            final long elapsed = currentTimeMillis - this.particleSystem.lastUpdateTime;
            // Readings within 150 ms of the last checked one are ignored. lastUpdateTime moves on
            // every checked reading, whether or not it was a shake.
            if (elapsed > 150L) {
                this.particleSystem.lastUpdateTime = currentTimeMillis;
                if (magnitude > 2.0) {
                    Log.d("alex debug", "shake detected");
                    if (AppSettings.useSensor) {
                        // The key that resolveEffect returns for the current wallpaper is stored
                        // back in currentWallpaper before its image loads, so the setting and the
                        // shown image stay in step.
                        this.particleSystem.backgroundLoader.loadImage(AppSettings.currentWallpaper = AppSettings.resolveEffect(AppSettings.currentWallpaper));
                    }
                }
            }
        }
    }
}
