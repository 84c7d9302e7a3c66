/*
 * Acts as the libGDX application entry point: it builds a 540 by 960 stretched stage, routes
 * input, initializes the plugin managers and runs the frame loop. A single instance is exposed
 * statically and holds the platform interface passed to its constructor. Platform calls such as
 * payment, exit and logging are forwarded to that interface. Screens are IGameState objects
 * switched through setGameState, and each frame first advances the timer, movie clips and current
 * state, then draws the stage.
 */
package com.velnenor.zsxxl;

import com.Major.plugins.UI.GestureMultiplexer;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UISmallWnd;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.SpriteBatch_m;
import com.Major.plugins.display.TextFieldMag;
import com.Major.plugins.eventHandle.GestrueDetector_Ext;
import com.Major.plugins.gameState.IGameState;
import com.Major.plugins.module.ModuleMag;
import com.Major.plugins.utils.TimerManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.velnenor.zsxxl.gameState.LoginState;
import com.velnenor.zsxxl.ui.pay.PayMrg;

public class phoneGame extends ApplicationAdapter {

	public static phoneGame getInstance()
	{
		// Returns null until the constructor has run.
		return _mInstance;
	}
	
	private static phoneGame _mInstance = null;
	public phoneGame(AbsGdxGameInterface gameInstance)
	{
		_mGameInstance = gameInstance;
		_mInstance = this;
	}

	
	@Override
	public void create() 
	{
		Gdx.input.setCatchBackKey(true);
		/** init stage. */
		_mStage = new Stage(new StretchViewport(540.0f, 960.0f), new SpriteBatch_m())
		{
			@Override
			public boolean keyDown(int keyCode) 
			{
				// back key or escape
				if(keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE)
				{
					onClickEsc();
				}
				// Returning true marks every key event as handled, not only back and escape.
				return true;
			}
		};
		PayMrg.getInstance().DefPayData();
		ModuleMag.getInstance().init(true, true);
		TextFieldMag.getInstance().init("font/font.fnt", "font/font.png", 18, 2);
		IPMrg.getInstance();
		
		/** Init UI Layers. */
		_mStage.addActor(UIManager.getInstance().getBgLay());
		_mStage.addActor(UIManager.getInstance().getTopLay());
		_mStage.addActor(UIManager.getInstance().getTipLay());
		_mStage.addActor(UIManager.getInstance().getCapLay());
		UIManager.UILayWidth = (int)_mStage.getViewport().getWorldWidth();
		UIManager.UILayHeight = (int)_mStage.getViewport().getWorldHeight();
		
		/** stage input. */
		InputMultiplexer processorList = new InputMultiplexer();
		// The gesture detector is added ahead of the stage, so it sees each event first, and the
		// stage receives the event only if the detector does not report it handled.
		processorList.addProcessor(new GestrueDetector_Ext(5.0f, 0.4f, 1.1f, 0.15f, GestureMultiplexer.getInstance()));
		processorList.addProcessor(_mStage);
		Gdx.input.setInputProcessor(processorList);
		
		UISmallWnd.mUIImageBasePath = "wnd/";
		MovieClipManager.mMcImageBasePath = "flash/";
		// Set last, so the login state enters after the stage, layers and input are ready.
		setGameState(LoginState.getInstance());
	}
	
	private void onClickEsc()
	{
		if(_mCurrentState != null)
		{
			_mCurrentState.gameStateEsc();
		}
	}
	
	public void setGameState(IGameState gs)
	{
		// Passing null or the state that is already current does nothing, so the current state
		// never gets exit and enter calls from a repeated switch.
		if(_mCurrentState != gs && gs != null)
		{			
			if(_mCurrentState != null)
			{
				_mCurrentState.gameStateExit();
			}
			// Records the state being left so that getLastGameState can return to it.
			_mLastState = _mCurrentState;
			_mCurrentState = gs;
			_mCurrentState.gameStateEnter();
		}
	}
	
	public IGameState getGameState()
	{
		return _mCurrentState;
	}

	public IGameState getLastGameState()
	{
		return _mLastState;
	}

	@Override
	public void render() 
	{
		// The elapsed time from the timer is fed to both the movie clips and the current state, so
		// animation and game logic advance by the same step.
		int time = TimerManager.getInstance().update();
		MovieClipManager.getInstance().update(time);
		
		if(_mCurrentState != null)
		{
			_mCurrentState.gameStateUpdate(time);
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT);
		
		_mStage.act();
		_mStage.draw();
		
		// The platform update and module update run after the stage has drawn, once per frame.
		if(_mGameInstance != null)
		{
			_mGameInstance.updata();
		}
		ModuleMag.getInstance().updata();
	}
	
    public void exit() 
    {
    	if(_mGameInstance != null)
    	{
    		_mGameInstance.exitGame(); 
    	}
    }
    public void buyItem(int itemID)
    {
    	if(_mGameInstance != null)
    	{
    		_mGameInstance.buyItem(itemID);
    	}
    }
    public String getIMEIStr()
    {
    	return _mGameInstance.getIMEIStr();
    }
    
    public void getHandle(int itemId,int hanleID){
    	
    	_mGameInstance.buyHandle(itemId, hanleID);
    	
    }
    
    public void getFightLog(int hanleID,int sceneId,String sceneName,int status,int level){
    	
    	_mGameInstance.fightLog(hanleID, sceneId, sceneName, status, level);
    	
    }
    
    public void getContent(){
    	
    	_mGameInstance.getContent();
    	
    }
    
    public void getGuideLog(int id,int guideid,int type){
    	
    	_mGameInstance.guideLog(id, guideid, type);
    	
    }
    
    public String getExchange(String code){
    	
    	return _mGameInstance.getExchange(code);
    	
    }
    
    public void getMoreGame(){
    	
    	if(_mGameInstance != null)
        {
        	_mGameInstance.getMoreGame();
        }
    	
    }
    
	private Stage _mStage;
	/** Current game state. */
	private IGameState _mCurrentState;
	private IGameState _mLastState;
	/** Game Instance. */
	private AbsGdxGameInterface _mGameInstance;
}
