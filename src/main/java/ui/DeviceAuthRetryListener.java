/*
 * Dialog button listener that rebuilds a DeviceAuthDialog: it sets the view returned by g(false)
 * as the dialog's content view, then passes the fragment's stored request m to n.
 */
package ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;

public final class DeviceAuthRetryListener implements DialogInterface.OnClickListener {
  public final DeviceAuthDialog dialogFragment;

  public DeviceAuthRetryListener(DeviceAuthDialog dialogFragment) {
    this.dialogFragment = dialogFragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    DeviceAuthDialog deviceAuthDialog = this.dialogFragment;
    View deviceAuthMethodHandler = deviceAuthDialog.g(false);
    Dialog dialog = deviceAuthDialog.getDialog();
    // getDialog can be null; then only the request step below runs.
    if (dialog != null) {
      dialog.setContentView(deviceAuthMethodHandler);
    }
    LoginClient.Request request = deviceAuthDialog.m;
    // Without a stored request, n is not called.
    if (request != null) {
      deviceAuthDialog.n(request);
    }
  }
}
