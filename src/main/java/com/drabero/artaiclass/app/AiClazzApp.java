package com.drabero.artaiclass.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabero.artaiclass.shareboard.UMShare;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.component.base.BaseApp;
import com.drabero.component.util.ChannelUtil;

/**
 * The application named in the manifest.
 */
public class AiClazzApp extends BaseApp {

    @Override
    protected void init() {
        ARouter.init(this);
        UMShare.init(this);
        // Reads the channel once and keeps it, so later callers without a context (LoginPresenter)
        // get it from memory.
        ChannelUtil.getChannel(this);
        GreenDaoManager.getInstance();
    }
}
