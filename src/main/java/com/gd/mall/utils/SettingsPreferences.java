/*
 * Wraps the SharedPreferences file named "setting" for boolean and string settings. Each
 * getInstance call builds a new wrapper over the same file. Writes commit synchronously, and
 * getString trims the stored value and turns null into "".
 */
package com.gd.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 设置项配置
 */
public class SettingsPreferences {
    private SharedPreferences   prefs;  

    private SettingsPreferences(Context context, String name)  
        {  
    	prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        }  
    
    public static SettingsPreferences getInstance(Context context){
    	return new SettingsPreferences(context, "setting");
    }
    
    public void putBoolean(String key, Boolean value){
    	Editor editor = prefs.edit();
    	editor.putBoolean(key, value);
    	// commit writes to disk before returning, so it blocks the calling thread.
    	editor.commit();
    }
    
    public void putString(String key, String value){
    	Editor editor = prefs.edit();
    	editor.putString(key, value);
    	editor.commit();
    }
    
    public boolean getBoolean(String key, boolean value){
    	return prefs.getBoolean(key, value);
    }
    
    public String getString(String key, String value){
    	String str = prefs.getString(key, value);
    	// A missing key with a null default yields "" instead of null; a stored "  abc " is
    	// returned as "abc".
    	str = str == null ? "" : str.trim();
    	return str;
    }
}
