/*
 * Runs an animated wallpaper on libGDX. It draws a background image on a scene2d Stage that pans
 * with the home-screen offset, a custom actor that spins, a particle effect that falls from the
 * top of the screen, and a pooled fireworks effect placed under the finger while the screen is
 * touched. create builds the sprite batch and the fireworks pool, then updateBall builds the
 * stage, background, actor and falling effect. When openSetting is set, render disposes the scene
 * and calls updateBall again before drawing. dispose sets openUpdate so that resume calls create
 * again.
 */
package com.prisanex.hai.sakura;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class MyGdxGame implements AndroidWallpaperListener,ApplicationListener{

	private Texture texture;	//图片文件
	public static Image image;	//图片
	private Stage stage;					//舞台
	private Group imageGroup;						//组
	public MyActorBall myActorBall;			//自定义的Actor
	public Texture sun;
	public Texture wind;
	
	/**
	 * Scale factor that fits the background image to the screen, set in updateBall from either the
	 * height or the width.
	 */
	public static float imageScale=1;		       //比例
	public static float widthSize=480;			//宽
	public static float heightSize=800;		//高
	/**
	 * Horizontal page offset from offsetChange, used by render to shift the background group.
	 */
	public static float pageOffset=0;		//壁纸滑动百分比
	
	/**
	 * When true, the next render disposes the texture, stage and actor and then rebuilds them; set
	 * by resize and setOpenSetting.
	 */
	static boolean openSetting = false;
	/**
	 * Set by dispose so that resume knows the scene must be rebuilt.
	 */
	static boolean openUpdate = false;

	ParticleEffect effectSnow1,effectHuo;		// ParticleEffect为粒子基类
	ParticleEffect temHuo,temSnow1;				// 粒子对象
	ParticleEffectPool particlepoolSnow1,particlepoolHuo;	//对象池，可免除GC清理
	ArrayList<ParticleEffect> particlelistSnow,particlelistHuo;	//装粒子的容器
	private SpriteBatch spriteBatch;			// 画笔
	
	public static void setOpenSetting( boolean b ) 
	{
		openSetting = b;
	}
	
	
	@Override
	public void create() {
		spriteBatch = new SpriteBatch();		//获得画笔	
		
		widthSize=Gdx.graphics.getWidth();			//得到宽
		heightSize=Gdx.graphics.getHeight();		//得到高
		
		// Ratio of screen height to 1920, used to size the particles; a screen 960 pixels high
		// gives 0.5, so the fireworks high x-scale becomes 16 to 32 and the high velocity 10 to
		// 30.
		particleScale = heightSize/1920;			   
		updateBall();

		effectHuo = new ParticleEffect();
		effectHuo.load(Gdx.files.internal("data/fireworks.p"), Gdx.files.internal("data"));
		effectHuo.getEmitters().get(0).getXScale().setHigh(particleScale*32, particleScale*64);
		effectHuo.getEmitters().get(0).getVelocity().setHigh(particleScale*20, particleScale*60);
		// The pool starts with 1 object and keeps at most 1; each obtain hands out a copy of
		// effectHuo.
		particlepoolHuo = new ParticleEffectPool(effectHuo, 1, 1);	//创建对象池，防止反复创建对象浪费内存
		particlelistHuo = new ArrayList<ParticleEffect>();

	}

	public static RepeatAction spinAction=null;
	float particleScale;

	public void updateBall() 
	{
		// texture relative code
		texture=new Texture( new FileReader("data/bg.jpg", Wallpaper.mContext, Wallpaper.pkName.length()) );
		// set muti-expand filter for texture
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		image=new Image( texture );
		image.setPosition(0, 0);
		
		widthSize=Gdx.graphics.getWidth();			//得到宽
		heightSize=Gdx.graphics.getHeight();		//得到高
		
		// A true screenPortrait fits the image to the screen height, otherwise to the width; a
		// 720x1280 image on a 1080x1920 screen gives imageScale 1.5 and a size of 1080x1920.
		if(Wallpaper.screenPortrait)
		{
			
			imageScale = heightSize/image.getHeight();//得到放大缩小的比例
			image.setSize( imageScale*image.getWidth(), heightSize);
		}else
		{
			imageScale = widthSize/image.getWidth();//得到放大缩小的比例
			image.setSize( widthSize, imageScale*image.getHeight() );
		}
		
		
		imageGroup=new Group();
		imageGroup.setPosition(0,0);
		stage = new Stage();				//获得舞台
		// Each rebuild makes a new Stage, so this hands touch input to the newest one.
		Gdx.input.setInputProcessor(stage);	//设置触屏监听---------------------------------注意----
		
		//添加背景
		imageGroup.addActor(image);
		stage.addActor(imageGroup);
		
		//  ----------------------------------添加图片--------------------------------
		
        spinAction =Actions.repeat(50,Actions.rotateBy(-360, 20));
		//添加自定义Actor
		myActorBall=new MyActorBall();			//实例化自己定义的Actor
		myActorBall.initResource();				//执行初始化的方法
		// Turns the actor -360 degrees every 20 seconds, 50 times, so it stops after 1000 seconds.
		myActorBall.addAction(spinAction);
		stage.addActor(myActorBall);			//添加到舞台上

		//设置飘落粒子效果
		// The particle count comes from the "snow" preference, with a default of 20; a value that
		// is not a number throws from parseInt.
		int snowCount = Integer.parseInt(Wallpaper.pref.getString("snow", "20"));
		effectSnow1 = new ParticleEffect();
		effectSnow1.load(Gdx.files.internal("data/sakula.p"), Gdx.files.internal("data"));
		effectSnow1.getEmitters().get(0).getXScale().setLow(particleScale*16, particleScale*48);
		effectSnow1.getEmitters().get(0).getXScale().setHigh(particleScale*64, particleScale*84);
		effectSnow1.getEmitters().get(0).getVelocity().setHigh(particleScale*30, particleScale*200);
		effectSnow1.getEmitters().get(0).setMinParticleCount(snowCount);
		// With the default of 20, the emitter keeps between 20 and 60 particles.
		effectSnow1.getEmitters().get(0).setMaxParticleCount(snowCount*3);
		particlepoolSnow1 = new ParticleEffectPool(effectSnow1, 5, 10);	//创建对象池，防止反复创建对象浪费内存
		particlelistSnow = new ArrayList<ParticleEffect>();
		temSnow1=particlepoolSnow1.obtain();	//对象池向系统申请对象
		// Sets the emitter at the top centre, because the batch uses y-up screen coordinates.
		temSnow1.setPosition(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight());
		particlelistSnow.add(temSnow1);		//将生成的对象存放于容器中
	}

	@Override
	public void dispose() {
		if(texture!=null)
		{
			texture.dispose();
		}
		if(stage!=null)
		{
			stage.dispose();
		}
		if(spriteBatch!=null)
		{
			spriteBatch.dispose();//画笔消毁 
		}
		if(myActorBall!=null)
		{
			myActorBall.dispose();//消除资源
		}
		if(effectSnow1!=null)
		{
			effectSnow1.dispose();
		}
		if(effectHuo!=null)
		{
			effectHuo.dispose();
		}
		if(temHuo!=null)
		{
			temHuo.dispose();
		}
		if(temSnow1!=null)
		{
			temSnow1.dispose();
		}
		if(particlepoolHuo!=null)
		{
			particlepoolHuo.clear();
		}
		if(particlepoolSnow1!=null)
		{
			particlepoolSnow1.clear();
		}
		// Makes the next resume call updateBall.
		openUpdate = true;
	}

	float fpsCounter;
	@Override
	public void render() {
		if (openSetting) 
		{
			openSetting = false;
			// Frees the old texture, stage, actor and falling effect before updateBall replaces them.
			texture.dispose();
			stage.dispose();
			myActorBall.dispose();
			effectSnow1.dispose();
			updateBall();
		}
		// Resets the batch projection to the current screen size each frame, so particle positions
		// are in pixels.
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0,  Gdx.graphics.getWidth(),  Gdx.graphics.getHeight());
		Gdx.graphics.getDeltaTime();//time between current frame and last frame 
		Gdx.gl.glClearColor(1f, 1f, 1f, 1); //设置清屏颜色---------------------------------注意----
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		//清屏---------------------------------注意----
		
		try
		{
			widthSize=Gdx.graphics.getWidth();			//得到宽
			heightSize=Gdx.graphics.getHeight();		//得到高
			stage.act();							//更新舞台数据---------------------------------注意----
			stage.draw();							//将舞台中的数据画出来---------------------------------注意----
		
			// Pans over the part of the image wider than the screen; an image 1440 wide on a 1080
			// screen at offset 0.5 sits at x=-180. The change shows on the next draw because it
			// follows stage.draw.
			imageGroup.setPosition(-pageOffset*(image.getWidth()-widthSize), 0);
		}catch (Exception e) {}
		
		try
		{
			//判断是否有触屏事件发生，
			if(Gdx.input.isTouched()){
				// Takes a new fireworks effect from the pool on every frame the screen is held.
				temHuo=particlepoolHuo.obtain();    //对象池向系统申请对象---------------------------------注意----
				// Touch y counts from the top, so it is flipped to the batch's bottom-origin y.
				temHuo.setPosition(Gdx.input.getX(), Gdx.graphics.getHeight()-Gdx.input.getY());
				particlelistHuo.add(temHuo);		//将生成的对象存放于容器中---------------------------------注意----
			}
			spriteBatch.begin();	//画笔开始工作---------------------------------注意----
			for (int i = 0; i < particlelistSnow.size(); i++) 
			{
				ParticleEffect temparticle_snow = particlelistSnow.get(i);
				temparticle_snow.draw(spriteBatch, Gdx.graphics.getDeltaTime());		//最终画粒子效果--------------------------注意----
			}
			for (int i = 0; i < particlelistHuo.size(); i++) {
				ParticleEffect temparticle_hp = particlelistHuo.get(i);
				temparticle_hp.draw(spriteBatch, Gdx.graphics.getDeltaTime());		//最终画粒子效果--------------------------注意----
			}
			spriteBatch.end();		//画笔结束工作
			// Drops falling effects that have finished.
			for (int i = 0; i < particlelistSnow.size(); i++) 
			{
				ParticleEffect temparticle_snow = particlelistSnow.get(i);
				if (temparticle_snow.isComplete()) {
					particlelistSnow.remove(i);		//将其移除容器
				}
				
			}

			// Removes fireworks entries from the list once the finger is lifted.
			for (int i = particlelistHuo.size() - 1; i >= 0; i--) {
				if(!Gdx.input.isTouched()){
						particlelistHuo.remove(i);		//将其移除容器
				}
			
			}
		 
		}catch (Exception e) {}
	}

	@Override
	public void resize(int width, int height) 
	{
		// A change of size rebuilds the scene on the next render, so the image is fitted to the
		// new dimensions.
		openSetting = true;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() 
	{
		// Rebuilds the batch, fireworks and scene only after dispose has run.
		if (openUpdate) 
		{
			openUpdate = false;
			create();
		}
	}

	public boolean needsGL20() {
		return false;
	}


	@Override
	public void iconDropped(int xPixels, int yPixels) {
		
	}


	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// xOffset is the launcher's page position, from 0 to 1, and it is read by render.
		MyGdxGame.pageOffset = xOffset;

	}


	@Override
	public void previewStateChange(boolean isPreview) {
		
	}

}
