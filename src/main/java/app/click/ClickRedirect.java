/*
 * Routes clicks from several screens through one listener: the action code picks a branch, and
 * target is cast to the type that branch needs, so pairing a code with the wrong target throws
 * ClassCastException at click time. Codes 3, 5, 6 and 8 start a fixed activity, and code 2 may
 * show the upgrade dialog. Code 9 posts the withdraw form, with LoadingResultHandler taking the
 * answer, and every other code opens the task history screen.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.UpgradeDialog;
import app.handler.LoadingResultHandler;
import app.onboarding.OpenLinkAction;
import app.onboarding.SettingsFragment;

import com.pridalia.playx.topx.model.UpgradeResponse;
import com.pridalia.playx.topx.ui.LogouttPolicyoMinis;
import com.pridalia.playx.topx.ui.ModelmHistoryzTaskz;
import com.pridalia.playx.topx.ui.PrivacykInputsMessagel;
import com.pridalia.playx.topx.ui.WithdrawRulesActivity;

import java.util.HashMap;

import network.ApiClient;
import util.ApiUtils;

// Handles text and button clicks that lead to another screen or a request; the action selects
// which one and fixes the type the target must have.
public final class ClickRedirect implements View.OnClickListener {
  /**
   * Cast in onClick to Fragment, Activity, SettingsFragment or the withdraw form, depending on
   * action.
   */
  public final Object target;
  public final int action;

  public ClickRedirect(Object target, int action) {
    this.target = target;
    this.action = action;
  }

  @Override
  public void onClick(final View view) {
      switch (action) {
          case 2:
              // The settings version row offers the upgrade link, when the last check gave one.
              SettingsFragment settingsFragment = (SettingsFragment) target;
              UpgradeResponse model = settingsFragment.getUpgradeModel();
              // Each level is checked, so a missing check result, empty data or blank link makes
              // the click do nothing.
              if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getLink())) {
                  UpgradeDialog dialog = new UpgradeDialog(settingsFragment.requireContext());
                  dialog.show();
                  // The listener is set after show, but the buttons read it only when pressed, so
                  // confirming still reaches OpenLinkAction.
                  dialog.setListener(new OpenLinkAction(settingsFragment));
              }
              return;
          case 3:
              Fragment fragment = (Fragment) target;
              fragment.startActivity(new Intent(fragment.getActivity(), LogouttPolicyoMinis.class));
              return;
          case 5:
          // Codes 5 and 6 both open the withdraw rules.
          case 6:
              Activity rulesHost = (Activity) target;
              rulesHost.startActivity(new Intent(rulesHost, WithdrawRulesActivity.class));
              return;
          case 8:
              Activity policyHost = (Activity) target;
              policyHost.startActivity(new Intent(policyHost, LogouttPolicyoMinis.class));
              return;
          case 9:
              // The withdraw form is sent only once all its fields are filled.
              PrivacykInputsMessagel form = (PrivacykInputsMessagel) target;
              if (!form.getFormValid()) {
                  return;
              }
              // With no loading dialog the request still goes out, just without the spinner.
              if (form.loadingDialog != null) {
                  form.loadingDialog.show();
              }
              // Ids are sent as their string form and the contact fields as typed, and
              // ApiUtils.encodeMap converts the map before it is passed to withdraw.
              HashMap<String, String> map = new HashMap<>();
              map.put("exchangeId", String.valueOf(form.getExchangeId()));
              map.put("channelId", String.valueOf(form.getChannelId()));
              map.put("firstName", form.getFirstInput().getText().toString());
              map.put("lastName", form.getSecondInput().getText().toString());
              map.put("email", form.getThirdInput().getText().toString());
              map.put("phone", form.getFourthInput().getText().toString());
              map.put("areaCode", form.getCountryCodeView().getText().toString());
              ApiClient.subscribe(ApiClient.headerApi().withdraw(
                      ApiUtils.buildUrl("api/wallet/cash/withdraw"), ApiUtils.encodeMap(map)),
                      new LoadingResultHandler(form));
              return;
          // Any unlisted code, 0 among them, needs an Activity target.
          default:
              Activity historyHost = (Activity) target;
              historyHost.startActivity(new Intent(historyHost, ModelmHistoryzTaskz.class));
              return;
      }
  }
}
