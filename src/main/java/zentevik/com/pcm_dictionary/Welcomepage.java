/*
 * Consent screen. The OK button follows the checkbox state, and pressing it records acceptance in
 * preferences and opens MainActivity.
 */
package zentevik.com.pcm_dictionary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

public class Welcomepage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomepolicy);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final Button tv_message=(Button) findViewById(R.id.buttonOk);
        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules this activity's end, so the lines after it still run and
                // start the next screen.
                finish();
                // Stores OK under key value in the myKey preferences. apply() writes it
                // asynchronously.
                SharedPreferences.Editor editor = getSharedPreferences("myKey", MODE_PRIVATE).edit();
                editor.putString("value", "OK");
                editor.apply();
                Intent homeIntent = new Intent(Welcomepage.this, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
            }
        });
        final CheckBox ckbox=(CheckBox)findViewById(R.id.checkBox);
        ckbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // While the box is checked, the OK button is enabled with the blue background.
                // Unchecking disables it and turns it violet.
                if (((CheckBox) v).isChecked()) {
                    tv_message.setEnabled(true);
                    tv_message.setBackgroundResource(R.drawable.blue_button);
                }else{
                    tv_message.setEnabled(false);
                    tv_message.setBackgroundResource(R.drawable.violet);
                }
            }
        });


    }

    public void policy(View view) {

        // Opens the privacy policy page in an app that handles ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no such app is installed.
        Uri uri = Uri.parse("http://www.dictionary-app.example/privacy-policy/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
