/*
 * Holds the SDK's process-wide state in static fields and gives lazy access to it. AppState stores
 * the application, task executor, HTTP manager, account and config. The outer getters run the
 * matching initializer when a value is still null and then read AppState again, so each
 * initializer is expected to store its result there. The application can also be recovered by
 * reflection and wrapped as an Application.
 */
package com.synono.pack;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public final class Sdk {
    public static class WrappedApplication extends Application {
        /**
         * attachBaseContext makes this Application delegate its Context calls to the given
         * context.
         */
        public WrappedApplication(Context context) {
            attachBaseContext(context);
        }
    }

    public static class AppState {
        public static boolean initialized = false;
        public static Application application;
        public static TaskExecutor taskExecutor;
        public static HttpManager httpManager;
        public static AccountInfo account;
        public static RuntimeConfig config;

        public static boolean isInitialized() {
            return initialized;
        }

        public static void setInitialized(boolean initialized) {
            AppState.initialized = initialized;
        }

        public static Application getApplication() {
            return application;
        }

        public static Application setApplication(Application application) {
            AppState.application = application;
            return application;
        }

        /**
         * TaskDispatcher.install runs on every call, but only the first application stored is
         * kept, unlike setApplication, which overwrites.
         */
        public static void initApplication(Application application) {
            TaskDispatcher.install();
            if (AppState.application == null) {
                AppState.application = application;
            }
        }

        public static TaskExecutor getTaskExecutor() {
            return taskExecutor;
        }

        /**
         * The first executor stored wins and later calls are ignored; passing null while none is
         * stored leaves it null.
         */
        public static void setTaskExecutor(TaskExecutor executor) {
            if (taskExecutor == null) {
                taskExecutor = executor;
            }
        }

        public static HttpManager getHttpManager() {
            return httpManager;
        }

        public static void setHttpManager(HttpManager httpManager) {
            AppState.httpManager = httpManager;
        }

        public static AccountInfo getAccount() {
            return account;
        }

        public static void setAccount(AccountInfo account) {
            AppState.account = account;
        }

        public static RuntimeConfig getConfig() {
            return config;
        }

        public static void setConfig(RuntimeConfig config) {
            AppState.config = config;
        }

        /**
         * Changes the default for every HttpsURLConnection created afterwards in the process, not
         * just for this SDK.
         */
        public static void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }
    }

    /**
     * Reflects only the flag written by setInitialized.
     */
    public static boolean isReady() {
        return AppState.isInitialized();
    }

    public static TaskExecutor getTaskExecutor() {
        return AppState.getTaskExecutor();
    }

    public static Application getApplication() {
        if (AppState.getApplication() == null) {
            try {
                // A class and a static no-argument method are looked up by name; invoke(null)
                // calls the method statically and its result is cast to Context.
                Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Context appContext = (Context) method.invoke(null);

                AppState.setApplication(new WrappedApplication(appContext));
            } catch (Throwable e) {
                // Any failure in the reflective lookup ends here; the exception carries only a
                // message.
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return AppState.getApplication();
    }

    public static HttpManager getHttpManager() {
        if (AppState.getHttpManager() == null) {
            // The result is read from AppState after the call, so a null return means the
            // initializer stored nothing.
            HttpManagerInitializer.initialize();
        }
        return AppState.getHttpManager();
    }

    public static AccountInfo getAccount() {
        if (AppState.getAccount() == null) {
            AccountInitializer.initialize();
        }
        return AppState.getAccount();
    }

    public static RuntimeConfig getConfig() {
        if (AppState.getConfig() == null) {
            ConfigInitializer.initialize();
        }
        return AppState.getConfig();
    }

    /**
     * Hands the config straight to DatabaseFactory; nothing is cached in AppState.
     */
    public static Database createRequest(Database.DatabaseConfig databaseConfig) {
        return DatabaseFactory.create(databaseConfig);
    }
}
