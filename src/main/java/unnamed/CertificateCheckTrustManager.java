/*
 * An X509TrustManager that hands client and server chain checks to the platform's default trust
 * manager, looked up again on every check. systemTrustManager builds a TrustManagerFactory for the
 * default algorithm over the system key store and returns its first X509TrustManager.
 */
package unnamed;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificateCheckTrustManager implements X509TrustManager {

    private CertificateCheckTrustManager(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    public CertificateCheckTrustManager(PropertyFeeDetailActivity activity, PropertyFeeDetailAccessor accessor) {
        this(activity);
    }

    public void checkClientTrusted(X509Certificate ax509certificate[],
                                   String s) throws CertificateException {
        systemTrustManager().checkClientTrusted(ax509certificate, s);
    }

    public void checkServerTrusted(X509Certificate ax509certificate[],
                                   String s) throws CertificateException {
        systemTrustManager().checkServerTrusted(ax509certificate, s);
    }

    /**
     * An empty array is returned here; this does not change the checks the default manager
     * performs above.
     */
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    // Platform trust manager that performs the actual certificate checks
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trusted
            // certificate store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are rethrown as CertificateException, so callers see the same
            // exception type as for a rejected chain.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    final PropertyFeeDetailActivity activity;

}
