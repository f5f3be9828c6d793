/*
 * An activity whose onCreate only calls the superclass, so it shows no layout of its own.
 */
package us.veltador.drpadapp.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class TermsAndPolicyView extends AppCompatActivity
    {

        private WebView webview;
        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }
