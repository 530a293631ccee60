/*
 * Links a profile screen's view tree to a ProfileDetailsViewModel. The constructor gathers the
 * layout's views into a 30-slot array through mapBindings, hands the id-bearing ones to the
 * superclass, keeps the rest as private fields and schedules a first full bind. setProfile and
 * change notices from the model set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads the model's texts and click listeners,
 * and writes them into the views. Bit 0x1 marks a profile change and bit 0x4 a full invalidation;
 * setView sets no bit.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Views that receive bound values but are not exposed by the superclass are held here as private
 * final fields, each captured once from the bindings array.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps a view id to its slot in the bindings array. mapBindings fills slots 0–17 from the
        // views' binding tags and slots 18–29 from these ids, so the count 30 passed below must
        // exceed the highest slot, 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_block, 18);
        sViewsWithIds.put(R.id.img_home_user_photo, 19);
        sViewsWithIds.put(R.id.nickname, 20);
        sViewsWithIds.put(R.id.full_name, 21);
        sViewsWithIds.put(R.id.txt_user_id, 22);
        sViewsWithIds.put(R.id.runs_count, 23);
        sViewsWithIds.put(R.id.packs_count, 24);
        sViewsWithIds.put(R.id.garage_list, 25);
        sViewsWithIds.put(R.id.page_indicator_container, 26);
        sViewsWithIds.put(R.id.page_indicator, 27);
        sViewsWithIds.put(R.id.my_friends_cnt, 28);
        sViewsWithIds.put(R.id.my_posts_cnt, 29);
    }
    @NonNull
    private final android.widget.FrameLayout boundFrame0;
    @NonNull
    private final android.widget.LinearLayout boundLinear1;
    @NonNull
    private final android.widget.FrameLayout boundFrame10;
    @NonNull
    private final android.widget.TextView boundText11;
    @NonNull
    private final android.widget.TextView boundText12;
    @NonNull
    private final android.widget.FrameLayout boundFrame13;
    @NonNull
    private final android.widget.TextView boundText14;
    @NonNull
    private final android.widget.FrameLayout boundFrame15;
    @NonNull
    private final android.widget.FrameLayout boundFrame16;
    @NonNull
    private final android.widget.FrameLayout boundFrame17;
    @NonNull
    private final android.widget.LinearLayout boundLinear2;
    @NonNull
    private final android.widget.TextView boundText3;
    @NonNull
    private final android.widget.FrameLayout boundFrame4;
    @NonNull
    private final android.widget.TextView boundText6;
    @NonNull
    private final android.widget.TextView boundText7;
    @NonNull
    private final android.widget.TextView boundText8;
    @NonNull
    private final android.widget.TextView boundText9;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the first moment;
     * invalidateAll in the constructor then narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: only the profile, watched at local field id 0
        // by updateRegistration and onFieldChange. The casts must follow the superclass parameter
        // order, and bindings[5] is the only tag-bound slot handed to the superclass.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (com.hrskrs.instadotlib.InstaDotView) bindings[27]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[22]
            );
        this.boundFrame0 = (android.widget.FrameLayout) bindings[0];
        // Each tag-bound view has its binding tag cleared right after capture, so getTag() on it
        // returns null from then on.
        this.boundFrame0.setTag(null);
        this.boundLinear1 = (android.widget.LinearLayout) bindings[1];
        this.boundLinear1.setTag(null);
        this.boundFrame10 = (android.widget.FrameLayout) bindings[10];
        this.boundFrame10.setTag(null);
        this.boundText11 = (android.widget.TextView) bindings[11];
        this.boundText11.setTag(null);
        this.boundText12 = (android.widget.TextView) bindings[12];
        this.boundText12.setTag(null);
        this.boundFrame13 = (android.widget.FrameLayout) bindings[13];
        this.boundFrame13.setTag(null);
        this.boundText14 = (android.widget.TextView) bindings[14];
        this.boundText14.setTag(null);
        this.boundFrame15 = (android.widget.FrameLayout) bindings[15];
        this.boundFrame15.setTag(null);
        this.boundFrame16 = (android.widget.FrameLayout) bindings[16];
        this.boundFrame16.setTag(null);
        this.boundFrame17 = (android.widget.FrameLayout) bindings[17];
        this.boundFrame17.setTag(null);
        this.boundLinear2 = (android.widget.LinearLayout) bindings[2];
        this.boundLinear2.setTag(null);
        this.boundText3 = (android.widget.TextView) bindings[3];
        this.boundText3.setTag(null);
        this.boundFrame4 = (android.widget.FrameLayout) bindings[4];
        this.boundFrame4.setTag(null);
        this.boundText6 = (android.widget.TextView) bindings[6];
        this.boundText6.setTag(null);
        this.boundText7 = (android.widget.TextView) bindings[7];
        this.boundText7.setTag(null);
        this.boundText8 = (android.widget.TextView) bindings[8];
        this.boundText8.setTag(null);
        this.boundText9 = (android.widget.TextView) bindings[9];
        this.boundText9.setTag(null);
        // requestBtnTitle was assigned by the superclass constructor from bindings[5]; its tag is
        // cleared here like those of the other tag-bound views.
        this.requestBtnTitle.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, once every field is assigned, so the first executeBindings finds no unset
        // view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by 0x4, which
                // still passes the 0x5 mask in executeBindings, so every view is rewritten from
                // the current profile.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial all-ones value and the 0x4 left by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 98 (profile) and 168 (view) are accepted. Any other id changes nothing and
        // returns false, so the caller can tell the variable is not part of this layout.
        if (98 == variableId) {
            setProfile((com.velverio.wolfpack.vm.ProfileDetailsViewModel) variable);
        }
        else if (168 == variableId) {
            setView((android.view.ViewGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.velverio.wolfpack.vm.ProfileDetailsViewModel Profile) {
        // Moves the change observer at slot 0 from the previous profile to this one, or only drops
        // it when Profile is null, before the field is replaced.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 98 changed, then schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.ViewGroup View) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field id 0 is the profile registered in setProfile; any other id returns
            // false, which asks for no rebind.
            case 0 :
                return onChangeProfile((com.velverio.wolfpack.vm.ProfileDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.velverio.wolfpack.vm.ProfileDetailsViewModel Profile, int fieldId) {
        // Only field id 0, the all-properties id, dirties the profile. A notice for a single
        // property returns false, so the model must report changes with id 0 for these views to
        // refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a change arriving mid-bind sets a fresh
        // bit and gets its own pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profilePacksText = null;
        android.view.View.OnClickListener profileOnMyPostsClick = null;
        // Read once, so every value below comes from the same object even if setProfile runs on
        // another thread meanwhile.
        com.velverio.wolfpack.vm.ProfileDetailsViewModel profile = mProfile;
        java.lang.String profileRunsText = null;
        android.view.View.OnClickListener profileOnMyFriendsClick = null;
        android.view.View.OnClickListener profileOnFindFriendsClick = null;
        java.lang.String profileAddText = null;
        android.view.View.OnClickListener profileOnAddVehicle = null;
        android.view.View.OnClickListener profileOnUserIdClick = null;
        java.lang.String profileEditTextProfileEditText = null;
        java.lang.String profileEmerContactText = null;
        android.view.View.OnClickListener profileOnEditEmerInfo = null;
        android.view.View.OnClickListener profileOnEditProfileClick = null;
        java.lang.String profileGarageText = null;
        java.lang.String profileAboutText = null;

        // 0x5 covers the profile bit 0x1 and the invalidate bit 0x4. After the constructor the
        // flags are 0x4, and 0x4 & 0x5 = 0x4, so the block runs; a flag word of 0 skips every view
        // write.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null profile every local stays null, so the writes below empty the texts
                // and remove the click listeners.
                if (profile != null) {
                    // read profile.packsText
                    profilePacksText = profile.packsText;
                    // read profile.onMyPostsClick
                    profileOnMyPostsClick = profile.onMyPostsClick;
                    // read profile.runsText
                    profileRunsText = profile.runsText;
                    // read profile.onMyFriendsClick
                    profileOnMyFriendsClick = profile.onMyFriendsClick;
                    // read profile.onFindFriendsClick
                    profileOnFindFriendsClick = profile.onFindFriendsClick;
                    // read profile.addText
                    profileAddText = profile.addText;
                    // read profile.onAddVehicle()
                    profileOnAddVehicle = profile.onAddVehicle();
                    // read profile.onUserIdClick
                    profileOnUserIdClick = profile.onUserIdClick;
                    // read profile.editText
                    profileEditTextProfileEditText = profile.editText;
                    // read profile.emerContactText
                    profileEmerContactText = profile.emerContactText;
                    // read profile.onEditEmerInfo()
                    profileOnEditEmerInfo = profile.onEditEmerInfo();
                    // read profile.onEditProfileClick()
                    profileOnEditProfileClick = profile.onEditProfileClick();
                    // read profile.garageText
                    profileGarageText = profile.garageText;
                    // read profile.aboutText
                    profileAboutText = profile.aboutText;
                }
            }
        // Uses the same mask as the read block, so values are written only on a pass that also
        // read them.
        if ((dirtyFlags & 0x5L) != 0) {

            this.boundFrame10.setOnClickListener(profileOnEditEmerInfo);
            // The same editText value fills both boundText11 and requestBtnTitle at the end of
            // this block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText11, profileEditTextProfileEditText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText12, profileGarageText);
            this.boundFrame13.setOnClickListener(profileOnAddVehicle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText14, profileAddText);
            this.boundFrame15.setOnClickListener(profileOnFindFriendsClick);
            this.boundFrame16.setOnClickListener(profileOnMyFriendsClick);
            this.boundFrame17.setOnClickListener(profileOnMyPostsClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText3, profileAboutText);
            this.boundFrame4.setOnClickListener(profileOnEditProfileClick);
            // The user-id listener is set on a TextView, not on a frame; a null listener leaves
            // the view without a click handler.
            this.boundText6.setOnClickListener(profileOnUserIdClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText7, profileRunsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText8, profilePacksText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText9, profileEmerContactText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestBtnTitle, profileEditTextProfileEditText);
        }
    }
}
