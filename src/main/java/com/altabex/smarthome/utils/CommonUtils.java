/*
 * Collects static helpers for screen, keyboard, click, unit, file-type, date, hex, stream,
 * fragment, navigation-bar and view-size tasks, most reading display metrics from App's resources.
 * Screen sizes are read once and cached in static fields, with 0 meaning not yet read.
 * isFastDoubleClick and isSlowDoubleClick share one lastClickTime. The fragment helpers each begin
 * and commit one transaction on the activity's support FragmentManager.
 */
package com.altabex.smarthome.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.altabex.smarthome.base.App;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CommonUtils {
    /**
     * Created on first request. Every member of the class is static, so the instance carries no
     * state.
     */
    private static CommonUtils mInstance;
    /**
     * Shared by both double-click checks, so a click accepted by one moves the reference time for
     * the other too.
     */
    private static long lastClickTime;

    /**
     * 0 marks "not read yet". After the first read the value stays cached for the life of the
     * process.
     */
    private static int screenWidth;
    private static int screenHeight;
    public static int shortDimen;
    public static int longDimen;

    public static final int JPG_TYPE = 0;

    public static final int PNG_TYPE = 1;

    public static final int GIF_TYPE = 2;

    private CommonUtils() {
    }

    public static CommonUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CommonUtils();
        }
        return mInstance;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 宽度像素
     */
    public static int getScreenWidth() {
        if (screenWidth == 0) {
            screenWidth = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @return 高度像素
     */
    public static int getScreenHeight() {
        if (screenHeight == 0) {
            screenHeight = App.getInstance().getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }


    /**
     * 获取屏幕的短的宽度
     */
    public static int getScreenShorterDimen(){
        if(shortDimen == 0){
            DisplayMetrics dm = App.getInstance().getResources().getDisplayMetrics();
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            // Takes the smaller side whatever the orientation: 1080 by 2340 pixels gives 1080.
            shortDimen = height <= width ? height : width;

        }
        return shortDimen;
    }



    /**
     * 获取屏幕的长的宽度
     */
    public static int getScreenLonggerDimen(){
        if(longDimen == 0){
            DisplayMetrics dm = App.getInstance().getResources().getDisplayMetrics();
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            // Takes the larger side: 1080 by 2340 pixels gives 2340.
            longDimen = height > width ? height : width;

        }
        return longDimen;
    }


    /**
     * 隐藏输入框键盘
     *
     * @param context 上下文
     * @param view    需要隐藏的 View
     */
    public static void hideSoftwareKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Hides only while the input method is active; the view supplies the window token whose
        // keyboard is hidden.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public static void showSoftwareKeyboard(final Context context, final View view){
        // Waits 200 ms before asking for the keyboard, then cancels the timer so its thread ends
        // after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, 0);
                timer.cancel();
            }
        },200);
    }



    /**
     * 判断键盘是否显示
     *
     * @param activity 判断的界面
     * @return true：显示 false：未显示
     */
    public static boolean checkSoftKeyboardShowing(Activity activity) {
        // Compares the window's requested soft input mode for equality with
        // SOFT_INPUT_STATE_VISIBLE. It does not measure the screen, and a mode with other flags
        // combined does not match.
        return activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
    }

    /**
     * True when less than 700 ms have passed since the last accepted click. Only an accepted click
     * (false) moves lastClickTime, so with clicks at 0, 500 and 1000 ms the results are false,
     * true, false. A difference of 0 counts as accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 700) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same rule with a 2000 ms window, sharing lastClickTime with isFastDoubleClick.
     */
    public static boolean isSlowDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2 * 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * px转dp
     */
    public static int px2dip(float px) {
        float density = App.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest whole number: 100 px at density 2.75
        // is 36.36, giving 36.
        return (int) (px / density + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dip2px(float dip) {
        float density = App.getInstance().getResources().getDisplayMetrics().density;
        // 10 dp at density 2.75 is 27.5, plus 0.5 makes 28.
        return (int) (dip * density + 0.5f);
    }

    /**
     * px转sp
     */
    public static int px2sp(float px) {
        // scaledDensity includes the user's font-size setting, so sp conversions change when that
        // setting changes.
        float fontScale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(float sp) {
        float fontScale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    public static boolean isGif(String imageType) {
        // Only all-lower or all-upper extensions match, so ".Gif" returns false.
        return imageType.endsWith(".gif") || imageType.endsWith(".GIF");
    }

    /**
     * Maps by extension, with the same case rule as isGif. Anything that is not png or gif,
     * including no extension, is reported as JPG_TYPE.
     */
    public static int getPhotoType(String photoPath) {
        int photoType = JPG_TYPE;
        if (photoPath.endsWith(".jpg") || photoPath.endsWith(".JPG")) {
            photoType = JPG_TYPE;
        } else if (photoPath.endsWith(".png") || photoPath.endsWith(".PNG")) {
            photoType = PNG_TYPE;
        } else if (photoPath.endsWith(".gif") || photoPath.endsWith(".GIF")) {
            photoType = GIF_TYPE;
        } else {
            photoType = JPG_TYPE;
        }
        return photoType;
    }

    public static int getViewMeasuredHeight(View tabView) {
        calcViewMeasure(tabView);
        return tabView.getMeasuredHeight();
    }

    public static int getViewMeasuredWidth(View tabView) {
        calcViewMeasure(tabView);
        return tabView.getMeasuredWidth();
    }

    /**
     * 计算view的宽高，并将结果存入view的mMeasuredWidth，和mMeasuredHeight
     */
    public static void calcViewMeasure(View tabView) {
        // Width is left unspecified, and height may grow up to Integer.MAX_VALUE >> 2, the largest
        // size that fits in MeasureSpec's 30 size bits beside its 2 mode bits.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        tabView.measure(width, expandSpec);
    }


    public static String getTodayDate(){
        Long nowTime = System.currentTimeMillis();
        // Formats as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(nowTime));
    }

    public static String getYesterdayDate(){
        // Exactly 24 hours before now, formatted the same way as getTodayDate.
        Long nowTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(nowTime));
    }

    /**
     * 生日计算年龄
     * @param birth  2000-01-01
     */
    public static String birthToAge(String birth) {
        SimpleDateFormat myFmt2= new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date();
        long age = 0;
        try {
            Date birthDate = myFmt2.parse(birth);
            // Days since birth plus one, divided by 365 and truncated, e.g. 10,950 days gives
            // 10,951 / 365 ≈ 30.003, shown as "30". An unparsable date returns "保密".
            age = (nowDate.getTime() - birthDate.getTime()) / (24 * 60 * 60 * 1000) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return "保密";
        }
        return  new DecimalFormat("#").format(age / 365);
    }

    /**
     * Pads the lowercase hex form toward four digits: 0xA gives "0a00", 0x1F gives "1f00", and
     * 0x123 gives "1230". Four or more digits are returned as they are, and a negative value gives
     * eight.
     */
    public static String InfraredHexToString(int hex) {
        String str = Integer.toHexString(hex);
        if(str.length() == 1){
            str = "0"+str+"00";
        }else if(str.length() == 2){
            str = str+"00";
        }else if(str.length() == 3){
            str = str+"0";
        }
        return str;
    }

    /**
     * Left-pads to two lowercase hex digits: 5 gives "05", 0x1A gives "1a", and longer values are
     * not cut.
     */
    public static String AirConGatewayHexToString(int bleId) {
        String bleIdStr = Integer.toHexString(bleId);
        if (bleIdStr.length() == 1){
            bleIdStr = "0" + bleIdStr;
        }
        return bleIdStr;
    }




    /**
     * Copy one stream to another.
     * 拷贝输入流到输出流
     *
     * @param input  Input stream. Must not be null.
     *               输入流
     * @param output 输出流
     */
    public static void copyStream(InputStream input, OutputStream output) {
        // Copies in 1024-byte chunks until read returns -1, then closes both streams in finally,
        // so the caller hands over both. Errors are only printed, so the caller cannot tell a
        // partial copy from a full one.
        try {
            byte[] buffer = new byte[1024];
            int bytesRead = input.read(buffer, 0, 1024);
            while (-1 != bytesRead) {
                //Write bytes from the specified byte array to this output stream.
                output.write(buffer, 0, bytesRead);
                bytesRead = input.read(buffer, 0, 1024);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 添加fragment
     *
     * @param actionBarActivity 容器activity,应为FragmentActivity
     * @param containerId       容器id, 可为FrameLayout或RelativeLayout等
     * @param fragment          要添加的fragment
     */
    public static void addFragment(FragmentActivity actionBarActivity, int containerId, Fragment fragment) {
        FragmentManager fragmentManager = actionBarActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        // commitAllowingStateLoss does not throw when called after the activity saved its state,
        // but that change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示fragment
     *
     * @param actionBarActivity 容器activity,应为FragmentActivity
     * @param containerId       容器id, 可为FrameLayout或RelativeLayout等
     * @param fragment          要显示的fragment
     */
    public static void showFragment(FragmentActivity actionBarActivity, int containerId, Fragment fragment) {
        FragmentManager fragmentManager = actionBarActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same add transaction as addFragment, or shows the fragment if it was added already.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 替换fragment
     *
     * @param actionBarActivity 容器activity,应为FragmentActivity
     * @param containerId       容器id, 可为FrameLayout或RelativeLayout等
     * @param fragment          要替换的fragment
     */
    public static void replaceFragment(FragmentActivity actionBarActivity, int containerId, Fragment fragment) {
        FragmentManager fragmentManager = actionBarActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the fragments already in that container before adding this one.
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除fragment
     *
     * @param actionBarActivity 容器activity,应为FragmentActivity
     * @param fragment          要移除的fragment
     */
    public static void removeFragment(FragmentActivity actionBarActivity, Fragment fragment) {
        // A null fragment is ignored, so no transaction is started.
        if (fragment == null) return;
        FragmentManager fragmentManager = actionBarActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }





    /**
     * 检查是否存在虚拟按键栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework's config_showNavigationBar flag gives the default; the id is 0 when the
        // resource is absent.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The hidden SystemProperties class is reached by reflection. "qemu.hw.mainkeys" set
            // to "1" means no navigation bar and "0" means one. Any other value, or any reflection
            // failure, keeps the resource answer.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * 获取底部按键栏的高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        int height;
        // Reports 0 both when the dimension is missing and when no navigation bar is detected.
        if (id > 0 && checkDeviceHasNavigationBar(context)) {
            height = rs.getDimensionPixelSize(id);
        } else {
            height = 0;
        }
        return height;
    }

    public static boolean setViewHeight(View view, int height) {
        // A view without layout params, such as one not yet added to a parent, is left unchanged
        // and false is returned.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            return true;
        } else {
            return false;
        }
    }

    public static boolean setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取颜色的 HSV 值
     * @return [色相, 饱和度, 明度]
     */
    public static float[] getHsv(int color){
        // colorToHSV fills hue in [0, 360) and saturation and value in [0, 1].
        float[] hsv = new float[3];
        Color.colorToHSV(color,hsv);
        return hsv;
    }
}
