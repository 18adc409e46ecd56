/*
 * Released objects sit in a fixed array used as a stack: release pushes onto the end, acquire pops
 * the most recently released one, and size counts the filled slots. There is no locking.
 */
package objectpool;

/** A pool of at most maxPoolSize objects; releasing an object twice is an error. */
public class SimpleObjectPool<T> implements ObjectPool<T> {
    private final Object[] pool;
    private int size;

    public SimpleObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (size == 0) {
            return null;
        }
        T instance = (T) pool[--size];
        // Clearing the slot stops the pool from keeping a reference to an object it has handed
        // out.
        pool[size] = null;
        return instance;
    }

    @Override
    public boolean release(T instance) {
        // The check compares by identity, not equals, so two equal but distinct objects can both
        // be pooled.
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }
}
