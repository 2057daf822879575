/*
 * Static shortcuts to the App context, its resources and the shared main-thread Handler, plus
 * helpers that add a one-unit divider in the app background color to RecyclerViews.
 */
package com.altabex.smarthome.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.views.divier.CommonGridDivier;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class UIUtil {
    /**
     * 得到上下文
     */
    public static Context getContext() {
        return App.getInstance();
    }

    /**
     * 获取Resource对象
     */
    public static Resources getResourse() {
        return getContext().getResources();
    }

    public static String getString(int i) {
        return getResourse().getString(i);
    }
    public static String[] getStrings(int i) {
        return getResourse().getStringArray(i);
    }

    public static int getColor(int i) {
        return getResourse().getColor(i);
    }

    /**
     * 获取主线程的id
     */
    public static long getMainThreadId() {
        return App.getMainThreadId();
    }

    /**
     * 获取到主线程的Handler
     */
    public static Handler getHandler() {
        return App.getHandler();
    }

    /**
     * 安全的执行一个任务
     */
    public static void postTaskSafely(Runnable task) {
        // myTid returns the calling thread's id and is compared with the main thread id saved by
        // App. On the main thread the task runs at once; otherwise it is posted to the main
        // Handler.
        int curThreadId = android.os.Process.myTid();
        long mainThreadId = getMainThreadId();
        if (curThreadId == mainThreadId) {
            // 执行在主线程，直接运行
            task.run();
        } else {
            // 执行在子线程，借助于Handler，把task post到主线程执行。
            getHandler().post(task);
        }
    }

    /**
     * 推迟执行任务
     */
    public static void postTaskSafely(Runnable task, long delayMillis) {
        // This always posts, even from the main thread, so the task runs at least delayMillis
        // later.
        getHandler().postDelayed(task, delayMillis);
    }

    public static void removeMessages() {
        // A null token removes every pending callback and message on the shared Handler, including
        // tasks posted by other callers.
        getHandler().removeCallbacksAndMessages(null);
    }

    public static void addRecyclerViewItemDecoration(@NonNull RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        HorizontalDividerItemDecoration item = new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .color(getColor(R.color.app_bg_color))
                .sizeResId(R.dimen.x1)
                .build();
        // Each call adds another decoration, so calling this twice on the same list draws doubled
        // dividers.
        recyclerView.addItemDecoration(item);
    }

    public static void addRecyclerViewGridItemDecoration(@NonNull RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        Resources resources = getResourse();
        // The same x1 pixel size is passed twice, for both spacing arguments.
        CommonGridDivier item = new CommonGridDivier(recyclerView.getContext(), getColor(R.color.app_bg_color),
                resources.getDimensionPixelSize(R.dimen.x1), resources.getDimensionPixelSize(R.dimen.x1));
        recyclerView.addItemDecoration(item);
    }
}
