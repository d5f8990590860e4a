// Stand-in for AndEngine (obfuscated GLES2 build): BaseLiveWallpaperService without rendering. onCreate runs
// onCreateEngineOptions, onCreateEngine, onCreateResources, onCreateScene, onPopulateScene; its wallpaper
// engine passes touches and offsets on and runs the engine's clock while visible.
package org.andengine.a.b.a;

import android.view.MotionEvent;

public abstract class a extends android.service.wallpaper.WallpaperService {
    /** mEngine */
    protected org.andengine.engine.Engine L;
    private org.andengine.entity.b.e scene;

    /** onCreateEngineOptions */
    public abstract org.andengine.engine.options.b a();

    /** onCreateEngine */
    public abstract org.andengine.engine.Engine a(org.andengine.engine.options.b options);

    /** onCreateResources */
    public abstract void a(org.andengine.b.a.a_2 callback) throws Exception;

    /** onCreateScene */
    public abstract void a(org.andengine.b.a.b callback) throws Exception;

    /** onPopulateScene */
    public abstract void a(org.andengine.entity.b.e scene, org.andengine.b.a.c callback) throws Exception;

    /** A raw touch on the wallpaper. */
    protected void a(MotionEvent event) {
    }

    /** onOffsetsChanged */
    protected void a(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels) {
    }

    /** getEngine */
    public org.andengine.engine.Engine b() {
        return L;
    }

    /** getVertexBufferObjectManager */
    public gl.VertexBufferManager l() {
        return L.z;
    }

    /** getTextureManager */
    public org.andengine.opengl.texture.atlas.TextureManager m() {
        return L.i();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Unlike the library, which waits for the GL surface, every create step runs here,
        // synchronously, during onCreate.
        L = a(a());
        try {
            // Each step runs only when a subclass calls the callback it was given. A subclass that
            // never calls it leaves scene null, so touches reach only the raw hook.
            a(new org.andengine.b.a.a_2() {
                public void a() throws Exception {
                    a.this.a(new org.andengine.b.a.b() {
                        public void a(org.andengine.entity.b.e created) throws Exception {
                            scene = created;
                            if (L instanceof org.andengine.engine.a_2) ((org.andengine.engine.a_2) L).christmasScene = created;
                            a.this.a(created, new org.andengine.b.a.c() {
                                public void a() {
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any step's exception fails service creation.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        L.stop();
        super.onDestroy();
    }

    @Override
    public android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
        return new android.service.wallpaper.WallpaperService.Engine() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) L.p();
                else L.stop();
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                a.this.a(event);
                if (scene != null) scene.onSceneTouchEvent(event);
            }

            @Override
            public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                    int xPixels, int yPixels) {
                a.this.a(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixels, yPixels);
            }
        };
    }
}
