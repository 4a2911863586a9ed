/*
 * The screen reports Android lifecycle events to LoginPresenterClass, which drives the auth
 * interactor, and exposes LoginView methods that the presenter calls back. In onCreate the
 * presenter is built, registered and asked to prepare the auth listener; onResume attaches the
 * listener and onPause detaches it. When nobody is signed in it launches the e-mail sign-in UI for
 * a result, and its result returns through onActivityResult to the presenter. Once a user is
 * signed in it opens MainActivity in a fresh task and finishes itself.
 */
package com.ralmerix.tipstergame.loginModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.loginModule.LoginPresenter;
import com.ralmerix.tipstergame.loginModule.LoginPresenterClass;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import java.util.Collections;

/**
 * Sign-in screen: opens the e-mail sign-in UI when nobody is signed in and goes on to the main
 * screen once someone is.
 */
public class LoginActivity extends AppCompatActivity implements LoginView {

    /**
     * Request code for the sign-in UI; the presenter acts only on results carrying this code.
     */
    public static final int RC_SIGN_IN = 21;

    private LoginPresenter mPresenter;
    private ProgressBar progressBar;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressBar = findViewById(R.id.progressBar);
        tvMessage = findViewById(R.id.tvMessage);

        // The order matters: the presenter must register on the bus before any status is posted,
        // and getStatusAuth must prepare the listener before onResume attaches it, or nothing is
        // heard until the next resume.
        mPresenter = new LoginPresenterClass(this);
        mPresenter.onCreate();
        mPresenter.getStatusAuth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the auth listener; Firebase calls it once on attach with the current state,
        // which on first start and on returning from the sign-in UI triggers the next step.
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the listener, so while the sign-in UI covers this screen no status reaches the
        // presenter.
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result; the presenter filters by RC_SIGN_IN.
        mPresenter.result(requestCode, resultCode, data);
    }

    @Override
    public void showMessageStarting() {
        tvMessage.setText(R.string.screens_login_iniciando);
        tvMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void openUILogin() {
        // Offers a single provider, e-mail sign-in.
        startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(Collections.singletonList(new AuthUI.IdpConfig.EmailBuilder().build()))
                .build(), RC_SIGN_IN);
    }

    @Override
    public void showLoginSuccessfully(Intent intent) {
        // Reads the signed-in account's data from the result intent to show its e-mail in the
        // greeting.
        IdpResponse response = IdpResponse.fromResultIntent(intent);
        Toast.makeText(this, getString(R.string.screens_login_bienvenida, response.getEmail()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Leaving the sign-in UI without signing in closes the app rather than reopening it.
     */
    @Override
    public void showError(int msgResId) {
        Toast.makeText(this, msgResId, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void openMainActivity() {
        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back in the main screen
        // does not return here.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
