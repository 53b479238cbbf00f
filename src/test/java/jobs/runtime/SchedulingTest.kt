/*
 * Builds a SchedulingContext through SchedulingContextFactory, whose dependencies each come from a
 * Source lambda. It checks the parts the context holds and the delay policy that
 * SchedulerConfigProvider yields. Every get asks the sources and provider again, so two gets hold
 * distinct policies. A wrong executor type surfaces only when get runs.
 */
package jobs.runtime

import handlers.EventHandler
import inject.Source
import locking.Guard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test
import priority.Priority
import scheduling.JobFlag
import storage.EventStorage
import transport.JobSchedulerProvider
import java.util.concurrent.Executor

class SchedulingTest {
    /**
     * The order follows the factory's Source arguments; the storage comes back as synchronizer and
     * the guard as workScheduler.
     */
    private val parts = listOf(Executor { it.run() }, object : EventHandler {}, object : EventStorage {}, object : Guard {})

    private fun factory(executor: Any = parts[0]) = SchedulingContextFactory(Source { executor }, Source { parts[1] },
        JobSchedulerProvider(SchedulerConfigProvider()), Source { parts[2] }, Source { parts[3] })

    @Test
    fun policyHoldsTheThreeDelayConfigs() {
        val context = factory().get() as SchedulingContext
        assertEquals(parts, listOf(context.executor, context.eventHandler, context.synchronizer, context.workScheduler))
        val policy = context.store.policy
        assertEquals(25, policy.action.index)
        // Delays are in milliseconds: 30 s by default, 1 s at highest and a day at very low, which
        // also needs DEVICE_IDLE; every priority caps at one day.
        assertEquals(mapOf(
            Priority.DEFAULT to Triple(30_000L, 86_400_000L, emptySet<JobFlag>()),
            Priority.HIGHEST to Triple(1_000L, 86_400_000L, emptySet()),
            Priority.VERY_LOW to Triple(86_400_000L, 86_400_000L, setOf(JobFlag.DEVICE_IDLE))),
            policy.configs.mapValues { (_, c) -> Triple(c.delayMillis, c.maxDelayMillis, c.flags) })
    }

    @Test
    fun eachGetAsksAgainAndWrongTypesFail() {
        val factory = factory()
        val first = factory.get() as SchedulingContext
        assertNotSame(first.store.policy, (factory.get() as SchedulingContext).store.policy)
        assertThrows(UnsupportedOperationException::class.java) {
            (first.store.policy.configs.getValue(Priority.VERY_LOW).flags as MutableSet<JobFlag>).clear()
        }
        // Source values are cast when get builds the context, so a non-Executor fails with
        // ClassCastException there.
        assertThrows(ClassCastException::class.java) { factory("not an executor").get() }
    }
}
