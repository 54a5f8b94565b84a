package f8;

/**
 * An installed video player app: its label, package and the activity that plays a stream.
 */
public final class c_2 {
    public final String a;
    public final String b;
    public final String c;

    public c_2(String label, String packageName, String className) {
        this.a = label;
        this.b = packageName;
        this.c = className;
    }
}
