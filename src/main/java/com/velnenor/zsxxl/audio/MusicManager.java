/*
 * Plays background music and one-shot sound effects through the resource manager's audio loader,
 * using the asset paths in MusicType. The public flag mMusicState gates every play call, while the
 * stop calls run regardless. Stored handles to the world and fight tracks let setMusicVolume
 * change their volume while they play. The two KBao tracks temporarily replace the fight track:
 * the play call stops it and the stop call restarts it. Role, combo and multi-clear sounds are
 * also held back while mIsPlaySound is true.
 */
package com.velnenor.zsxxl.audio;

import com.Major.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.velnenor.zsxxl.role.RoleType;

public class MusicManager {
	
	private static Music _mGameBgMusic;
	private static Music _mFightBgMusic;
	/**
	 * Both volumes start at 0.60, the same value that setMusicVolume and setSoundVolume produce
	 * for an input of 1.0.
	 */
	private static float _mMusicVolume = 0.60f;
	private static float _mSoundVolume = 0.60f;
	public static boolean mMusicState = true;
	
	
	public static void playSound(String url)
	{
		// When sound is off the asset is not even fetched.
		if(mMusicState)
		{
			Sound sound = ResourceManager.getAudioM().getSoundFromAssets(url);
			sound.play(_mSoundVolume);
		}
	}
	public static void playMusic(String url)
	{
		if(mMusicState)
		{
			Music mic = ResourceManager.getAudioM().getMusicFromAssets(url);
			// Every track started here loops until stopMusic is called with the same path.
			mic.setLooping(true);
			mic.setVolume(_mMusicVolume);
			mic.play();
		}
	}
	public static void stopMusic(String url){
		Music mic = ResourceManager.getAudioM().getMusicFromAssets(url);
		mic.stop();
		
	}
	
	/**
	 * Guards the KBao10 swap, so a repeated play call does not stop the fight track again and a
	 * stop call without a prior play leaves the fight track untouched.
	 */
	private static boolean _mIsPlay10 = false;
	public static void playKBao10(){
		if(!_mIsPlay10){
			_mIsPlay10 = true;
			stopFightBgMusic();
			playMusic(MusicType.Music_KBao10);
		}
	}
	public static void stopKBao10(){
		if(_mIsPlay10){
			_mIsPlay10 = false;
			stopMusic(MusicType.Music_KBao10);
			// Restarting the fight track goes through playFightBgMusic, so it stays silent if
			// mMusicState has been turned off since.
			playFightBgMusic();
		}
	}
	
	private static boolean _mIsPlay30 = false;
	public static void playKBao30(){
		if(!_mIsPlay30){
			_mIsPlay30 = true;
			stopFightBgMusic();
			playMusic(MusicType.Music_KBao30);
		}
	}
	public static void stopKBao30(){
		if(_mIsPlay30){
			_mIsPlay30 = false;
			stopMusic(MusicType.Music_KBao30);
			playFightBgMusic();
		}
	}
	
	public static void playWorldBgMusic()
	{
		if(mMusicState)
		{
			// The handle is kept so that setMusicVolume can reach the world track while it plays.
			_mGameBgMusic = ResourceManager.getAudioM().getMusicFromAssets(MusicType.Music_WorldBg);
			_mGameBgMusic.setLooping(true);
			_mGameBgMusic.setVolume(_mMusicVolume);
			_mGameBgMusic.play();
		}
	}
	
	public static void stopWorldBgMusic()
	{
		Music mic = ResourceManager.getAudioM().getMusicFromAssets(MusicType.Music_WorldBg);
		mic.stop();
	}
	
	public static void playFightBgMusic()
	{
		if(mMusicState)
		{
			_mFightBgMusic = ResourceManager.getAudioM().getMusicFromAssets(MusicType.Music_FightBg);
			_mFightBgMusic.setLooping(true);
			_mFightBgMusic.setVolume(_mMusicVolume);
			_mFightBgMusic.play();
		}
	}
	
