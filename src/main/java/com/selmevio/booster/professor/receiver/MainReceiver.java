package com.selmevio.booster.professor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MainReceiver extends BroadcastReceiver {

    /**
     * Every broadcast delivered here is ignored; no intent field is read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
