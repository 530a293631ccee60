/*
 * Shows the what's new HTML page. The constructor loads it through WhatsNew from the server when
 * MyServerParams reports internet, otherwise through loadFromLocal, and a loader callback feeds
 * the text into messageContainer. A left back button returns to the previous screen.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentWhatsNewBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.news.WhatsNew;

import java.nio.charset.StandardCharsets;

/**
 * ViewModel que muestra una pagina html
 */
public class WhatsNewViewModel extends TemplateViewModel {

    private ContentWhatsNewBinding binding;
    private Context context;

    public WhatsNewViewModel(Context context, ContentWhatsNewBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;

        WhatsNew.MessageLoader loader = new WhatsNew.MessageLoader() {
            @Override
            public void onLoaded(String text) {
                // Empty or null text is ignored, leaving the container as it was.
                if (TextUtils.isEmpty(text)) return;

                // Por si tiene caracteres unicode como acentos, se lo encodeo como base64
                // y despues en el loadData se lo paso como base64
                // esto evita el problema con los unicode y loadData
                String base64Text = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                // With the "base64" encoding argument, loadData decodes the data first; the
                // charset in the MIME type then makes the UTF-8 bytes show as the original text.
                binding.messageContainer.loadData(base64Text, "text/html; charset=utf-8", "base64");
            }

            @Override
            public void onError(String errorMsg) {
                // Empty error messages are dropped, so no blank alert appears.
                if (TextUtils.isEmpty(errorMsg)) return;
                MyAlert.alertSuccessWin(context, "", errorMsg);
            }
        };

        if (MyServerParams.getInstance().hasInternet()) {
            WhatsNew.loadFromServer(context, loader);
        } else {
            WhatsNew.loadFromLocal(context, loader);
        }

        addActionButtons();
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    private View.OnClickListener onBackButtonClick() {
        return view -> {
            // onBackPressed is reached only when the context is an Activity; otherwise the click
            // does nothing.
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        };
    }
}
