/*
 * Dispatches a click to one of several screen-specific behaviours, chosen by the action code given
 * at construction. onClick casts the stored target to the type that action expects, so action and
 * target must be paired correctly or the click throws ClassCastException. Most branches open
 * another activity. Others start a login request, check typed input, share a task link or close an
 * ad screen. Any action outside 0 to 9 treats the target as a Context.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.login.DeviceAuthDialog;
import com.pridalia.playx.topx.MinieActivityc;
import com.pridalia.playx.topx.R;
import com.pridalia.playx.topx.app.TopyApplicationk;
import com.pridalia.playx.topx.model.TaskDetail;
import com.pridalia.playx.topx.ui.InviteActivity;
import com.pridalia.playx.topx.ui.WalletActivity;
import com.pridalia.playx.topx.ui.FragmentqActivityd;
import com.pridalia.playx.topx.ui.InstallwActivityr;
import com.pridalia.playx.topx.ui.LoginvHistorynApiz;
import com.pridalia.playx.topx.ui.ModelmHistoryzTaskz;
import com.pridalia.playx.topx.ui.PlayedGamesActivity;
import com.pridalia.playx.topx.ui.PrivacykInputsMessagel;
import com.pridalia.playx.topx.ui.TaskDetailActivity;
import com.pridalia.playx.topx.ui.ViewlRegionzApih;
import com.pridalia.playx.topx.view.UsersNoxDatauViewp;

import app.onboarding.WalletFragment;

import app.adapter.HomeAdapter;

import app.handler.AdActivity;

import app.handler.LoginCallback;

import network.ApiClient;

import util.ApiUtils;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.UUID;

// Handles clicks for several screens; the action selects which one.
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick; only the values 0 to 9 have their own cases.
   */
  public final int action;
  /**
   * Its runtime type must match whatever the chosen action casts it to.
   */
  public final Object target;



  public ActionClickListener(Object obj, int action) {
    this.action = action;
    this.target = obj;
  }

  @Override
  public void onClick(final View view) {
      switch (action) {
          case 0:
              DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) target;
              deviceAuthDialog.h();
              return;
          case 1:
              WalletFragment walletFragment = (WalletFragment) target;
              // The fragment's hosting activity serves as the Intent's context.
              walletFragment.startActivity(new Intent(walletFragment.getActivity(), WalletActivity.class));
              return;
          case 2:
              HomeAdapter homeAdapter = (HomeAdapter) target;
              Intent intent = new Intent(homeAdapter.context, PlayedGamesActivity.class);
              // The adapter's own context field both builds and starts the Intent.
              homeAdapter.context.startActivity(intent);
              return;
          case 3:
              InviteActivity inviteActivity = (InviteActivity) target;
              inviteActivity.startActivity(new Intent(inviteActivity, LoginvHistorynApiz.class));
              return;
          case 4:
              WalletActivity walletActivity = (WalletActivity) target;
              walletActivity.startActivity(new Intent(walletActivity, ModelmHistoryzTaskz.class));
              return;
          case 5:
              FragmentqActivityd loginActivity = (FragmentqActivityd) target;
              CompoundButton appCompatCheckBox = loginActivity.checkBox;
              // Login only proceeds once the checkbox is ticked; otherwise the toast below asks
              // the user to agree first.
              if (appCompatCheckBox.isChecked()) {
                  Dialog dialog = loginActivity.loadingDialog;
                  // The loading dialog field may be null, so it is shown only when present.
                  if (dialog != null) {
                      dialog.show();
                  }
                  HashMap<String, String> map = new HashMap<>();
                  // The request id joins a random UUID and the current time in milliseconds with
                  // an underscore, so repeated taps send different ids.
                  map.put("reqId", UUID.randomUUID().toString() + "_" + System.currentTimeMillis());
                  map.put("accountSource", "did");
                  // The device's ANDROID_ID, read through the application's content resolver, is
                  // sent as externalId together with accountSource "did".
                  String string = Settings.Secure.getString(TopyApplicationk.appInstance.getContentResolver(), "android_id");
                  Intrinsics.checkNotNullExpressionValue(string, "getString(\n            T…cure.ANDROID_ID\n        )");
                  map.put("externalId", string);
                  // The map is encoded by ApiUtils.encodeMap and sent to the api/user/login path.
                  // LoginCallback, built with the login activity, receives the result.
                  Observable observable = ApiClient.headerApi().login(ApiUtils.buildUrl("api/user/login"), ApiUtils.encodeMap(map));
                  ApiClient.subscribe(observable, new LoginCallback(loginActivity));
                  // Returning here keeps the toast from showing after a login starts.
                  return;
              }
              Toast.makeText(loginActivity, loginActivity.getString(R.string.agree_first), Toast.LENGTH_SHORT).show();
              return;
          case 6:
              InstallwActivityr passwordActivity = (InstallwActivityr) target;
              // When inputEdit is null, String.valueOf yields "null", which cannot equal the code,
              // so the flag stays unchanged.
              EditText editText = passwordActivity.inputEdit;
              // The matching code sets an application-wide flag.
              if ("poi123".equals(String.valueOf(editText != null ? editText.getText() : null))) {
                  TopyApplicationk.interstitialPending = true;
              }
              // Closing depends only on hasInput, not on whether the code matched.
              if (passwordActivity.hasInput) {
                  passwordActivity.finish();
                  return;
              }
              return;
          case 7:
              PrivacykInputsMessagel infoActivity = (PrivacykInputsMessagel) target;
              infoActivity.startActivity(new Intent(infoActivity, ViewlRegionzApih.class));
              return;
          case 8:
              AdActivity adActivity = (AdActivity) target;
              // Closes the ad screen and does nothing else.
              adActivity.finish();
              return;
          case 9:
              TaskDetailActivity taskDetailActivity = (TaskDetailActivity) target;
              TaskDetail task = taskDetailActivity.taskDetail;
              // url stays null when the activity has no task detail, and the shared text extra is
              // then null too.
              String url = null;
              if (task != null) {
                  url = task.shareUrl;
              }
              Intent intent2 = new Intent("android.intent.action.SEND");
              intent2.setType("text/plain");
              intent2.putExtra("android.intent.extra.TEXT", url);
              // FLAG_ACTIVITY_NEW_TASK is set on the inner share intent, not on the chooser that
              // wraps it.
              intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              // Wrapping the intent in a chooser makes the user pick the receiving app on each
              // share.
              taskDetailActivity.startActivity(Intent.createChooser(intent2, "share text"));
              return;
          default:
              // Starts MinieActivityc from whatever Context was passed as target.
              Context context = (Context) target;
              // A non-Context target fails the cast above, so this default applies only to callers
              // that pass a Context.
              context.startActivity(new Intent(context, MinieActivityc.class));
              return;
      }
  }
}
