package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.skycover.activity.CommercialTenantActivity;
import com.google.gson.Gson;

public class JsCallWebViewClient extends WebViewClient {
    final CommercialTenantActivity activity;

    public JsCallWebViewClient(CommercialTenantActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // "js-call:" URLs carry the crop settings as JSON after the first colon
        if (url != null && url.startsWith("js-call:")) {
            Gson gson = new Gson();
            // Everything after the first colon is parsed as JSON. Gson returns null for an empty
            // payload and throws on malformed JSON, so the null check below is needed.
            CommercialTenantActivity.setCropParams(this.activity, gson.fromJson(url.substring(url.indexOf(":") + 1, url.length()), CropParams.class));
            if (CommercialTenantActivity.getCropParams(this.activity) != null) {
                // Cut is on only for the exact string "true"; any other value, including null,
                // turns it off.
                CommercialTenantActivity.getCropHelper(this.activity).getCropper().setCut("true".equals(CommercialTenantActivity.getCropParams(this.activity).getCut()));
                CommercialTenantActivity.getCropHelper(this.activity).getCropper().setScalex(CommercialTenantActivity.getCropParams(this.activity).getScalex());
                CommercialTenantActivity.getCropHelper(this.activity).getCropper().setScaley(CommercialTenantActivity.getCropParams(this.activity).getScaley());
                CommercialTenantActivity.getCropHelper(this.activity).getCropper().setPixelx(CommercialTenantActivity.getCropParams(this.activity).getPixelx());
                CommercialTenantActivity.getCropHelper(this.activity).getCropper().setPixely(CommercialTenantActivity.getCropParams(this.activity).getPixely());
                CommercialTenantActivity.getCropHelper(this.activity).apply();
            }
        } else if (url != null && url.contains("tel:")) {
            Intent it = new Intent("android.intent.action.DIAL", Uri.parse(url));
            view.getContext().startActivity(it);
        } else {
            view.loadUrl(url);
        }
        // Always true, so every URL is handled here; ordinary URLs are reloaded into this same
        // view.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Blanks the page so the WebView's own error page is not shown.
        view.loadData("", "text/html", "utf-8");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
