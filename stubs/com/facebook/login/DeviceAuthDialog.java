package com.facebook.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Facebook SDK's device-login dialog: its dialog q0, its login request t0, K0
 * (builds the content view) and Q0 (starts the login for a request).
 */
public class DeviceAuthDialog {
    public final Dialog q0;
    public Object t0;
    public Object startedRequest;

    public DeviceAuthDialog(Context context) {
        this.q0 = new Dialog(context);
    }

    public View K0(boolean waitingForCode) {
        TextView view = new TextView(q0.getContext());
        view.setText(waitingForCode ? "Waiting for the code" : "Log in with another device");
        return view;
    }

    public void Q0(Object request) {
        this.startedRequest = request;
    }
}
