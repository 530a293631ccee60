/*
 * Builds the tabbed run details screen from the runObject extra. Which fragments appear depends on
 * the run's solo, pack, public, status and user-to-run fields. The fragment and title lists are
 * rebuilt on every intent, including new ones, and handed together to the inherited setFragments.
 * Fragments are later reached by position, so the RSVP list is expected at index 1 and the run
 * chat at index 2.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.fragments.PackChatFragment;
import com.velverio.wolfpack.fragments.RunChatFragment;
import com.velverio.wolfpack.fragments.RunDetailsFragment;
import com.velverio.wolfpack.fragments.RunRSVPListFragment;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.vm.lists.RunUsersRecyclerViewModel;

import java.util.ArrayList;

public class RunDetailsActivity extends SliderActivity {

    /**
     * Kept parallel with titles: entry i of titles labels fragment i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    private Run run;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
    }

    private void init(Intent intent) {
        // Stores the incoming intent so that the getIntent() reads below see the intent being
        // handled.
        setIntent(intent);
        if (vm.redirectIfNotLogged()) return;

        vm.setTitle(getString(R.string.run_details_title));

        String json = getIntent().getStringExtra("runObject");
        run = json != null ? Run.fromJson(json) : null;

        fragments.clear();
        titles.clear();
        fragments.add(new RunDetailsFragment());
        titles.add(getString(R.string.run_details_title));

        // The details tab always comes first. RSVP and chat tabs need a non-solo run that has a
        // pack name or is public. For example, isSolo null, packName empty, isPublic 1, runStatus
        // 4 and a userToRunId give details, RSVP and run chat. A null run also passes, because
        // each helper returns false for null, so it gets details and RSVP only.
        if (!isSolo(run) && (!noPackIsSelected(run) || isPublic(run))) {
            fragments.add(new RunRSVPListFragment());
            titles.add(getString(R.string.run_details_rsvp_list_title));

            // Run chat is checked first, so a public run that also has a packId shows run chat
            // rather than pack chat.
            if (showChatTab()) {
                fragments.add(new RunChatFragment());
                titles.add(getString(R.string.txt_pack_details_chat_title));
            } else if (showPackChatTab()) {
                addPackDataToIntent();

                fragments.add(new PackChatFragment());
                titles.add(getString(R.string.txt_pack_details_chat_title));
            }
        }

        setFragments(fragments.toArray(new Fragment[0]), titles.toArray(new String[0]));
        vm.sendToAnalytics("__RunDetailsScreen");
    }

    private boolean isPublic(Run run) {
        return run != null && run.getIsPublic()!=null && run.getIsPublic() == 1;
    }

    private boolean noPackIsSelected(Run run) {
        return run != null && (run.getPackName() == null || run.getPackName().isEmpty());
    }

    private boolean isSolo(Run run) {
        return run != null && run.getIsSolo()!=null && run.getIsSolo() == 1;
    }

    /**
     * Assumes the RSVP tab sits at index 1, which init adds only when the run passes the tab
     * condition.
     */
    public RunUsersRecyclerViewModel getRunUserViewModel() {
        return ((RunRSVPListFragment)fragments.get(1)).getVm();
    }

    /**
     * Only run status 1 or 4 is accepted, and both chat checks also require a userToRunId.
     */
    private boolean showChatTab() {
        return run != null && run.getIsPublic() != null && run.getIsPublic().equals(1)
                && run.getRunStatus() != null && (run.getRunStatus().equals(1) || run.getRunStatus().equals(4))
                && run.getUserToRunId() != null;
    }

    private boolean showPackChatTab() {
        return run != null && run.getPackId() != null
                && run.getRunStatus() != null && (run.getRunStatus().equals(1) || run.getRunStatus().equals(4))
                && run.getUserToRunId() != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (vm == null) return;

        // A result with request code 2 is forwarded to the fragment at index 2, but only while the
        // run chat tab condition holds.
        if (requestCode == 2 && showChatTab()) {
            ((RunChatFragment)fragments.get(2)).getVm().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void addPackDataToIntent() {
        getIntent().putExtra("packId", run.getPackId());
    }
}
