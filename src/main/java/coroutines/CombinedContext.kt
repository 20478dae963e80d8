/*
 * Stores a coroutine context as a left-leaning chain in which each node holds one element and the
 * rest of the context in left. fold, get and minusKey all recurse or loop down left. equals treats
 * two chains as equal when they have the same node count and hold the same elements, in any order.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext,
) : CoroutineContext, Serializable {
    /**
     * Folds left first, so elements are visited oldest to newest; CombinedContext(B, A) yields A,
     * then B.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Checks each node's own element before moving left, so the outermost match wins.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Drops only this node when its element matches; left is returned unchanged. For example,
        // CombinedContext(C, CombinedContext(B, A)) minus B's key gives CombinedContext(C, A).
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // The same left object means nothing was removed, so this node is reused; an emptied
            // left collapses to the bare element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Sums the hashes, so the result doesn't depend on order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        fun CombinedContext.size(): Int {
            // Counts this element plus the final non-chain left; CombinedContext(C,
            // CombinedContext(B, A)) gives 3.
            var size = 2
            var cur = left
            while (true) {
                if (cur !is CombinedContext) return size
                size++
                cur = cur.left
            }
        }

        // Every element of the given context must be found in the receiver
        fun CombinedContext.containsAll(other: CombinedContext): Boolean {
            var cur = other
            while (true) {
                if (this.get(cur.element.key) != cur.element) return false
                val next = cur.left
                if (next !is CombinedContext) {
                    // Assumes the innermost left is an Element; an empty context here would fail
                    // the cast.
                    next as CoroutineContext.Element
                    return this[next.key] == next
                }
                cur = next
            }
        }

        return this.size() == other.size() && other.containsAll(this)
    }

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
