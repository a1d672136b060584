/*
 * Web view client for the commercial tenant page that handles navigation in three ways. A
 * "js-call:" URL carries crop settings as JSON, which are parsed into image params, copied into
 * the photo picker's crop options, and followed by the picker's source dialog. A URL containing
 * "tel:" opens the dialer, and any other URL loads in the same view. Load errors blank the page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.skycover.activity.CommercialTenantActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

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
            try {
                // indexOf finds the scheme's own colon, so for "js-call:{...}" the parsed text is
                // "{...}". A parse failure clears the stored params.
                CommercialTenantActivity.setFileCallback(this.activity, gson.fromJson(url.substring(url.indexOf(":") + 1, url.length()), ImageParams.class));
            } catch (JsonParseException e) {
                CommercialTenantActivity.setFileCallback(this.activity, null);
            }
            // When the params are null, from bad JSON or a JSON null payload, no picker is shown.
            if (CommercialTenantActivity.getFileCallback(this.activity) != null) {
                // Cropping is enabled only when the cut value is exactly the string "true".
                CommercialTenantActivity.getPhotoPicker(this.activity).getCropOptions().setCropEnabled("true".equals(CommercialTenantActivity.getFileCallback(this.activity).getCut()));
                CommercialTenantActivity.getPhotoPicker(this.activity).getCropOptions().setAspectX(CommercialTenantActivity.getFileCallback(this.activity).getScalex());
                CommercialTenantActivity.getPhotoPicker(this.activity).getCropOptions().setAspectY(CommercialTenantActivity.getFileCallback(this.activity).getScaley());
                CommercialTenantActivity.getPhotoPicker(this.activity).getCropOptions().setOutputWidth(CommercialTenantActivity.getFileCallback(this.activity).getPixelx());
                CommercialTenantActivity.getPhotoPicker(this.activity).getCropOptions().setOutputHeight(CommercialTenantActivity.getFileCallback(this.activity).getPixely());
                CommercialTenantActivity.getPhotoPicker(this.activity).showSourceDialog();
            }
        } else if (url != null && url.contains("tel:")) {
            Intent it = new Intent("android.intent.action.DIAL", Uri.parse(url));
            view.getContext().startActivity(it);
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the web view that this client handled the URL itself, including the
        // branch that calls loadUrl.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Loading empty HTML replaces the web view's default error page.
        view.loadData("", "text/html", "utf-8");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
