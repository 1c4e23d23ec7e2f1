/*
 * Initializes ARouter for this module's application, once in onCreate after the base setup and
 * again in the init override.
 */
package com.drabero.componentclassroom.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabero.component.base.BaseApp;

public class ClassRoomApp extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }

    @Override
    protected void init() {
        // this组件application初始化
        ARouter.init(this);
    }
}
