/*
 * Shows the given amount strings in a spinner, with the platform's simple item layout when closed
 * and its dropdown layout when open.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The PayPal amount spinner's entries ("N USD").
 */
public class AmountAdapter extends ArrayAdapter<String> {

    public AmountAdapter(Context context, String[] amounts) {
        super(context, android.R.layout.simple_spinner_item, amounts);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
