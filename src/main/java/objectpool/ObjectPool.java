package objectpool;

/** Keeps released objects for reuse. */
public interface ObjectPool<T> {
    /** A pooled object, or null when the pool is empty. */
    T acquire();

    /** Takes the object back; false when the pool is full. */
    boolean release(T t);
}
