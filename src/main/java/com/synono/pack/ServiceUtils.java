/*
 * Static helpers that start, stop, bind, unbind and query Android services through the context
 * from AppContext. The by-name variants load the class with Class.forName and delegate to the
 * Class-based methods. Any exception in them, including an unknown class name, is printed and
 * swallowed. The running-service queries scan ActivityManager.getRunningServices and match service
 * class names.
 */
package com.synono.pack;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 关于service的相关操作
 */
public final class ServiceUtils {


    /**
     * 获取正在运行的服务列表
     */
    public static Set getRunningServiceNames() {
        //获取活动管理器
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passing Integer.MAX_VALUE puts no practical limit on how many entries are returned.
        List<ActivityManager.RunningServiceInfo> runningService = manager.getRunningServices(Integer.MAX_VALUE);
        //创建名称set集合
        Set<String> runServiceNameList = new HashSet<>();
        // Returns null rather than an empty set when the list is null or empty, so callers must
        // check for null.
        if (runningService == null || runningService.size() == 0) {
            return null;
        }
        //循环取出名称
        for (ActivityManager.RunningServiceInfo info : runningService) {
            // The HashSet collapses duplicate class names into one entry.
            runServiceNameList.add(info.service.getClassName());
        }
        return runServiceNameList;

    }

    /**
     * 根据名称取开启一个服务
     */
    public static void startServiceByName(String clazzName) {
        // The caller gets no signal of failure; errors only reach the stack-trace output.
        try {
            //获取class对象
            Class<?> clazz = Class.forName(clazzName);
            //通过Class开启
            startService(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据名称取关闭一个服务
     */
    public static boolean stopServiceByName(String clazzName) {
        // Stopping a service that is not running also returns false.
        try {
            //获取class对象
            Class<?> clazz = Class.forName(clazzName);
            //通过Class关闭
            return stopService(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when loading the class or stopping the service threw.
        return false;
    }

    /**
     * 通过Class进行 关闭一个服务
     */
    public static boolean stopService(Class<?> clazz) {
        //创建 intent 启动意图
        Intent stopServiceIntent = new Intent(AppContext.getContext(), clazz);
        //调用context进行关闭
        return AppContext.getContext().stopService(stopServiceIntent);
    }

    /**
     * 通过Class进行 开启一个服务
     */
    public static void startService(Class<?> clazz) {
        //创建intent意图
        Intent startServiceIntent = new Intent(AppContext.getContext(), clazz);
        //调用context进行开启
        AppContext.getContext().startService(startServiceIntent);
    }

    /**
     * 根据名称 绑定一个服务
     */
    public static void bindServiceByName(String className, ServiceConnection conn, int flags) {
        // The boolean returned by Context.bindService is discarded here, so a failed bind cannot
        // be detected.
        try {
            Class<?> clazz = Class.forName(className);
            bindService(clazz, conn, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据Class 绑定一个服务
     */
    public static void bindService(Class<?> clazz, ServiceConnection conn, int flags) {
        //创建intent 意图
        Intent bindServiceIntent = new Intent(AppContext.getContext(), clazz);
        //进行绑定
        AppContext.getContext().bindService(bindServiceIntent, conn, flags);
    }


    /**
     * 根据 ServiceConnection解绑一个服务
     */
    public static void unbindService(ServiceConnection conn) {
        // Context.unbindService throws IllegalArgumentException for a connection that is not
        // currently bound.
        AppContext.getContext().unbindService(conn);
    }

    /**
     * 判断一个服务是否在运行服务
     */
    public static boolean isServiceRunning(String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                AppContext.getContext().getSystemService
                        (StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        // An empty or null list means no match, so the result is false.
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Compares fully qualified class names; className must not be null, because equals is
            // called on it.
            if (className.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public ServiceUtils() {
        // Rejects instantiation, since every other member is static.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
