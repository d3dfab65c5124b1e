/*
 * Shows the activity_m_n layout and nothing else. It sets no listeners and keeps no state.
 */
package com.zenlavex.hdvideo.mediaplayer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class M_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_m_n);
    }
}
