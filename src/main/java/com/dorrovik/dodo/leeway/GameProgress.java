/*
 * Holds a player's lives, reserve lives, current and highest level, ad-removal flag and last
 * life-lost time, and moves them between a Java-serialized byte array and PreferenceStore entries.
 * serialize and deserializeAndLoad handle the bytes, the load copying into this instance; the pull
 * and push methods read and write the same six values, the timestamp as Date.toString() text.
 */
package com.dorrovik.dodo.leeway;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameProgress implements Serializable {
	
    /**
     * Fixed so earlier bytes still deserialize after recompiling; changing it makes old data fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -1653247184959722360L;
    
	public int lives;
	public int reserveLives;
	public int currentLevel;
	public int highestLevel;
	public boolean adsRemoved;	
	/**
	 * pushSharedPreferenceValues calls toString on it, so it must be non-null before a push.
	 */
	public Date lastLifeLostTimestamp;
	
    public byte[] serialize() throws IOException {
    	
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ObjectOutputStream os = new ObjectOutputStream(out);
        os.writeObject(this);
        // Flushing pushes buffered data into out before toByteArray reads it.
        os.flush();
        return out.toByteArray();
    }
    
    public void deserializeAndLoad(byte [] data) throws IOException, ClassNotFoundException {
    	        
        ByteArrayInputStream bais = new ByteArrayInputStream(data);        

        ObjectInputStream ois = new ObjectInputStream(bais) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                // Any class in the stream other than GameProgress or Date makes readObject throw
                // before that class is resolved; a field of a new type needs its name added here.
                if (!GameProgress.class.getName().equals(name) && !Date.class.getName().equals(name)) {
                    throw new InvalidClassException(name, "Unexpected class in game progress data");
                }
                return super.resolveClass(desc);
            }
        };
        GameProgress gameProgress = (GameProgress) ois.readObject();
        
        // Copying keeps existing references to this instance valid; if readObject throws, no field
        // has changed.
        this.lives = gameProgress.lives;
        this.reserveLives = gameProgress.reserveLives;
        this.currentLevel = gameProgress.currentLevel;
        this.highestLevel = gameProgress.highestLevel;
        this.adsRemoved = gameProgress.adsRemoved;
        this.lastLifeLostTimestamp = gameProgress.lastLifeLostTimestamp;
    }

	public void pullSharedPreferenceValues(Context context) {
		
		lives = PreferenceStore.getIntStat(PreferenceKey.FREE_LIVES, context);
		reserveLives = PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, context);
		currentLevel = PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, context);
		highestLevel = PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, context);
		adsRemoved = PreferenceStore.getBoolStat(PreferenceKey.REMOVE_ADS_PAID, context);
		
		// This pattern matches the output of Date.toString(), which pushSharedPreferenceValues
		// uses to store the timestamp. Change both together. Locale.US, as Date.toString() writes
		// English names on any locale.
		SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
		try {
			lastLifeLostTimestamp = df.parse(PreferenceStore.getStringStat(PreferenceKey.FREE_LIFE_LOST_TIME_STAMP, context));
		} 
		catch (ParseException e) {				
			// Reached after the five fields above are already overwritten.
			throw new IllegalArgumentException();
		}	
	}
	
	public void pushSharedPreferenceValues(Context context) {
		
		PreferenceStore.putIntStat(PreferenceKey.FREE_LIVES, lives, context);
		PreferenceStore.putIntStat(PreferenceKey.RESERVE_LIVES, reserveLives, context);
		PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, currentLevel, context);
		PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL, highestLevel, context);
		PreferenceStore.putBoolStat(PreferenceKey.REMOVE_ADS_PAID, adsRemoved, context);
		
		// Date.toString() has no milliseconds, so a pull returns the time truncated to whole
		// seconds.
		PreferenceStore.putStringStat(PreferenceKey.FREE_LIFE_LOST_TIME_STAMP, lastLifeLostTimestamp.toString(), context);
	}
}
