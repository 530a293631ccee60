/*
 * Pack-members page whose overrides only call the base class and whose other methods do nothing,
 * so it provides no view of its own and sends no analytics.
 */
package com.velverio.wolfpack.fragments;

import androidx.fragment.app.Fragment;

public class PackMembersContactsFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void getContactPermissions(boolean fromOnboarding) {
    }

    public void reportToGoogle(){
    }
}
