/*
 * A HostnameVerifier that returns whatever the platform's default HttpsURLConnection verifier
 * decides for the host name and session. Its accept and reject results therefore match those of a
 * plain HTTPS connection.
 */
package unnamed;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameCheckVerifier implements HostnameVerifier {

    final PropertyFeeDetailActivity activity;

    private HostnameCheckVerifier(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    public HostnameCheckVerifier(PropertyFeeDetailActivity activity, PropertyFeeDetailAccessor accessor) {
        this(activity);
    }

    public boolean verify(String s, SSLSession sslsession)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
    }
}