	public static void stopFightBgMusic()
	{
		if(_mFightBgMusic != null)
		{
			_mFightBgMusic.stop();
			// Clearing the handle keeps setMusicVolume from adjusting a stopped track and lets a
			// second stop call do nothing.
			_mFightBgMusic = null;
		}
	}
	
	public static void setMusicVolume(float volume)
	{
		// The input is scaled by 0.60 and clamped from below at zero: 1.0 gives 0.60, 0.5 gives
		// 0.30 and -1.0 gives 0. Tracks started later pick up the new value when they start.
		_mMusicVolume = Math.max(0.60f * volume, 0.0f);
		if(_mGameBgMusic != null)
		{
			_mGameBgMusic.setVolume(_mMusicVolume);
		}
		if(_mFightBgMusic != null)
		{
			_mFightBgMusic.setVolume(_mMusicVolume);
		}
	}
	
	public static void setSoundVolume(float volume)
	{
		_mSoundVolume = Math.max(0.60f * volume, 0.0f);
	}

	public static boolean mIsPlaySound = false;
	
	public static void playRoleDiedSound(int roleId){
		// Ids of 5 or less play nothing, and any id that matches none of the branches below keeps
		// the default star path.
		if(roleId > 5 && MusicManager.mMusicState && !mIsPlaySound){
			String musicPath = "audio/result_star.mp3";
			if(roleId == RoleType.Type_2){
				musicPath = "audio/result_star.mp3";
			}else if(roleId == RoleType.Type_3){
				musicPath = "audio/result_star.mp3";
			}else if(roleId == RoleType.Type_4){
				musicPath = "audio/result_star.mp3";
			}else if(roleId == RoleType.Type_5){
				musicPath = "audio/result_star.mp3";
			}else if(roleId == RoleType.Type_xiao10zi){
				musicPath = MusicType.Sound_Item_pop10zi;
			}else if(roleId == RoleType.Type_xiaoRoC){
				musicPath = MusicType.Sound_Item_popRoC;
			}else if(roleId == RoleType.Type_xRound){
				musicPath = MusicType.Sound_Item_popRound;
			}else if(roleId == RoleType.Type_xiao5se){
				musicPath = MusicType.Sound_Item_pop5se;
			}else if(roleId == RoleType.Type_loudou){
				musicPath = MusicType.Sound_Item_loudou;
			}
			playSound(musicPath);
		}
	}
	
	public static void playRoleDiedMore(){
		// All four clips are started in the same call, so they play over one another.
		if(MusicManager.mMusicState && !mIsPlaySound){
			playSound(MusicType.Sound_Pop7_2);
			playSound(MusicType.Sound_Pop7_3);
			playSound(MusicType.Sound_Pop7_4);
			playSound(MusicType.Sound_Pop7_5);
		}
	}
	
	public static void playDoubleHit(int doubleHit){
		// Zero or negative counts play nothing. Counts 1 to 4 share one hit sound, 5 to 10 each
		// have their own clip, and anything above 10 falls to the default, so a count of 12 plays
		// Sound_Pop11.
		if(doubleHit > 0 && MusicManager.mMusicState && !mIsPlaySound){
			switch(doubleHit){
			case 1:
			case 2:
			case 3:
			case 4:
				playSound(MusicType.Sound_Pop1_4);
				break;
			case 5:
				playSound(MusicType.Sound_Pop5);
				break;
			case 6:
				playSound(MusicType.Sound_Pop6);
				break;
			case 7:
				playSound(MusicType.Sound_Pop7);
				break;
			case 8:
				playSound(MusicType.Sound_Pop8);
				break;
			case 9:
				playSound(MusicType.Sound_Pop9);
				break;
			case 10:
				playSound(MusicType.Sound_Pop10);
				break;
			default:
				playSound(MusicType.Sound_Pop11);
				break;
			}
		}
	}
}
