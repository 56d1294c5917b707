package unnamed;

public abstract class ConstantsHolder {
    public static final Scheduler RESULT_OK_TYPE;

    public static final Scheduler RESULT_ERROR_TYPE;

    static {
        // The d4 arguments are passed in a fixed order; changing it changes the order in which
        // Scheduler.init receives them.
        Scheduler.init(new d4(5));
        RESULT_OK_TYPE = Scheduler.init(new d4(2));
        RESULT_ERROR_TYPE = Scheduler.init(new d4(3));
        Scheduler.init(new d4(4));
    }
}
