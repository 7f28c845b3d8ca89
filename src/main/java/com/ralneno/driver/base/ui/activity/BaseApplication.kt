/*
 * Application entry point that sets up routing, a crash handler, Dagger and third-party SDKs in
 * onCreate. ARouter is initialised before the uncaught-exception handler that navigates through
 * it, and the static context is set before initOcr reads it. appComponent is built once here and
 * read by BaseMvpActivity to build each ActivityComponent.
 */
package com.ralneno.driver.base.ui.activity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Process
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.blankj.utilcode.util.SPUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.ralneno.driver.base.injection.component.AppComponent
import com.ralneno.driver.base.injection.component.DaggerAppComponent
import com.ralneno.driver.base.injection.module.AppModule
import com.ralneno.driver.base.router.RouterPath
import kotlin.system.exitProcess

class BaseApplication : MultiDexApplication() {
    /**
     * Built in onCreate by initAppInjection; BaseMvpActivity casts the application to read it.
     */
    lateinit var appComponent: AppComponent


    /**
     * Any uncaught exception is logged, opens the provider main page through ARouter, then ends the process.
     */
    private val restartHandler = Thread.UncaughtExceptionHandler { thread, ex ->
        Log.e("BaseApplication", "Uncaught exception in thread ${thread.name}", ex)
        restartApp()
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }
    override fun onCreate() {
        super.onCreate()
        initRouter()
        Thread.setDefaultUncaughtExceptionHandler(restartHandler)

        initAppInjection()
        // Must precede initOcr, which passes this companion field to OCR.getInstance.
        context = this
        //注册友盟
        umSharedInit()
        // 初始化
        initOcr()
    }

    /**
     * 以AK/SK方式初始化
     */
    private fun initOcr() {
        // Both callbacks are empty, so token success or failure is neither stored nor reported.
        OCR.getInstance(context).initAccessTokenWithAkSk(object : OnResultListener<AccessToken?> {
            override fun onResult(result: AccessToken?) {}
            override fun onError(error: OCRError?) {}

        }, this, "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY")

    }

    private fun restartApp() { //重启应用的代码
        ARouter.getInstance().build(RouterPath.Provider.PATH_PROVIDER_MAIN).navigation()
    }


    private fun initRouter() {
        // Verbose ARouter logging and debug mode are enabled only for debuggable builds; both
        // calls must come before ARouter.init.
        if (isApkInDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    private fun initAppInjection() {
        appComponent = DaggerAppComponent
                .builder()
                .appModule(AppModule(this))
                .build()
    }

    /**
     * A debug build sets FLAG_DEBUGGABLE, so the masked value is nonzero and this returns true;
     * any exception yields false.
     */
    private fun isApkInDebug(): Boolean {
        return try {
            val info = applicationInfo
            info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var context:Context
    }

    private fun umSharedInit(){
        // When the alreadyChecked preference is true, Umeng is fully initialised with logging on;
        // when false or missing, only preInit runs.
        if( SPUtils.getInstance().getBoolean("alreadyChecked")){
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET")
            //友盟日志输出
            UMConfigure.setLogEnabled(true)
          }
        else{
            UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","Umeng");
        }
        // 微信设置
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
    }
}
