// Stand-in for FirebaseUI's sign-in screen (com.firebase.ui.auth): one e-mail field and a button,
// built in code. An empty field is refused; otherwise the address is signed in through the
// FirebaseAuth stand-in and RESULT_OK goes back with the IdpResponse data.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class EmailSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText email = new EditText(this);
        email.setHint("Correo electrónico");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button signIn = new Button(this);
        signIn.setText("Iniciar sesión");
        signIn.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (address.isEmpty()) {
                email.setError("Introduce tu correo electrónico");
                return;
            }
            // No password is asked for, unlike FirebaseUI's e-mail sign-in.
            FirebaseAuth.signInDirectly(address);
            setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_EMAIL, address));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(email);
        layout.addView(signIn);
        setContentView(layout);
    }
}
