package pool;

/** Whether a pooled object is in its pool at the moment. */
public abstract class PoolState {
    public static final class DefaultPoolState extends PoolState {
        public volatile boolean inPool;
    }
}
