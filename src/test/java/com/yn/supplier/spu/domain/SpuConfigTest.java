/*
 * Spring Boot integration tests that drive the Spu repository through units of work. They check
 * that a snapshot is stored, that the aggregate reloads after cache eviction, and that loading an
 * unknown id fails. Each test runs in a transaction that the Spring test framework rolls back
 * afterwards.
 */
package com.yn.supplier.spu.domain;

import static org.junit.Assert.assertEquals;

import org.axonframework.commandhandling.model.AggregateNotFoundException;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.messaging.unitofwork.DefaultUnitOfWork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class SpuConfigTest {

    @Autowired
    private Repository<Spu> spuRepository;

    @Autowired
    private EventStore eventStore;

    @Autowired
    private JCacheAdapter cacheAdapter;

    private <R> R inUnitOfWork(java.util.concurrent.Callable<R> task) throws Exception {
        // Starts a unit of work with no triggering message, runs the task inside it and commits on
        // success, so applied events are stored.
        return DefaultUnitOfWork.startAndGet(null).executeWithResult(task);
    }

    @Test
    public void snapshotsAndReloadsAfterEviction() throws Exception {
        inUnitOfWork(() -> spuRepository.newInstance(() -> new Spu("s1")));
        inUnitOfWork(() -> {
            spuRepository.load("s1").execute(spu -> spu.update("n"));
            return null;
        });
        // The first entry read for s1 has payload type Spu, so a snapshot comes before
        // SpuCreatedEvent in the stream.
        assertEquals(Spu.class, eventStore.readEvents("s1").peek().getPayloadType());
        cacheAdapter.remove("s1");
        // With the cache entry removed, the aggregate is rebuilt from the store. Version 1 is the
        // sequence number of the second event, SpuUpdatedEvent.
        assertEquals(1L, (long) inUnitOfWork(() -> spuRepository.load("s1").version()));
    }

    @Test(expected = AggregateNotFoundException.class)
    public void loadOfUnknownIdThrows() throws Exception {
        inUnitOfWork(() -> spuRepository.load("none"));
    }
}
