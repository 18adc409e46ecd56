package ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.login.DeviceAuthDialog;
import com.pridalia.playx.topx.app.MainApplication;
import com.pridalia.playx.topx.model.TaskDetail;
import com.pridalia.playx.topx.ui.MenuActivity;
import com.pridalia.playx.topx.ui.WalletActivity;
import com.pridalia.playx.topx.ui.LoginActivity;
import com.pridalia.playx.topx.ui.PasswordActivity;
import com.pridalia.playx.topx.ui.MenuDetailActivity;
import com.pridalia.playx.topx.ui.WalletDetailActivity;
import com.pridalia.playx.topx.ui.EntryActivity;
import com.pridalia.playx.topx.ui.InfoActivity;
import com.pridalia.playx.topx.ui.HomeDetailActivity;
import com.pridalia.playx.topx.ui.TaskDetailActivity;
import com.pridalia.playx.topx.ui.InfoDetailActivity;
import com.pridalia.playx.topx.view.EntryView;

import app.onboarding.WalletFragment;

import app.adapter.HomeAdapter;

import app.handler.AdActivity;

import app.handler.LoginCallback;

import network.ApiClient;

import api.ApiUtils;

import checks.Checks;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.UUID;

// Handles clicks for several screens; the action selects which one.
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick and fixes the type target must have; a mismatch throws
   * ClassCastException.
   */
  public final int action;
  public final Object target;



  public ActionClickListener(Object obj, int action) {
    this.action = action;
    this.target = obj;
  }

  @Override
  public void onClick(final View view) {
      // Every action outside 0 to 9 falls to the default branch, which needs target to be a
      // Context.
      switch (action) {
          case 0:
              DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) target;
              DeviceAuthDialog.a_2 config = DeviceAuthDialog.n;
              Checks.checkNotNullParameter(deviceAuthDialog, "this$0");
              deviceAuthDialog.h();
              return;
          case 1:
              WalletFragment walletFragment = (WalletFragment) target;
              final int defaultValue = WalletFragment.DEFAULT_VALUE;
              Checks.checkNotNullParameter(walletFragment, "this$0");
              walletFragment.startActivity(new Intent(walletFragment.getActivity(), WalletActivity.class));
              return;
          case 2:
              HomeAdapter homeAdapter = (HomeAdapter) target;
              Checks.checkNotNullParameter(homeAdapter, "this$0");
              Intent intent = new Intent(homeAdapter.context, HomeDetailActivity.class);
              homeAdapter.context.startActivity(intent);
              return;
          case 3:
              MenuActivity menuActivity = (MenuActivity) target;
              int defaultValue2 = MenuActivity.DEFAULT_VALUE;
              Checks.checkNotNullParameter(menuActivity, "this$0");
              menuActivity.startActivity(new Intent(menuActivity, MenuDetailActivity.class));
              return;
          case 4:
              WalletActivity walletActivity = (WalletActivity) target;
              int defaultValue3 = WalletActivity.DEFAULT_VALUE;
              Checks.checkNotNullParameter(walletActivity, "this$0");
              walletActivity.startActivity(new Intent(walletActivity, WalletDetailActivity.class));
              return;
          case 5:
              LoginActivity loginActivity = (LoginActivity) target;
              int defaultValue4 = LoginActivity.DEFAULT_FLAG;
              Checks.checkNotNullParameter(loginActivity, "this$0");
              CompoundButton appCompatCheckBox = loginActivity.agreeCheckBox;
              Checks.checkNotNull(appCompatCheckBox);
              // Login runs only when the agreement box is checked; otherwise just a toast appears.
              if (appCompatCheckBox.isChecked()) {
                  Dialog dialog = loginActivity.loadingDialog;
                  if (dialog != null) {
                      dialog.show();
                  }
                  HashMap<String, String> map = new HashMap<>();
                  // Combines a random UUID, an underscore and the current epoch milliseconds.
                  map.put("reqId", UUID.randomUUID().toString() + "_" + System.currentTimeMillis());
                  map.put("accountSource", "did");
                  // Sends the platform ANDROID_ID as externalId, tying the login to this device.
                  String string = Settings.Secure.getString(MainApplication.appInstance.getContentResolver(), "android_id");
                  Checks.checkNotNullExpressionValue(string, "getString(\n            T…cure.ANDROID_ID\n        )");
                  map.put("externalId", string);
                  // The loading dialog shown above is not dismissed in this method.
                  Observable observable = ApiClient.headerApi().login(ApiUtils.buildUrl("api/user/login"), ApiUtils.encodeMap(map));
                  Checks.checkNotNullExpressionValue(observable, "createService()\n        …wotUtilsr.enCodeMap(map))");
                  ApiClient.subscribe2(observable, new LoginCallback(loginActivity));
                  return;
              }
              // Duration 0 is Toast.LENGTH_SHORT.
              Toast.makeText(loginActivity, loginActivity.getString(2131886392), 0).show();
              return;
          case 6:
              PasswordActivity passwordActivity = (PasswordActivity) target;
              int defaultValue5 = PasswordActivity.DEFAULT_VALUE;
              Checks.checkNotNullParameter(passwordActivity, "this$0");
              EditText editText = passwordActivity.passwordInput;
              // The matching code sets an application-wide flag.
              if (Checks.areEqual(String.valueOf(editText != null ? editText.getText() : null), "poi123")) {
                  MainApplication.interstitialPending = true;
              }
              // Closing depends only on finishOnExit, not on whether the code matched.
              if (passwordActivity.finishOnExit) {
                  passwordActivity.finish();
                  return;
              }
              return;
          case 7:
              InfoActivity infoActivity = (InfoActivity) target;
              int defaultFlag = InfoActivity.DEFAULT_FLAG;
              Checks.checkNotNullParameter(infoActivity, "this$0");
              infoActivity.startActivity(new Intent(infoActivity, InfoDetailActivity.class));
              return;
          case 8:
              AdActivity adActivity = (AdActivity) target;
              Activity activity = AdActivity.currentActivity;
              Checks.checkNotNullParameter(adActivity, "this$0");
              adActivity.finish();
              return;
          case 9:
              TaskDetailActivity taskDetailActivity = (TaskDetailActivity) target;
              int defaultFlag2 = TaskDetailActivity.DEFAULT_FLAG;
              Checks.checkNotNullParameter(taskDetailActivity, "this$0");
              TaskDetail task = taskDetailActivity.taskDetail;
              // With no task detail, the shared text extra is null.
              String url = null;
              if (task != null) {
                  url = task.shareUrl;
              }
              Intent intent2 = new Intent("android.intent.action.SEND");
              intent2.setType("text/plain");
              intent2.putExtra("android.intent.extra.TEXT", url);
              // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
              intent2.addFlags(268435456);
              taskDetailActivity.startActivity(Intent.createChooser(intent2, "share text"));
              return;
          default:
              // Starts EntryActivity from whatever Context was passed as target.
              Context context = (Context) target;
              int defaultValue6 = EntryView.DEFAULT_VALUE;
              Checks.checkNotNullParameter(context, "$context");
              context.startActivity(new Intent(context, EntryActivity.class));
              return;
      }
  }
}
