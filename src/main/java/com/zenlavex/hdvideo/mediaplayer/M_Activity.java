package com.zenlavex.hdvideo.mediaplayer;

import android.os.Bundle;

import g.j_2;

/**
 * Only inflates activity_m_n on create; it adds no other behaviour.
 */
public class M_Activity extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_m_n);
    }
}
