/*
 * Sets up event-sourced storage for the Spu aggregate in Spring. A prototype-scoped Spu bean is
 * handed out by a prototype aggregate factory, and the caching repository uses that factory to
 * rebuild aggregates from the event store. The repository also takes a cache adapter and a
 * snapshot trigger, so loaded aggregates can come from the cache and snapshots are taken by event
 * count.
 */
package com.yn.supplier.spu.domain;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.eventsourcing.AggregateFactory;
import org.axonframework.eventsourcing.CachingEventSourcingRepository;
import org.axonframework.eventsourcing.EventCountSnapshotTriggerDefinition;
import org.axonframework.eventsourcing.Snapshotter;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.spring.eventsourcing.SpringPrototypeAggregateFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * spu 配置
 */
@Configuration
public class SpuConfig {
    
    @Autowired
    private EventStore               eventStore;
    
    @Autowired
    private  Snapshotter snapshotter;
    
    /**
     * Spu ，这个bean的生命周期是由多例作用域管理的。
     * 
     * @return spu
     */
    @Bean
    @Scope("prototype")
    public Spu spu() {
        // Because of the prototype scope, each lookup gives a new empty Spu before its events are
        // replayed.
        return new Spu();
    }
    
    /**
    * 创建 SpringPrototypeAggregateFactory 并配置工厂的原型名称 “spu”。
    * 
    * @return AggregateFactory<Spu>
    */
    @Bean
    public AggregateFactory<Spu> spuFactory() {
        SpringPrototypeAggregateFactory<Spu> springPrototypeAggregateFactory =
                new SpringPrototypeAggregateFactory<>();
        // This name must match the bean method spu above, or the factory cannot find the
        // prototype.
        springPrototypeAggregateFactory.setPrototypeBeanName("spu");
        return springPrototypeAggregateFactory;
    }
    
    /**
    * 注册 spuRepository Bean ，将 AggregateFactory 作为一个参数传递给仓库repository
    * 
    * JCacheAdapter cacheAdapter 用来缓存 spu
    * 
    * 快照触发定义的事件数阈值为 1。
    * @param factory
    * @param cacheAdapter
    * @return Repository<Spu>
    */
    @Bean
    public Repository<Spu> spuRepository(AggregateFactory<Spu> factory, JCacheAdapter cacheAdapter) {
        // A threshold of 1 asks for snapshots after very few replayed events, which keeps replays
        // short but writes snapshots often.
        EventCountSnapshotTriggerDefinition snapshotTriggerDefinition =
                new EventCountSnapshotTriggerDefinition(snapshotter, 1);
        
        return new CachingEventSourcingRepository<>(factory, eventStore, cacheAdapter,
                    snapshotTriggerDefinition);
    }

    
}
