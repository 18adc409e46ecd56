/*
 * Serves two onboarding steps with one class, the step fixed by which constructor built it. Mode 0
 * hides the first guide's layouts, stores "guide_one" as false and then either opens the task's
 * detail screen or lets the fragment open the task; mode 1 hides the third guide, stores
 * "guide_three" as false and asks the wallet activity to withdraw.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.PrefsKt;

import com.pridalia.playx.topx.app.TopyApplicationk;
import com.pridalia.playx.topx.model.GuideEvent;
import com.pridalia.playx.topx.model.TaskDetail;
import com.pridalia.playx.topx.ui.WalletActivity;
import com.pridalia.playx.topx.ui.TaskDetailActivity;

import org.greenrobot.eventbus.EventBus;

public final class GuideStepClickListener implements View.OnClickListener {
    /**
     * target and payload hold a TaskFragment and a TaskDetail in mode 0, or an ImageView and a
     * WalletActivity in mode 1; onClick casts them back by mode, which matches because these final
     * fields are set only by the constructors.
     */
    public final Object target;
    public final ConstraintLayout guideOne;
    public final ConstraintLayout guideTwo;
    public final ConstraintLayout guideThree;
    public final Object payload;
    public final int mode;

    public GuideStepClickListener(ImageView target, ConstraintLayout guideOne, ConstraintLayout guideTwo,
            ConstraintLayout guideThree, WalletActivity payload) {
        // Mode 1 takes an image target and a WalletActivity payload. All four views are hidden
        // without null checks, so none of them may be null.
        mode = 1;
        this.target = target;
        this.guideOne = guideOne;
        this.guideTwo = guideTwo;
        this.guideThree = guideThree;
        this.payload = payload;
    }

    /**
     * The argument order differs from the mode 1 constructor; on this path only guideThree is
     * hidden without a null check, so it must be non-null.
     */
    public GuideStepClickListener(ConstraintLayout guideOne, TaskFragment target, ConstraintLayout guideTwo,
            ConstraintLayout guideThree, TaskDetail payload) {
        mode = 0;
        this.guideOne = guideOne;
        this.target = target;
        this.guideTwo = guideTwo;
        this.guideThree = guideThree;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // The constructors set mode only to 0 or 1, so default is the mode 1 path.
        switch (mode) {
            case 0:
                TaskFragment fragment = (TaskFragment) this.target;
                TaskDetail detail = (TaskDetail) this.payload;
                TopyApplicationk.adLocked = false;
                if (guideOne != null) {
                    guideOne.setVisibility(View.GONE);
                }
                View view3 = fragment.guideLayout2;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                if (guideTwo != null) {
                    guideTwo.setVisibility(View.GONE);
                }
                guideThree.setVisibility(View.GONE);
                // The preference write and the event happen before any navigation, so both take
                // effect whichever screen opens next.
                PrefsKt.prefs.edit().putBoolean("guide_one", false).apply();
                EventBus.getDefault().post(new GuideEvent(0));
                Integer num = detail.hadInstall;
                // Both fields must be exactly 1 to open TaskDetailActivity; a null or any other
                // value in either falls through to openTask, so hadInstall 1 with hasSecondPage
                // null calls openTask.
                if (num != null && num.intValue() == 1) {
                    Integer num2 = detail.hasSecondPage;
                    if (num2 != null && num2.intValue() == 1) {
                        Intent intent = new Intent(fragment.getActivity(), TaskDetailActivity.class);
                        intent.putExtra("task_id", detail.taskId);
                        fragment.startActivity(intent);
                        return;
                    }
                }
                fragment.openTask(detail);
                return;
            default:
                ImageView target2 = (ImageView) this.target;
                WalletActivity detail2 = (WalletActivity) this.payload;
                target2.setVisibility(View.GONE);
                guideOne.setVisibility(View.GONE);
                guideTwo.setVisibility(View.GONE);
                guideThree.setVisibility(View.GONE);
                PrefsKt.prefs.edit().putBoolean("guide_three", false).apply();
                detail2.tryWithdraw();
                return;
        }
    }
}
