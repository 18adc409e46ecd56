package app.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ads.PrefsKt;

import com.pridalia.playx.topx.app.TopyApplicationk;
import com.pridalia.playx.topx.model.GuideEvent;
import com.pridalia.playx.topx.ui.WalletActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Dismisses the second guide. It hides the layouts, clears the ad lock, stores "guide_two" as
 * false, opens WalletActivity and posts event code 0.
 */
public final class GuideDismissListener implements View.OnClickListener {
    public final ConstraintLayout guideOne;
    public final ConstraintLayout guideTwo;
    public final ConstraintLayout guideThree;
    public final TaskFragment owner;

    public GuideDismissListener(ConstraintLayout guideOne, ConstraintLayout guideTwo,
            ConstraintLayout guideThree, TaskFragment owner) {
        this.guideOne = guideOne;
        this.guideTwo = guideTwo;
        this.guideThree = guideThree;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ConstraintLayout constraintLayout = this.guideOne;
        View view2 = this.guideTwo;
        ConstraintLayout constraintLayout2 = this.guideThree;
        Fragment fragment = this.owner;
        // guideOne is used without a check and must not be null. guideTwo and guideThree may be
        // null.
        constraintLayout.setVisibility(View.GONE);
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        if (constraintLayout2 != null) {
            constraintLayout2.setVisibility(View.GONE);
        }
        TopyApplicationk.adLocked = false;
        SharedPreferences sharedPreferences = PrefsKt.prefs;
        sharedPreferences.edit().putBoolean("guide_two", false).apply();
        fragment.startActivity(new Intent(fragment.getActivity(), WalletActivity.class));
        // Posted after the launch request, with the same event code 0 that the task guide sends.
        EventBus.getDefault().post(new GuideEvent(0));
    }
}
