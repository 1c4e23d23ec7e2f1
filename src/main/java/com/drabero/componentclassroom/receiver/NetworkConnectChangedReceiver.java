package com.drabero.componentclassroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabero.component.constants.Constans;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.NetWorkUtil;

/**
 * Registered for connectivity changes; posts whether the network is up now under
 * Constans.NETCONNECTED.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RxBus.getDefault().post(Constans.NETCONNECTED, NetWorkUtil.isNetworkAvailable());
    }
}
