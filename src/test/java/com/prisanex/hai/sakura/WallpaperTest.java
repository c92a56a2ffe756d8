/*
 * Robolectric tests of the live wallpaper service and the libGDX game it runs. The service is
 * attached through its binder, and the engine passed back is kept for touch input. EGLContext's
 * display makes no context, so the test drives the renderer itself through AndroidGraphics'
 * surface-created, surface-changed and draw-frame calls, with one GLStandIn proxy as the GL.
 * Shared state is read from MyGdxGame's static fields (image, imageScale, openUpdate), so each
 * check depends on the last surface and frame the test drove.
 */
package com.prisanex.hai.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Binder;
import android.preference.PreferenceManager;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import co.talrolor.Settings;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import gpu.GLStandIn;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * The service is attached through its binder as Android attaches a live wallpaper; libGDX's GL
 * thread has no GPU here, so the test makes its renderer calls with the GL stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.PlainWallpaperManager.class)
public class WallpaperTest {

    /** Robolectric's own WallpaperManager shadow names a class that SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaperManager {
    }

    /**
     * One proxy implements both GL20 and GL10, so the same object is cast to whichever type each
     * call needs.
     */
    private final Object gl = GLStandIn.create();
    private Wallpaper service;
    private IWallpaperEngine engine;
    private AndroidGraphics graphics;
    private MyGdxGame game;

