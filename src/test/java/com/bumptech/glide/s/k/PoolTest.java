/*
 * Checks two pool factories. A released item is handed back in place of a new one from the
 * factory, and its state verifier is told it is recycled on release and not recycled on acquire.
 * The list pool returns a released list emptied.
 */
package com.bumptech.glide.s.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoolTest {

    static class Item implements FactoryPools.Poolable {
        final List<Boolean> states = new ArrayList<>();

        @Override
        public StateVerifier getVerifier() {
            return new StateVerifier() {
                @Override
                public void setRecycled(boolean isRecycled) {
                    states.add(isRecycled);
                }
            };
        }
    }

    @Test
    public void releasedObjectIsHandedBackInsteadOfANewOne() {
        // A one-element array lets the lambda count the factory calls.
        int[] created = {0};
        Pools.Pool<Item> pool = FactoryPools.simple(2, () -> {
            created[0]++;
            return new Item();
        });
        Item first = pool.acquire();
        assertTrue(pool.release(first));
        assertSame(first, pool.acquire());
        assertEquals(1, created[0]);
        // The states are false on the first acquire, true on release, and false on the second
        // acquire.
        assertEquals(List.of(false, true, false), first.states);
    }

    @Test
    public void listPoolReturnsListsCleared() {
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
        List<String> list = pool.acquire();
        list.add("x");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        // The same list instance comes back without the "x" added before release.
        assertTrue(again.isEmpty());
    }
}
