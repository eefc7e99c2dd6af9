package com.zenmenix.kethy.vgsd__utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zenmenix.kethy.modelk__ak.KRT__LanguageK;
import com.zenmenix.kethy.modelk__ak.SettingsK_PVCKN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Holds no values of its own beyond the two timing fields, so each getter reads the preferences
 * when it is called. Setters using apply() write to disk in the background, and those using
 * commit() block until the write finishes. A getter called right after either kind still sees the
 * new value, because both update the in-memory map first.
 */
public class Utils_KRT {
    Context mcontext;
    SharedPreferences myPr;
    // 5 hours
    Long fixtime = 1000 * 60 * 60 * 5L;
    /**
     * Field initializers run before the constructor body, so pref_name is already set when the
     * constructor opens the file.
     */
    String pref_name = CommonK__AK.pref_name;

    // 20 minutes
    Long intervalTIme = 1000 * 60 * 20L;

    /**
     * Opens the file in MODE_PRIVATE so only this app can read it, and keeps the context for
     * getOriginalURL.
     */
    public Utils_KRT(Context context) {
        mcontext = context;
        myPr = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }

    public void setWhichLogin(int isFBOrGOOgly) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("isFBOrGOOgly", isFBOrGOOgly);
        editor.apply();
    }

    /**
     * Returns 0 until setWhichLogin has stored a value.
     */
    public int getWhichLogin() {
        return myPr.getInt("isFBOrGOOgly", 0);
    }


    /**
     * No method in this class writes "packageforsticker", "baseDomain" or "sharingurl", so these
     * getters return their fixed defaults until another writer stores the keys.
     */
    public String packageforsticker() {
        return myPr.getString("packageforsticker", "com.dilhindustani.app");
    }

    public String baseDomain() {
        return myPr.getString("baseDomain", "https://www.google.com/");
    }


    public String getsharingurl() {
        return myPr.getString("sharingurl", "");
    }

    /**
     * These four banner getters default to null rather than "", so callers must check for null
     * before using the result.
     */
    public String gethomebannerredirect() {
        return myPr.getString("homebannerredirect", null);
    }

    public String gethomebanner() {
        return myPr.getString("homebanner", null);
    }

    public String getStartScreenbanner() {
        return myPr.getString("bannerDataURL_startsceen", null);
    }

    public String getStartScreenbannerRedirect() {
        return myPr.getString("RedirectURL_startscreen", null);
    }

    public void setFirtTimeStart() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("setFirtTimeStart", true);
        editor.apply();
    }

    /**
     * Stays false until setFirtTimeStart runs, and no method here resets it afterwards.
     */
    public boolean getFirtTimeStart() {
        return myPr.getBoolean("setFirtTimeStart", false);
    }


    /**
     * Defaults to 2, and no method in this class writes the key.
     */
    public int interstitialAdShowUpCount() {
        return myPr.getInt("interstitialAdShowUpCount", 2);
    }

    /**
     * Advances a counter through the cycle 1, 2, 3, 4, 5, 1. From the default 1, four calls reach
     * 5 and the fifth call stores 1 again. Only a value of exactly 5 wraps, so the counter stays
     * in 1..5 while this method is its only writer.
     */
    public void setStartAdShowCount() {
        int count = getStartAdShowCount();
        SharedPreferences.Editor editor = myPr.edit();
        if (count == 5) {
            editor.putInt("setStartAdShowCount", 1);
        } else {
            editor.putInt("setStartAdShowCount", count + 1);
        }
        editor.apply();
    }

    public int getStartAdShowCount() {
        return myPr.getInt("setStartAdShowCount", 1);
    }

    public void setIsTop(boolean isTop) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("isTop", isTop);
        editor.apply();
    }

    public boolean getIsTop() {
        return myPr.getBoolean("isTop", false);
    }


    public boolean getShowExitScreen() {
        return myPr.getBoolean("showExitScreen", false);
    }

    public boolean getIsStartScreen() {
        return myPr.getBoolean("isStartScreen", false);
    }

    /**
     * Reads, increments and writes back RateCount. commit() makes the new count durable before the
     * method returns.
     */
    public void setRateCountPlus() {
        int count = getRateCount();
        count = count + 1;
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("RateCount", count);
        editor.commit();
    }

    /**
     * Resets the counter to 0 but leaves RateCountDone as it is, so a finished rating still blocks
     * the dialog.
     */
    public void setRateCountEmpty() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("RateCount", 0);
        editor.commit();
    }

    public int getRateCount() {
        return myPr.getInt("RateCount", 0);
    }

    /**
     * Returns true only when RateCountDone is false and RateCount is at least 11. From a fresh
     * state, eleven setRateCountPlus calls make it true, and setRateCountDone or setRateCountEmpty
     * makes it false again.
     */
    public boolean checkRateDialogAvailable() {
        boolean isDone = getRateCountDone();
        if (isDone) {
            return false;
        } else {
            int count = getRateCount();
            if (count >= 11) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void setRateCountDone() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("RateCountDone", true);
        editor.commit();
    }

    public boolean getRateCountDone() {
        return myPr.getBoolean("RateCountDone", false);
    }

    /**
     * Serializes the whole list to one JSON string with Gson, so each call replaces the previously
     * stored list.
     */
    public void setCommonVideotag(List<SettingsK_PVCKN.CommonVideoTag> commonVideotag) {
        SharedPreferences.Editor editor = myPr.edit();
        Gson gson = new Gson();
        String json = gson.toJson(commonVideotag);
        editor.putString("CommonVideoTag", json);
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when the key is absent or holds "". Otherwise Gson rebuilds
     * an ArrayList, and the anonymous TypeToken subclass supplies the element type that generic
     * erasure would otherwise lose.
     */
    public ArrayList<SettingsK_PVCKN.CommonVideoTag> getCommonVideotag() {

        Gson gson = new Gson();
        String json = myPr.getString("CommonVideoTag", null);
        if (json == null || json.equals("")) {
            return null;
        }
        return gson.fromJson(json, new TypeToken<ArrayList<SettingsK_PVCKN.CommonVideoTag>>() {
        }.getType());
    }

    public void setLanguageArr(List<KRT__LanguageK> languageArr) {
        SharedPreferences.Editor editor = myPr.edit();
        Gson gson = new Gson();
        String json = gson.toJson(languageArr);
        editor.putString("languageArray", json);
        editor.commit();
    }

    /**
     * Follows the same null-or-list contract as getCommonVideotag, under the key "languageArray".
     */
    public ArrayList<KRT__LanguageK> getLanguageArr() {

        Gson gson = new Gson();
        String json = myPr.getString("languageArray", null);
        if (json == null || json.equals("")) {
            return null;
        }
        return gson.fromJson(json, new TypeToken<ArrayList<KRT__LanguageK>>() {
        }.getType());
    }

    public void setArticleTab(List<SettingsK_PVCKN.ArticalTab> articleTab) {
        SharedPreferences.Editor editor = myPr.edit();
        Gson gson = new Gson();
        String json = gson.toJson(articleTab);
        editor.putString("articleTab", json);
        editor.commit();
    }

    /**
     * Follows the same null-or-list contract as getCommonVideotag, under the key "articleTab".
     */
    public ArrayList<SettingsK_PVCKN.ArticalTab> getArticleTab() {

        Gson gson = new Gson();
        String json = myPr.getString("articleTab", null);
        if (json == null || json.equals("")) {
            return null;
        }
        return gson.fromJson(json, new TypeToken<ArrayList<SettingsK_PVCKN.ArticalTab>>() {
        }.getType());
    }

    public void setUserImage(String UserImage) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putString("image_url", UserImage);
        editor.apply();
    }

    /**
     * Returns null until setUserImage has stored a value.
     */
    public String getUserImage() {
        return myPr.getString("image_url", null);
    }


    /**
     * Returns true when isNewSticker exceeds oldStickerCount. With neither key stored, the
     * defaults 1 and 0 make it true.
     */
    public boolean isNewStickerAvailbale() {
        if (myPr.getInt("isNewSticker", 1) > myPr.getInt("oldStickerCount", 0))
            return true;
        else
            return false;
    }

    /**
     * Copies the stored isNewSticker into oldStickerCount, so the two compare equal and
     * isNewStickerAvailbale reports false until isNewSticker is raised. Note that this read uses a
     * default of 0, unlike the default of 1 in isNewStickerAvailbale.
     */
    public void setOldStickerEven() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("oldStickerCount", myPr.getInt("isNewSticker", 0));
        editor.apply();

    }

    /**
     * Logs the incoming value through Logger before storing it.
     */
    public void setLoginLikeBug(Boolean bugLike) {
        Logger.e("bugLike-->" + bugLike);
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("setLoginLikeBug", bugLike);
        editor.apply();
    }

    public boolean getLoginLikeBug() {
        return myPr.getBoolean("setLoginLikeBug", false);
    }

    public void setLastLikePositionFragment(int bugLike) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("setLastLikePositionFragment", bugLike);
        editor.apply();
    }

    /**
     * The fragment position defaults to 0, while the four activity positions below default to -1.
     * Only the activity positions can therefore tell "never stored" apart from position 0.
     */
    public int getLastLikePositionFragment() {
        return myPr.getInt("setLastLikePositionFragment", 0);
    }

    public void setLastLikePositionOtherCategoryActivity(int bugLike) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("setLastLikePositionOtherCategoryActivity", bugLike);
        editor.apply();
    }

    public int getLastLikePositionOtherCategoryActivity() {
        return myPr.getInt("setLastLikePositionOtherCategoryActivity", -1);
    }


    public void setLastLikePositionTagCategoryActivity(int bugLike) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("setLastLikePositionTagCategoryActivity", bugLike);
        editor.apply();
    }

    public int getLastLikePositionTagCategoryActivity() {
        return myPr.getInt("setLastLikePositionTagCategoryActivity", -1);
    }


    public void setLastLikePositionUserPostActivity(int bugLike) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("setLastLikePositionUserPostActivity", bugLike);
        editor.apply();
    }

    public int getLastLikePositionUserPostActivity() {
        return myPr.getInt("setLastLikePositionUserPostActivity", -1);
    }

    public void setLastLikePositionMyUploadActivity(int bugLike) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("setLastLikePositionMyUploadActivity", bugLike);
        editor.apply();
    }

    public int getLastLikePositionMyUploadActivity() {
        return myPr.getInt("setLastLikePositionMyUploadActivity", -1);
    }


    public void setFirstTimeFindDifference() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("setFirstTimeFindDifference", true);
        editor.apply();
    }

    public void setFirstTimeFindObject() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("setFirstTimeFindObject", true);
        editor.apply();
    }

    public void setFirstTimeGuessWord() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("setFirstTimeGuessWord", true);
        editor.apply();
    }

    public void setFirstTimejoinPoint() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("setFirstTimejoinPoint", true);
        editor.apply();
    }

    public void setFirstTimeJoinParts() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("setFirstTimeJoinParts", true);
        editor.apply();
    }


    /**
     * Each of these five flags reads false until its matching setter above has run, and no method
     * here clears them.
     */
    public boolean getFirstTimeFindDifference() {
        return myPr.getBoolean("setFirstTimeFindDifference", false);
    }

    public boolean getFirstTimeFindObject() {
        return myPr.getBoolean("setFirstTimeFindObject", false);
    }

    public boolean getFirstTimeGuessWord() {
        return myPr.getBoolean("setFirstTimeGuessWord", false);
    }

    public boolean getFirstTimejoinPoint() {
        return myPr.getBoolean("setFirstTimejoinPoint", false);
    }

    public boolean getFirstTimeJoinParts() {
        return myPr.getBoolean("setFirstTimeJoinParts", false);
    }

    public void setShowAdAtDownload(boolean isShow) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("ShowAdAtDownload", isShow);
        editor.apply();
    }

    public boolean getShowAdAtDownload() {
        return myPr.getBoolean("ShowAdAtDownload", false);
    }

    public void setLanguageLocale(String code) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putString("languageCode", code);
        editor.apply();
    }

    public String getLanguageLocale() {
        // Returns "en" until setLanguageLocale has stored a code.
        return myPr.getString("languageCode", "en");
    }

    /**
     * Writes a key that no getter in this class reads.
     */
    public void setLanguageSelectionDone() {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("languageSelectionDone", true);
        editor.apply();
    }

    public void setIsLanguageSelectable(boolean isLanguageSelectable) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("isLanguageSelectable", isLanguageSelectable);
        editor.apply();
    }

    public boolean getIsLanguageSelectable() {
        return myPr.getBoolean("isLanguageSelectable", false);
    }

    public void setIsUserFirstTimeEnter(boolean isUserFirstTimeEnter) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("isUserFirstTimeEnter", isUserFirstTimeEnter);
        editor.apply();
    }

    public boolean isUserFirstTimeEnter() {
        return myPr.getBoolean("isUserFirstTimeEnter", false);
    }


    public boolean getWebv() {
        return myPr.getBoolean("setWebViewOrNot", false);
    }

    /**
     * Defaults to "English". getLocalLanguageString just delegates here, so both names share the
     * same key and default.
     */
    public String getlocalLanguageString() {
        return myPr.getString("localLanguage", "English");
    }

    public String getLocalLanguageString() { return getlocalLanguageString(); }

    public void setLocalLanguageString(String loacalLanguage) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putString("localLanguage", loacalLanguage);
        editor.apply();
    }

    /**
     * Defaults to 1. getLocalLanguageCode delegates here, so both names read the same key and
     * default.
     */
    public int getlocalLanguageCode() {
        return myPr.getInt("localLanguageCode", 1);
    }

    public int getLocalLanguageCode() { return getlocalLanguageCode(); }

    public void setLocalLanguageCode(int loacalLanguageCode) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("localLanguageCode", loacalLanguageCode);
        editor.apply();
    }

    /**
     * Boxes the primitive result of getInt, so the returned Integer is never null.
     */
    public Integer getActionTypeCode() {
        return myPr.getInt("ActionType", 0);
    }

    public void setActionTypeCode(int ActionType) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("ActionType", ActionType);
        editor.apply();
    }

    /**
     * Defaults to 3 until setPostTypeCode has stored a value.
     */
    public Integer getPostTypeCode() {
        return myPr.getInt("postType", 3);
    }

    public void setPostTypeCode(int postType) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("postType", postType);
        editor.apply();
    }


    /**
     * Defaults to 0, which callers cannot tell apart from a stored position 0.
     */
    public Integer lastDeletePosition() {
        return myPr.getInt("lastDeletePosition", 0);
    }

    public void setLastDeletePosition(int lastDeletePosition) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("lastDeletePosition", lastDeletePosition);
        editor.apply();
    }


    /**
     * Image and video deletes use separate keys, so setting one flag leaves the other unchanged.
     */
    public boolean getisDeletPressed() {
        return myPr.getBoolean("isDeletPressed", false);
    }

    public void setisDeletPressed(boolean isDeletPressed) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("isDeletPressed", isDeletPressed);
        editor.apply();
    }


    public boolean getisVideoDeletPressed() {
        return myPr.getBoolean("isVideoDeletPressed", false);
    }

    public void setisVideoDeletPressed(boolean isDeletPressed) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("isVideoDeletPressed", isDeletPressed);
        editor.apply();
    }


    /**
     * Falls back to CommonK__AK.regId, read at the moment of the call, when nothing is stored.
     */
    public Integer getRegIdVdo() {
        return myPr.getInt("regIDVdo", CommonK__AK.regId);
    }

    public void setRegIdVdo(int RegIdVdo) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("regIDVdo", RegIdVdo);
        editor.apply();
    }

    public void setTutor(boolean Tutor) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putBoolean("Tutor", Tutor);
        editor.apply();
    }

    public Boolean getTutor() {
        return myPr.getBoolean("Tutor", false);
    }

    public Integer getLoginFrom() {
        return myPr.getInt("loginFromm", 0);
    }

    public void setLoginFrom(int loginFrom) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("loginFromm", loginFrom);
        editor.apply();
    }

    /**
     * This method is package-private, so only code in this package can call it.
     * getInstallerPackageName returns null when the system has no installer recorded, and the null
     * check handles that case.
     */
    boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed this app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if this app has been installed by one of the valid installers
        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Stores the given count; the parameter name is reused from setWhichLogin. getBannerShowCount
     * returns 1 until a value is stored.
     */
    public void setBannerShowCount(int isFBOrGOOgly) {
        SharedPreferences.Editor editor = myPr.edit();
        editor.putInt("BannerShowCount", isFBOrGOOgly);
        editor.apply();
    }

    public int getBannerShowCount() {
        return myPr.getInt("BannerShowCount", 1);
    }

    /**
     * Uses the window stored under "interval", whose local variable hides the intervalTIme field.
     * For example, with interval 60,000 and a show stored 30,000 ms ago, cDiff is 30,000, which is
     * at most 60,000, so the method returns false. Once the window has passed, or when no show is
     * stored, it returns true and resets the timestamp to 0. A stored lastT of 0 makes cDiff equal
     * the current epoch time. If "interval" is absent, its default 0 lets any positive gap pass.
     */
    public boolean checkLastTimeShow() {

        Long lastT = myPr.getLong("last_clkTimeShow", 0);
        Long currentT = System.currentTimeMillis();
        Long intervalTIme = myPr.getLong("interval", 0);
        Long cDiff = currentT - lastT;

        // A gap of exactly 0 ms skips the blocking branch, so a check in the same millisecond as
        // setLastTimeShow returns true.
        if (!(cDiff == 0) && cDiff <= intervalTIme) {
            return false;
        } else {

            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeShow", 0L);
            editor.apply();
            return true;
        }
    }

    /**
     * Uses commit(), so the timestamp is on disk before checkLastTimeShow can run from another
     * component.
     */
    public void setLastTimeShow() {
        Long currentT = System.currentTimeMillis();
        SharedPreferences.Editor editor = myPr.edit();
        editor.putLong("last_clkTimeShow", currentT);
        editor.commit();
    }

    /**
     * Returns false while a block set by setLastTime is under 5 hours old. For example, a block
     * set 2 h ago gives cDiff 7,200,000, which is at most 18,000,000, so the result is false. A
     * block set 6 h ago gives cDiff 21,600,000, so the result is true and the key is reset to 0.
     * Later checks then pass until setLastTime starts a new block.
     */
    public boolean checkTimeI() {

        Long lastT = myPr.getLong("last_clkTime", 0);
        Long currentT = System.currentTimeMillis();
        Long cDiff = currentT - lastT;

        if (!(cDiff == 0) && cDiff <= fixtime) {
            return false;
        } else {

            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTime", 0L);
            editor.apply();
            return true;
        }
    }

    /**
     * Works as a two-tap detector. Suppose the first call at time T stores First=T. If the next
     * call comes at T+10 min, elapsed is 600,000, below 1,200,000, so last_clkTime becomes now and
     * First and Second are cleared. That makes checkTimeI return false for 5 hours. If the next
     * call comes at T+30 min instead, elapsed is 1,800,000, and First restarts at now, so that
     * call counts as a new first tap.
     */
    public void setLastTime() {
        Long lastT = System.currentTimeMillis();

        // A First value of 0 means no tap is pending, and any positive stored timestamp makes this
        // call the second tap.
        if (myPr.getLong("last_clkTimeFirst", 0) > 0) {
            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeSecond", lastT);
            editor.commit();

            // Read back here, so second equals the lastT just stored.
            Long first = myPr.getLong("last_clkTimeFirst", 0);
            Long second = myPr.getLong("last_clkTimeSecond", 0);
            Long elapsed = second - first;
            Log.e("cgetF:", String.valueOf(first));
            Log.e("cgetS:", String.valueOf(second));
            Log.e("intervalTimeDiff:", String.valueOf(elapsed));

            // Unboxes both Long values for the comparison; an elapsed time of exactly 1,200,000 ms
            // falls into the restart branch.
            if (elapsed < intervalTIme) {
                Long lastT1 = System.currentTimeMillis();
                Log.e("bbb1", "fgfh");
                SharedPreferences.Editor editor1 = myPr.edit();
                editor1.putLong("last_clkTime", lastT1);
                editor1.putLong("last_clkTimeSecond", 0L);
                editor1.putLong("last_clkTimeFirst", 0L);
                editor1.apply();
            } else {

                SharedPreferences.Editor editor1 = myPr.edit();
                editor1.putLong("last_clkTimeSecond", 0L);
                // Reads the clock again instead of reusing lastT, so the new first tap can be a
                // few milliseconds later than the moment this call began.
                editor1.putLong("last_clkTimeFirst", System.currentTimeMillis());
                editor1.apply();
            }

            // Both branches above have just stored 0 for Second, and apply() updates the in-memory
            // map at once, so this logs 0.
            Log.e("last_clkTimeSecond:", String.valueOf(myPr.getLong("last_clkTimeSecond", 0)));
        } else {
            // A first tap only records its time and never starts a block by itself.
            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeFirst", lastT);
            editor.apply();
            Log.e("last_clkTimeFirst:", String.valueOf(myPr.getLong("last_clkTimeFirst", 0)));
        }
    }

    /**
     * Applies the same 5-hour gate as checkTimeI, over the key "last_clkTimef" that setLastTimef
     * fills.
     */
    public boolean checkTimeIf() {

        Long lastT = myPr.getLong("last_clkTimef", 0);
        Long currentT = System.currentTimeMillis();
        Long cDiff = currentT - lastT;

        if (!(cDiff == 0) && cDiff <= fixtime) {
            return false;
        } else {

            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimef", 0L);
            editor.apply();
            return true;
        }
    }

    /**
     * Repeats setLastTime's two-tap logic over the "last_clkTimef" keys. No gate reads another
     * gate's keys, so a block in one leaves the other three open.
     */
    public void setLastTimef() {
        Long lastT = System.currentTimeMillis();

        if (myPr.getLong("last_clkTimefFirst", 0) > 0) {
            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimefSecond", lastT);
            editor.commit();

            Long first = myPr.getLong("last_clkTimefFirst", 0);
            Long second = myPr.getLong("last_clkTimefSecond", 0);
            Long elapsed = second - first;
            Log.e("cgetF:", String.valueOf(first));
            Log.e("cgetS:", String.valueOf(second));
            Log.e("intervalTimeDiff:", String.valueOf(elapsed));

            if (elapsed < intervalTIme) {
                Long lastT1 = System.currentTimeMillis();
                Log.e("bbb1", "fgfh");
                SharedPreferences.Editor editor1 = myPr.edit();
                editor1.putLong("last_clkTimef", lastT1);
                editor1.putLong("last_clkTimefSecond", 0L);
                editor1.putLong("last_clkTimefFirst", 0L);
                editor1.apply();
            } else {

                SharedPreferences.Editor editor1 = myPr.edit();
                editor1.putLong("last_clkTimefSecond", 0L);
                editor1.putLong("last_clkTimefFirst", System.currentTimeMillis());
                editor1.apply();
            }

            Log.e("last_clkTimefSecond:", String.valueOf(myPr.getLong("last_clkTimefSecond", 0)));
        } else {
            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimefFirst", lastT);
            editor.apply();
            Log.e("last_clkTimefFirst:", String.valueOf(myPr.getLong("last_clkTimefFirst", 0)));
        }
    }

    /**
     * Applies the same gate as checkTimeI over "last_clkTimeB", and the "bbb3" and "bbb2" logs
     * mark which branch ran.
     */
    public boolean checkTimeB() {

        Long lastT = myPr.getLong("last_clkTimeB", 0);
        Long currentT = System.currentTimeMillis();
        Long cDiff = currentT - lastT;

        if (!(cDiff == 0) && cDiff <= fixtime) {
            Log.e("bbb3", "fgfh");
            return false;
        } else {

            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeB", 0L);
            editor.apply();
            Log.e("bbb2", "fgfh");
            return true;
        }
    }

    /**
     * Repeats setLastTime's two-tap logic over the "last_clkTimeB" keys, without the logging.
     */
    public void setLastTimeB() {
        Long lastT = System.currentTimeMillis();

        if (myPr.getLong("last_clkTimeBFirst", 0) > 0) {
            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeBSecond", lastT);
            editor.commit();

            Long first = myPr.getLong("last_clkTimeBFirst", 0);
            Long second = myPr.getLong("last_clkTimeBSecond", 0);
            Long elapsed = second - first;
            Log.e("cgetF:", String.valueOf(first));
            Log.e("cgetS:", String.valueOf(second));
            Log.e("intervalTimeDiff:", String.valueOf(elapsed));

            if (elapsed < intervalTIme) {
                Long lastT1 = System.currentTimeMillis();

                SharedPreferences.Editor editor1 = myPr.edit();
                editor1.putLong("last_clkTimeB", lastT1);
                editor1.putLong("last_clkTimeBSecond", 0L);
                editor1.putLong("last_clkTimeBFirst", 0L);
                editor1.apply();
            } else {

                SharedPreferences.Editor editor1 = myPr.edit();
                editor1.putLong("last_clkTimeBSecond", 0L);
                editor1.putLong("last_clkTimeBFirst", System.currentTimeMillis());
                editor1.apply();
            }
        } else {
            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeBFirst", lastT);
            editor.apply();
        }
    }

    /**
     * Applies the same gate as checkTimeI over "last_clkTimeBf", which is filled by setLastTimeBf.
     */
    public boolean checkTimeBf() {

        Long lastT = myPr.getLong("last_clkTimeBf", 0);
        Long currentT = System.currentTimeMillis();
        Long cDiff = currentT - lastT;

        if (!(cDiff == 0) && cDiff <= fixtime) {
            return false;
        } else {

            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeBf", 0L);
            editor.apply();
            return true;
        }
    }

    /**
     * Repeats setLastTime's two-tap logic over the "last_clkTimeBf" keys, without logging.
     */
    public void setLastTimeBf() {
        Long lastT = System.currentTimeMillis();

        if (myPr.getLong("last_clkTimeBfFirst", 0) > 0) {
            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeBfSecond", lastT);
            editor.commit();

            Long first = myPr.getLong("last_clkTimeBfFirst", 0);
            Long second = myPr.getLong("last_clkTimeBfSecond", 0);
            Long elapsed = second - first;

            if (elapsed < intervalTIme) {
                Long lastT1 = System.currentTimeMillis();

                SharedPreferences.Editor editor1 = myPr.edit();
                editor1.putLong("last_clkTimeBf", lastT1);
                editor1.putLong("last_clkTimeBfSecond", 0L);
                editor1.putLong("last_clkTimeBfFirst", 0L);
                editor1.apply();
            } else {

                SharedPreferences.Editor editor1 = myPr.edit();
                editor1.putLong("last_clkTimeBfSecond", 0L);
                editor1.putLong("last_clkTimeBfFirst", System.currentTimeMillis());
                editor1.apply();
            }
        } else {
            SharedPreferences.Editor editor = myPr.edit();
            editor.putLong("last_clkTimeBfFirst", lastT);
            editor.apply();
        }
    }


    /**
     * Passes new InitK_PVCKN(mcontext).k() and the input to AESHelperK_AK.decrypt and returns its
     * result. Any exception is caught, so the method returns null when that call throws.
     */
    private String getOriginalURL(String encrypedURL) {
        String decryptedStr = null;
        try {
            decryptedStr = AESHelperK_AK.decrypt(new InitK_PVCKN(mcontext).k(), encrypedURL);
        } catch (Exception e) {
        }
        return decryptedStr;
    }

    /**
     * Supplies the upper bound for getRandomNum, defaulting to 4.
     */
    public int randomNum() {
        return myPr.getInt("randnum", 4);
    }

    /**
     * Returns a value in 1..bound inclusive: nextInt(bound - 1 + 1) yields 0..bound-1, and adding
     * min shifts that up by 1. With the default bound of 4, results are 1 to 4. A stored randnum
     * below 1 makes nextInt throw IllegalArgumentException.
     */
    public int getRandomNum() {
        Random random = new Random();
        int bound = randomNum();
        int min = 1;
        return random.nextInt(bound - min + 1) + min;
    }
}
