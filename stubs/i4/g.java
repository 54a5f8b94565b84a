// Stand-in for Play Billing's QueryProductDetailsParams with its builder merged in (R8 name i4.g):
// a = the products to look up.
package i4;

import java.util.List;

public class g {

    public List a;
}
