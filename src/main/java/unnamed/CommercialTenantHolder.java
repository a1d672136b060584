/*
 * Holds a CommercialTenantActivity in a final field and has no behaviour of its own.
 */
package unnamed;

import com.jalnovia.skycover.activity.CommercialTenantActivity;

public final class CommercialTenantHolder {

    final CommercialTenantActivity activity;

    public CommercialTenantHolder(CommercialTenantActivity activity) {
        this.activity = activity;
    }
}
