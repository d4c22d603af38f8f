/*
 * Sets up the application process. onCreate stores the singleton, installs RxJava error logging
 * and initialises the utility libraries. It runs init() only when the stored consent flag is true,
 * and then picks a WebView data directory for the process. init() continues only in the process
 * whose name equals the package name; there it starts push, WeChat registration on a worker
 * thread, the local database and the crash and upgrade module. getProcessName caches the current
 * process name in mainProcessName, and both init() and initPieWebView read it through that method.
 */
package com.example.yao12345.mvp.ui.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.utils.BaseUrlAmbientUtil;
import com.example.yao12345.mvp.utils.InternalDataBase;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.kongzue.dialog.util.DialogSettings;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xormlite.YaoDataBaseRepository;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;

public class App extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    private static App mInstance;
    /**
     * Holds the name of whichever process this instance runs in, filled lazily by getProcessName;
     * despite its name it is not limited to the main process.
     */
    private String mainProcessName;

    private Disposable mDisposable;
    private final int MAX_BACKSTAGE_TIME = 30;
    private int currentTime = 0;

    public static App getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so that everything that follows can load
        // classes from secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Installed first so that errors from any RxJava work started by the later initialisation
        // steps already go to the logger.
        setRxJavaErrorHandler();
        L.isDebug = true;
        Contants.API_VERSION = "5.50";
        ToastUtil.init(this);
        T.init(this);
        SPUtils.init(this);
        //判断服务器地址
        BaseUrlAmbientUtil.init();
        FilePathUtil.initMatissePath(this);
        // SPUtils is initialised just above, before the consent flag is read from it. With the
        // default false, a fresh install skips init() here; because init() is public, other code
        // can run it later.
        if (SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false)) {
            init();
        }
        //解决webview私有目录问题
        initPieWebView();
    }

    /**
     * Returns at once in any other process. It also returns when getProcessName finds no entry for
     * the current pid and yields null, since equals(null) is false. Every service below comes
     * after this check, so a secondary process never starts push, WeChat, the database or Bugly.
     */
    public void init() {
        //只在主进程中初始化，进程名不是包名时立即返回
        if (!(getPackageName().equals(getProcessName(getApplicationContext())))) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        //极光推送
        JPushInterface.setDebugMode(false);//关闭日志
        JPushInterface.init(this);//初始化jpush
        // Registration runs on a new thread, and api stays null until that thread assigns it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //微信注册到微信
                regToWx();
            }
        }).start();
        //数据库
        YaoDataBaseRepository.getInstance().setIDatabase(new InternalDataBase())
                .init(this);
        //Bugly
        initBugly();
    }

    /**
     * Sets the dialog library's global style; DEBUGMODE copies whatever L.isDebug holds at the
     * time of the call.
     */
    private static void initDialog(Application application) {
        DialogSettings.init();
        DialogSettings.DEBUGMODE = L.isDebug;
        DialogSettings.autoShowInputKeyboard = true;
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

    }

    private IWXAPI api;

    //注册到微信
    private void regToWx() {
        // api is assigned before the receiver below is registered, so onReceive always finds an
        // instance to call.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        WechatOperationUtil.initMiniProgram(api, getApplicationContext());

        //动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {

            // Each ACTION_REFRESH_WXAPP broadcast repeats the registration with the same app id on
            // the stored api.
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 设置RxJava3 和 RxJava2 全局的异常捕获
     */
    private void setRxJavaErrorHandler() {
        // RxJava 3 and RxJava 2 each keep their own global hook, so a handler is set in both. With
        // a handler in place, errors that cannot be delivered are logged through L.e instead of
        // going to the thread's uncaught-exception handler. A throwable without a message is
        // logged as "null".
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("setRxJavaErrorHandler=" + throwable.getMessage());
            }
        });
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("setRxJavaErrorHandler=" + throwable.getMessage());
            }
        });
    }

    /***
     * 判断是否为主进程
     * @return
     */
    private boolean isMain() {
        // Resolves the current pid to a process name through the running-process list. If the pid
        // is not listed, processName stays empty and the method returns false.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
                break;
            }
        }
        String packageName = getPackageName();
        if (processName.equals(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前进程名称
     *
     * @param context
     * @return
     */
    private String getProcessName(Context context) {
        // A null context yields null, which init() treats as a non-main process.
        if (context == null) {
            return null;
        }
        //判断当前mainProcessName是否已经赋值
        if (ObjectUtils.isEmpty(mainProcessName)) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获取正在运行的进程列表
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos) {
                //找到当前进程
                if (processInfo.pid == android.os.Process.myPid()) {
                    mainProcessName = processInfo.processName;
                }
            }
        }
        return mainProcessName;
    }

    /**
     * 初始化bugly
     */
    private void initBugly() {
        /**
         * true表示app启动自动初始化升级模块
         */
        Beta.autoInit = true;
        /**
         * false表示不会自动检查升级,需要手动调用
         */
        Beta.autoCheckUpgrade = false;
        /**
         * 设置升级检查周期为60s
         */
        Beta.upgradeCheckPeriod = 60 * 1000;
        /**
         * 设置启动延时为1s
         */
        Beta.initDelay = 1 * 1000;
        /**
         *  设置通知栏大图标
         */
        Beta.largeIconId = R.mipmap.ic_launcher;
        /**
         * 设置状态栏小图标
         */
        Beta.smallIconId = R.mipmap.ic_launcher;
        /**
         * 设置是否展示通知栏升级进度
         */
        Beta.enableNotification = true;
        /**
         * 设置是否显示消息通知
         */
        Beta.showInterruptedStrategy = true;
        /**
         * 设置自定义更新的弹窗UI布局
         */
        Beta.upgradeDialogLayoutId = R.layout.dialog_update;
        /**
         * 设置自定义的提示框UI布局
         */
        Beta.tipsDialogLayoutId = R.layout.dialog_update_tips;
        /**
         * 设置默认弹窗的取消按钮文案
         */
        Beta.strUpgradeDialogCancelBtn = "";
        /**
         * 升级弹窗生命周期回调
         */
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            // Every callback here and in the state listener below has an empty body, so dialog
            // events and upgrade results cause no action in the app.
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
            }
        };
        /**
         * 升级状态回调
         */
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean b) {
                //升级失败回调
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
                //升级成功回调
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                //无版本更新回调
            }

            @Override
            public void onUpgrading(boolean b) {
                //更新中回调
            }

            @Override
            public void onDownloadCompleted(boolean b) {
                //下载完成回调
            }
        };
        /**
         * 是否显示apk信息
         */
        Beta.canShowApkInfo = true;
        /**
         * 第三个参数为SDK调试模式，true表示输出SDK内部日志；
         */
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }


    /**
     * 初始化 WebView DataDir，如果存在多进程使用 WebView 的情况，需要指定不同的目录
     * Android 9 (API 28) 及以上，多进程使用 WebView 需要调用此方法进行数据目录的区分
     */
    private void initPieWebView() {

        // API 28 is Android 9, the first level with WebView.setDataDirectorySuffix; on lower
        // levels the method does nothing.
        if (Build.VERSION.SDK_INT >= 28) {

            String processName = getProcessName(this);
            // Only the literal main package name keeps the default directory. A secondary process,
            // for example one named with the package plus ":push", gets its own name as the
            // suffix, which keeps its WebView data apart from the main process.
            if (!"com.example.yao12345".equals(processName)) {
                // 进程名为空时使用默认后缀
                WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName) ? "epnyao" : processName);
                Log.i("App", "set process web data dir : " + processName);
            } else {
                Log.i("App", "ignore for main process: " + processName);

            }
        }
    }
}
