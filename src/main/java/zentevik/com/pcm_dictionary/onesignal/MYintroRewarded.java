/*
 * Activity that only inflates the myintro layout and keeps a reference to its myButton view;
 * onCreate registers no listeners or other behaviour.
 */
package zentevik.com.pcm_dictionary.onesignal;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import zentevik.com.pcm_dictionary.R;

public class MYintroRewarded extends AppCompatActivity {

    private final String TAG = "MainActivity";

    Button myButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myintro);

        myButtons = findViewById(R.id.myButton);

    }
}
