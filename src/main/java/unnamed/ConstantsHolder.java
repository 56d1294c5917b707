package unnamed;

public abstract class ConstantsHolder {
    public static final ra1 RESULT_OK_TYPE;

    public static final ra1 RESULT_ERROR_TYPE;

    static {
        // The d4 arguments are passed in a fixed order; changing it changes the order in which
        // y80.q receives them.
        y80.q(new d4(5));
        RESULT_OK_TYPE = y80.q(new d4(2));
        RESULT_ERROR_TYPE = y80.q(new d4(3));
        int value = nm1.a;
        y80.q(new d4(4));
    }
}
