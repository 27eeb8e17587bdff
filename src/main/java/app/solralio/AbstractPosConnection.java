/*
 * Base for point-of-sale terminal connections on top of PaymentTerminal2. It turns purchase items
 * into a nested map that subclasses add to their request parameters. It hands outgoing text to the
 * connection thread held in callback, whose send queues the text for that thread's sender.
 */
package app.solralio;

import android.os.Handler;

import fi.synemex.solmioqs.models.PaymentTerminalModel;
import fi.synemex.solmioqs.models.cpt.PurchaseItem;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract public class AbstractPosConnection extends PaymentTerminal2 {

    public AbstractPosConnection(String macAddress, String cashierLanguage, Handler handler, PaymentTerminalModel terminalModel) {
        super(macAddress, cashierLanguage, handler, terminalModel);
    }

    /**
     * Strips accents by NFD decomposition and then drops every non-ASCII character, so "Käsi"
     * becomes "Kasi", while a character with no ASCII base is removed whole. The for loop's update
     * clause adds each built map to items after its body has run. The result replaces any existing
     * external_data entry in params.
     */
    protected void addPurchaseItems(Map params, List purchaseItems) {
        Map externalData = new HashMap();
        List items = new ArrayList();

        String name1;
        Map purchaseItem;

        for (Iterator iterator = purchaseItems.iterator(); iterator.hasNext(); items.add(purchaseItem)) {
            PurchaseItem item = (PurchaseItem) iterator.next();
            purchaseItem = new HashMap();
            name1 = Normalizer.normalize(item.name, Normalizer.Form.NFD);
            purchaseItem.put("name", name1.replaceAll("[^\\p{ASCII}]", ""));
            purchaseItem.put("price", item.price);
            purchaseItem.put("vat_percentage", item.vatPercentage);
            purchaseItem.put("quantity", item.quantity);
            purchaseItem.put("origin", item.origin);
            purchaseItem.put("coupon_tags", item.couponTags);
        }

        externalData.put("purchase_items", items);
        params.put("external_data", externalData);
    }

    @Override
    public void onMessage(String message) {
        this.callback.send(message);
    }

    /**
     * Drops the message when no connection thread has been created yet.
     */
    protected void sendRaw(String message) {
        if (this.callback != null) {
            this.callback.send(message);
        }
    }
}
