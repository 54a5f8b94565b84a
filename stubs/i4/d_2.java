// Stand-in for Play Billing's BillingResult (R8 name i4.d_2): a = the response code (0 is OK),
// b = the debug message.
package i4;

public class d_2 {

    public final int a;
    public final String b;

    public d_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
