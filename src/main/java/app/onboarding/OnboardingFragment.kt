/*
 * Inflates the earn tab and sends the invite and schedule rows to NavigationClickListener with
 * codes 0 and 1. It then requests the reward tasks and fills the list through RewardTaskAdapter
 * when the answer has code 0 and data.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RewardTaskAdapter
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.RewardTaskResponse
import network.ApiClient
import network.ResponseCallback
import util.ApiUtils

/**
 * Earn tab: the entries to the invite and schedule screens, and the reward tasks with their
 * progress.
 */
class OnboardingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ll_invite).setOnClickListener(NavigationClickListener(this, 0))
        view.findViewById<View>(R.id.ll_schedule).setOnClickListener(NavigationClickListener(this, 1))
        val taskList = view.findViewById<RecyclerView>(R.id.reward_task_list)
        val call = ApiClient.headerApi().rewardTasks(ApiUtils.buildUrl("api/user/task/reward"))
        ApiClient.subscribe(call, object : ResponseCallback {
            override fun onSuccess(result: Any?) {
                // The cast throws if the call yields any other model type.
                val model = result as RewardTaskResponse
                // The answer can come after the fragment has detached, and the null context then
                // drops it.
                val context = context ?: return
                // Any other code, or no data, leaves the list without an adapter.
                if (model.code == 0 && model.data != null) taskList.adapter = RewardTaskAdapter(context, model.data!!)
            }
        })
    }
}
