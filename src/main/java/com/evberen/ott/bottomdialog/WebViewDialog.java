/*
 * Shows a web page inside a frameless dialog of popup size. The URL comes from the "url" argument
 * read in onCreate. onCreateView builds a WebView with JavaScript on and a client that keeps
 * navigation inside the view, shows the progress bar while a page loads, and goes back when
 * loading fails. The window size is set in onResume.
 */
package com.evberen.ott.bottomdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tvapp.vesta.R;

public class WebViewDialog extends DialogFragment {

    public WebView webView;
    public String url;
    public FragmentActivity host;
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = getActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments or a "url" key, url stays null, and onCreateView shows a toast and
        // calls back on the host.
        if (getArguments() != null) {
            if (getArguments().containsKey("url")) {
                url = getArguments().getString("url");
            }
        }
        // Set in onCreate, before the dialog is built, so the no-frame style applies to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

        if (this.url == null) {
            Toast.makeText(host, "No Url to load", Toast.LENGTH_LONG).show();
            host.onBackPressed();
        }
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        webView = rootView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadClient(host));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // A transparent background, so whatever is behind the WebView shows until the page draws.
        webView.setBackgroundColor(0x00000000);

        if (url != null) {
            webView.loadUrl(url);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pixel sizes come from dimension resources; the dialog window exists by onResume, so its
        // size can be set here.
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);
    }

    public class PageLoadClient extends WebViewClient {

        public PageLoadClient(Context context) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each link itself rather than handing it off.
            return false;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error goes back on the host activity.
            host.onBackPressed();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // isAdded prevents touching the progress bar once the fragment is no longer attached
            // to its activity.
            if (isAdded()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isAdded()) {
                progressBar.setVisibility(View.GONE);
            }
        }

    }
}
