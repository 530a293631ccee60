/*
 * Sets up the get-started screen's two buttons: the red one starts the registration activity and
 * the blue one starts the login activity, both from the stored context.
 */
package com.velverio.wolfpack.vm;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.LoginActivity;
import com.velverio.wolfpack.activities.RegisterActivity;

public class GetStartedViewModel extends LoginBaseViewModel {

    private View.OnClickListener onGeStartedClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent registerIntent = new Intent(context, RegisterActivity.class);
            context.startActivity(registerIntent);
        }
    };

    private View.OnClickListener onLoginClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
        }
    };

    private Context context;

    /**
     * The context must be stored before initLoginItems runs, because that method reads strings
     * from it. The two listener fields already exist at this point, since field initializers run
     * before the constructor body.
     */
    public GetStartedViewModel(Context context) {
        this.context = context;

        initLoginItems();
    }

    @Override
    public void initLoginItems() {
        txtForRedButton = context.getString(R.string.get_started_button_text);
        txtForBlueButton = context.getString(R.string.login_button_text);

        onRedButtonClicked = onGeStartedClicked;
        onBlueButtonClicked = onLoginClicked;

        // Signals observers that the button texts and handlers have changed, so views bound to
        // them pick up the new values.
        notifyChange();
    }


}
