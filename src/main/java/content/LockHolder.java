package content;

/** The lock that resource lookups share. */
public final class LockHolder {
    public static final Object lock = new Object();
}
