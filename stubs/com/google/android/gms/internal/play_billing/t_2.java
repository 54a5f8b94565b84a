// Stand-in for Play Billing's internal immutable list (R8 name t_2; j makes an unmodifiable copy), as
// the billing setup of app.callbacks.SwitchCallback uses it for the product list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class t_2 {

    private t_2() {
    }

    public static List j(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
