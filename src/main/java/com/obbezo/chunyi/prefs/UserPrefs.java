/*
 * Typed accessors over BasePrefs. Each method reads or writes one fixed key and returns a default
 * when the key is absent. Ints go through getInt and putInt, while booleans and longs are written
 * with put using boxed values and read back with getBoolean and getLong.
 */
package com.obbezo.chunyi.prefs;

import android.content.Context;

import com.obbezo.mvp.prefs.BasePrefs;

public class UserPrefs extends BasePrefs {
    public UserPrefs(Context context) {
        super(context);
    }
    public int getBind(){
        // Defaults to 0 when no bind value has been stored.
        return getInt("isbind",0);
    }
    public void setBind(int num){
        putInt("isbind",num);
    }

    public String getUserId(){
        // The "" default is what isLoggedIn in the base classes reads as logged out.
        return getString("userid","");
    }

    public void setUserId(String userId){
        putString("userid",userId);
    }

    public String getNickname(){
        return getString("nickname","");
    }

    public void setNickname(String nickname){
        putString("nickname",nickname);
    }

    public String getLastUse(){
        return getString("lastUse","");
    }
    public void setLastUse(String lastUse){
        putString("lastUse",lastUse);
    }

    public void setFirstOpen(boolean firstOpen){
        put("firstOpen",Boolean.valueOf(firstOpen));
    }
    public boolean isFirstOpen(){
        // Returns true until setFirstOpen(false) has been stored.
        return getBoolean("firstOpen",true);
    }

    public void setSignStatus(int status){
        putInt("signstatus",status);
    }
    /**
     * With no stored value the default 1 gives false; a stored 0 gives true.
     */
    public boolean isSignedIn(){
        // The stored sign status is 1 while today's sign-in is still due.
        return getInt("signstatus",1) != 1;
    }

    public void setDailyCount(int count){
        putInt("dailycount",count);
    }

    /**
     * Defaults to 0 when nothing has been stored.
     */
    public long getTicket(){
        return getLong("ticket",0L);
    }
    public void setTicket(long ticket){
        put("ticket",Long.valueOf(ticket));
    }

    public boolean isOpenRecharge(){
        return getBoolean("isopenrecharge",false);
    }
    public void setOpenRecharge(boolean bl){
        put("isopenrecharge",Boolean.valueOf(bl));
    }

    public long getMoney(){
        return getLong("money",0L);
    }

    public void setMoney(long money){
        put("money",Long.valueOf(money));
    }

    public int getVip(){
        return getInt("isVip",0);
    }
    public void setVip(int isVip){
        putInt("isVip",isVip);
    }

    public void setOvertime(long time){
        put("overtime",Long.valueOf(time));
    }

    public int getGenderRec(){
        return getInt("genderRec",1);
    }
    public int getOpenRedPacketNum(){
        // Starts at 1 when absent; BaseActivity adds one each time a countdown ends, so the first
        // end stores 2.
        return getInt("isopenredpacketnum",1);
    }
    public void setOpenRedPacketNum(int num){
        putInt("isopenredpacketnum",num);
    }

    public long getOpenRedPacketTime(){
        // -1, the default, means no countdown is running; BaseActivity writes -1 when one ends,
        // and onStart skips the service in that case.
        return getLong("isopenredpackettime",-1L);
    }
    public void setOpenRedPacketTime(long time){
        put("isopenredpackettime",Long.valueOf(time));
    }
}
