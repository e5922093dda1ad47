/*
 * Builds a credentials prompt on AlertDialog.Builder. show creates a vertical layout of two labels
 * and two edit fields, prefilled with the given identifier and password. OK hands both fields'
 * text to the AuthInterface listener and then closes the Realm instance that was opened at
 * construction. The listener must be set with setPositiveButtonMethod before OK is pressed, and
 * setIsWrongPasswordDialog must run before show for its message to appear. Cancel does nothing
 * beyond closing the dialog.
 */
package pl.sytarix.commonmobilereader.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.realm.Realm;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.interfaces.AuthInterface;

public class AuthFragmentDialog extends AlertDialog.Builder{

    private AuthInterface  authListener;
    private Context context;
    private String deviceIdentifier;
    private String password;
    private TextView id;
    private TextView pass;
    private EditText idEditText;
    private EditText passEditText;
    /**
     * Obtained when the builder is constructed, and closed in positiveButtonMethod right after the
     * listener call; no other code here closes it.
     */
    private Realm realm = Realm.getDefaultInstance();


    public AuthFragmentDialog(Context context, String deviceIdentifier, String password){
        super(context);
        this.context = context;
        this.deviceIdentifier = deviceIdentifier;
        this.password = password;

    }

    @Override
    public AlertDialog show() {
        // initView must run first, because createLayoutForDialog and setPassAndLoginHint read the
        // view fields, which stay null until then. Each show call also gets fresh views.
        initView();
        setTitle(R.string.authentication_required);
        setView(createLayoutForDialog());
        setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                positiveButtonMethod();
            }
        });
        setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        create();
        return super.show();
    }

    private void initView(){
        idEditText = new EditText(context);
        passEditText = new EditText(context);
        passEditText = new EditText(context);
        id = new TextView(context);
        pass = new TextView(context);
    }

    private LinearLayout createLayoutForDialog(){
        // Combining the text class with the password variation masks the typed characters.
        passEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        id.setText("   " + context.getString(R.string.auth_id));
        pass.setText("   " + context.getString(R.string.auth_password));
        setPassAndLoginHint();

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(id);
        ll.addView(idEditText);
        ll.addView(pass);
        ll.addView(passEditText);

        return ll;
    }


    private void setPassAndLoginHint(){
        idEditText.setText(deviceIdentifier);
        passEditText.setText(password);
    }

    private void positiveButtonMethod(){
        // Sends the fields' current text, so user edits override the prefilled values. This throws
        // NullPointerException if setPositiveButtonMethod was never called.
        authListener.invokeMethodAfterAuthentityPositiveButton(idEditText.getText().toString(), passEditText.getText().toString());
        realm.close();
    }

    public void setPositiveButtonMethod(AuthInterface listener){
        this.authListener = listener;
    }

    /**
     * Only true adds the authentication_failed message; false leaves the builder unchanged.
     */
    public void setIsWrongPasswordDialog(boolean isWrongPass){
        if(isWrongPass){

            setMessage(context.getString(R.string.authentication_failed));
        }
    }

    public void setIsSettingsDialog(boolean isSettingsMode){
        if(isSettingsMode){
            setTitle(context.getString(R.string.authentication_config));
        }
    }
}
