package app.onboarding;

import android.content.Intent;
import android.view.View;

import com.pridalia.playx.topx.ui.InviteActivity;
import com.pridalia.playx.topx.ui.ScheduleActivity;

/**
 * Opens one of two screens from the owner fragment. Mode 0 opens InviteActivity, and every other
 * mode value opens ScheduleActivity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final OnboardingFragment owner;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                owner.startActivity(new Intent(owner.getActivity(), InviteActivity.class));
                return;
            default:
                owner.startActivity(new Intent(owner.getActivity(), ScheduleActivity.class));
                return;
        }
    }

    public NavigationClickListener(OnboardingFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