    @Before
    public void attach() throws Exception {
        service = Robolectric.setupService(Wallpaper.class);
        // The attach call passes a 1080 by 1920 size, and the connection's attachEngine callback
        // stores the engine that touch() sends pointers to.
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
                .attach(new IWallpaperConnection.Default() {
                    @Override
                    public void attachEngine(IWallpaperEngine attached, int displayId) {
                        engine = attached;
                    }
                }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, 1080, 1920, new Rect(),
                        Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        // The engine is created by work posted to the main looper; idling here lets engine and the
        // live wallpaper exist before they are read.
        ShadowLooper.idleMainLooper();
        graphics = (AndroidGraphics) service.getLiveWallpaper().getGraphics();
        // The GL must be set before onSurfaceCreated so that libGDX makes its calls on the proxy.
        graphics.setGL20((GL20) gl);
        graphics.onSurfaceCreated((GL10) gl, null);
        // Gives the game a sized portrait surface and one drawn frame before any test reads its
        // state.
        surface(Configuration.ORIENTATION_PORTRAIT, 1080, 1920);
        game = (MyGdxGame) service.getLiveWallpaper().getApplicationListener();
    }

    private void surface(int orientation, int width, int height) {
        Configuration configuration = new Configuration();
        configuration.orientation = orientation;
        // The orientation change is delivered before the new surface size, as a rotation would
        // deliver them.
        service.onConfigurationChanged(configuration);
        graphics.onSurfaceChanged((GL10) gl, width, height);
        frame();
    }

    private void frame() {
        graphics.onDrawFrame((GL10) gl);
    }

    private void touch(int action) throws Exception {
        // The pointer is at x 300, y 500 in screen coordinates, where y grows downward.
        engine.dispatchPointer(MotionEvent.obtain(0, 0, action, 300, 500, 0));
        // Delivers the event the engine posted to the main looper, then draws a frame so the game
        // reacts to it.
        ShadowLooper.idleMainLooper();
        frame();
    }

    private ParticleEmitter petals() {
        return game.particlelistSnow.get(0).getEmitters().get(0);
    }

    private static Texture texture(ParticleEmitter emitter) {
        return emitter.getSprites().first().getTexture();
    }

    @Test
    public void serviceStartsTheGameFittingTheBackgroundToTheOrientation() {
        assertEquals("com.prisanex.hai.sakura", Wallpaper.pkName);
        // Portrait at 1080 by 1920 expects a scale of 1.5 with the image filling the screen
        // exactly. Landscape at 1920 by 1080 expects 1920 / 720 ≈ 2.667, with the image width
        // matching the 1920-pixel screen.
        assertEquals(1.5f, MyGdxGame.imageScale, 0f);
        assertEquals(1080, MyGdxGame.image.getWidth(), 0f);
        assertEquals(1920, MyGdxGame.image.getHeight(), 0f);
        surface(Configuration.ORIENTATION_LANDSCAPE, 1920, 1080);
        assertEquals(1920 / 720f, MyGdxGame.imageScale, 1e-4f);
        assertEquals(1920, MyGdxGame.image.getWidth(), 1e-3f);
        surface(Configuration.ORIENTATION_PORTRAIT, 1080, 1920);
        assertEquals(1920, MyGdxGame.image.getHeight(), 0f);
    }

    @Test
    public void sceneSpinsSpritesDropsPetalsFromTheTopAndPansWithTheOffset() {
        frame();
        // One frame has already turned the sprite to a negative angle.
        assertTrue(game.myActorBall.getRotation() < 0);
        assertEquals(401, game.myActorBall.sun.getWidth());
        // Petals start at x 540, half of the 1080 width, and at y 1920, the top edge in libGDX's
        // upward y.
        assertEquals(540, petals().getX(), 0f);
        assertEquals(1920, petals().getY(), 0f);
        // On a narrower screen the fitted image is wider than the screen and pans with the pages.
        surface(Configuration.ORIENTATION_PORTRAIT, 720, 1920);
        // At a 720 width with the height kept at 1920, an x offset of 0.5 is expected to shift the
        // image's parent to -180, and an offset of 0 back to 0.
        game.offsetChange(0.5f, 0, 0.25f, 0, 0, 0);
        frame();
        assertEquals(-180, MyGdxGame.image.getParent().getX(), 1e-3f);
        game.offsetChange(0, 0, 0.25f, 0, 0, 0);
        frame();
        assertEquals(0, MyGdxGame.image.getParent().getX(), 0f);
    }

    @Test
    public void heldTouchAddsFireworksThatGoWhenLifted() throws Exception {
        touch(MotionEvent.ACTION_DOWN);
        frame();
        assertEquals(2, game.particlelistHuo.size());
        ParticleEmitter firework = game.particlelistHuo.get(1).getEmitters().get(0);
        assertEquals(300, firework.getX(), 0f);
        // libGDX counts y upward, so a touch 500 pixels from the top lands at 1920 - 500 = 1420.
        assertEquals(1920 - 500, firework.getY(), 0f);
        touch(MotionEvent.ACTION_UP);
        // Lifting the touch is expected to empty the list, including the effect that was present
        // before.
        assertEquals(0, game.particlelistHuo.size());
    }

    @Test
    public void leavingTheSettingsRebuildsThePetalsWithTheNewCount() {
        Texture old = texture(petals());
        // With the default count the emitter ranges from 20 to 60 particles; after "40" it ranges
        // from 40 to 120, three times the minimum in both cases.
        assertEquals(20, petals().getMinParticleCount());
        assertEquals(60, petals().getMaxParticleCount());
        // commit writes synchronously, so the value is stored before Settings pauses.
        PreferenceManager.getDefaultSharedPreferences(service).edit().putString("snow", "40").commit();
        // Pausing a Settings activity is what is expected to make the next frame rebuild the
        // petals.
        Robolectric.buildActivity(Settings.class).setup().pause();
        frame();
        assertEquals(40, petals().getMinParticleCount());
        assertEquals(120, petals().getMaxParticleCount());
        // A disposed libGDX texture reports handle 0; live ones report GLStandIn's 1, so 0 shows
        // the old petal texture was released.
        assertEquals(0, old.getTextureObjectHandle());
    }

    @Test
    public void assetsAreReadPastTheirLeadingBytes() throws Exception {
        // With the package name's length as the third argument, the stream is expected to begin
        // with the two bytes checked below.
        InputStream bg = new FileReader("data/bg.jpg", Wallpaper.mContext, Wallpaper.pkName.length()).read();
        assertEquals(0xFF, bg.read());
        assertEquals(0xD8, bg.read());
        // A missing asset yields null instead of an exception.
        assertNull(new FileReader("data/none.png", Wallpaper.mContext, Wallpaper.pkName.length()).read());
    }

    @Test
    public void resumeAfterDisposeRebuildsTheScene() throws Exception {
        Image before = MyGdxGame.image;
        game.dispose();
        game.resume();
        // resume after dispose is expected to build a new background image and clear openUpdate.
        assertNotSame(before, MyGdxGame.image);
        assertFalse(MyGdxGame.openUpdate);
        touch(MotionEvent.ACTION_DOWN);
        // A firework's texture has a non-zero handle, so the rebuilt scene is using textures that
        // have not been disposed.
        assertNotEquals(0, texture(game.particlelistHuo.get(0).getEmitters().get(0)).getTextureObjectHandle());
    }
}
