package com.bumptech.glide.util.pool;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of factory methods for creating {@link Pools.Pool}s that use a {@link Factory}
 * to create new objects when empty.
 */
public final class FactoryPools {
    /**
     * Maximum number of idle objects kept for reuse; acquire still creates new ones past this.
     */
    private static final int DEFAULT_POOL_SIZE = 20;
    /**
     * Shared by every type; the unchecked cast in emptyResetter is harmless because reset ignores
     * its argument.
     */
    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * Creates a new {@link Pools.Pool} using
     * {@link #createListPool(int)} with a default size.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        return createListPool(DEFAULT_POOL_SIZE);
    }

    /**
     * Creates a new{@link Pools.Pool} by instantiating an {@link
     * Pools.SynchronizedPool} with the given maximum size and a {@link
     * Factory} that instantiates a new {@link List} if the pool is empty and a
     * {@link Resetter} that removes all data from the list when it's released.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        // Synchronized, so list pools may be shared across threads; cleared on release so reused
        // lists start empty.
        return createPool(
                new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                });
    }

    /**
     * Creates a new {@link Pools.Pool} using
     * {@link #createPool(Pools.Pool, Factory)} with a {@link
     * Pools.SimplePool} of the given maximum size.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(
            int size, @NonNull Factory<T> factory) {
        // SimplePool is not synchronized, so a pool from this method should stay on one thread.
        return createPool(new Pools.SimplePool<T>(size), factory);
    }

    /** Creates a new {@link Pools.Pool} with the given pool and {@link Factory}. */
    @NonNull
    private static <T extends Poolable> Pools.Pool<T> createPool(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return createPool(pool, factory, FactoryPools.<T>emptyResetter());
    }

    /**
     * Creates a new {@link Pools.Pool} with the given pool, {@link Factory}, and
     * {@link FactoryPools.Resetter}.
     */
    @NonNull
    private static <T> Pools.Pool<T> createPool(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    /**
     * Creates a new {@link Pools.Pool} using
     * {@link #createPool(Pools.Pool, Factory)}
     * with a {@link Pools.SynchronizedPool} of the given size and
     * the given {@link FactoryPools.Factory} to create new
     * instances when the pool is empty.
     *
     * @param <T> The type of object the factory will create and pool will hold.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(
            int size, @NonNull Factory<T> factory) {
        return createPool(new Pools.SynchronizedPool<T>(size), factory);
    }

    /** Returns an empty resetter. */
    @NonNull
    private static <T> Resetter<T> emptyResetter() {
        return (Resetter<T>) EMPTY_RESETTER;
    }

    private static final class FactoryPool<T>
            implements Pools.Pool<T> {
        @NonNull private final Factory<T> factory;

        @NonNull private final Pools.Pool<T> pool;
        @NonNull private final Resetter<T> resetter;

        FactoryPool(
                @NonNull Pools.Pool<T> pool,
                @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool returns null, which is when the factory makes a fresh object.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marked not recycled on every acquire, both reused and new, so throwIfRecycled passes
            // until release.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Marked recycled before reset and before handing back, so use after release fails
            // fast.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
            }
            resetter.reset(instance);
            // Returns false if the pool is full; the instance is then not kept, though already
            // reset and marked recycled.
            return pool.release(instance);
        }
    }

    /**
     * An interface that can be implemented to provide custom logic when objects are returned to a
     * {@link Pools.Pool}.
     *
     * @param <T> The type of the object.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * A factory interface for creating objects.
     *
     * @param <T> The type of the object the factory creates.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * An interface that can be implemented to allow objects to participate in verifying their own
     * recycled state.
     */
    public interface Poolable {
        /** Returns the StateVerifier for this object. * */
        @NonNull
        StateVerifier getVerifier();
    }
}
