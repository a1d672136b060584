/*
 * Gson type token that captures List<InventoryItem>, so InvoiceOptionsOperation gets a typed list
 * of invoice options.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class InvoiceOptionsTypeToken extends TypeToken<List<InventoryItem>> {

    final InvoiceOptionsOperation owner;

    InvoiceOptionsTypeToken(final InvoiceOptionsOperation invoiceoptionsoperation)
    {
        super();
    	owner = invoiceoptionsoperation;
    }
}
