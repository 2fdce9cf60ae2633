/*
 * Static helpers for request signing, reading the installed app's version, checking whether a
 * service is running, and opening the Play Store listing. sign chains the two hash helpers, md5
 * and sha1, which both return lowercase hex strings. The version and market helpers catch their
 * failures and fall back to a default value or a toast instead of throwing.
 */
package com.obbezo.chunyi.helper;

import lib.toast.util.ToastUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.obbezo.chunyi.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AppUpdateUtils {

    /**
     * Key mixed into sign both before the SHA-1 stage and before the MD5 stage.
     */
    private static String signKey = "YOUR_SIGN_KEY";

    /**
     * Returns 32 lowercase hex characters. Each byte is masked to 0–255 and left-padded to two
     * digits, so byte 0x0a gives "0a". The input is encoded with the platform default charset.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            hash = md.digest(string.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                int v= hash[i]&0xff;
                if (v<16) hexString.append("0");
                hexString.append(Integer.toHexString(v));
            }
            return hexString.toString();
        } catch (Exception e) {
            // Checked digest errors are rethrown as unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }

    // Signature: md5(sha1(key + params) + key)
    public static String sign(String params){
        String salt = "";
        try {
            // SHA-1 of key+params gives 40 hex characters; the key is appended and the result is
            // hashed with MD5, giving a 32-character signature. If SHA-1 is unavailable, the
            // caller gets an empty string.
            salt = md5(sha1(signKey+params)+signKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return salt;
    }

    public static String sha1(String input)throws NoSuchAlgorithmException
    {
        String hexDigits = "0123456789abcdef";
        MessageDigest messagedigest = MessageDigest.getInstance("SHA1");
        messagedigest.update(input.getBytes());
        byte[] bytes = messagedigest.digest();
        int len = bytes.length;
        StringBuilder stringBuilder = new StringBuilder(2 * len);
        for (int i = 0; i < len; i++) {
            byte _byte = bytes[i];
            // Masking after the shift discards sign-extension bits, so a negative byte such as -1
            // (0xff) still gives 'f' and 'f'. The result is always 40 characters.
            stringBuilder.append(hexDigits.charAt((_byte >> 4) & 0x0f));
            stringBuilder.append(hexDigits.charAt(_byte & 0x0f));
        }
        return stringBuilder.toString();
    }


    /**
     * 获取版本名
     * @return 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        // 包管理操作管理类
        PackageManager pm =  context.getApplicationContext().getPackageManager();
        // 获取包信息
        PackageInfo packageInfo;
        // Stays empty if the package lookup fails.
        String versionName="";
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(),0);
            versionName= packageInfo.versionName;

            com.orhanobut.logger.Logger.d("本软件的版本号。。"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取版本号码
     */
    public static int getVersionCode(Context context){
        PackageInfo packageInfo;
        // Stays 0 if the package lookup fails.
        int versionCode=0;
        PackageManager pm =  context.getApplicationContext().getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(),0);
            versionCode=packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public static boolean isServiceRunning(String serviceName,Context context) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are checked. serviceName must be the fully qualified
        // class name, because the comparison is an exact string match.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public static void openMarket(Context context,String packageName) {
        try {
            final Uri marketUri = Uri.parse("market://details?id=" + packageName);
            final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // Restricting the intent to the Play Store package means that, when the store is
            // missing, startActivity throws and the catch below shows a toast.
            marketIntent.setPackage("com.android.vending");
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.d(ex);
            ToastUtils.show(context.getResources().getString(R.string.no_google_play));
        }
    }

}
