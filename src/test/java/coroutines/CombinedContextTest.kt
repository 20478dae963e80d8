/*
 * Checks a CombinedContext chain made of three Named elements, each under its own key. The tests
 * cover fold order and the text form, lookup by key, removal by key and how it collapses, and
 * equality regardless of nesting order.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    private class Named(val tag: String, key: CoroutineContext.Key<Named>) : AbstractCoroutineContextElement(key) {
        override fun toString() = tag
    }

    private object A : CoroutineContext.Key<Named>
    private object B : CoroutineContext.Key<Named>
    private object C : CoroutineContext.Key<Named>

    private val a = Named("a", A)
    private val b = Named("b", B)
    private val c = Named("c", C)
    /**
     * a sits in the innermost pair, so it is the oldest element, and both fold and toString start
     * from it.
     */
    private val chain = CombinedContext(c, CombinedContext(b, a))

    @Test
    fun foldVisitsOldestFirstAndToStringListsThem() {
        assertEquals("abc", chain.fold("") { acc, e -> acc + e })
        assertEquals("[a, b, c]", chain.toString())
    }

    @Test
    fun getFindsEachElementAndNothingElse() {
        assertSame(a, chain[A])
        assertSame(c, chain[C])
        assertNull(CombinedContext(b, a)[C])
    }

    @Test
    fun minusKeyRemovesOneAndCollapsesToALoneElement() {
        assertEquals("[a, c]", chain.minusKey(B).toString())
        // Removing one key from a pair gives back the remaining element itself, not a one-element
        // chain.
        assertSame(a, CombinedContext(b, a).minusKey(B))
        assertSame(b, CombinedContext(b, a).minusKey(A))
        // A key that no element carries gives back the same instance unchanged.
        assertSame(chain, chain.minusKey(object : CoroutineContext.Key<Named> {}))
        assertSame(EmptyCoroutineContext, EmptyCoroutineContext.minusKey(A))
    }

    @Test
    fun equalityIgnoresOrderButNotContent() {
        val reordered = CombinedContext(a, CombinedContext(c, b))
        assertEquals(chain, reordered)
        assertEquals(chain.hashCode(), reordered.hashCode())
        // A chain is unequal to one holding fewer elements, even if they sit in the same relative
        // order.
        assert(chain != CombinedContext(c, a))
        // Named has no equals of its own, so a new element with the same tag counts as different.
        assert(CombinedContext(b, a) != CombinedContext(b, Named("a", C)))
    }
}
