/*
 * Shows FAQ categories fetched either from the server or from local storage, depending on whether
 * the device is online. The constructor only creates the adapter; nothing appears until loadData
 * is called, and its shared callback either fills the adapter or shows an alert.
 */
package com.velverio.wolfpack.vm.lists;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.FAQAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentFaqBinding;
import com.velverio.wolfpack.faq.FAQCategory;
import com.velverio.wolfpack.faq.FAQManager;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.util.List;

public class FAQRecyclerViewModel extends RecyclerViewViewModel {
    private FAQAdapter adapter;
    private Context context;
    private Fragment fragment;
    private FragmentFaqBinding binding;


    public FAQRecyclerViewModel(Fragment fragment, FragmentFaqBinding binding) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.adapter = new FAQAdapter(context);
        this.binding = binding;
    }

    @Override
    public RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }


    /**
     * Both sources report through the same loader, so the list looks the same whichever source
     * answered.
     */
    public void loadData() {
        FAQManager.FAQDataLoader loader = new FAQManager.FAQDataLoader() {
            @Override
            public void onLoad(List<FAQCategory> faqCategories) {
                if (adapter != null) {
                    adapter.setItems(faqCategories);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The error text from the loader is not shown; the user always sees the generic
                // unknown-error string.
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        };

        // The online check happens once per call; if the server request then fails, only onError
        // runs and the local data is not tried.
        if (MyServerParams.getInstance().hasInternet()) {
            FAQManager.loadFromServer(context, loader);
        } else {
            FAQManager.loadFromLocal(context, loader);
        }
    }

}
