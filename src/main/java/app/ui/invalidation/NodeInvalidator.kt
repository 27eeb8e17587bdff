/*
 * Gathers keyed change requests on nodes and, after the owner applies its changes, notifies each
 * attached node that read an affected key. The three queue methods record (node, key) or (host,
 * key) pairs and call scheduleFlush, which registers flushInvalidations with owner.runAfterApply
 * at most once until that flush starts. The flush searches from each still-attached entry with
 * markAffectedNodes and gathers matches in one set, so a node hit by several entries is notified
 * once. It then clears every queue and calls notifyKeyChanged on each match.
 */
package app.ui.invalidation

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import i2.HostNode
import i2.IntRef
import i2.NodeKind
import i2.NodeOwner
import i2.listenTo
import i2.requireHostNode

/**
 * Collects keyed changes on nodes and, once the owner has applied its changes, notifies
 * every node that read an affected key.
 */
class NodeInvalidator(private val owner: NodeOwner) {

    // Each entry is a (node, key) pair.
    private val invalidatedNodes: MutableVector<Pair<IntRef, InvalidationKey>> = mutableVectorOf()
    /**
     * Pairs for nodes being removed; the flush searches from one only if it is still attached
     * then.
     */
    private val removedNodes: MutableVector<Pair<IntRef, InvalidationKey>> = mutableVectorOf()
    private val parentInvalidations: MutableVector<Pair<HostNode, InvalidationKey>> = mutableVectorOf()

    /**
     * True from the first schedule until the flush begins, so a burst of queued changes shares one
     * flush.
     */
    private var scheduled = false

    fun queueInvalidation(node: IntRef, key: InvalidationKey) {
        invalidatedNodes.add(node to key)
        scheduleFlush()
    }

    fun queueRemoval(node: IntRef, key: InvalidationKey) {
        removedNodes.add(node to key)
        // The node may be detached by the time the flush runs, so its host is searched as well.
        parentInvalidations.add(node.requireHostNode() to key)
        scheduleFlush()
    }

    fun queueParentInvalidation(node: IntRef, key: InvalidationKey) {
        parentInvalidations.add(node.requireHostNode() to key)
        scheduleFlush()
    }

    fun scheduleFlush() {
        if (!scheduled) {
            scheduled = true
            owner.runAfterApply { flushInvalidations(); Unit }
        }
    }

    fun flushInvalidations() {
        // Cleared first so that changes queued while targets are notified schedule a new flush
        // instead of staying in the queues.
        scheduled = false
        val toInvalidate: MutableSet<IntRef> = HashSet()

        parentInvalidations.forEach { (host, key) ->
            if (host.isAttached) {
                markAffectedNodes(host.nodes.head, key, toInvalidate)
            }
        }
        parentInvalidations.clear()

        invalidatedNodes.forEach { (node, key) ->
            if (node.isAttached) markAffectedNodes(node, key, toInvalidate)
        }
        invalidatedNodes.clear()

        removedNodes.forEach { (node, key) ->
            if (node.isAttached) markAffectedNodes(node, key, toInvalidate)
        }
        removedNodes.clear()

        for (target in toInvalidate) {
            target.notifyKeyChanged()
        }
    }

    // Walks the nodes below [node]; a provider that supplies [key] itself hides its subtree.
    private fun markAffectedNodes(
        node: Modifier.Node,
        key: InvalidationKey,
        toInvalidate: MutableSet<IntRef>,
    ) {
        val visitMask = NodeKind.localsMask()
        // Throws IllegalStateException when the start node is detached; the flush checks
        // isAttached before every call.
        check(node.node.isAttached) { "Check failed." }

        val stack: MutableVector<Modifier.Node> = mutableVectorOf()
        node.node.child?.let(stack::add) ?: stack.listenTo(node.node)

        filterNodes@ while (stack.isNotEmpty()) {
            val top = stack.removeAt(stack.size - 1)
            // No node in this chain carries a kind in visitMask, so its nodes are not examined and
            // only stack.listenTo(top) runs.
            if ((top.aggregateChildKindSet and visitMask) == 0) {
                stack.listenTo(top)
                continue
            }
            var selected: Modifier.Node? = top
            while (selected != null) {
                if ((selected.kindSet and visitMask) != 0) {
                    if (selected is TransactionListener) {
                        if (selected is IntRef && selected.element is InvalidationKeyOwner && selected.readKeys.contains(key)) {
                            toInvalidate.add(selected)
                        }
                        // A node that provides key is still added above if it also reads it, but
                        // this continue skips stack.listenTo(top), so nothing past it is visited.
                        if (selected.providedValues.contains(key)) continue@filterNodes
                    }
                }
                selected = selected.child
            }
            stack.listenTo(top)
        }
    }
}
