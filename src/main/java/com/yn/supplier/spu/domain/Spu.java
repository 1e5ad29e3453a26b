/*
 * Event-sourced aggregate where creating and renaming only emit events. Fields change only in the
 * matching handlers, so live calls and replay from the store set state the same way.
 */
package com.yn.supplier.spu.domain;

import static org.axonframework.commandhandling.model.AggregateLifecycle.apply;

import java.io.Serializable;

import org.axonframework.commandhandling.model.AggregateIdentifier;
import org.axonframework.eventsourcing.EventSourcingHandler;

/**
 * spu 聚合根
 */
public class Spu implements Serializable {

    @AggregateIdentifier
    private String id;

    private String name;

    /**
     * Used when the aggregate is rebuilt from stored events, before any handler runs.
     */
    public Spu() {
    }

    public Spu(String id) {
        apply(new SpuCreatedEvent(id));
    }

    /**
     * 修改名称
     */
    public void update(String name) {
        apply(new SpuUpdatedEvent(name));
    }

    @EventSourcingHandler
    public void on(SpuCreatedEvent event) {
        id = event.getId();
    }

    @EventSourcingHandler
    public void on(SpuUpdatedEvent event) {
        name = event.getName();
    }
}
