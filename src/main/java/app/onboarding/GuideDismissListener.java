/*
 * Ends the second onboarding guide on a tap: hides up to three guide layouts, releases the shared
 * ad lock, writes the preference, opens the wallet screen from the owning fragment and then
 * broadcasts a GuideEvent.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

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
        // guideOne is hidden without a null check, so it must be non-null; either of the other two
        // layouts may be null and is then skipped.
        guideOne.setVisibility(View.GONE);
        if (guideTwo != null) {
            guideTwo.setVisibility(View.GONE);
        }
        if (guideThree != null) {
            guideThree.setVisibility(View.GONE);
        }
        TopyApplicationk.adLocked = false;
        PrefsKt.prefs.edit().putBoolean("guide_two", false).apply();
        // The owner fragment must still be attached when the click arrives, since both the
        // intent's context and startActivity come from it.
        owner.startActivity(new Intent(owner.getActivity(), WalletActivity.class));
        EventBus.getDefault().post(new GuideEvent(0));
    }
}
