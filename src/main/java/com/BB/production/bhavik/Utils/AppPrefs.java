/*
 * Stores app settings as string values in one private SharedPreferences file. Each public key
 * field pairs with one getter and one setter. Getters return an empty string when the key was
 * never written. Setters write through a single shared editor and commit at once. Counts and flags
 * are stored as strings too, so callers must parse them and handle the empty default. Every
 * AppPrefs instance opens the same file, so a value written through one instance can be read
 * through another.
 */
package com.BB.production.bhavik.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    // Preferences
    public SharedPreferences prefs;
    // Editor for Shared preferences
    public SharedPreferences.Editor editor;

    /**
     * Opens the file named "USER PREFS" in MODE_PRIVATE, readable only by this app. The editor is
     * created once here and reused by every setter on this instance, so a non-null context is
     * required.
     */
    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Key fields are public and not final. Reassigning one on an instance redirects both its
     * getter and its setter, for that instance only.
     */
    public String BIT128Key = "BIT128";

    /**
     * Reads the same key as getBIT128, so the two methods always return the same value.
     */
    public String getText() {
        return prefs.getString(BIT128Key, "");
    }

    public String categoryNameKey = "CategoryName";

    public String creativeUrlKey = "CreativeURL";

    public String downloadUrlKey = "DownloadURL";

    public String downloadUrl1Key = "DownloadURL1";

    /**
     * The download count is kept as text. For example, after setDownloadCNT("3") the getter
     * returns "3". On a fresh install it returns "", which Integer.parseInt rejects.
     */
    public String downloadCntKey = "DownloadCNT";

    /**
     * This flag is a string, not a boolean. An unset value reads as "", not "false", so a check
     * must test for the exact string that was written.
     */
    public String isFirstTimeLoadingKey = "isFirstTimeLoading";

    public String pipIdKey = "PipId";




    public String frameIdKey = "FrameId";

    public String frameTypeKey = "FrameType";

    public String frameNameKey = "FrameName";

    public String pipNameKey = "PipName";

    public String fileNameKey = "FileName";

    public String fileName1Key = "FileName1";

    public String lovePhotoKey = "LovePhoto";

    public String fragmentKey = "Fragment";

    /**
     * This count is stored as text, like the download count, and has an empty default.
     */
    public String currentNoOfImagesKey = "currentNoOfImages";

    /**
     * Each of the effect URL keys below has its own getter and setter. None of them share a stored
     * entry.
     */
    public String photoEffectUrlKey = "PhotoEffectURL";

    public String photoFilterUrlKey = "PhotoFilterURL";

    public String photoLabUrlKey = "PhotoLabURL";

    public String lightLikesUrlKey = "LightLikesURL";

    public String lensFlairUrlKey = "LensFlairURL";

    public String bokehUrlKey = "BokehURL";

    public String colorSplashUrlKey = "ColorSplashURL";

    public String shimmerUrlKey = "ShimmerURL";

    public String smokeEffectUrlKey = "SmokeEffectURL";

    public String typoUrlKey = "TypoURL";

    public String waterUrlKey = "WaterURL";








    /**
     * The stored key name is the literal text "true". getisRatingDialog and setisRatingDialog use
     * it only as the name under which their value is kept.
     */
    public String ratingDialogKey = "true";

    public String tutorialDialogKey = "TutorialDialog";

    /**
     * Every getter passes "" as the default, so a missing key and an empty stored string look the
     * same to callers.
     */
    public String getCategoryName() {
        return prefs.getString(categoryNameKey, "");
    }

    public String getCreativeURL() {
        return prefs.getString(creativeUrlKey, "");
    }
    public String getDownloadURL() {
        return prefs.getString(downloadUrlKey, "");
    }

    public String getDownloadURL1() {
        return prefs.getString(downloadUrl1Key, "");
    }




    /**
     * Returns the stored text as is, with no numeric conversion or check.
     */
    public String getDownloadCNT() {
        return prefs.getString(downloadCntKey, "");
    }

    public String getIsFirstTimeLoading() {
        return prefs.getString(isFirstTimeLoadingKey, "");
    }

    public String getPipId() {
        return prefs.getString(pipIdKey, "");
    }




    public String getFrameId() {
        return prefs.getString(frameIdKey, "");
    }

    public String getFrameType() {
        return prefs.getString(frameTypeKey, "");
    }

    public String getFrameName() {
        return prefs.getString(frameNameKey, "");
    }

    public String getPipName() {
        return prefs.getString(pipNameKey, "");
    }

    public String getFileName() {
        return prefs.getString(fileNameKey, "");
    }
    public String getFileName1() {
        return prefs.getString(fileName1Key, "");
    }

    public String getLovePhoto() {
        return prefs.getString(lovePhotoKey, "");
    }
    public String getFragment() {
        return prefs.getString(fragmentKey, "");
    }

    /**
     * Returns "" until setcurrentNoOfImages has been called at least once in this file.
     */
    public String getcurrentNoOfImages() {
        return prefs.getString(currentNoOfImagesKey, "");
    }

    public String getPhotoEffectURL() {
        return prefs.getString(photoEffectUrlKey, "");
    }

    public String getPhotoFilterURL() {
        return prefs.getString(photoFilterUrlKey, "");
    }

    public String getPhotoLabURL() {
        return prefs.getString(photoLabUrlKey, "");
    }

    public String getLightLikesURL() {
        return prefs.getString(lightLikesUrlKey, "");
    }

    public String getLensFlairURL() {
        return prefs.getString(lensFlairUrlKey, "");
    }
    public String getBokehURL() {
        return prefs.getString(bokehUrlKey, "");
    }

    public String getColorSplashURL() {
        return prefs.getString(colorSplashUrlKey, "");
    }

    public String getShimmerURL() {
        return prefs.getString(shimmerUrlKey, "");
    }

    public String getSmokeEffectURL() {
        return prefs.getString(smokeEffectUrlKey, "");
    }

    public String getTypoURL() {
        return prefs.getString(typoUrlKey, "");
    }

    public String getWaterURL() {
        return prefs.getString(waterUrlKey, "");
    }

    /**
     * Reads the value kept under the key named "true", not a boolean.
     */
    public String getisRatingDialog() {
        return prefs.getString(ratingDialogKey, "");
    }

    public String getisTutorialDialog() {
        return prefs.getString(tutorialDialogKey, "");
    }


    /**
     * Same stored entry as getText, written by setBIT128.
     */
    public String getBIT128() {
        return prefs.getString(BIT128Key, "");
    }



    /**
     * SetKey Methods
     */
    public void setCategoryName(String str) {
        // commit writes to disk before returning, so a getter called right after, on any instance,
        // sees the new value. Passing null removes the key, and the getter then returns "" again.
        editor.putString(categoryNameKey, str).commit();
    }

    public void setCreativeURL(String str) {
        editor.putString(creativeUrlKey, str).commit();
    }

    public void setDownloadURL(String str) {
        editor.putString(downloadUrlKey, str).commit();
    }

    public void setDownloadURL1(String str) {
        editor.putString(downloadUrl1Key, str).commit();
    }

    public void setDownloadCNT(String str) {
        editor.putString(downloadCntKey, str).commit();
    }

    /**
     * Whatever text is passed, such as "false", is stored and read back unchanged. No conversion
     * to boolean takes place.
     */
    public void setIsFirstTimeLoading(String str) {
        editor.putString(isFirstTimeLoadingKey, str).commit();
    }

    public void setPipId(String str) {
        editor.putString(pipIdKey, str).commit();
    }




    public void setFrameId(String str) {
        editor.putString(frameIdKey, str).commit();
    }

    public void setFrameType(String str) {
        editor.putString(frameTypeKey, str).commit();
    }

    public void setFrameName(String str) {
        editor.putString(frameNameKey, str).commit();
    }

    public void setPipName(String str) {
        editor.putString(pipNameKey, str).commit();
    }

    public void setFileName(String str) {
        editor.putString(fileNameKey, str).commit();
    }

    public void setFileName1(String str) {
        editor.putString(fileName1Key, str).commit();
    }
    public void setLovePhoto(String str) {
        editor.putString(lovePhotoKey, str).commit();
    }

    public void setFragment(String str) {
        editor.putString(fragmentKey, str).commit();
    }
    /**
     * The count must be passed as text. For example, setcurrentNoOfImages("5") makes
     * getcurrentNoOfImages() return "5".
     */
    public void setcurrentNoOfImages(String str) {
        editor.putString(currentNoOfImagesKey, str).commit();
    }

    /**
     * Like the other setters, this one goes through the shared editor, so only changes put on that
     * editor are written by the commit.
     */
    public void setPhotoEffectURL(String str) {
        editor.putString(photoEffectUrlKey, str).commit();
    }

    public void setPhotoFilterURL(String str) {
        editor.putString(photoFilterUrlKey, str).commit();
    }

    public void setPhotoLabURL(String str) {
        editor.putString(photoLabUrlKey, str).commit();
    }

    public void setLightLikesURL(String str) {
        editor.putString(lightLikesUrlKey, str).commit();
    }

    public void setLensFlairURL(String str) {
        editor.putString(lensFlairUrlKey, str).commit();
    }

    public void setBokehURL(String str) {
        editor.putString(bokehUrlKey, str).commit();
    }

    public void setColorSplashURL(String str) {
        editor.putString(colorSplashUrlKey, str).commit();
    }

    public void setShimmerURL(String str) {
        editor.putString(shimmerUrlKey, str).commit();
    }

    public void setSmokeEffectURL(String str) {
        editor.putString(smokeEffectUrlKey, str).commit();
    }

    public void setTypoURL(String str) {
        editor.putString(typoUrlKey, str).commit();
    }

    public void setWaterURL(String str) {
        editor.putString(waterUrlKey, str).commit();
    }




    /**
     * Stores the value under the key named "true".
     */
    public void setisRatingDialog(String str) {
        editor.putString(ratingDialogKey, str).commit();
    }

    public void setisTutorialDialog(String str) {
        editor.putString(tutorialDialogKey, str).commit();
    }


    /**
     * After this call, getText and getBIT128 both return the value that was stored.
     */
    public void setBIT128(String str) {
        editor.putString(BIT128Key, str).commit();
    }


}
