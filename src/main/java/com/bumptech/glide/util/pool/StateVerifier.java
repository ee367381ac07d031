package com.bumptech.glide.util.pool;

import android.support.annotation.NonNull;

/**
 * A class that can be used to verify that an object maintains a particular state. Each instance
 * maintains an internal boolean that can be modified and checked to verify the state of the object
 * that implements or uses it is what the developer expects.
 *
 * <p>An example usage can be seen in {@link FactoryPools}:
 *
 * <pre>
 *   public static class MyPoolable implements FactoryPools.Poolable
 *     private final StateVerifier verifier = StateVerifier.create();
 *
 *     {@literal@}Override
 *     void acquire() {
 *       verifier.setRecycled(false /*isRecycled* /);
 *       return object;
 *     }
 *
 *     {@literal@}Override
 *     public void release(MyPoolable toRelease) {
 *       verifier.setRecycled(true /*isRecycled* /);
 *     }
 *
 *     {@literal@}Override
 *     public StateVerifier getVerifier() {
 *       return verifier;
 *     }
 *   }
 * </pre>
 */
public abstract class StateVerifier {
  /**
   * Private, so only nested subclasses can exist and create() is the only way to get a verifier.
   */
  private StateVerifier() {
    // Force all implementations to be static inner classes of StateVerifier.
  }

  /** Creates a default StateVerifier. */
  @NonNull
  public static StateVerifier create() {
      return new DefaultStateVerifier();
  }

  /**
   * Sets the current recycled state of the current object to the given state. When set to true, any
   * call to {@link #throwIfRecycled()} will throw an {@link IllegalStateException} until set
   * to false again.
   */
  abstract void setRecycled(boolean isRecycled);

  /**
  * The default StateVerifier, keeping the recycled state in a volatile flag.
  */
  private static class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile so a release on one thread is seen by throwIfRecycled on another.
     */
    private volatile boolean isReleased;

    DefaultStateVerifier() {
        super();
    }

    @Override
    public void setRecycled(boolean isRecycled) {
      this.isReleased = isRecycled;
    }

    @Override
    public void throwIfRecycled() {
      // Throws from the moment setRecycled(true) is called until setRecycled(false).
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }

  /**
   * A method that verifies the current state is not recycled.
   */
  public abstract void throwIfRecycled();

}
