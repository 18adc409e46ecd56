// Stand-in for the Facebook SDK (see ../AccessToken.java): the device sign-in dialog, with the
// members the app calls under their short names.
package com.facebook.login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    /** The request of the sign-in under way, if any. */
    public LoginClient.Request m;

    /** Cancels the sign-in: the request is dropped and the dialog closes. */
    public void h() {
        m = null;
        dismissAllowingStateLoss();
    }

    /** Builds the dialog's content, asking for the device code. */
    public View g(boolean isSmartLogin) {
        TextView view = new TextView(requireContext());
        view.setText(isSmartLogin ? "Confirm on your phone" : "Enter the code on facebook.com/device");
        return view;
    }

    /** Starts the sign-in of the given request. */
    public void n(LoginClient.Request request) {
        m = request;
    }
}
