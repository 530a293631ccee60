/*
 * Sets up the help-video fragment by drawing a video tile into the binding's videoTile view once,
 * in the constructor, using the fragment's activity as the context. That activity must be
 * available when the fragment is constructed.
 */
package com.velverio.wolfpack.vm;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.databinding.FragmentHelperVideoBinding;
import com.velverio.wolfpack.lib.help.HelpUtils;

public class HelperVideoViewModel extends TemplateViewModel{

    private FragmentHelperVideoBinding binding;
    private Context context;
    private Fragment fragment;

    public HelperVideoViewModel(Fragment fragment, FragmentHelperVideoBinding binding) {
        super(fragment.getActivity());

        this.binding = binding;
        this.context = fragment.getActivity();
        this.fragment = fragment;

        HelpUtils.drawHelpVideoTile(this.context, 3, this.binding.videoTile);

    }

}
