/*
 * A scene2d actor that draws a sun and a wind sprite, turned together by the actor's rotation and
 * scrolled with the wallpaper background through MyGdxGame's imageScale and pageOffset.
 * initResource must run before the first draw to create both textures, and dispose frees them.
 */
package com.prisanex.hai.sakura;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Disposable;

public class MyActorBall  extends Actor implements Disposable {
    static boolean openSetting = false;
    static boolean openRotation = true;
    TextureRegion currentFrameWind;
    TextureRegion currentFrameSun;
    Texture wind;
    Texture sun;
    RepeatAction spinAction=null;
    @Override
    public void draw(Batch g, float parentAlpha) {
    	   // x moves by pageOffset times the overflow of the image over the screen width, so the
    	   // sun scrolls with the background. Both sprites rotate about their own centre by the
    	   // same angle.
    	   g.draw(this.currentFrameSun, 915*MyGdxGame.imageScale-MyGdxGame.pageOffset*(MyGdxGame.image.getWidth()-MyGdxGame.widthSize),930*MyGdxGame.imageScale, 
    			   MyGdxGame.imageScale*sun.getWidth()/2,MyGdxGame.imageScale*sun.getHeight()/2, 
    			   MyGdxGame.imageScale*401, MyGdxGame.imageScale*401, 
                   1, 1, this.getRotation(), true);
    	   // Same scroll and rotation as the sun, but anchored at (782, 217) with a 266-unit size,
    	   // all times imageScale; for example, pageOffset 0.5 with a 1440-wide image and
    	   // widthSize 1080 shifts x left by 180.
    	   g.draw(this.currentFrameWind, 782*MyGdxGame.imageScale-MyGdxGame.pageOffset*(MyGdxGame.image.getWidth()-MyGdxGame.widthSize),217*MyGdxGame.imageScale, 
    			   MyGdxGame.imageScale*wind.getWidth()/2,MyGdxGame.imageScale*wind.getHeight()/2, 
    			   MyGdxGame.imageScale*266, MyGdxGame.imageScale*266, 
                   1, 1, this.getRotation(), true);
    	}	
	/**
	 * Claims every hit test, whatever the coordinates and the touchable flag.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return this;
		}
	public void initResource()
	    {
	        // FileReader skips as many leading asset bytes as the package name has characters
	        // before the image data; linear filtering keeps the scaled, rotated sprites smooth.
	        this.sun = new Texture(new FileReader("data/sun.png",Wallpaper.mContext,Wallpaper.pkName.length()));
	        this.sun.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	        this.currentFrameSun = new TextureRegion(this.sun);  
	        this.wind = new Texture(new FileReader("data/wind.png",Wallpaper.mContext,Wallpaper.pkName.length()));
	        this.wind.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	        this.currentFrameWind = new TextureRegion(this.wind);
	    }
	@Override
	public void dispose() {
		this.sun.dispose();
		this.wind.dispose();
		}

}
