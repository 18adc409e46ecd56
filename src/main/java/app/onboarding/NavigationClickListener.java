package app.onboarding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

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
                Fragment fragment = this.owner;
                fragment.startActivity(new Intent(fragment.getActivity(), InviteActivity.class));
                return;
            default:
                Fragment fragment2 = this.owner;
                fragment2.startActivity(new Intent(fragment2.getActivity(), ScheduleActivity.class));
                return;
        }
    }

    public NavigationClickListener(OnboardingFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
