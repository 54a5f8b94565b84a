// Stand-in for Play Billing's QueryProductDetailsParams.Product (R8 name i4.h): one in-app product to
// look up. Its id and type did not survive in the tree.
package i4;

public class h {
}
