package app.onboarding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridalia.playx.topx.ui.BarxActivityh;
import com.pridalia.playx.topx.ui.ClearcActivityn;

/**
 * Opens one of two screens from the owner fragment. Mode 0 opens ClearcActivityn, and every other
 * mode value opens BarxActivityh.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final OnboardingFragment owner;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Fragment fragment = this.owner;
                int i = OnboardingFragment.DEFAULT_VALUE;
                fragment.startActivity(new Intent(fragment.getActivity(), ClearcActivityn.class));
                return;
            default:
                Fragment fragment2 = this.owner;
                int i2 = OnboardingFragment.DEFAULT_VALUE;
                fragment2.startActivity(new Intent(fragment2.getActivity(), BarxActivityh.class));
                return;
        }
    }

    public NavigationClickListener(OnboardingFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
