/*
 * Static helpers that store app flags and settings in several SharedPreferences files, with each
 * getter and setter pair using the same file name and key. Every setter writes with commit, which
 * writes to disk before returning. The static sp field is replaced on every call and only holds
 * the last preferences file opened, so no call depends on an earlier one. isNetworkConnected is a
 * separate helper that does not touch preferences.
 */
package com.telmenia.tachan;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UserStatus {


    /**
     * Overwritten by every method before use; no method reads a value left over from an earlier
     * call.
     */
    static SharedPreferences sp;

    /**
     * Returns false until setUserStatus has stored a value under "skip" in the "user" file.
     */
    public static boolean getUserStatus(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        boolean b = sp.getBoolean("skip", false);
        return b;
    }

    /**
     * commit's boolean result is ignored, so a failed write is not reported to the caller.
     */
    public static void setUserStatus(boolean skip, Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("skip", skip);
        editor.commit();
    }
    /**
     * Mute uses its own "notimute" file and defaults to false.
     */
    public static boolean getMute(Context context){
        sp = context.getSharedPreferences("notimute", Context.MODE_PRIVATE);
        boolean b = sp.getBoolean("mute", false);
        return b;
    }
    public static void setMute(boolean skip, Context context) {
        sp = context.getSharedPreferences("notimute", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("mute", skip);
        editor.commit();
    }


    /**
     * Reads "done" from the "rate" file, which is false until setRateStatus writes it.
     */
    public static boolean getRateStatus(Context context) {
        sp = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
        boolean b = sp.getBoolean("done", false);
        return b;
    }

    public static void setRateStatus(boolean rate, Context context) {
        sp = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("done", rate);
        editor.commit();
    }

    public static void setMainImage(String url, Context context){
        sp=context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("image",url);
        editor.commit();
    }

    /**
     * Falls back to a built-in image URL until setMainImage has stored one under "image" in the
     * "splash" file.
     */
    public static String getMainImage(Context context){
        sp=context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        String s=sp.getString("image","http://cdn.example/tachan/wish.png");
        return s;
    }

    /**
     * Stores the given int under "day" in the "date" file; getDay returns 0 until it has been
     * written.
     */
    public static void setDay(int url, Context context){
        sp=context.getSharedPreferences("date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("day",url);
        editor.commit();
    }

    public static int getDay(Context context){
        sp=context.getSharedPreferences("date", Context.MODE_PRIVATE);
        int s=sp.getInt("day",0);
        return s;
    }
    /**
     * Only ever writes 1, and no method writes the key back, so once getFirst returns 1 it keeps
     * returning 1.
     */
    public static void setFirst(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("first",1);
        editor.commit();
    }

    public static int getFirst(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        int s=sp.getInt("first",0);
        return s;
    }
    /**
     * Shares the "First" file with the first, firstvf, firstvfi and firstcat flags, but uses its
     * own key, so each flag is set independently.
     */
    public static void setFirstMainTuto(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("firstmain",1);
        editor.commit();
    }

    public static int getFirstMainTuto(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        int s=sp.getInt("firstmain",0);
        return s;
    }

    /**
     * Uses a separate "FirstMute" file, so it is unaffected by the flags stored in "First".
     */
    public static void setFirstMute(Context context){
        sp=context.getSharedPreferences("FirstMute", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("firstmainmute",1);
        editor.commit();
    }

    public static int getFirstMute(Context context){
        sp=context.getSharedPreferences("FirstMute", Context.MODE_PRIVATE);
        int s=sp.getInt("firstmainmute",0);
        return s;
    }


    public static void setFirstVFTuto(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("firstvf",1);
        editor.commit();
    }

    public static int getFirstVFTuto(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        int s=sp.getInt("firstvf",0);
        return s;
    }

    public static void setFirstVFITuto(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("firstvfi",1);
        editor.commit();
    }

    public static int getFirstVFITuto(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        int s=sp.getInt("firstvfi",0);
        return s;
    }
    public static void setFirstCatTuto(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("firstcat",1);
        editor.commit();
    }

    public static int getFirstCatTuto(Context context){
        sp=context.getSharedPreferences("First", Context.MODE_PRIVATE);
        int s=sp.getInt("firstcat",0);
        return s;
    }

    /**
     * All five values go through one editor and one commit, so they are written together.
     */
    public static void setConfig(AppConfig appConfig, Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("update", appConfig.getUpdate());
        editor.putString("image", appConfig.getImage());
        editor.putString("poststring", appConfig.getPoststring());
        editor.putString("sharestring", appConfig.getSharestring());
        editor.putString("updatestring", appConfig.getUpdatestring());
        editor.commit();
    }

    /**
     * Each key falls back on its own default, for example update 1. A file missing some keys
     * therefore gives a mix of stored and default values.
     */
    public static AppConfig getConfig(Context context) {
        AppConfig appConfig;
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        appConfig = new AppConfig(sp.getInt("update", 1),
                sp.getString("image", "http://cdn.example/kannada/web/noti.png"),
                sp.getString("poststring", "Share your Mind"),
                sp.getString("sharestring", "Marathi Status"),
                sp.getString("updatestring", "Update available for this Application")
        );
        return appConfig;
    }




    /**
     * Returns true whenever any active network info exists, without checking whether it is
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

}
