package com.ro.lib.outlet.repo;

import com.ro.lib.outlet.entity.OutletContractTypeEntity;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Contract-type CRUD comes entirely from JpaRepository; entities are keyed by their Integer id.
 */
public interface OutletContractTypeRepository extends JpaRepository<OutletContractTypeEntity, Integer> {
}
